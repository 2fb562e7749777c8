/*
 * Builds analytics page names and parameter maps for the app's screens and popups, and sends them
 * through the Webtrekk SDK singleton. Page views go through trackPage with a map from
 * getDefaultParams, which each caller extends with its own content and category keys before
 * sending. Events go through trackEvent, mostly via trackSezione, with a name prefixed by APP and
 * no default parameters. The shared User singleton is read each time a default map is built, to
 * fill the user and device entries. The SDK instance is fetched on every send rather than held in
 * a field.
 */
package it.taldelix.android.common;

import it.taldelix.android.model.User;

import java.util.HashMap;

import webtrekk.android.sdk.Webtrekk;

public class WebtrekkManager {

    /**
     * Shared instance, created by the first getInstance call and returned by each later one.
     */
    private static WebtrekkManager webtrekkManager;

    private final String TAG = WebtrekkManager.class.getSimpleName();
    private final String APP = "app.android";

    /**
     * Keys sent to Webtrekk. getDefaultParams fills cg1, cp99, cp26 and cs74, plus cp51 for users
     * with an S24 username. The page methods add cp9 and cg2 to cg4, and trackSezione sends ck100
     * alone.
     */
    private final String PARAM_AGREGATE_KEY = "cg1";
    private final String PARAM_CATEGORY1_KEY = "cg2";
    private final String PARAM_CATEGORY2_KEY = "cg3";
    private final String PARAM_CATEGORY3_KEY = "cg4";
    private final String PARAM_USER_STATUS_KEY = "cp26";
    private final String PARAM_USERID_KEY = "cp51";
    private final String PARAM_CONTENT_KEY = "cp9";
    private final String PARAM_PAR_SO_KEY = "cp99";
    private final String PARAM_DEVICE_ID = "cs74";
    private final String PARAM_100_KEY = "ck100";

    /**
     * Fixed values paired with cg1 and cp99 in every default map.
     */
    private final String PARAM_AGREGATE_VALUE = "APP";
    private final String PARAM_PAR_SO_VALUE = "taldelix Android";

    /**
     * The manager holds no state besides constants, so one instance serves every caller.
     */
    public static WebtrekkManager getInstance() {
        if(webtrekkManager == null) {
            webtrekkManager = new WebtrekkManager();
        }
        return webtrekkManager;
    }

    /**
     * Sends an event named APP followed by label, with ck100 set to sezioneName as its only
     * parameter. For example, label ".popup-limite-fruizione" gives the event name
     * "app.android.popup-limite-fruizione". The label must carry its own leading dot, since APP
     * does not end with one.
     */
    public void trackSezione(String label, String sezioneName) {
        HashMap<String, String> params = new HashMap<>();
        params.put(PARAM_100_KEY, sezioneName);
        trackEvent(APP + label, params);
    }


    // -------- EDICOLA ---------

    public void trackNewsstand() {
        // The newsstand page has a fixed name and adds only cp9 to the defaults, with no category
        // keys.
        String page = "APP:edicola";
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CONTENT_KEY, "edicolaapp");
        trackPage(page, params);
    }

    public void trackArchivePage(String publicationLabel) {
        // publicationLabel is appended unchanged, so a label that contains a colon adds an extra
        // segment to the page name.
        String page = "APP:archivio:" + publicationLabel;
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CONTENT_KEY, "archivioapp");
        params.put(PARAM_CATEGORY1_KEY, "archivio prodotto");
        trackPage(page, params);
    }

    public void trackSubscriptionPage(String subscription) {
        // Shares the APP:matrice prefix with trackPaywallPage, but appends the subscription and
        // sets cg2 to a fixed landing value.
        String page = "APP:matrice:" + subscription;
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CONTENT_KEY, "contenuto-pay-landing");
        params.put(PARAM_CATEGORY1_KEY, "landing");
        trackPage(page, params);

    }

    public void trackIssuePage(String productLabel, String issueMemoryWebtrekk, String sectionTitle, int pageNumber) {
        // The page name puts sectionTitle before issueMemoryWebtrekk, not in parameter order.
        // productLabel "P", issue "I", section "S" and page 4 give "APP:sfoglio:P:S:I:4".
        String page = "APP:sfoglio:" + productLabel + ":" + sectionTitle + ":" + issueMemoryWebtrekk + ":" + pageNumber;
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CONTENT_KEY, "sfoglioapp");
        params.put(PARAM_CATEGORY1_KEY, "sfoglio");
        params.put(PARAM_CATEGORY2_KEY, "sfoglio prodotto");
        trackPage(page, params);
    }

    public void trackArticlePage(String productLabel, String issueMemoryWebtrekk, String sectionTitle, String itemTitle) {
        // Uses the same segment order as trackIssuePage, with itemTitle in the last place instead
        // of the page number.
        String page = "APP:articolo:" + productLabel + ":" + sectionTitle + ":" + issueMemoryWebtrekk + ":" + itemTitle;
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CONTENT_KEY, "esplosoapp");
        params.put(PARAM_CATEGORY1_KEY, "articolo");
        params.put(PARAM_CATEGORY2_KEY, "esploso prodotto");
        trackPage(page, params);
    }

    // ------- END EDICOLA -------

    // ------- VOCAL ASSISTANT -------

    public void trackVocalAssistant(String param) {
        // Unlike page views, this event carries an empty map, so no user or device entries are
        // sent. param "x" gives the name "app.android.assistente vocale.x".
        HashMap<String, String> params = new HashMap<>();
        trackEvent(APP + ".assistente vocale." + param, params);
    }

    // ------- END VOCAL ASSISTANT ----

    // ------- REGISTRATION ---------

    public void trackRegistrationPage(String page) {
        // Reassigns the parameter to the full page name. The caller's variable is unaffected,
        // since Java passes the reference by value.
        page = "APP:registrazione:" + page;
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CONTENT_KEY, "registrazioneapp");
        params.put(PARAM_CATEGORY1_KEY, "registrazione");
        trackPage(page, params);
    }

    public void trackLoginPage() {
        String page = "APP:login";
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CONTENT_KEY, "login");
        params.put(PARAM_CATEGORY1_KEY, "login");
        trackPage(page, params);
    }

    // ------- END REGISTRATION ------

    // ------- SEARCH --------

    public void trackSearchPage() {
        // The two search screens share cp9 and cg2 and differ only in the last name segment and in
        // cg3.
        String page = "APP:ricerca:homesfoglio";
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CONTENT_KEY, "search-result");
        params.put(PARAM_CATEGORY1_KEY, "ricerca");
        params.put(PARAM_CATEGORY2_KEY, "homesfoglio");
        trackPage(page, params);
    }

    public void trackSearchResultsPage() {
        String page = "APP:ricerca:risultatisfoglio";
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CONTENT_KEY, "search-result");
        params.put(PARAM_CATEGORY1_KEY, "ricerca");
        params.put(PARAM_CATEGORY2_KEY, "risultatisfoglio");
        trackPage(page, params);
    }

    // ------- END SEARCH --------

    // ------- USER/PREFERENCES --------

    public void trackPaywallPage(String subLabel) {

        // The page name stays fixed here; subLabel only feeds cg2.
        String page = "APP:matrice";
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CONTENT_KEY, "layer");

        String value = subLabel;

        // With no subLabel, cg2 depends on the User username. A non-null getUsername gives
        // "pay-registrato" and null gives "pay-anonimo". This checks getUsername, while
        // getDefaultParams checks getS24Username, so cp26 and cg2 come from different fields.
        if(value == null) {
            if(User.getInstance().getUsername()!=null) {
                value = "pay-registrato";
            } else {
                value = "pay-anonimo";
            }
        }

        params.put(PARAM_CATEGORY1_KEY, value);

        trackPage(page, params);
    }

    // ------- SETTINGS -------
    // ------- LOGIN SETTINGS PAGE ---------

    public void trackLoginSettingsPage() {
        // Each settings page sets cg2 to "settings" and cg3 to the last segment of its page name,
        // and none of them sets cp9.
        String page = "APP:settings:login";
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CATEGORY1_KEY, "settings");
        params.put(PARAM_CATEGORY2_KEY, "login");

        trackPage(page, params);
    }

    public void trackLoggedInSettingsPage() {
        String page = "APP:settings:logged in";
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CATEGORY1_KEY, "settings");
        params.put(PARAM_CATEGORY2_KEY, "logged in");

        trackPage(page, params);
    }

    public void trackLoggedOutSettingsPage() {
        String page = "APP:settings:logged out";
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CATEGORY1_KEY, "settings");
        params.put(PARAM_CATEGORY2_KEY, "logged out");

        trackPage(page, params);
    }

    // ------- NOTIFICATION SETTINGS PAGE ---------

    public void trackNotificationSettingsPage() {
        String page = "APP:settings:notification";
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CATEGORY1_KEY, "settings");
        params.put(PARAM_CATEGORY2_KEY, "notification");

        trackPage(page, params);
    }

    // ------- HOME SETTINGS PAGE ---------

    public void trackHomeSettingsPage() {
        String page = "APP:settings:home";
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CATEGORY1_KEY, "settings");
        params.put(PARAM_CATEGORY2_KEY, "home");

        trackPage(page, params);
    }

    // ------- MEMORY SETTINGS PAGE ---------

    public void trackMemorySettingsPage() {
        String page = "APP:settings:memory";
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CATEGORY1_KEY, "settings");
        params.put(PARAM_CATEGORY2_KEY, "memory");

        trackPage(page, params);
    }

    // ------- DEVICES SETTINGS PAGE ---------

    public void trackDevicesSettingsPage() {
        String page = "APP:settings:devices";
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CATEGORY1_KEY, "settings");
        params.put(PARAM_CATEGORY2_KEY, "devices");

        trackPage(page, params);
    }

    // ------- ASSISTANT SETTINGS PAGE ---------

    public void trackAsssistantSettingsPage() {
        String page = "APP:settings:assistant";
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CATEGORY1_KEY, "settings");
        params.put(PARAM_CATEGORY2_KEY, "assistant");

        trackPage(page, params);
    }

    // ------- FAQ SETTINGS PAGE ---------

    public void trackFaqSettingsPage() {
        String page = "APP:settings:faq";
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CATEGORY1_KEY, "settings");
        params.put(PARAM_CATEGORY2_KEY, "faq");

        trackPage(page, params);
    }

    // ------- QR REDBOX ---------

    public void trackQrBannerPage() {
        // Page view for the QR popup; trackQrBannerEvent reports actions inside it as events.
        String page = "APP:popup:scansione-qr-quotidiano";
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CATEGORY1_KEY, "popup");
        params.put(PARAM_CATEGORY2_KEY, "scansione-qr-quotidiano");

        trackPage(page, params);
    }

    public void trackQrBannerEvent(String value) {
        // Goes through trackSezione, so value lands in ck100 and the event name becomes
        // "app.android.popup-scansione-qr-quotidiano".
        String pageName = ".popup-scansione-qr-quotidiano";
        trackSezione(pageName, value);
    }

    // ------- QR LIMITE FRUIZIONE ---------

    public void trackQrPremiumBlockedAction(String action) {
        // action appears twice: as the last segment of the page name and as cg4.
        String page = "APP:popup:limite-fruizione:" + action;
        HashMap<String, String> params = getDefaultParams();
        params.put(PARAM_CATEGORY1_KEY, "popup");
        params.put(PARAM_CATEGORY2_KEY, "limite-fruizione");
        params.put(PARAM_CATEGORY3_KEY, action);

        trackPage(page, params);
    }

    public void trackQrPremiumUserEvent(String value) {
        // Like trackQrBannerEvent, value goes to ck100 and no default user or device entries are
        // attached.
        String pageName = ".popup-limite-fruizione";
        trackSezione(pageName, value);
    }

    // ------- TRACK PAGE/EVENT PUBLIC ---------

    public void trackPageWithParams(String page, HashMap<String, String> extraParams) {
        // extraParams are copied after the defaults, so a key present in both takes the caller's
        // value, and null sends the defaults only. For example, extra {cg2: "x"} yields the
        // default entries plus cg2 "x".
        HashMap<String, String> params = getDefaultParams();
        if(extraParams!=null) {
            params.putAll(extraParams);
        }
        trackPage(page, params);
    }

    // ------- TRACK PAGE/EVENT PRIVATE ---------

    private void trackPage(String page, HashMap<String, String> params) {
        Webtrekk webtrekk = Webtrekk.getInstance();
        // An IllegalStateException from the SDK is printed and dropped, so a page view that cannot
        // be sent does not interrupt the caller. Other exceptions still propagate.
        try {
            webtrekk.trackCustomPage(page, params);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void trackEvent(String page, HashMap<String, String> params) {
        Webtrekk webtrekk = Webtrekk.getInstance();
        // No exception is caught here, so anything trackCustomEvent throws reaches the caller of
        // trackSezione or trackVocalAssistant.
        webtrekk.trackCustomEvent(page, params);
    }

    private HashMap<String, String> getDefaultParams() {
        // A new map is built on every call, so each caller can add keys without affecting maps
        // built for other calls.
        HashMap<String, String> params = new HashMap<>();
        params.put(PARAM_AGREGATE_KEY, PARAM_AGREGATE_VALUE);
        params.put(PARAM_PAR_SO_KEY, PARAM_PAR_SO_VALUE);
        // A non-null S24 username is sent lowercased under cp51 and sets cp26 to "registrato".
        // Otherwise cp51 is absent and cp26 is "free".
        if(User.getInstance().getS24Username() != null) {
            params.put(PARAM_USERID_KEY, User.getInstance().getS24Username().toLowerCase());
            params.put(PARAM_USER_STATUS_KEY, "registrato");
        } else {
            params.put(PARAM_USER_STATUS_KEY, "free");
        }
        // cs74 is put even when getDeviceId returns null, since HashMap accepts null values.
        params.put(PARAM_DEVICE_ID, User.getInstance().getDeviceId());
        return params;
    }

}
