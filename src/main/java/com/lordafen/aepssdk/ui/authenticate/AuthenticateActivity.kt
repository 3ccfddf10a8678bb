/*
 * capture sends the agent to ScanDataActivity in 2FA mode. onCaptured turns its result into PID
 * XML, and authenticate posts that with the configuration and launch extras to the AEPS API in a
 * main-thread coroutine. The reply ends in succeed or done. The mode is fixed by EXTRA_FOR_RESULT,
 * which only the Activity overload of launch sets. Extras that the chosen overload does not set
 * are sent as empty strings or false.
 */
package com.lordafen.aepssdk.ui.authenticate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import api.AepsApiClient
import com.google.gson.Gson
import com.lordafen.aepssdk.R
import com.lordafen.aepssdk.data.CaptureResponse
import com.lordafen.aepssdk.data.Provider
import com.lordafen.aepssdk.data.UiFlow
import com.lordafen.aepssdk.ui.action.ActionActivity
import com.lordafen.aepssdk.ui.fingerprint.ScanDataActivity
import com.lordafen.aepssdk.ui.main.MainActivity
import dialog.LoadingDialog
import helper.LocalStorage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import store.AepsConfigStore
import utils.AepsIntents
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Agent 2FA: captures the agent's biometric through [ScanDataActivity] and sends it to the AEPS
 * API. Daily (from the splash screen) a SUCCESS stores today's date and opens the screen of the
 * configured ui flow; per transaction (for [com.lordafen.aepssdk.ui.scan.ScanFingerPrintActivity])
 * the status and auth info go back as the result.
 */
class AuthenticateActivity : AppCompatActivity() {

    /**
     * Keys written by both launch overloads and read when the API params are built.
     */
    companion object {
        private const val EXTRA_TRAN_ID = "tranId"
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_LOADING = "isLoadingAuthentication"
        private const val EXTRA_SP_KEY = "spKey"
        private const val EXTRA_BANKING = "isBanking"
        private const val EXTRA_BANK_IIN = "bankiin"
        private const val EXTRA_FOR_RESULT = "forResult"

        /** Daily 2FA; with [isLoadingAuthentication] the capture starts as the screen opens. */
        fun launch(context: Context, tranId: String, type: String, isLoadingAuthentication: Boolean) {
            context.startActivity(
                Intent(context, AuthenticateActivity::class.java)
                    .putExtra(EXTRA_TRAN_ID, tranId)
                    .putExtra(EXTRA_TYPE, type)
                    .putExtra(EXTRA_LOADING, isLoadingAuthentication)
            )
        }

        /** Per-transaction 2FA, answered under [AepsIntents.RC_AUTHENTICATE_ACTIVITY_REQUEST_CODE]. */
        fun launch(activity: Activity, spKey: String, authMode: String, isBanking: Boolean, bankiin: String?) {
            // The answer reaches the caller's onActivityResult under this request code, not
            // through an activity result launcher.
            activity.startActivityForResult(
                Intent(activity, AuthenticateActivity::class.java)
                    .putExtra(EXTRA_TYPE, authMode)
                    .putExtra(EXTRA_SP_KEY, spKey)
                    .putExtra(EXTRA_BANKING, isBanking)
                    .putExtra(EXTRA_BANK_IIN, bankiin)
                    .putExtra(EXTRA_FOR_RESULT, true),
                AepsIntents.RC_AUTHENTICATE_ACTIVITY_REQUEST_CODE
            )
        }
    }

    private val tvStatus: TextView by lazy { findViewById(R.id.tvAuthStatus) }
    /**
     * Tied to this screen: onDestroy cancels it, so a reply arriving after the screen has closed
     * is not handled.
     */
    private val scope = MainScope()
    /**
     * True only when started through the Activity overload; it chooses between returning a result
     * and showing status here.
     */
    private val perTransaction by lazy { intent.getBooleanExtra(EXTRA_FOR_RESULT, false) }

    private val captureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCaptured(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aeps_activity_authenticate)
        findViewById<Button>(R.id.btnAuthenticate).setOnClickListener { capture() }
        // With the loading flag the capture starts at once; the button lets the agent try again.
        if (intent.getBooleanExtra(EXTRA_LOADING, false)) capture()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private fun capture() {
        // The device list comes from the stored settings reply, empty when there is none, and is
        // passed on as JSON.
        val devices = AepsConfigStore.get().settingResponse?.aepsdevicelist ?: emptyList()
        captureLauncher.launch(
            Intent(this, ScanDataActivity::class.java)
                .putExtra("request2fa", true)
                .putExtra(AepsIntents.Keys.deviceListKey, Gson().toJson(devices))
        )
    }

    private fun onCaptured(result: ActivityResult) {
        val data = result.data
        val status = data?.getStringExtra(AepsIntents.Keys.statusKey)
        // A non-OK result, missing data or any status other than "SUCCESS" ends here with that
        // status, or with "CANCELLED" when there is none.
        if (result.resultCode != RESULT_OK || data == null || status != "SUCCESS") {
            done(status ?: "CANCELLED")
            return
        }
        val captureType = data.getStringExtra(AepsIntents.Keys.captureTypeKey) ?: "FINGER"
        val capture = data.getStringExtra(AepsIntents.Keys.dataKey).orEmpty()
        // A face capture comes back as the RD service's XML; a finger capture as CaptureResponse JSON.
        val pidXml = if (captureType == "FACE") capture else Gson().fromJson(capture, CaptureResponse::class.java).raw
        // A finger capture whose JSON has no raw field is sent with empty PID XML.
        authenticate(pidXml.orEmpty(), captureType)
    }

    private fun authenticate(pidXml: String, captureType: String) {
        val configuration = AepsConfigStore.get().getConfig()
        // Example: with no provider set, type is "instantpay". A daily call from ActionActivity
        // sends authType "DAILY", empty sp_key and bankiin, and isBanking "false".
        val params = hashMapOf(
            "apiToken" to configuration.retailerDetail?.apiToken.orEmpty(),
            "format" to "json",
            "type" to (configuration.provider ?: Provider.INSTANTPAY).name.lowercase(),
            "authType" to intent.getStringExtra(EXTRA_TYPE).orEmpty(),
            "tranId" to intent.getStringExtra(EXTRA_TRAN_ID).orEmpty(),
            "sp_key" to intent.getStringExtra(EXTRA_SP_KEY).orEmpty(),
            "bankiin" to intent.getStringExtra(EXTRA_BANK_IIN).orEmpty(),
            "isBanking" to intent.getBooleanExtra(EXTRA_BANKING, false).toString(),
            "aadhaar_uid" to configuration.retailerDetail?.aadharNumber.orEmpty(),
            "latitude" to configuration.lat.toString(),
            "longitude" to configuration.lng.toString(),
            "captureType" to captureType,
            "pidXml" to pidXml
        )
        val loadingDialog = LoadingDialog.newInstance(getString(R.string.authenticating))
        loadingDialog.show(supportFragmentManager, "loadingDialog")
        scope.launch {
            // Any exception from the call becomes null and is reported as "FAILED".
            val reply = try {
                AepsApiClient.getInstance().authenticate(params)
            } catch (e: Exception) {
                null
            }
            // The dialog is closed before either outcome, so it never stays over the result.
            loadingDialog.dismiss()
            when {
                reply == null -> done("FAILED")
                reply.statuscode == "SUCCESS" -> succeed(reply.authinfo.orEmpty())
                else -> done(reply.status ?: reply.statuscode ?: "FAILED")
            }
        }
    }

    private fun succeed(authInfo: String) {
        if (perTransaction) {
            setResult(
                RESULT_OK, Intent()
                    .putExtra(AepsIntents.Keys.RESPONSE_AUTHENTICATE_ACTIVITY_STATUS, "SUCCESS")
                    .putExtra(AepsIntents.Keys.AUTH_INFO, authInfo)
            )
        } else {
            // The key and day format are the ones SplashActivity.checkDaily2fa reads.
            val configuration = AepsConfigStore.get().getConfig()
            // The key is built by string concatenation, so a missing provider or Aadhaar appears
            // as "null", e.g. "LAST_2FA_ATINSTANTPAYnull". The date uses the device's default
            // locale.
            LocalStorage.get().put(
                "LAST_2FA_AT" + configuration.provider + configuration.retailerDetail?.aadharNumber,
                SimpleDateFormat("dd/MM/yyyy").format(Date())
            )
            if (configuration.uiFlow == UiFlow.FLOW_VERSION_TWO) {
                // An empty route preselects no service.
                ActionActivity.start(this, "")
            } else {
                // A main menu still open below (2FA taken from it) is brought back instead of a second one.
                startActivity(
                    Intent(this, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
            }
        }
        // Both modes close here after success.
        finish()
    }

    /** Per transaction the status goes back to the caller; daily it is shown here. */
    private fun done(status: String) {
        // Per transaction, failures also return RESULT_OK, so the caller must read the status
        // extra. The daily mode stays open with the status, so the agent can capture again.
        if (perTransaction) {
            setResult(RESULT_OK, Intent().putExtra(AepsIntents.Keys.RESPONSE_AUTHENTICATE_ACTIVITY_STATUS, status))
            finish()
        } else {
            tvStatus.text = status
        }
    }
}
