package com.lordafen.aepssdk.data

/** The transaction part of [ProcessAepsRequest]. */
data class InRequest(
    var amt: String? = null,
    var aadhaar_uid: String? = null,
    var bankiin: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var mobile: String? = null,
    var agent_id: String? = null,
    var bank_name: String? = null,
    var pidXml: String? = null,
    var captureType: String? = null,
    var authInfo: String? = null
)
