package com.lordafen.aepssdk.util.config

/** Per provider: whether eKYC is on, and whether it needs the eKYC OTP first. */
data class AppFlow(
    val enableekoaepsekyc: Boolean,
    val enableekoaepsekycotp: Boolean,
    val enablefingpayaepsekyc: Boolean,
    val enablefingpayaepsekycotp: Boolean,
    val enableyesbankaepsekyc: Boolean,
    val enableyesbankaepsekycotp: Boolean,
    val enableipayaepsekyc: Boolean,
    val enableipayaepsekycotp: Boolean,
    val enablepaysprintaepsekyc: Boolean,
    val enablepaysprintaepsekycotp: Boolean,
    val enableclareinfotechaepsekyc: Boolean,
    val enableclareinfotechaepsekycotp: Boolean
)
