/*
 * Drives the two-step eKYC OTP exchange for the UI: sendOtp requests an OTP, then verifyOtp
 * submits the entered OTP with a hash. Both build shared parameters from the stored AEPS
 * configuration, set loading, and collect a one-shot repository Flow on viewModelScope. Inner
 * collectors dismiss loading and publish each response through LiveData.
 */
package app.aeps

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import aeps.service.NetworkState
import api.AepsApiClient
import com.lordafen.aepssdk.data.EkycSendOtpResponse
import com.lordafen.aepssdk.data.EkycVerifyOtpResponse
import com.lordafen.aepssdk.data.Provider
import com.lordafen.aepssdk.util.config.AepsConfiguration
import store.AepsConfigStore
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AepsViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = AepsRepository(AepsApiClient.getInstance())
    private var sendOtpResponse = MutableLiveData<EkycSendOtpResponse>()
    private var verifyOtpResponse = MutableLiveData<EkycVerifyOtpResponse>()
    private var networkLoading = MutableLiveData<NetworkState>()
    /**
     * Text for the UI to show while loading; it is set before LOADING is posted, so an observer
     * reacting to LOADING reads the current message.
     */
    var statusMessage = ""

    // Provider value sent as "type"; INSTANTPAY and an unset provider both map to "instantpay"
    fun getProviderName(configuration: AepsConfiguration) = when (configuration.provider) {
        Provider.FINGPAY -> "fingpay"
        Provider.EKO -> "eko"
        Provider.LORDAFEN -> "lordafen"
        Provider.PAYTM -> "paytm"
        Provider.PAYSPRINT -> "paysprint"
        Provider.YESBANK-> "yesbank"
        else -> "instantpay"
    }

    fun sendOtp() {
        statusMessage = "Please wait! Sending OTP"
        // Both calls share this one state, so if calls overlap, the first response to arrive sets
        // DISMISS while another request is still pending.
        networkLoading.value = NetworkState.LOADING
        // Read at call time, so the token, provider and location sent are whatever is stored when
        // the OTP is requested.
        val configuration = AepsConfigStore.get().configuration
        val params = HashMap<String, String>().apply {
            // Requires retailerDetail with a non-null apiToken; if either is null, the cast throws
            // here and no request is sent.
            this["apiToken"] = configuration.retailerDetail?.apiToken as String
            this["format"] = "json"
            this["type"] = getProviderName(configuration)
            this["latitude"] = configuration.lat.toString()
            this["longitude"] = configuration.lng.toString()
        }
        // viewModelScope runs on the main thread, so the collectors may set LiveData values
        // directly, and collection is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            withContext(coroutineContext) {
                // Only builds the cold Flow; the network call runs when collect starts it.
                repository.sendOtp(params = params)
            }.collect(SendOtpCollector())
        }
    }

    fun getSendOtpResponseLiveData(): MutableLiveData<EkycSendOtpResponse> = sendOtpResponse

    fun verifyOtp(otp: String, hash: String) {
        statusMessage = "Please wait! Verifying OTP"
        networkLoading.value = NetworkState.LOADING
        val configuration = AepsConfigStore.get().configuration
        val params = HashMap<String, String>().apply {
            this["apiToken"] = configuration.retailerDetail?.apiToken as String
            this["format"] = "json"
            this["type"] = getProviderName(configuration)
            this["latitude"] = configuration.lat.toString()
            this["longitude"] = configuration.lng.toString()
            // Verification sends the five common fields plus the OTP and hash, seven entries in
            // all.
            this["otp"] = otp
            this["hash"] = hash
        }
        viewModelScope.launch {
            withContext(context = coroutineContext) {
                repository.verifyOtp(params = params)
            }.collect(VerifyOtpCollector())
        }
    }

    fun getVerifyOtpResponseLiveData(): MutableLiveData<EkycVerifyOtpResponse> = verifyOtpResponse
    fun tranNetworkLoadingStateLiveData(): MutableLiveData<NetworkState> = networkLoading

    inner class SendOtpCollector : FlowCollector<EkycSendOtpResponse> {
        override suspend fun emit(value: EkycSendOtpResponse) {
            handleSendOtpResponse(value)
        }

        private suspend fun handleSendOtpResponse(value: EkycSendOtpResponse) {
            // Loading is dismissed before the response is published, so response observers see the
            // loading state already hidden.
            networkLoading.value = NetworkState.DISMISS
            sendOtpResponse.value = value

        }
    }

    inner class VerifyOtpCollector : FlowCollector<EkycVerifyOtpResponse> {
        override suspend fun emit(value: EkycVerifyOtpResponse) {
            handleVerifyOtpResponse(value)
        }

        private suspend fun handleVerifyOtpResponse(value: EkycVerifyOtpResponse) {
            // Same order as the send collector: dismiss first, then publish the verification
            // result.
            networkLoading.value = NetworkState.DISMISS
            verifyOtpResponse.value = value
        }
    }
}
