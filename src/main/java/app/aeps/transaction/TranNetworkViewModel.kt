/*
 * Fetches a bank list as soon as the view model is built and publishes it through LiveData. The
 * request marks loading, reads the retailer's API token from shared configuration, and collects
 * the service's result flow in viewModelScope. Each emission dismisses loading and replaces the
 * list.
 */
package app.aeps.transaction

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import store.AepsConfigStore
import api.AepsApiClient
import aeps.service.AepsService
import aeps.service.NetworkState

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect

class TranNetworkViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = AepsService(AepsApiClient.getInstance())

    val resultList = MutableLiveData<List<Any?>>()

    private val loadingState = MutableLiveData<NetworkState>()

    init {
        fetchBanks()
    }

    private fun fetchBanks() {
        loadingState.value = NetworkState.LOADING
        // Launching a new coroutine to asynchronously get the data.
        viewModelScope.launch {

            // Requires a retailer detail with a token, because a null value makes this cast throw
            // before any request is sent.
            val apiToken = AepsConfigStore.getInstance().getConfiguration().retailerDetail?.apiToken as String
            val params = hashMapOf(
                "apiToken" to apiToken,
                "format" to "json"
            )

            // Obtain the result flow in the scope's own context, then collect it.
            withContext(coroutineContext) {
                repository.fetchBanks(params)
            }.collect {
                // Runs once per emission, so a flow that emits several times replaces the list
                // each time.
                loadingState.value = NetworkState.DISMISS
                resultList.value = it
            }
        }
    }

    fun tranNetworkLoadingStateLiveData(): MutableLiveData<NetworkState> {
        return loadingState
    }
}
