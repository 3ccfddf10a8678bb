package aeps.service

import api.AepsApiService
import com.lordafen.aepssdk.data.Bank
import com.lordafen.aepssdk.data.InitiateAepsResponse
import com.lordafen.aepssdk.data.ProcessAepsRequest
import com.lordafen.aepssdk.data.ProcessAepsResponse
import com.lordafen.aepssdk.data.Provider
import com.lordafen.aepssdk.data.SendAepsOtpResponse
import com.lordafen.aepssdk.data.BankKt
import store.AepsConfigStore
import kotlinx.coroutines.flow.flow

/**
 * Each method returns a cold flow that emits one value. Nothing runs until it is collected, so the
 * provider is read from AepsConfigStore, and the API is called, again on every collection.
 */
internal class AepsService(private val aepsApiService: AepsApiService) {
    suspend fun fetchBanks(params: HashMap<String, String>) = flow<List<Bank>> {
        // The configured provider becomes the lowercase key the API expects, and any provider not
        // listed here is sent as "instantpay". For example, FINGPAY becomes "fingpay".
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
        // This writes into the caller's map, so the caller's map keeps the "type" entry
        // afterwards, and any "type" it already held is overwritten.
        params["type"] = type
        val response = try {
            aepsApiService.fetchBanks(params)
        } catch (exception: Exception) {
            null
        }
        // Only the exact status "SUCCESS" counts. Any other status, or a failed call, yields an
        // empty list, which looks the same as having no banks.
        if (response != null && response.statuscode == "SUCCESS") {
            // BankKt.toBankList turns the raw response into the bank list that is emitted.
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
        // As in fetchBanks, this changes the caller's map in place.
        params["type"] = type
        // A locally built "FAILED" response carries the same status as a server-side failure, so
        // collectors cannot tell the two apart by status alone.
        emit(try {
            aepsApiService.processTransaction(params)
        } catch (exception: Exception) {
            InitiateAepsResponse("FAILED", "Unable to initiate the transaction. Please try again.")
        })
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
        // Unlike the other methods, the provider key goes to the API as its own argument, and the
        // request object is left unchanged.
        emit(try {
            aepsApiService.processAeps(request, type)
        } catch (exception: Exception) {
            ProcessAepsResponse("FAILED", "Unable to process the transaction. Please try again.")
        })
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
        // The caller's map is changed in place here too.
        map["type"] = type
        // Any exception from the call becomes a FAILED response, so collectors get a value instead
        // of an error, as in the other methods.
        emit(try {
            aepsApiService.sendOtp(map)
        } catch (exception: Exception) {
            SendAepsOtpResponse("FAILED", "Unable to send OTP. Please try again.")
        })
    }

}
