package it.taldelix.android;

/**
 * Page addresses built on the server addresses of Params.
 */
public class Constants {

    // Prefix of the legacy edition files (covers, Timone.xml)
    public static final String URL_DEPLOY = taldalor.utility.EConfig.URL_DEPLOY;

    public static final String DOTCOM_PODCAST_URL = Params.DU_ENDPOINT_URL + "podcast";
    public static final String PLUS_HOMEPAGE_URL = Params.DU_ENDPOINT_URL + "plus";
    public static final String PLUS_GRANDITEMI_URL = Params.DU_ENDPOINT_URL + "plus/grandi-temi";
    public static final String PLUS_PODCAST_URL = Params.DU_ENDPOINT_URL + "plus/podcast";
    public static final String PLUS_TALK_URL = Params.DU_ENDPOINT_URL + "plus/talk";
    public static final String PLUS_AUDIO_URL = Params.DU_ENDPOINT_URL + "plus/audio";
    public static final String TERMS_CONDITIONS_URL = Params.DU_ENDPOINT_URL + "termini-e-condizioni";
}
