/*
 * Runs three AEPS calls (initiation, processing, OTP sending) through an AepsService built on the
 * shared AepsApiClient instance, and exposes each result to the UI as LiveData. Each call sets a
 * shared loading state to LOADING, launches in viewModelScope, and collects the service's returned
 * flow. Each emission sets the state to DISMISS and then publishes the value. Calls are
 * independent, so overlapping calls share one loading indicator.
 */
package aeps.service

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lordafen.aepssdk.data.InitiateAepsResponse
import com.lordafen.aepssdk.data.ProcessAepsRequest
import com.lordafen.aepssdk.data.ProcessAepsResponse
import com.lordafen.aepssdk.data.SendAepsOtpResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.AepsApiClient

class AepsViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = AepsService(AepsApiClient.getInstance())
    private var processResponse = MutableLiveData<ProcessAepsResponse>()
    private var initiateResponse = MutableLiveData<InitiateAepsResponse>()
    /**
     * Shared by all three calls, so a DISMISS from one call can clear the indicator while another
     * is still running.
     */
    private var loadingState = MutableLiveData<NetworkState>()
    private var sendOtpResponse = MutableLiveData<SendAepsOtpResponse>()

    fun initiateResponseLiveData(): MutableLiveData<InitiateAepsResponse> = initiateResponse

    fun processResponseLiveData(): MutableLiveData<ProcessAepsResponse> = processResponse

    /**
     * Goes through repository.processTransaction and publishes to initiateResponse.
     */
    fun initiateAeps(initiateAepsRequestMap: HashMap<String, String>) {
        loadingState.value = NetworkState.LOADING
        viewModelScope.launch {
            // Passing the coroutine's own context keeps the work on viewModelScope's main
            // dispatcher, so assigning value inside collect is on the main thread.
            withContext(coroutineContext) {
                repository.processTransaction(initiateAepsRequestMap)
            }.collect {
                // Set on every emission; if the flow ends without emitting or throws, the state
                // stays LOADING.
                loadingState.value = NetworkState.DISMISS
                initiateResponse.value = it
            }
        }
    }


    fun processAeps(processAepsRequest: ProcessAepsRequest) {
        loadingState.value = NetworkState.LOADING
        viewModelScope.launch {
            withContext(coroutineContext) {
                repository.processAeps(processAepsRequest)
            }.collect {
                loadingState.value = NetworkState.DISMISS
                processResponse.value = it
            }
        }
    }

    fun sendOtp(sendOtpRequestMap: HashMap<String, String>) {
        loadingState.value = NetworkState.LOADING
        viewModelScope.launch {
            withContext(coroutineContext) {
                repository.sendOtp(sendOtpRequestMap)
            }.collect {
                loadingState.value = NetworkState.DISMISS
                sendOtpResponse.value = it
            }
        }
    }

    fun sendOtpResponseLiveData(): MutableLiveData<SendAepsOtpResponse> = sendOtpResponse

    /**
     * Returns the mutable holder, so observers can also write to it.
     */
    fun tranNetworkLoadingStateLiveData(): MutableLiveData<NetworkState> = loadingState
}
