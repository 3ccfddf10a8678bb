/*
 * Wraps each eKYC OTP call to the AEPS API service in a cold Flow, so the request runs only when
 * the Flow is collected and emits its single response; a failed call emits a FAILED response.
 */
package app.aeps

import api.AepsApiService
import com.lordafen.aepssdk.data.EkycSendOtpResponse
import com.lordafen.aepssdk.data.EkycVerifyOtpResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AepsRepository(
    private val aepsApiService: AepsApiService
) {

    suspend fun sendOtp(
        params: HashMap<String, String>
    ): Flow<EkycSendOtpResponse> = flow {
        emit(try {
            aepsApiService.sendEkycOtp(params = params)
        } catch (exception: Exception) {
            EkycSendOtpResponse("FAILED", "Unable to send OTP. Please try again.")
        })
    }

    suspend fun verifyOtp(
        params: HashMap<String, String>
    ): Flow<EkycVerifyOtpResponse> = flow {
        emit(try {
            aepsApiService.verifyOtp(params = params)
        } catch (exception: Exception) {
            EkycVerifyOtpResponse("FAILED", "Unable to verify OTP. Please try again.")
        })
    }
}
