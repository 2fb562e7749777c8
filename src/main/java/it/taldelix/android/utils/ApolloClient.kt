/*
 * Wraps a single Apollo GraphQL client and exposes one callback-style method per query. Each
 * method launches in the caller's coroutine scope, turns nullable arguments into Optional values,
 * runs the query and posts the outcome to the main thread through a Handler, so both callbacks run
 * on the UI thread. A thrown exception or a GraphQL error becomes an Error passed to failure. A
 * null result field calls failure only in getBannerMktg; in the other methods no callback runs at
 * all.
 */
package it.taldelix.android.utils

import android.os.Handler
import android.os.Looper
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.network.okHttpClient
import it.taldelix.android.Params
import it.taldelix.android.graphql.DiscoverQuery
import it.taldelix.android.graphql.GetBannerQuery
import it.taldelix.android.graphql.LastNTPQuery
import it.taldelix.android.graphql.LiveQuery
import it.taldelix.android.graphql.MostReadQuery
import it.taldelix.android.graphql.MustSeePodcastQuery
import it.taldelix.android.graphql.SeriePodcastQuery
import it.taldelix.android.graphql.type.ArticleFilter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * As a Kotlin object, the client below is built once, on first access to ApolloClient, and shared
 * by every call.
 */
object ApolloClient {

    private const val CONNECTION_TIMEOUT = 15L
    private const val READ_DATA_TIMEOUT = 15L
    private const val WRITE_DATA_TIMEOUT = 15L

    /**
     * Being a getter, each read creates a new builder with 15-second connect, write and read
     * timeouts; it is read only once, when apolloClient is built.
     */
    private val httpClientBuilder: OkHttpClient.Builder
        get() = OkHttpClient.Builder()
            .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_DATA_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_DATA_TIMEOUT, TimeUnit.SECONDS)

    /**
     * Every request carries the fixed headers below and passes through CustomInterceptor. That
     * interceptor calls chain.proceed up to six times while it throws and then rethrows the last
     * exception.
     */
    private val apolloClient = com.apollographql.apollo3.ApolloClient.Builder()
        .serverUrl(Params.BASE_GRAPH_URL)
        .okHttpClient(httpClientBuilder.build())
        .addHttpHeader("x-app-bundle", "")
        .addHttpHeader("x-app-version", "")
        .addHttpHeader("x-app-build", "")
        .addHttpHeader("x-device-id", "")
        .addHttpHeader("x-app-platform", "ios")
        .addHttpInterceptor(CustomInterceptor())
        .build()

    fun getBannerMktg(
        uuid: String? =null,
        coroutineScope: CoroutineScope,
        success: (GetBannerQuery.Article) -> Unit,
        failure: (Error) -> Unit
    ) {
        coroutineScope.launch {

            // Optional.Absent leaves the variable out of the request entirely, unlike a present
            // null, so a null uuid sends no uuid variable at all.
            val uuidInput : Optional<String> = uuid?.let { Optional.present(it) } ?: Optional.Absent

            // Exceptions thrown by execute, after the interceptor's retries, go to failure and end
            // the coroutine before any response is read.
            val response = try {
                apolloClient.query(
                    GetBannerQuery(uuid = uuidInput)
                ).execute()
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post {
                    failure(Error(e.message))
                }
                return@launch
            }

            Handler(Looper.getMainLooper()).post {
                // GraphQL errors take precedence over any partial data, and only the first error's
                // message is passed on.
                if (response.hasErrors()) {
                    failure(Error(response.errors!!.first().message))
                    return@post
                }
                // With no errors, dataAssertNoErrors returns the data; a null article is reported
                // as a failure with an Error that has no message.
                val article = response.dataAssertNoErrors.article
                if(article!=null){
                    success(article)
                    return@post
                }
                else
                    failure(Error())

            }
        }
    }

    fun getNTP(
        clientName: String? =null,
        limit: Int? = null,
        coroutineScope: CoroutineScope,
        success: (List<LastNTPQuery.GetLastNtp>) -> Unit,
        failure: (Error) -> Unit
    ) {
        // Follows the same flow as getBannerMktg, except that a null getLastNtp calls neither
        // callback.
        coroutineScope.launch {

            val clientNameInput : Optional<String> = clientName?.let { Optional.present(it) } ?: Optional.Absent
            val limitInput: Optional<Int?> = limit?.let { Optional.present(it) } ?: Optional.Absent

            val response = try {
                apolloClient.query(
                    LastNTPQuery(clientName = clientNameInput, limit = limitInput)
                ).execute()
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post {
                    failure(Error(e.message))
                }
                return@launch
            }

            Handler(Looper.getMainLooper()).post {
                if (response.hasErrors()) {
                    failure(Error(response.errors!!.first().message))
                    return@post
                }
                val getLastNtp = response.dataAssertNoErrors.getLastNtp
                if(getLastNtp!=null){
                    // Null entries are dropped, and an empty list still reaches success.
                    success(getLastNtp.filterNotNull())
                }

            }
        }
    }

    /**
     * Private; it is reached only through getMustSeePodcastFiltered, which fixes its type, channel
     * and filter.
     */
    private fun getMustSeePodcast(
        tipo: String? =null,
        channel: String? = null,
        filter: List<ArticleFilter>?=null,
        coroutineScope: CoroutineScope,
        success: (List<MustSeePodcastQuery.Item>) -> Unit,
        failure: (Error) -> Unit
    ) {
        coroutineScope.launch {

            val tipoInput: Optional<String?> = tipo?.let { Optional.present(it) } ?: Optional.Absent
            val channelInput: Optional<String?> = channel?.let { Optional.present(it) } ?: Optional.Absent
            val filterInput: Optional<List<ArticleFilter>?> = filter?.let { Optional.present(it) } ?: Optional.Absent

            val response = try {
                apolloClient.query(MustSeePodcastQuery(
                    type = tipoInput,
                    channel = channelInput,
                    filter = filterInput)).execute()
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post {
                    failure(Error(e.message))
                }
                return@launch
            }

            Handler(Looper.getMainLooper()).post {
                if (response.hasErrors()) {
                    failure(Error(response.errors!!.first().message))
                    return@post
                }
                // rubricheNew is read without a null check and items with one; a null items list
                // calls neither callback.
                val items = response.dataAssertNoErrors.rubricheNew.items
                if(items !=null){
                    success(items.filterNotNull())
                }

            }
        }
    }

    fun getMustSeePodcastFiltered(
        coroutineScope: CoroutineScope,
        success: (List<MustSeePodcastQuery.Item>) -> Unit,
        failure: (Error) -> Unit
    ){
        // Builds one ArticleFilter on sectionId, using the same values as the
        // TOP_PODCASTS_FILTER_* constants in ApolloParams.
        val fieldInput : Optional<String> = "sectionId".let { Optional.present(it) }
        val valueListInput : Optional<List<String>?> = listOf("24plus").let { Optional.present(it) }
        // The backslash keeps Kotlin from reading the dollar sign as a string template, so the
        // operator sent is the literal text $nin.
        val operatorInput: Optional<String?> = "\$nin".let { Optional.present(it) }

        val filterInput = ArticleFilter(field = fieldInput, operator = operatorInput, valueList = valueListInput)

        // Type and channel equal TOP_PODCASTS_TYPE and TOP_PODCASTS_CHANNEL, and the callbacks are
        // forwarded unchanged.
        getMustSeePodcast(
            tipo = "CoverRubrica",
            channel = "Podcast",
            filter = listOf(filterInput),
            coroutineScope = coroutineScope,
            success = {
                success(it)
            },
            failure = {
                failure(it)
            }
        )
    }

    /**
     * limit and interval are left out of the request when null; a null mostReadArticle calls
     * neither callback.
     */
    fun getTopStories(
        limit: Int? = null,
        interval: Int? = null,
        coroutineScope: CoroutineScope,
        success: (List<MostReadQuery.MostReadArticle>) -> Unit,
        failure: (Error) -> Unit
    ) {
        coroutineScope.launch {

            val limitInput: Optional<Int?> = limit?.let { Optional.present(it) } ?: Optional.Absent
            val intervalInput: Optional<Int?> = interval?.let { Optional.present(it) } ?: Optional.Absent

            val response = try {
                apolloClient.query(
                    MostReadQuery(limit = limitInput, interval = intervalInput)
                ).execute()
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post {
                    failure(Error(e.message))
                }
                return@launch
            }

            Handler(Looper.getMainLooper()).post {
                if (response.hasErrors()) {
                    failure(Error(response.errors!!.first().message))
                    return@post
                }
                val mostReadArticle = response.dataAssertNoErrors.mostReadArticle
                if(mostReadArticle!=null){
                    success(mostReadArticle.filterNotNull())
                }

            }
        }
    }

    /**
     * uuid is non-null here, so the query variable is always sent; a null seriePodcast calls
     * neither callback.
     */
    fun getPodcastOfTheDay(
        uuid: String,
        coroutineScope: CoroutineScope,
        success: (SeriePodcastQuery.SeriePodcast) -> Unit,
        failure: (Error) -> Unit
    ) {
        coroutineScope.launch {

            val response = try {
                apolloClient.query(
                    SeriePodcastQuery(uuid)
                ).execute()
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post {
                    failure(Error(e.message))
                }
                return@launch
            }

            Handler(Looper.getMainLooper()).post {
                if (response.hasErrors()) {
                    failure(Error(response.errors!!.first().message))
                    return@post
                }
                val seriePodcast = response.dataAssertNoErrors.seriePodcast
                if(seriePodcast!=null){
                    success(seriePodcast)
                }

            }
        }
    }

    fun getLives(
        limit: Int? = null,
        afterId: String?=null,
        coroutineScope: CoroutineScope,
        success: (List<LiveQuery.LiveHP>) -> Unit,
        failure: (Error) -> Unit
    ) {
        coroutineScope.launch {

            val limitInput: Optional<Int?> = limit?.let { Optional.present(it) } ?: Optional.Absent
            val afterIdInput = afterId?.let { Optional.present(it) } ?: Optional.Absent
            // Unlike the methods above, one try covers both the query and the post. The posted
            // block itself runs later on the main thread, outside this try.
            try {
                val response = apolloClient.query(
                    LiveQuery(limit = limitInput, afterId = afterIdInput)
                ).execute()
                Handler(Looper.getMainLooper()).post {
                    if (response.hasErrors()) {
                        failure(Error(response.errors!!.first().message))
                        return@post
                    }
                    val liveHP = response.dataAssertNoErrors.liveHP
                    if(liveHP!=null){
                        success(liveHP.filterNotNull())
                    }

                }
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post {
                    failure(Error(e.message))
                }
            }
        }
    }

    fun getDiscovers(
        userId: String? =null,
        userConsent: Boolean,
        coroutineScope: CoroutineScope,
        success: (List<DiscoverQuery.Discover>) -> Unit,
        failure: (Error) -> Unit
    ) {
        coroutineScope.launch {

            val userIdInput : Optional<String> = userId?.let { Optional.present(it) } ?: Optional.Absent
            // userConsent cannot be null, so consentCMP is always sent as present.
            val userConsentInput : Optional<Boolean?> = userConsent.let { Optional.present(it) }

            try {
                val response = apolloClient.query(
                    DiscoverQuery(userid = userIdInput, consentCMP = userConsentInput)
                ).execute()
                Handler(Looper.getMainLooper()).post {
                    if (response.hasErrors()) {
                        failure(Error(response.errors!!.first().message))
                        return@post
                    }
                    val discover = response.dataAssertNoErrors.discover
                    if(discover!=null){
                        success(discover.filterNotNull())
                    }

                }
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post {
                    failure(Error(e.message))
                }
            }
        }
    }

}
