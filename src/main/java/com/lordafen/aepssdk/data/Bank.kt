package com.lordafen.aepssdk.data

/** A bank as the screens show and send it (its IIN goes into the transaction). */
data class Bank(
    var bank_name: String = "",
    var bank_sort_name: String = "",
    var bank_iin: String = ""
)
