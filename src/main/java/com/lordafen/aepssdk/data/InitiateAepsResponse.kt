package com.lordafen.aepssdk.data

import com.google.gson.annotations.SerializedName

data class InitiateAepsResponse(
    @SerializedName("statuscode") var statuscode: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("transactions") var transactions: List<Transaction> = ArrayList()
) {
    /** An initiated transaction; its agent id joins the later OTP and process calls. */
    data class Transaction(
        @SerializedName("agent_id") var agent_id: String = ""
    )
}
