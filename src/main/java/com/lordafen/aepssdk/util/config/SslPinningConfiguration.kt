package com.lordafen.aepssdk.util.config

/**
 * Where the AEPS API is ([domain], may hold ":port") and, when [enabled], the certificate pins
 * ("sha256/<base64>") its connection must match.
 */
data class SslPinningConfiguration(
    val enabled: Boolean,
    val domain: String,
    val pins: List<String>
)
