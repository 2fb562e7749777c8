package it.taldelix.android.utils

object ApolloParams {

    // NTP params
    const val NTP_LIMIT: Int = 3
    const val NTP_CLIENT_NAME = "Quotidiano_Fisco-Web"

    // parameters for the topStories query
    const val TOP_STORIES_LIMIT: Int = 3
    const val TOP_STORIES_INTERVAL: Int = 1

    const val BANNER_MKTG_UUID: String = "AEANdtxB"

    const val PODCASTS_OF_THE_DAY_UUID_1: String = "ADRW1cD"
    const val PODCASTS_OF_THE_DAY_UUID_2: String = "ADIwje3"

    // parameters for the topPodcasts query

    // type of article to query for..
    const val TOP_PODCASTS_TYPE = "CoverRubrica"
    // channel to query on
    const val TOP_PODCASTS_CHANNEL = "Podcast"
    const val TOP_PODCASTS_FILTER_FIELD = "sectionId"
    /**
     * The backslash escapes the dollar sign, so the value is the literal "$nin" and not a Kotlin
     * string template.
     */
    const val TOP_PODCASTS_FILTER_OPERATOR = "\$nin"
    const val TOP_PODCASTS_FILTER_VALUE_LIST = "24plus"
    // number of articles to be downloaded
    const val TOP_PODCASTS_LIMIT: Int = 2
}
