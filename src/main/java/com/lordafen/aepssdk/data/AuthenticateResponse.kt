package com.lordafen.aepssdk.data

import com.google.gson.annotations.SerializedName

/** Reply of the 2FA authentication; [authinfo] is handed on with the transaction. */
data class AuthenticateResponse(
    @SerializedName("statuscode") var statuscode: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("authInfo") var authinfo: String? = null
)
