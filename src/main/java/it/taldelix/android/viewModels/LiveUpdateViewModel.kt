/*
 * Fetches live entries through ApolloClient and publishes them together with a loading and result
 * state. The init block runs a first fetchData with no limit or cursor. Each later call replaces
 * the whole list rather than appending to it.
 */
package it.taldelix.android.viewModels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import it.taldelix.android.graphql.LiveQuery.LiveHP
import it.taldelix.android.model.ViewState
import it.taldelix.android.utils.ApolloClient

import kotlinx.coroutines.launch

class LiveUpdateViewModel(application: Application) : AndroidViewModel(application) {
    private val TAG = javaClass.simpleName

    // LiveData
    private val _lives = MutableLiveData<List<LiveHP>>()
    val livesLiveData: LiveData<List<LiveHP>>
        get() = _lives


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

    init {
        fetchData()
    }


    fun fetchData(limit: Int? = null, afterId: String? = null) {
        _viewState.value = _viewState.value!!.copy(isLoading = true)
        viewModelScope.launch {
            // A successful but empty response sets both isFinishedCallbackSuccess and
            // isFinishedCallbackFailure to true, which lets observers tell "no entries" apart from
            // a populated list.
            ApolloClient.getLives(
                limit,
                afterId,
                this,
                { data ->
                    _viewState.value = _viewState.value!!.copy(
                        isLoading = false,
                        isFinishedCallbackSuccess = true,
                        isFinishedCallbackFailure = data.isEmpty()
                    )
                    _lives.value = data.toMutableList()
                },
                {
                    // This path leaves isFinishedCallbackFailure at its previous value, so only
                    // isFinishedCallbackSuccess being false signals the error.
                    _viewState.value = _viewState.value!!.copy(
                        isLoading = false,
                        isFinishedCallbackSuccess = false
                    )
                })
        }
    }
}
