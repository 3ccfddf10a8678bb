/*
 * Wraps each eKYC OTP call to the AEPS API service in a cold Flow, so the request runs only when
 * the Flow is collected and emits its single response.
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
        emit(aepsApiService.sendEkycOtp(params = params))
    }

    suspend fun verifyOtp(
        params: HashMap<String, String>
    ): Flow<EkycVerifyOtpResponse> = flow {
        emit(aepsApiService.verifyOtp(params = params))
    }
}
