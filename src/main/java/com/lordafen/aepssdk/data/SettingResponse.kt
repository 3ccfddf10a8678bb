/*
 * Holds a settings payload that Gson fills from JSON by the @SerializedName keys: screen notes and
 * terms as nullable text, three timeout integers, switches and a threshold for transaction OTP,
 * and a device list.
 */
package com.lordafen.aepssdk.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also makes a no-argument constructor that Gson can use;
 * keys missing from the JSON then keep their defaults, such as 30 for each timeout, false for each
 * switch and an empty device list.
 */
data class SettingResponse(

	@SerializedName("statuscode") var statuscode: String? = null,
	@SerializedName("status") var status: String? = null,
	@SerializedName("aepshomescreennotes") var aepshomescreennotes: String? = null,
	@SerializedName("ekycterms") var ekycterms: String? = null,
	@SerializedName("aepsefaterms") var aepsefaterms: String? = null,
	@SerializedName("aepsterms") var aepsterms: String? = null,
	@SerializedName("aepsscreennotes") var aepsscreennotes: String? = null,
	@SerializedName("ekycscreennotes") var ekycscreennotes: String? = null,
	@SerializedName("tfascreennotes") var tfascreennotes: String? = null,
	@SerializedName("ekycapitimeout") var ekycapitimeout: Int = 30,
	@SerializedName("aeps2faapitimeout") var aeps2faapitimeout: Int = 30,
	@SerializedName("aepsapitimeout") var aepsapitimeout: Int = 30,
    @SerializedName("enableaepstxnotp") var enableaepstxnotp: Boolean = false,
    @SerializedName("enableaepstxnotpipay") var enableaepstxnotpipay: Boolean = false,
    @SerializedName("enableaepstxnotpfingpay") var enableaepstxnotpfingpay: Boolean = false,
    @SerializedName("enableaepstxnotppaysprint") var enableaepstxnotppaysprint: Boolean = false,
    @SerializedName("aepstxnotpthreshold") var aepstxnotpthreshold: Double = 5000.0,
    @SerializedName("aepstxnotptestmode") var aepstxnotptestmode: Boolean = false,
    @SerializedName("aepstxnotpdummyotp") var aepstxnotpdummyotp: String = "",
	@SerializedName("aepsdevicelist") var aepsdevicelist: List<AepsDeviceList> = ArrayList()
)
