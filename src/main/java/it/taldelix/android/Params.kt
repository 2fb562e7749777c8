package it.taldelix.android

/**
 * Addresses of the app's servers. Every one is built from a single base URL, the system property
 * "taldelix.server" (default http://localhost:8024/), which must end in '/'.
 */
class Params {

    // Host of the bundled web app's version list (ReactPackageInfoRequest)
    val MOBY24_ENDPOINT_URL: String = API24_ENDPOINT

    companion object {
        private val SERVER: String = System.getProperty("taldelix.server", "http://localhost:8024/")

        @JvmField val ENVIRONMENT = "prod"

        // Main REST API and the key of its Signature header
        @JvmField val API24_ENDPOINT = SERVER
        @JvmField val API24_SIGNATURE_KEY = "app-signature-key"

        // Edition and ads server, and the path of its WebView login proxy
        @JvmField val MOBAPP24_ENDPOINT_URL = SERVER + "mobapp/"
        @JvmField val PROXY_URL = "proxy/"

        @JvmField val USERINFO_ENDPOINT_URL = SERVER + "user_info/"
        @JvmField val NOTIFICATIONS_PATH = "sections"
        @JvmField val BASE_GRAPH_URL = SERVER + "graphql"
        @JvmField val LANDING_ENDPOINT_URL = SERVER + "landing/"
        @JvmField val DELETE_ENDPOINT_URL = SERVER + "delete/"
        @JvmField val TTS_ENDPOINT_URL = SERVER + "tts/"

        // Web pages
        @JvmField val DU_ENDPOINT_URL = SERVER + "web/"
        @JvmField val LANDING_PURCHASE_ENDPOINT_URL = SERVER + "web/paywall"
        @JvmField val LANDING_PURCHASE_QR_CODE_QUERY_PARAMS = "?source=qrcode"
        @JvmField val BRIEF_HOMEPAGE_URL = SERVER + "web/brief"
        @JvmField val DOTCOM_HOMEPAGE_URL = SERVER + "web/home"
        @JvmField val DOTCOM_MERCATI_URL = SERVER + "web/mercati"
        @JvmField val DOTCOM_VIDEO_URL = SERVER + "web/video"
        @JvmField val DOTCOM__EMBED_URL = SERVER + "web/embed/"

        val params = Params()
    }
}
