package com.lordafen.aepssdk.data

/** A PID data reply of an RD service, read by [pid.PidXmlParser]; [raw] is the PID XML as sent on. */
data class CaptureResponse(
    var errCode: String? = null,
    @JvmField var errInfo: String? = null,
    var sessionKey: String? = null,
    var hmac: String? = null,
    var piddata: String? = null,
    var pidDatatype: String? = null,
    var dpID: String? = null,
    var rdsID: String? = null,
    var rdsVer: String? = null,
    var dc: String? = null,
    var mi: String? = null,
    var mc: String? = null,
    @JvmField var raw: String? = null
)
