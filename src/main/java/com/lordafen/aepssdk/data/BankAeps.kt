package com.lordafen.aepssdk.data

import com.google.gson.annotations.SerializedName

/** A bank as the AEPS API's bank list sends it. */
data class BankAeps(
    @SerializedName("bankName") var bankName: String = "",
    @SerializedName("bankSortName") var bankSortName: String = "",
    @SerializedName("iin") var iin: String = ""
) {
    fun toBank() = Bank(bankName, bankSortName, iin)
}
