/*
 * Loads the discover feed through ApolloClient, reuses it for up to ten minutes, and inserts
 * advertisement placeholders before publishing it. fetchData either returns early with the current
 * list or launches a coroutine in viewModelScope. That coroutine passes the scope plus success and
 * failure lambdas to getDiscovers. On success it stamps lastServerCall, updates the view state and
 * then publishes the list run through addAdv.
 */
package it.taldelix.android.viewModels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import it.taldelix.android.graphql.DiscoverQuery.Discover
import it.taldelix.android.model.ViewState
import it.taldelix.android.utils.ApolloClient

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

class DiscoverViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG = javaClass.simpleName

    /**
     * The cache check also needs a non-empty list, so the first fetch always reaches the server
     * despite this construction-time value.
     */
    var lastServerCall = System.currentTimeMillis()

    // LiveData
    private val _discovers = MutableLiveData<List<Discover>>()
    val discoversLiveData: LiveData<List<Discover>>
        get() = _discovers

    // ViewState
    private val _viewState = MutableLiveData(
        ViewState(
            isLoading = false,
            isFinishedCallbackSuccess = true,
            isFinishedCallbackFailure = false
        )
    )

    val viewState: LiveData<ViewState>
        get() = _viewState

    fun fetchData(userId: String = "", consent: Boolean = false) {
        // toMinutes truncates, so the list is reused for any gap under ten minutes: 9 min 59 s
        // gives 9 and returns early, while 10 min gives 10 and refetches. userId and consent are
        // ignored on this early return.
        if (_discovers.value?.isNotEmpty() == true && TimeUnit.MILLISECONDS.toMinutes(
                System.currentTimeMillis() - lastServerCall
            ) <= 9
        ) {
            _viewState.value = _viewState.value!!.copy(isLoading = false)
            return
        }
        _viewState.value = _viewState.value!!.copy(isLoading = true)
        viewModelScope.launch {
            ApolloClient.getDiscovers(
                userId,
                consent,
                this,
                { data ->
                    lastServerCall = System.currentTimeMillis()
                    _viewState.value = _viewState.value!!.copy(
                        isLoading = false,
                        isFinishedCallbackSuccess = true
                    )
                    _discovers.value = addAdv(data)
                },
                {
                    _viewState.value = _viewState.value!!.copy(
                        isLoading = false,
                        isFinishedCallbackSuccess = false
                    )
                })
        }
    }

    // Inserts an "Adv" placeholder before every fifth item
    private fun addAdv(list: List<Discover>): List<Discover> {
        // With 12 items, indices 5 and 10 each get a placeholder first, giving 14 entries; index 0
        // is skipped, so the list never starts with one.
        val discovers = mutableListOf<Discover>()
        list.forEachIndexed { index, data ->
            if (index % 5 == 0 && index > 0) discovers.add(
                Discover(
                    "Adv",
                    null,
                    null
                )
            )
            discovers.add(data)
        }
        return discovers
    }
}
