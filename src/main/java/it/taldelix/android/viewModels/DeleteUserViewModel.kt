/*
 * Sends a user-deletion request and reports the outcome to observers through two LiveData streams.
 * fetchData sets the view state to loading and passes a Retrofit callback to
 * DeleteUserService.delete. That callback clears the loading flag on every path. Only an HTTP 200
 * with a non-null body reaches liveData, while a transport failure sets isFinishedCallbackFailure.
 */
package it.taldelix.android.viewModels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import it.taldelix.android.activities.DeleteUserService
import it.taldelix.android.activities.ResponseDataNew
import it.taldelix.android.common.S24Log
import it.taldelix.android.model.ViewState

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteUserViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG = javaClass.simpleName

    // Data service
    private val dataService = DeleteUserService()

    // LiveData
    private val _liveData = MutableLiveData<ResponseDataNew>()
    val liveData: LiveData<ResponseDataNew>
        get() = _liveData

    // ViewState
    private val _viewState = MutableLiveData(ViewState(false, false, false))
    val viewState: LiveData<ViewState>
        get() = _viewState

    fun fetchData() {
        // The !! holds because _viewState starts with a ViewState and is never set to null here;
        // copy keeps the other flags as they were.
        _viewState.value = _viewState.value!!.copy(isLoading = true)
        dataService.delete(object : Callback<ResponseDataNew> {
            override fun onFailure(call: Call<ResponseDataNew>, t: Throwable) {
                S24Log.d(TAG, "fetchData On failure, error: ${t.message}")
                _viewState.value = _viewState.value!!.copy(isLoading = false, isFinishedCallbackFailure = true)
            }

            override fun onResponse(call: Call<ResponseDataNew>, response: Response<ResponseDataNew>) {
                S24Log.d(TAG, ":fetchData On response: ${response.code()}")
                S24Log.d(TAG, ":fetchData response body: ${response.body()}")
                S24Log.d(TAG, ":fetchData call: ${call.request().url}")
                // Any other status, such as 404 or 500, leaves liveData unchanged and sets no
                // failure flag, so observers see only loading end.
                if (response.code() == 200) {
                    response.body()?.let { data ->
                        S24Log.d(TAG, "fetchData data: ${data.result?.res}")
                        _liveData.value = data
                    }
                }
                _viewState.value = _viewState.value!!.copy(isLoading = false)
            }
        })
    }
}
