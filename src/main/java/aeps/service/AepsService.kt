package aeps.service

import api.AepsApiService
import com.lordafen.aepssdk.data.Bank
import com.lordafen.aepssdk.data.ProcessAepsRequest
import com.lordafen.aepssdk.data.Provider
import com.lordafen.aepssdk.data.SendAepsOtpResponse
import com.lordafen.aepssdk.data.BankKt
import store.AepsConfigStore
import kotlinx.coroutines.flow.flow

internal class AepsService(private val aepsApiService: AepsApiService) {
    suspend fun fetchBanks(params: HashMap<String, String>) = flow<List<Bank>> {
        // The provider is read when the flow is collected, not when fetchBanks is called.
        val type = when (AepsConfigStore.get().getConfig().provider) {
            Provider.INSTANTPAY -> "instantpay"
            Provider.FINGPAY -> "fingpay"
            Provider.EKO -> "eko"
            Provider.LORDAFEN -> "lordafen"
            Provider.PAYTM -> "paytm"
            Provider.PAYSPRINT -> "paysprint"
            Provider.YESBANK -> "yesbank"
            else -> "instantpay"
        }
        // This overwrites any "type" entry in the caller's map.
        params["type"] = type
        val response = aepsApiService.fetchBanks(params)
        // Only the exact status "SUCCESS" counts. Any other status yields an empty list, which
        // looks the same as having no banks.
        if (response.statuscode == "SUCCESS") {
            emit(BankKt.toBankList(response))
        } else {
            emit(arrayListOf())
        }
    }

    suspend fun processTransaction(params: HashMap<String, String>) = flow {
        val type = when (AepsConfigStore.get().getConfig().provider) {
            Provider.INSTANTPAY -> "instantpay"
            Provider.FINGPAY -> "fingpay"
            Provider.EKO -> "eko"
            Provider.LORDAFEN -> "lordafen"
            Provider.PAYTM -> "paytm"
            Provider.PAYSPRINT -> "paysprint"
            Provider.YESBANK -> "yesbank"
            else -> "instantpay"
        }
        params["type"] = type
        emit(aepsApiService.processTransaction(params))
    }

    suspend fun processAeps(request: ProcessAepsRequest) = flow {
        val type = when (AepsConfigStore.get().getConfig().provider) {
            Provider.INSTANTPAY -> "instantpay"
            Provider.FINGPAY -> "fingpay"
            Provider.EKO -> "eko"
            Provider.LORDAFEN -> "lordafen"
            Provider.PAYTM -> "paytm"
            Provider.PAYSPRINT -> "paysprint"
            Provider.YESBANK -> "yesbank"
            else -> "instantpay"
        }
        // The request is left unchanged, and the type is passed as a separate argument.
        emit(aepsApiService.processAeps(request, type))
    }

    suspend fun sendOtp(map: HashMap<String, String>) = flow {
        val type = when (AepsConfigStore.get().getConfig().provider) {
            Provider.INSTANTPAY -> "instantpay"
            Provider.FINGPAY -> "fingpay"
            Provider.EKO -> "eko"
            Provider.LORDAFEN -> "lordafen"
            Provider.PAYTM -> "paytm"
            Provider.PAYSPRINT -> "paysprint"
            Provider.YESBANK -> "yesbank"
            else -> "instantpay"
        }
        map["type"] = type
        // Any exception from the call becomes a FAILED response, so collectors get a value instead
        // of an error. The other methods let exceptions propagate.
        val response = try {
            aepsApiService.sendOtp(map)
        } catch (exception: Exception) {
            SendAepsOtpResponse("FAILED", "Unable to send OTP. Please try again.")
        }
        emit(response)
    }

}
