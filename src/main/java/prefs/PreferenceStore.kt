package prefs

import alert.DialogHelper
import alert.DialogType
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.View
import android.view.Window
import androidx.core.location.LocationManagerCompat
import androidx.core.view.WindowCompat
import config.AppConstants
import org.json.JSONObject

/**
 * The user's session on SharedPreferences: what the login stores (user id, mobile number, server
 * address), the fields the host server's replies carry (names, notice, service flags, AEPS flows,
 * chooser settings), and values the app keeps (balance, tokens, settings). Also the shared checks
 * and dialogs the screens use through it.
 */
class PreferenceStore(context: Context) {

    private val prefs: SharedPreferences =
        (context.applicationContext ?: context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The session fields as they were when this store was made or last refreshed. */
    private var shownSession: String = sessionSnapshot()

    private fun text(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    private fun put(key: String, value: String?) {
        prefs.edit().putString(key, value ?: "").apply()
    }

    private fun flag(key: String): Boolean = text(key).let { it.equals("true", ignoreCase = true) || it == "1" }

    /** Stores each session field the server's reply carries; JSON arrays/objects as their text. */
    fun storeSessionFields(reply: JSONObject) {
        val editor = prefs.edit()
        for (key in SESSION_FIELDS) {
            if (reply.has(key)) {
                val value = reply.get(key)
                editor.putString(key, if (value == JSONObject.NULL) "" else value.toString())
            }
        }
        editor.apply()
    }

    private fun sessionSnapshot(): String = SESSION_FIELDS.joinToString("\u0000") { text(it) }

    /** Has the home read the session again when a session field changed since the last look. */
    @Suppress("UNUSED_PARAMETER")
    fun refreshSession(context: Context?) {
        val now = sessionSnapshot()
        if (now != shownSession) {
            shownSession = now
            AppConstants.homeCallback?.onMenuAction(this, null, "HOME", "", "")
        }
    }

    // What the login stores
    var userId: String
        get() = text(KEY_USER_ID)
        set(value) = put(KEY_USER_ID, value)
    var mobileNumber: String
        get() = text("mobile")
        set(value) = put("mobile", value)
    var baseUrl: String
        get() = text(KEY_SERVER_ADDRESS, AppConstants.DEFAULT_SERVER_ADDRESS)
        set(value) = put(KEY_SERVER_ADDRESS, value)

    // Server session fields
    val userName: String get() = text("username")
    val fullName: String get() = text("fullname")
    val userRole: String get() = text("role")
    val notice: String get() = text("notice")
    val whatsappNumber: String get() = text("whatsapp")
    val imageFolder: String get() = text("imagefolder")
    val latitude: String get() = text("latitude")
    val longitude: String get() = text("longitude")
    val twoFaCharge: String get() = text("twofacharge")
    val language: String get() = text("language", AppConstants.LANGUAGE_ENGLISH)
    val ttsEnabled: String get() = text("tts", "false")
    val circleJson: String get() = text("circlejson", "[]")
    val runPaisaTitle: String get() = text("runpaisatitle")
    val runPaisaDescription: String get() = text("runpaisadesc")

    fun hasService(code: String): Boolean = text("services").split(',').any { it.trim().equals(code, ignoreCase = true) }

    fun getIPaySettings(): IPaySettings {
        val o = jsonObject("ipaysettings")
        return IPaySettings(
            o.optString("name"), o.optString("displaymessage"), o.optString("aepsname"),
            o.optString("aepsdesc"), o.optString("settlementname"), o.optString("settlementnamedesc")
        )
    }

    fun getClareSettings(): ClareSettings {
        val o = jsonObject("claresettings")
        return ClareSettings(o.optString("name"), o.optString("displaymessage"))
    }

    private fun jsonObject(key: String): JSONObject =
        try {
            JSONObject(text(key, "{}"))
        } catch (e: Exception) {
            JSONObject()
        }

    // Values the app keeps
    var balance: String
        get() = text("balance")
        set(value) = put("balance", value)
    var lastBalance: String
        get() = text("lastbalance")
        set(value) = put("lastbalance", value)
    var speechText: String
        get() = text("speechtext")
        set(value) = put("speechtext", value)
    var storeFlag: String
        get() = text("storeflag")
        set(value) = put("storeflag", value)
    var fcmToken: String
        get() = text("fcmtoken")
        set(value) = put("fcmtoken", value)
    var loginStatus: String
        get() = text("loginstatus")
        set(value) = put("loginstatus", value)
    var aepsData: String
        get() = text("aepsdata")
        set(value) = put("aepsdata", value)
    var dmtProvider: String
        get() = text("dmtprovider")
        set(value) = put("dmtprovider", value)

    fun saveSetting(key: String, value: String) = put("setting.$key", value)

    // Service flags
    val isUpiEnabled: Boolean get() = flag("upi")
    val isRunPaisaEnabled: Boolean get() = flag("runpaisa")
    val isAepsEnabled: Boolean get() = flag("aeps")
    val isAadharPayEnabled: Boolean get() = flag("aadharpay")
    val isAepsEkycEnabled: Boolean get() = flag("aepsekyc")
    val isDaily2faEnabled: Boolean get() = flag("daily2fa")
    val isTxn2faEnabled: Boolean get() = flag("txn2fa")
    val isDaily2faAepsEnabled: Boolean get() = flag("daily2faaeps")
    val isDaily2faAadharPayEnabled: Boolean get() = flag("daily2faaadharpay")
    val isSettlementEnabled: Boolean get() = flag("settlement")
    val isIPayDmtEnabled: Boolean get() = flag("ipaydmt")
    val isClareDmtEnabled: Boolean get() = flag("claredmt")
    val isEkoDmtEnabled: Boolean get() = flag("ekodmt")
    val isMoneyTransferEnabled: Boolean get() = flag("moneytransfer")
    val isDmtKycRequired: Boolean get() = flag("dmtkyc")
    val isKycDone: Boolean get() = flag("kycdone")
    val isEkycDone: Boolean get() = flag("ekycdone")
    val isMobilePrepaidEnabled: Boolean get() = flag("mobileprepaid")
    val isDthEnabled: Boolean get() = flag("dth")
    val isDatacardEnabled: Boolean get() = flag("datacard")
    val isPrefixEnabled: Boolean get() = flag("prefix")
    val isHdtvEnabled: Boolean get() = flag("hdtv")
    val isBroadbandPrepaidEnabled: Boolean get() = flag("broadbandprepaid")
    val isElectricityEnabled: Boolean get() = flag("electricity")
    val isBroadbandPostpaidEnabled: Boolean get() = flag("broadbandpostpaid")
    val isLandlinePostpaidEnabled: Boolean get() = flag("landlinepostpaid")
    val isWaterEnabled: Boolean get() = flag("water")
    val isGasCylinderEnabled: Boolean get() = flag("gascylinder")
    val isMobilePostpaidEnabled: Boolean get() = flag("mobilepostpaid")
    val isPostpaidEnabled: Boolean get() = flag("postpaid")
    val isFastagEnabled: Boolean get() = flag("fastag")
    val isLandlineEnabled: Boolean get() = flag("landline")
    val isMatmEnabled: Boolean get() = flag("matm")
    val isChildFeeEnabled: Boolean get() = flag("childfee")
    val isCreditCardEnabled: Boolean get() = flag("creditcard")
    val isHousingSocietyEnabled: Boolean get() = flag("housingsociety")
    val isEmiEnabled: Boolean get() = flag("emi")
    val isLpgEnabled: Boolean get() = flag("lpg")
    val isPipedGasEnabled: Boolean get() = flag("pipedgas")
    val isPrepaidMeterEnabled: Boolean get() = flag("prepaidmeter")
    val isCableEnabled: Boolean get() = flag("cable")
    val isLifeInsuranceEnabled: Boolean get() = flag("lifeinsurance")
    val isHealthInsuranceEnabled: Boolean get() = flag("healthinsurance")
    val isCarInsuranceEnabled: Boolean get() = flag("carinsurance")
    val isBikeInsuranceEnabled: Boolean get() = flag("bikeinsurance")
    val isFastagPartnerEnabled: Boolean get() = flag("fastagpartner")
    val isOilGasEnabled: Boolean get() = flag("oilgas")
    val isInsuranceEnabled: Boolean get() = flag("insurance")
    val isMunicipalityEnabled: Boolean get() = flag("municipality")
    val isLandRecordEnabled: Boolean get() = flag("landrecord")
    val isTrafficChallanEnabled: Boolean get() = flag("trafficchallan")
    val isDthServiceEnabled: Boolean get() = flag("dthservice")

    // AEPS flows (the seventh AppFlow argument is isAepsEkycEnabled)
    val firstFlowValue: Boolean get() = flag("flow1")
    val secondFlowValue: Boolean get() = flag("flow2")
    val thirdFlowValue: Boolean get() = flag("flow3")
    val fourthFlowValue: Boolean get() = flag("flow4")
    val fifthFlowValue: Boolean get() = flag("flow5")
    val sixthFlowValue: Boolean get() = flag("flow6")
    val eighthFlowValue: Boolean get() = flag("flow8")
    val ninthFlowValue: Boolean get() = flag("flow9")
    val tenthFlowValue: Boolean get() = flag("flow10")
    val eleventhFlowValue: Boolean get() = flag("flow11")
    val twelfthFlowValue: Boolean get() = flag("flow12")

    // Screens
    /** Creates and shows a dialog of the given type (a spinner for PROGRESS); dismiss it through the helper. */
    fun createDialog(activity: Activity, type: DialogType, messageRes: Int, cancelable: Boolean): DialogHelper =
        DialogHelper.create(activity)
            .setType(type)
            .setMessage(if (messageRes != 0) activity.getString(messageRes) else "")
            .setCancelable(cancelable)
            .show(null)

    fun showDialog(activity: Activity, type: DialogType, title: String?, message: String?): DialogHelper =
        DialogHelper.create(activity)
            .setType(type)
            .setTitle(title ?: "")
            .setMessage(message ?: "")
            .setCancelable(true)
            .show(null)

    /** A white status bar with dark icons. */
    @Suppress("DEPRECATION")
    fun applyWindowStyle(window: Window, decorView: View) {
        window.statusBarColor = Color.WHITE
        WindowCompat.getInsetsController(window, decorView).isAppearanceLightStatusBars = true
    }

    companion object {
        const val PREFS_NAME = "session"
        const val KEY_USER_ID = "userid"
        const val KEY_SERVER_ADDRESS = "serveraddress"

        /** The fields the host server's session replies may carry, by JSON and preference key. */
        @JvmField
        val SESSION_FIELDS: List<String> = listOf(
            "username", "fullname", "mobile", "role", "notice", "whatsapp", "imagefolder", "balance", "lastbalance",
            "latitude", "longitude", "twofacharge", "language", "tts", "circlejson", "services",
            "runpaisatitle", "runpaisadesc", "ipaysettings", "claresettings",
            "upi", "runpaisa", "aeps", "aadharpay", "aepsekyc", "daily2fa", "txn2fa", "daily2faaeps",
            "daily2faaadharpay", "settlement", "ipaydmt", "claredmt", "ekodmt", "moneytransfer", "dmtkyc",
            "kycdone", "ekycdone", "mobileprepaid", "dth", "datacard", "prefix", "hdtv", "broadbandprepaid",
            "electricity", "broadbandpostpaid", "landlinepostpaid", "water", "gascylinder", "mobilepostpaid",
            "postpaid", "fastag", "landline", "matm", "childfee", "creditcard", "housingsociety", "emi", "lpg",
            "pipedgas", "prepaidmeter", "cable", "lifeinsurance", "healthinsurance", "carinsurance",
            "bikeinsurance", "fastagpartner", "oilgas", "insurance", "municipality", "landrecord",
            "trafficchallan", "dthservice",
            "flow1", "flow2", "flow3", "flow4", "flow5", "flow6", "flow8", "flow9", "flow10", "flow11", "flow12"
        )

        fun isNetworkAvailable(context: Context?): Boolean {
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            @Suppress("DEPRECATION")
            return manager.activeNetworkInfo?.isConnected == true
        }

        @JvmStatic
        fun isLocationEnabled(context: Context): Boolean {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
            return LocationManagerCompat.isLocationEnabled(manager)
        }
    }
}

/** The IPay settings the money-transfer, AEPS and settlement choosers show. */
class IPaySettings(
    val name: String,
    val displaymessage: String,
    val aepsname: String,
    val aepsdesc: String,
    val settlementname: String,
    val settlementnamedesc: String
)

/** The Clare money-transfer settings the money-transfer chooser shows. */
class ClareSettings(val name: String, val displaymessage: String)
