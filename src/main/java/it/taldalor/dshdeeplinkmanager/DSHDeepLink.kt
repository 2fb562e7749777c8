package it.taldalor.dshdeeplinkmanager

/**
 * A parsed deep link: `schema://host/path?query`. The type is what the rule that handled the host
 * read from the path; params are the path and query parameters it kept.
 */
data class DSHDeepLink(
    val schema: String,
    val host: String,
    val type: String,
    val params: Map<String, Any>
)
