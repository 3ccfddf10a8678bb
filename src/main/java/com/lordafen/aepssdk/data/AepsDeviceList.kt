package com.lordafen.aepssdk.data

import com.google.gson.annotations.SerializedName

/** A biometric device the settings offer: its RD service app and the PID options for each use. */
data class AepsDeviceList(
    @SerializedName("name") var name: String? = null,
    @SerializedName("rdservicepackage") var rdservicepackage: String? = null,
    @SerializedName("requestaeps") var requestaeps: String? = null,
    @SerializedName("request2fa") var request2fa: String? = null,
    @SerializedName("requestekyc") var requestekyc: String? = null
)
