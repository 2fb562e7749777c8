/*
 * Loads the data for one landing screen and exposes each kind of content through its own LiveData.
 * fetchData starts every loader at once without waiting, so results arrive in any order. Inserts
 * and bestsellers come from LandingService as flows and are gathered into lists. Notification
 * sections come through a callback request. Podcasts, the marketing banner, top stories and NTP
 * items come from query helpers on ApolloClient. The shouldFetchData flag is shared with callers
 * as a guard against starting another fetch.
 */
package it.taldelix.android.viewModels

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.taldelix.android.common.S24Log
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.graphql.GetBannerQuery
import it.taldelix.android.graphql.LastNTPQuery
import it.taldelix.android.graphql.MostReadQuery
import it.taldelix.android.graphql.MustSeePodcastQuery
import it.taldelix.android.graphql.SeriePodcastQuery
import it.taldelix.android.model.BestsellerItem
import it.taldelix.android.model.InsertItem
import it.taldelix.android.services.Landingpage.LandingService
import it.taldelix.android.services.Notifications.NotificationItem
import it.taldelix.android.services.Notifications.NotificationSectionsRequest
import it.taldelix.android.utils.ApolloClient
import it.taldelix.android.utils.ApolloParams

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Each public property refers to the same object as its private backing field, so a value set by a
 * loader is what observers receive.
 */
class NewQuotidianoViewModel : ViewModel() {
    private val TAG = NewQuotidianoViewModel::class.java.simpleName

    /**
     * Supplies inserts and bestsellers as flows, which the getters collect.
     */
    private val landingService= LandingService()

    // whether data should be fetched; cleared on fetch, set again once the must-see podcasts are loaded
    var shouldFetchData: Boolean = true

    // Inserts
    private val dataInsert : MutableList<InsertItem> = mutableListOf()
    /**
     * Set only when the insert flow ends, whether it ends normally or after an error.
     */
    private val _liveDataInsert = MutableLiveData<List<InsertItem>>()
    val liveDataInsert : LiveData<List<InsertItem>> = _liveDataInsert

    // Bestseller
    private val dataBestseller : MutableList<BestsellerItem> = mutableListOf()
    private val _liveDataBestseller = MutableLiveData<List<BestsellerItem>>()
    val liveDataBestseller : LiveData<List<BestsellerItem>> = _liveDataBestseller

    // Notification
    private val _liveDataNotification = MutableLiveData<List<NotificationItem>>()
    val liveDataNotification : MutableLiveData<List<NotificationItem>> = _liveDataNotification
    
    // Podcast Serie1
    private val _liveDataPodcastSerie1 = MutableLiveData<SeriePodcastQuery.SeriePodcast>()
    val liveDataPodcastSerie1 : MutableLiveData<SeriePodcastQuery.SeriePodcast> = _liveDataPodcastSerie1

    // Podcast Serie2
    private val _liveDataPodcastSerie2 = MutableLiveData<SeriePodcastQuery.SeriePodcast>()
    val liveDataPodcastSerie2 : MutableLiveData<SeriePodcastQuery.SeriePodcast> = _liveDataPodcastSerie2

    // Article content for Banner Marketing
    private val _liveDataBannerArticle= MutableLiveData<GetBannerQuery.Article>()
    val liveDataBannerArticle: MutableLiveData<GetBannerQuery.Article> = _liveDataBannerArticle
    private val _liveDataIsBannerArticleFailed= MutableLiveData<Boolean>()
    val liveDataIsBannerArticleFailed: MutableLiveData<Boolean> = _liveDataIsBannerArticleFailed
    
    
    // Most Read Article, Top Stories
    private val _liveDataStories= MutableLiveData<List<MostReadQuery.MostReadArticle>>()
    val liveDataStories: MutableLiveData<List<MostReadQuery.MostReadArticle>> = _liveDataStories

    // Last NTP Fisco
    private val _liveDataNTP= MutableLiveData<List<LastNTPQuery.GetLastNtp>>()
    val liveDataNTP: MutableLiveData<List<LastNTPQuery.GetLastNtp>> = _liveDataNTP
    
    // MustSeePodcast
    private val _liveDataPodcastItem= MutableLiveData<List<MustSeePodcastQuery.Item>>()
    val liveDataPodcastItem: MutableLiveData<List<MustSeePodcastQuery.Item>> = _liveDataPodcastItem

    /**
     * Each call starts new requests and does not cancel ones still running from an earlier call.
     */
    fun fetchData(context: Context) {
        // Cleared before anything is launched. Only the success callback of loadMustSeePodcasts
        // sets it back, so if that query fails the flag stays false.
        shouldFetchData = false
        S24Log.d(TAG, ": start fetchData")
        getInsertData(context)
        getBestsellerData()
        getNotificationData(context)
        loadPodcastsOfTheDay()
        loadBannerMarketing()
        loadTopStories()
        loadNTPFisco()
        loadMustSeePodcasts()
    }

    private fun getInsertData(context: Context) {
        // Collected in viewModelScope, so collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            landingService.getInserts(context)
                .onStart {
                    dataInsert.clear()
                    S24Log.d(TAG, ":fetchData Insert onStart")
                }
                .catch { err ->
                    S24Log.d(TAG, ":fetchData Insert Exception "+err.localizedMessage)
                    // catch absorbs the upstream error, so onCompletion still runs and posts
                    // whatever items were added before the failure.
                    S24Log.d(TAG, ":fetchData Insert Exception "+err.stackTrace)
                }
                .onCompletion {
                    // The same list instance is posted every time. dataInsert is cleared when a
                    // fetch starts, so a later fetch replaces the items already in it.
                    _liveDataInsert.value = dataInsert
                    S24Log.d(TAG, ":fetchData Insert onCompletion")
                }.collect {
                    // Items are only gathered here; observers see the list once, when onCompletion
                    // posts it.
                    dataInsert.add(it)
                }
        }
    }

    private fun getBestsellerData() {
        viewModelScope.launch {
            landingService.getBestsellers()
                .onStart {
                    dataBestseller.clear()
                    S24Log.d(TAG, ":fetchData Bestseller onStart")
                }
                .catch {
                    S24Log.d(TAG, ":fetchData Bestseller Exception " + it.localizedMessage)
                }.onCompletion {
                    // Posted even after a failure, so an error yields an empty or partial list
                    // rather than no update.
                    _liveDataBestseller.value = dataBestseller
                    S24Log.d(TAG, ":fetchData Bestseller onCompletion")
                }.collect {
                    dataBestseller.add(it)
                }
        }
    }

    private fun getNotificationData(context: Context) {
        // Tags are read once, before the request is made, and are not re-read when the response
        // arrives.
        val subscribedTags = SharedPrefManager.getInstance(context).notificationTags
        // A null response leaves the LiveData unchanged, so observers keep any earlier list.
        NotificationSectionsRequest { notifications ->
            if (notifications != null) {
                notifications.forEach {
                    // A section is enabled when the stored tags contain its id.
                    it.enabled = it.sectionId?.let { id -> subscribedTags.contains(id) } == true
                }
                _liveDataNotification.value = notifications
            }
        }.getSections(context)
    }
    
    private fun loadPodcastsOfTheDay() {
        // The two series are fetched independently. The failure callbacks are empty, so a failed
        // query leaves its LiveData without a new value.
        ApolloClient.getPodcastOfTheDay("ADRW1cD", viewModelScope, {
                _liveDataPodcastSerie1.value = it
            }, {})
        
        ApolloClient.getPodcastOfTheDay("ADIwje3", viewModelScope, {
                _liveDataPodcastSerie2.value = it
            }, {})
    }

    private fun loadBannerMarketing() {
        // This is the only loader that reports failure to observers, through the flag set below.
        ApolloClient.getBannerMktg("AEANdtxB", viewModelScope, {
            _liveDataBannerArticle.value = it
        }, {
            // Nothing resets this to false, so once set it stays true across later fetches, even
            // successful ones.
            _liveDataIsBannerArticleFailed.value = true
        })
    }
    
    private fun loadTopStories() {
        // Limit and interval come from ApolloParams. On failure nothing is posted.
        ApolloClient.getTopStories(ApolloParams.TOP_STORIES_LIMIT, ApolloParams.TOP_STORIES_INTERVAL, viewModelScope, {
            _liveDataStories.value = it
        }, {})
    }
    
    private fun loadNTPFisco() {
        ApolloClient.getNTP("Quotidiano_Fisco-Web", ApolloParams.NTP_LIMIT, viewModelScope, {
            _liveDataNTP.value = it
        }, {})
    }
    
    private fun loadMustSeePodcasts() {
        ApolloClient.getMustSeePodcastFiltered(viewModelScope, {
            _liveDataPodcastItem.value = it
            // Restored only after a successful load, which allows fetchData to run again.
            shouldFetchData = true
        }, {})
    }

}
