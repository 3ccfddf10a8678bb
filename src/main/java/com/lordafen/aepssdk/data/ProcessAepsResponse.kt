package com.lordafen.aepssdk.data

import com.google.gson.annotations.SerializedName

/** Reply of the process call: its message and the receipt links. */
data class ProcessAepsResponse(
    @SerializedName("statuscode") var statuscode: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("print_url") var printurl: String? = null,
    @SerializedName("pdf_url") var pdfurl: String? = null
)
