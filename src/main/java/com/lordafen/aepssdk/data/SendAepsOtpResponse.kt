package com.lordafen.aepssdk.data

import com.google.gson.annotations.SerializedName

/** Reply of the transaction OTP call; [otprequired] false means the transaction goes on with no OTP. */
data class SendAepsOtpResponse(
    @SerializedName("statuscode") var statuscode: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("otprequired") var otprequired: Boolean? = null
)
