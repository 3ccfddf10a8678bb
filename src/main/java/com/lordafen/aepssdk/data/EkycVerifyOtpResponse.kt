/*
 * Reply of the eKYC OTP verify; statuscode SUCCESS opens the splash screen.
 */
package com.lordafen.aepssdk.data

import com.google.gson.annotations.SerializedName

data class EkycVerifyOtpResponse(
    @SerializedName("statuscode") var statuscode: String? = null,
    @SerializedName("status") var status: String? = null
)
