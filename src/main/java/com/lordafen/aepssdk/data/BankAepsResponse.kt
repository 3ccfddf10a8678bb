/*
 * Reply of the AEPS bank list: status code and status text, with the banks in data. Every property
 * has a default, so Gson can build it through the no-argument constructor, and a reply without
 * data yields an empty list.
 */
package com.lordafen.aepssdk.data

import com.google.gson.annotations.SerializedName

data class BankAepsResponse(
    @SerializedName("statuscode") var statuscode: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("data") var data: List<BankAeps> = ArrayList()
)
