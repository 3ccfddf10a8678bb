package com.lordafen.aepssdk.data

/** The attributes of an RD service's DeviceInfo reply. */
data class DeviceInfo(
    var dpId: String? = null,
    var rdsId: String? = null,
    var rdsVer: String? = null,
    var dc: String? = null,
    var mi: String? = null,
    var mc: String? = null,
    var pidDatatype: String? = null
)
