package com.lordafen.aepssdk.data

import com.google.gson.annotations.SerializedName

/** Reply of the eKYC OTP send; [hash] goes back with the OTP on verify. */
data class EkycSendOtpResponse(
    @SerializedName("statuscode") var statuscode: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("hash") var hash: String? = null
)
