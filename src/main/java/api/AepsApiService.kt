/*
 * Retrofit interface whose suspend functions each POST to a path under the base URL that
 * AepsApiClient builds. Every call except processAeps is form-urlencoded, sending each map entry
 * as a key=value field. Gson parses each reply into its response class. A non-2xx reply throws
 * HttpException from the suspending call instead of returning.
 */
package api

import com.lordafen.aepssdk.data.AuthenticateResponse
import com.lordafen.aepssdk.data.BankAepsResponse
import com.lordafen.aepssdk.data.EkycSendOtpResponse
import com.lordafen.aepssdk.data.EkycVerifyOtpResponse
import com.lordafen.aepssdk.data.InitiateAepsResponse
import com.lordafen.aepssdk.data.ProcessAepsRequest
import com.lordafen.aepssdk.data.ProcessAepsResponse
import com.lordafen.aepssdk.data.SendAepsOtpResponse
import com.lordafen.aepssdk.data.SettingResponse
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/** The AEPS API (paths after https://<domain>/). */
interface AepsApiService {

    /**
     * Each map entry becomes a form field. An empty map posts an empty body.
     */
    @FormUrlEncoded
    @POST("settings")
    suspend fun fetchSetting(@FieldMap maps: HashMap<String, String>): SettingResponse

    /**
     * The reply's BankAeps entries become Bank objects through toBank.
     */
    @FormUrlEncoded
    @POST("banks")
    suspend fun fetchBanks(@FieldMap params: HashMap<String, String>): BankAepsResponse

    /** Initiates a transaction; the reply carries its agent id. */
    @FormUrlEncoded
    @POST("initiate")
    suspend fun processTransaction(@FieldMap params: HashMap<String, String>): InitiateAepsResponse

    /**
     * The request is sent as a JSON body through the Gson converter, and type is added to the URL.
     * A type of "abc" posts to process?type=abc.
     */
    @POST("process")
    suspend fun processAeps(@Body request: ProcessAepsRequest, @Query("type") type: String): ProcessAepsResponse

    /** Sends the customer's Aadhaar OTP for a transaction. */
    @FormUrlEncoded
    @POST("sendotp")
    suspend fun sendOtp(@FieldMap map: HashMap<String, String>): SendAepsOtpResponse

    /**
     * Starts an eKYC check; the code the customer receives is submitted later through verifyOtp.
     */
    @FormUrlEncoded
    @POST("ekyc/sendotp")
    suspend fun sendEkycOtp(@FieldMap params: HashMap<String, String>): EkycSendOtpResponse

    /**
     * Posts to ekyc/verifyotp, so it completes the eKYC check rather than verifying a transaction
     * OTP.
     */
    @FormUrlEncoded
    @POST("ekyc/verifyotp")
    suspend fun verifyOtp(@FieldMap params: HashMap<String, String>): EkycVerifyOtpResponse

    /** The agent's 2FA, daily or per transaction. */
    @FormUrlEncoded
    @POST("authenticate")
    suspend fun authenticate(@FieldMap params: HashMap<String, String>): AuthenticateResponse
}
