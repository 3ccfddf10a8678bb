/*
 * Runs one AEPS biometric transaction: it reads the bank, device, amount and mode from the
 * launching intent, optionally waits for a transaction-level authentication result, then captures
 * a fingerprint or face through an external RD Service app and submits the PID data through
 * AepsViewModel. Control goes from setupScreen to checkPermissionAndStart and startCapture;
 * startCapture either runs the Aadhaar OTP gate (initiate, send OTP, dialog) or launches a capture
 * whose result arrives in onActivityResult or handleFaceResult and ends in sendCapturedData. The
 * ViewModel's LiveData replies drive the next step: onInitiateAepsResponse, onSendOtpResponse and
 * onProcessAepsResponse. State shared across these callbacks (agentId, otp, otpVerified,
 * awaitingAgentId, captureType, processAepsRequest) decides which branch each reply takes. Every
 * way out ends in finishWithSuccess, finishWithFailure or finishWithCancel.
 */
package com.lordafen.aepssdk.ui.scan

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider

import aeps.service.AepsViewModel
import aeps.service.NetworkState

import pid.PidOptions
import pid.PidXmlParser

import com.lordafen.aepssdk.R
import com.lordafen.aepssdk.data.AepsDeviceList
import com.lordafen.aepssdk.data.Bank
import com.lordafen.aepssdk.data.DeviceInfo
import com.lordafen.aepssdk.data.InRequest
import com.lordafen.aepssdk.data.InitiateAepsResponse
import com.lordafen.aepssdk.data.ProcessAepsRequest
import com.lordafen.aepssdk.data.ProcessAepsResponse
import com.lordafen.aepssdk.data.Provider
import com.lordafen.aepssdk.data.SendAepsOtpResponse
import com.lordafen.aepssdk.ui.authenticate.AuthenticateActivity
import com.lordafen.aepssdk.util.config.AepsConfiguration
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import store.AepsConfigStore

import dialog.LoadingDialog

import utils.AepsIntents
import utils.AepsThemeHelper
import utils.DeviceUtils
import utils.SettingsObserver

/**
 * Holds the state of a single transaction; the caller gets the outcome through setResult, and
 * returnCode goes back under RESULT_RC on both success and failure.
 */
class ScanFingerPrintActivity : AppCompatActivity() {

    /**
     * All view fields are lazy, so they resolve only on first use; that must come after
     * setContentView in onCreate, or findViewById finds nothing.
     */
    private val ivCancel: ImageView by lazy { findViewById(R.id.ivCancel) }
    private val tvDeviceName: TextView by lazy { findViewById(R.id.tvDeviceName) }
    val layoutRoot: ConstraintLayout by lazy { findViewById(R.id.rl_main) }
    val tvStatus: TextView by lazy { findViewById(R.id.tvStatus) }
    val btnStart: Button by lazy { findViewById(R.id.btnStart) }
    private val ivHeader: ImageView by lazy { findViewById(R.id.imageView8) }

    /**
     * Assigned only in sendCapturedData; the non-OTP path of onInitiateAepsResponse reads it, so
     * that path relies on a capture having been submitted first.
     */
    private lateinit var processAepsRequest: ProcessAepsRequest
    /**
     * Parsed from the finger SDK's DEVICE_INFO extra; while it is null, a successful PID result is
     * not submitted, because the submit runs inside deviceInfo?.let.
     */
    private var deviceInfo: DeviceInfo? = null

    /**
     * Filled by readBankAndDevice, so startCapture and buildPidOptions must not run before
     * setupScreen, or the lateinit access throws.
     */
    private lateinit var selectedDevice: AepsDeviceList
    private lateinit var selectedBank: Bank
    /**
     * Kept as the raw extra; sendCapturedData and initiateOrRequestOtp need it to parse as a
     * number, while requiresOtp treats an unparsable amount as no OTP needed.
     */
    private var amount: String? = null
    private var mobile: String? = null
    private var aadhaar: String? = null

    private var locationManager: LocationManager? = null
    /**
     * Stores the latest fix as text; sendCapturedData overwrites both fields from the
     * configuration before building a request.
     */
    private val locationListener = LocationListener { location ->
        Log.d("Sample", location.toString())
        latitude = location.latitude.toString()
        longitude = location.longitude.toString()
    }

    /**
     * Set from the authenticate result; when that extra is missing, toString turns the null into
     * the text "null".
     */
    private var authInfo = ""
    /**
     * Empty means no OTP is written into the PID options; submitOtp and onSendOtpResponse are the
     * only writers.
     */
    private var otp = ""
    /**
     * Stays empty until an OTP-flow initiate reply stores it; once set, sendCapturedData submits
     * directly and skips the second initiate.
     */
    private var agentId = ""

    /**
     * Once true, startCapture skips the OTP gate and goes straight to capture.
     */
    private var otpVerified = false
    /**
     * Marks that the pending initiate was sent only to get an agent ID, so its reply goes to
     * requestOtp instead of processAeps.
     */
    private var awaitingAgentId = false

    private lateinit var aepsConfiguration: AepsConfiguration
    private lateinit var viewModel: AepsViewModel

    private var loadingDialog: LoadingDialog? = null
    private var latitude = ""
    private var longitude = ""
    /**
     * Replaced from the intent in readIntentAndStart; a missing extra becomes the text "null",
     * which then fails the WAP/WAPY check in requiresOtp.
     */
    private var spKey = "CASH_WITHDRAW"
    /**
     * Overwritten by readBankAndDevice, which uses 5 when the extra is absent; finishWithCancel
     * does not send it.
     */
    private var returnCode = 1
    /**
     * Becomes true only at the end of setupScreen.
     */
    var initialized = false

    // Set by SettingsObserver; capture only starts while this is true.
    private var captureReady = false

    // Launcher for the RD Service face capture; the result carries a "response" extra.
    private val faceLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleFaceResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draws edge to edge; the insets listener below then pads the content view by the system
        // bar sizes so nothing sits under the status or navigation bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The ViewModel has to exist before readIntentAndStart, because setupScreen registers the
        // observers on it.
        viewModel = ViewModelProvider(this)[AepsViewModel::class.java]
        setContentView(R.layout.activity_scan_fingerprint_sdk)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returned unconsumed, so child views still receive the same insets.
            insets
        }
        // Runs before applyCustomStyles; in the 2FA path that means styling happens while
        // AuthenticateActivity is being launched and setupScreen has not run yet.
        readIntentAndStart()
        applyCustomStyles()

    }

    /** Reads the bank and mode extras; for 2FA flows setup continues from [AuthenticateActivity]'s result. */
    fun readIntentAndStart() {
        val isTransWith2Factor = intent.getBooleanExtra(AepsIntents.Keys.EXTRA_IS_TRANS_WITH_2FACTOR, false)
        // A TypeToken keeps the generic type for Gson; a plain Bank::class.java would work just as
        // well here, since Bank has no type parameters.
        val bankType = object : TypeToken<Bank>() {}.type
        spKey = intent.getStringExtra(AepsIntents.Keys.EXTRA_SP_KEY).toString()
        selectedBank = Gson().fromJson(intent.getStringExtra(AepsIntents.Keys.EXTRA_SELECTED_BANK), bankType)
        aepsConfiguration = AepsConfigStore.instance.configuration
        if (isTransWith2Factor) {
            // The comparison with true makes a null flag count as off, so setup continues at once.
            if (aepsConfiguration.enableTxn2fa == true) {
                AuthenticateActivity.launch(
                    this,
                    spKey = spKey,
                    authMode = "TXN",
                    isBanking = false,
                    bankiin = selectedBank.bank_iin
                )
            } else {
                setupScreen()
            }
        } else {
            setupScreen()
        }
        // Runs in every branch, including the one that is waiting on AuthenticateActivity.
        AepsThemeHelper.styleWindow(this)
    }

    /**
     * The order matters: the settings observer and the bank and device extras are in place before
     * the first startCapture, and the LiveData observers are registered before any ViewModel
     * request. If the observer has not reported yet, captureReady is still false and the first
     * attempt only re-enables the button.
     */
    fun setupScreen() {

        observeLocationSetting()
        readBankAndDevice()
        observeViewModel()
        bindClickListeners()
        checkPermissionAndStart()
        initialized = true
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar Up arrow counts as a cancel and returns a failure result carrying
        // returnCode.
        finishWithFailure(getString(R.string.aeps_cancelled))
        return true
    }

    fun observeLocationSetting() {
        // The reported boolean is stored as is; startCapture reads it on every attempt, so a later
        // change applies to the next press of the start button.
        SettingsObserver(this).observe { enabled -> captureReady = enabled }
    }

    private fun readBankAndDevice() {
        val bankType = object : TypeToken<Bank>() {}.type
        // Reads the same extras as readIntentAndStart, so selectedBank and spKey end up with the
        // same values after the second read.
        selectedBank = Gson().fromJson(intent.getStringExtra(AepsIntents.Keys.EXTRA_SELECTED_BANK), bankType)
        selectedDevice = Gson().fromJson(intent.getStringExtra(AepsIntents.Keys.EXTRA_SELECTED_DEVICE), AepsDeviceList::class.java)

        mobile = intent.getStringExtra(AepsIntents.Keys.EXTRA_MOBILE)
        aadhaar = intent.getStringExtra(AepsIntents.Keys.EXTRA_AADHAAR)
        amount = intent.getStringExtra(AepsIntents.Keys.EXTRA_AMOUNT)
        spKey = intent.getStringExtra(AepsIntents.Keys.EXTRA_SP_KEY).toString()
        // The payment mode value passes through unchanged as RESULT_RC in the result intent.
        returnCode = intent.getIntExtra(AepsIntents.Keys.EXTRA_PAYMENT_MODE, 5)

        tvDeviceName.text = "Selected device - " + selectedDevice.name
    }

    /**
     * Each observer is bound to this activity's lifecycle; the replies drive the capture flow
     * forward, and the loading state shows or hides the dialog.
     */
    fun observeViewModel() {
        viewModel.processResponseLiveData().observe(this) { response -> onProcessAepsResponse(response) }
        viewModel.initiateResponseLiveData().observe(this) { response -> onInitiateAepsResponse(response) }
        viewModel.sendOtpResponseLiveData().observe(this) { response -> onSendOtpResponse(response) }
        viewModel.tranNetworkLoadingStateLiveData().observe(this) { state -> handleAuthState(state) }
    }

    private fun handleAuthState(state: NetworkState) {
        when (state) {
            // Every LOADING creates a fresh dialog and overwrites the reference, so DISMISS can
            // close only the most recent one.
            NetworkState.LOADING -> {
                loadingDialog = LoadingDialog.newInstance(getString(R.string.authenticating))
                loadingDialog?.show(supportFragmentManager, "loadingDialog")
            }
            NetworkState.DISMISS -> loadingDialog?.dismiss()
        }
    }

    private fun bindClickListeners() {
        // A retry runs the whole permission check again, not just the capture.
        btnStart.setOnClickListener { checkPermissionAndStart() }
        ivCancel.setOnClickListener { finishWithFailure(getString(R.string.aeps_cancelled)) }
    }

    fun checkPermissionAndStart() {
        // Disabled for the whole attempt; it is enabled again when capture is not ready, when any
        // capture result returns, or when a result comes back cancelled.
        btnStart.isEnabled = false
        val permission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Only coarse location is checked, but both permissions are requested; startCapture checks
        // fine location on its own before asking for GPS updates.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), AepsIntents.RC_REQUEST_LOCATION_PERMISSION
            )
        } else {
            startCapture()
        }
    }

    fun startCapture() {
        locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // When the observed setting is off, nothing is launched and the button is enabled again
        // for another try.
        if (captureReady) {

            // The GPS provider needs the precise location permission; with approximate location
            // alone the capture goes on without updates.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
            ) {
                // Asks for GPS fixes at most every 10 ms and 10 m apart, delivered to
                // locationListener; onDestroy removes the listener.
                locationManager?.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    10,
                    10.0f,
                    locationListener
                )
            }

            try {

                // OTP gate for provider-specific amount thresholds
                if (requiresOtp() && !otpVerified) {
                    initiateOrRequestOtp()
                } else if (selectedDevice.rdservicepackage == "in.gov.uidai.facerd") { //NOT OTP - face capture
                    launchFaceCapture()
                } else if (checkRdServiceInstalled()) { //NOT OTP - finger capture
                    launchFingerCapture()
                }

            } catch (e: ActivityNotFoundException) {
                Snackbar.make(layoutRoot, e.message.toString(), Snackbar.LENGTH_LONG)
                    .show()
                Toast.makeText(this, "ERROR 1", Toast.LENGTH_SHORT).show()
                checkRdServiceInstalled()
            }
        } else {
            btnStart.isEnabled = true
        }
    }

    /**
     * Checks whether the transaction needs an Aadhaar OTP before capture, using the
     * configured amount thresholds for the selected provider.
     */
    @Suppress("ReturnCount")
    fun requiresOtp(): Boolean {
        // Only the WAP and WAPY service keys can require an OTP; every other key returns false at
        // once.
        val isCashFlow = (spKey == "WAP" || spKey == "WAPY")

        if (!isCashFlow) return false

        // If reading the settings throws, the method treats it as having no settings and no OTP is
        // required.
        val settingResponse = try {
            AepsConfigStore.instance.settingResponse
        } catch (e: Exception) {
            null
        }
        if (settingResponse == null) return false
        if (!settingResponse.enableaepstxnotp) return false
        // An amount that does not parse, for example "abc" or a null amount, means no OTP.
        val amt = amount?.toDoubleOrNull() ?: return false
        // Thresholds differ by provider. With a threshold of 3000 and an amount of 3000: FINGPAY
        // gives false (strictly greater), PAYSPRINT gives true (greater or equal), and INSTANTPAY
        // gives true only when spKey is WAP, never for WAPY.
        return when (aepsConfiguration.provider) {
            Provider.FINGPAY -> settingResponse.enableaepstxnotpfingpay && amt > settingResponse.aepstxnotpthreshold
            Provider.INSTANTPAY -> (settingResponse.enableaepstxnotpipay && spKey == "WAP") && amt > settingResponse.aepstxnotpthreshold
            Provider.PAYSPRINT -> settingResponse.enableaepstxnotppaysprint && amt >= settingResponse.aepstxnotpthreshold
            else -> false
        }
    }

    fun initiateOrRequestOtp() {
        // With no agent ID yet, an initiate runs first; because awaitingAgentId is set,
        // onInitiateAepsResponse sends that reply on to requestOtp.
        if (agentId.isEmpty()) {
            awaitingAgentId = true
            val initiateParams: HashMap<String, String> = hashMapOf(
                "apiToken" to (aepsConfiguration.retailerDetail?.apiToken as String),
                "format" to "json",
                "amt" to amount.toString().toDouble().toString(),
                "sp_key" to spKey,
                "captureType" to captureType
            )
            viewModel.initiateAeps(initiateParams)
        } else {
            requestOtp()
        }
    }

    fun requestOtp() {
        // Uses the configured coordinates, not the listener's fix; a null value is sent as the
        // text "null". The reply arrives in onSendOtpResponse, and the Resend button reuses this
        // method.
        val otpParams: HashMap<String, String> = hashMapOf(
            "apiToken" to (aepsConfiguration.retailerDetail?.apiToken as String),
            "format" to "json",
            "agent_id" to agentId,
            "aadhaar_uid" to aadhaar.toString(),
            "bankiin" to selectedBank.bank_iin.toString(),
            "mobile" to mobile.toString(),
            "latitude" to aepsConfiguration.lat.toString(),
            "longitude" to aepsConfiguration.lng.toString()
        )
        viewModel.sendOtp(otpParams)
    }

    fun showOtpDialog(message: String) {
        val input = EditText(this).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = "Enter OTP"
        }

        // Inset the EditText from the dialog's left/right edges
        val container = FrameLayout(this).apply {
            // Converts 20 dp to pixels; at a density of 2.0 that gives 40 px on each side.
            val horizontalPadding = (20 * resources.displayMetrics.density).toInt()
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
            addView(input)
        }

        val dialog = AlertDialog.Builder(this)
            .setTitle("Aadhaar OTP")
            .setMessage(message)
            .setView(container)
            .setCancelable(false)
            .setPositiveButton("Proceed", null)
            .setNeutralButton("Resend OTP", null)
            .setNegativeButton("Cancel") { _, _ -> finishWithFailure(getString(R.string.aeps_cancelled)) }
            .create()

        dialog.setOnShowListener {
            // getButton returns the buttons only after the dialog is shown, which is why they are
            // wired inside the show listener.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                submitOtp(input, dialog)
            }
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener {
                // The reply opens a new OTP dialog, so this one closes first.
                dialog.dismiss()
                requestOtp()
            }
        }
        dialog.show()
    }

    private fun submitOtp(input: EditText, dialog: AlertDialog) {
        val entered = input.text.toString().trim()
        // An entry shorter than four characters, such as "123", is rejected and the dialog stays
        // open; "1234" or anything longer is accepted, with no upper limit.
        if (entered.length < 4) {
            input.error = "Please enter the OTP"
            return
        }
        // If the settings cannot be read, the entered OTP is used as typed.
        val settingResponse = try {
            AepsConfigStore.instance.settingResponse
        } catch (e: Exception) {
            null
        }
        otp = when {
            settingResponse != null && settingResponse.aepstxnotptestmode &&
                    settingResponse.aepstxnotpdummyotp.isNotEmpty() -> {
                if (entered == settingResponse.aepstxnotpdummyotp) "" else entered // dummy OTP in test mode is sent as empty
            }
            else -> entered
        }
        // Setting this before startCapture sends the second pass past the OTP gate into capture,
        // where buildPidOptions writes otp into the PID options.
        otpVerified = true
        dialog.dismiss()
        startCapture() // proceed as if OTP was validated
    }

    fun onSendOtpResponse(res: SendAepsOtpResponse) {
        Log.d("onSendOtpResponse:", Gson().toJson(res))
        // Only the exact status code SUCCESS continues; any other code, including null, ends the
        // activity with a failure.
        if (res.statuscode == "SUCCESS") {
            // A null otprequired counts as required, so the dialog is still shown.
            if (res.otprequired == false) {
                otp = ""
                otpVerified = true
                startCapture()
            } else {
                showOtpDialog(
                    res.status ?: "OTP has been sent to the customer's Aadhaar-linked mobile number."
                )
            }
        } else {
            finishWithFailure(res.status ?: "Unable to send OTP. Please try again.")
        }
    }

    fun onInitiateAepsResponse(res: InitiateAepsResponse) {
        Log.d("onInitiateAepsResponse:", Gson().toJson(res))
        // Every status code except FAILED and RPI takes the success path, including a null code.
        if (res.statuscode != "FAILED" && res.statuscode != "RPI") {

            // If this initiate was triggered because OTP is required (no agent ID yet),
            // store the agent ID and move on to requesting the OTP from the customer.
            if (awaitingAgentId) {
                awaitingAgentId = false
                // Expects at least one transaction in the reply; an empty list throws here.
                agentId = res.transactions[0].agent_id
                requestOtp()
                return
            }

            // Normal path: attach the returned agent ID and submit the process request.
            processAepsRequest.request?.agent_id = res.transactions[0].agent_id
            viewModel.processAeps(processAepsRequest)
        } else {
            // A null status is shown as the text "null".
            finishWithFailure(res.status.toString())
        }
    }

    /** Builds the process request from the captured PID data and submits it, initiating first when no agent ID is known. */
    private fun sendCapturedData(pidData: String) {
        // Overwrites any listener fix with the configured coordinates, so the request always
        // carries the configuration values.
        latitude = aepsConfiguration.lat.toString()
        longitude = aepsConfiguration.lng.toString()

        val configuration = AepsConfigStore.instance.configuration

        val request = InRequest(
            amt = amount.toString().toDouble().toString(),
            aadhaar_uid = aadhaar.toString(),
            bankiin = selectedBank.bank_iin,
            latitude = latitude,
            longitude = longitude,
            mobile = mobile.toString(),
            agent_id = "",
            bank_name = selectedBank.bank_name,
            pidXml = pidData,
            captureType = captureType,
            authInfo = authInfo
        )

        // Stored in the field because the agent ID may be filled in later by
        // onInitiateAepsResponse before the request is sent.
        processAepsRequest = ProcessAepsRequest(configuration.retailerDetail?.apiToken, request, "Android Client")

        // An agent ID exists only after the OTP flow has run; in that case the request is sent at
        // once, without another initiate.
        if (agentId.length > 0) {
            processAepsRequest.request?.agent_id = agentId
            viewModel.processAeps(processAepsRequest)
        } else {
            val initiateParams: HashMap<String, String> = hashMapOf("apiToken" to (configuration.retailerDetail?.apiToken as String),
                "format" to "json",
                "amt" to amount.toString().toDouble().toString(),
                "sp_key" to spKey,
                "captureType" to captureType)

            viewModel.initiateAeps(initiateParams)
        }
    }

    // Set to FINGER or FACE when a capture launches, so the same value is sent in
    // the initiate request and the process payload.
    private var captureType = "FINGER"

    fun buildPidOptions(): String {
        // Starts from the device's request template; a null template becomes the text "null".
        var options = selectedDevice.requestaeps.toString()
        // With otp 123456, a template containing otp="" becomes otp="123456". A template without
        // any otp attribute gets otp="123456" inserted after the first "<Opts ". A template whose
        // otp attribute already has a value is left as it is, and so is a template without "<Opts
        // ".
        if (otp.isNotEmpty()) {
            when {
                options.contains("otp=\"\"") -> options = options.replace("otp=\"\"", "otp=\"$otp\"")
                !options.contains("otp=\"") -> options = options.replaceFirst("<Opts ", "<Opts otp=\"$otp\" ")
            }
        }
        return options
    }

    private fun launchFingerCapture() {
        captureType = "FINGER"
        // The SDK is reached by its intent action alone; its result comes back in onActivityResult
        // under RC_FINGER_PRINT_SDK, which starts a second activity for the actual PID capture.
        val intent = Intent()
        intent.action = AepsIntents.FINGER_ACTION
        startActivityForResult(intent, AepsIntents.RC_FINGER_PRINT_SDK)
    }

    private fun launchFaceCapture() {
        captureType = "FACE"
        // Built before launching, so a verified OTP is already in the request extra.
        val pidOptions: String = buildPidOptions()
        try {
            val intent = Intent()
            intent.action = AepsIntents.faceAction()
            intent.putExtra("request", pidOptions)
            faceLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "ERROR 2", Toast.LENGTH_SHORT).show()
            val marketIntent = Intent(Intent.ACTION_VIEW)
            // If no app can open this store link either, that exception reaches the catch in
            // startCapture.
            marketIntent.data = Uri.parse("market://details?id="+selectedDevice.rdservicepackage)
            startActivity(marketIntent)
        }
    }

    private fun handleFaceResult(result: ActivityResult) {
        // Enabled again first, so every outcome below leaves the user able to retry.
        btnStart.isEnabled = true
        Log.d("ScanFaceDataActivity = ", result.data.toString())
        val response = result.data?.getStringExtra("response")
        if (result.resultCode == RESULT_OK) {
            if (response != null && response != "") {
                try {
                    // Success is detected by the substring errCode="0" in the returned XML; for
                    // example, errCode="1" shows the retry message. The whole response string is
                    // submitted, unlike the finger path, which extracts the raw part first.
                    if (response.contains("errCode=\"0\"")) {
                        sendCapturedData(response)
                    } else {
                        Snackbar.make(layoutRoot, "Retry! Capture Failed", Snackbar.LENGTH_LONG)
                            .show()
                    }
                } catch (e: Exception) {
                    Snackbar.make(layoutRoot, "Retry! Capture Failed", Snackbar.LENGTH_LONG)
                        .show()
                }
            } else {
                Snackbar.make(layoutRoot, "Retry! Capture Failed", Snackbar.LENGTH_LONG)
                    .show()
            }
        } else {
            Snackbar.make(layoutRoot, "Retry! Capture Failed", Snackbar.LENGTH_LONG)
                .show()
        }
    }

    private fun checkRdServiceInstalled(): Boolean {
        // Returns true when the package is installed; otherwise it opens the store page for that
        // package and returns false.
        if (!DeviceUtils.isPackageInstalled(
                this,
                selectedDevice.rdservicepackage.toString()
            )
        ) {
            val appPackageName = selectedDevice.rdservicepackage
            val marketIntent = Intent(Intent.ACTION_VIEW)
            marketIntent.data =
                Uri.parse("market://details?id=$appPackageName")
            startActivity(marketIntent)
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every branch below runs only for RESULT_OK; cancelled results are handled separately at
        // the end.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AepsIntents.RC_FACE_REQUEST_CODE) {
                // An OK result for the face request code marks capture as ready, whatever the
                // settings observer last reported.
                captureReady = true
            }

            if (requestCode == AepsIntents.RC_FINGER_PRINT_SDK) {
                btnStart.isEnabled = true
                // The checks run in order: a DNC extra wins over DNR, and both win over missing RD
                // service info, so only the first problem found is shown.
                val errorCode = data?.getStringExtra("DNC")
                val errorMsg = data?.getStringExtra("DNR")
                val deviceInfoString = data?.getStringExtra("DEVICE_INFO")
                val rdServiceInfo = data?.getStringExtra("RD_SERVICE_INFO")

                if (errorCode != null) {
                    tvStatus.text = getString(R.string.fingerprint_device_not_connected)
                } else if (errorMsg != null) {
                    tvStatus.text = getString(R.string.fingerprint_device_not_ready)
                } else if (rdServiceInfo == null || rdServiceInfo.isEmpty()) {
                    tvStatus.text = getString(R.string.fingerprint_rd_service_unavailable)
                } else {
                    // The run branch below applies only when the parser returns null; the let
                    // block itself always yields a value.
                    PidXmlParser().parseRdService(rdServiceInfo)?.let {
                        if (DeviceUtils.hasValue(deviceInfoString)) {
                            // Kept so the device fields can be copied onto the capture response
                            // when the PID result returns.
                            deviceInfo = PidXmlParser().parseDeviceInfo(deviceInfoString)

                            val options = PidOptions()
                            options.fpos = "1"
                            options.fcount = "0"
                            options.ftype = "0"
                            options.format = "1"
                            options.timeout = "15000"
                            options.posh = ""
                            options.env = "P"

                            // The options sent to the capture activity come from the device
                            // template plus any OTP; an empty template launches nothing.
                            val pidOptions = buildPidOptions()
                            if (pidOptions.isNotEmpty()) {
                                val intent = Intent()
                                intent.action = AepsIntents.pidOptionsAction()
                                intent.putExtra("PID_OPTIONS", pidOptions)
                                startActivityForResult(
                                    intent,
                                    AepsIntents.RC_PID_OPTIONS_REQUEST_CODE
                                )
                            }
                        } else {
                            tvStatus.text = getString(R.string.fingerprint_device_info_unavailable)
                        }
                    } ?: run {
                        tvStatus.text = getString(R.string.fingerprint_rd_service_info_unparsable)
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.fingerprint_proceed_without_connectivity),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            if (requestCode == AepsIntents.RC_PID_OPTIONS_REQUEST_CODE) {
                val pidData = data?.getStringExtra("PID_DATA")
                DeviceUtils.hasValue(pidData)
                val captureResponse = PidXmlParser().parseCaptureResponse(pidData)
                // A null parse, including a missing PID_DATA extra, ends in a toast only; the
                // activity stays open.
                if (captureResponse == null) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.fingerprint_device_proceed_failed),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    val sessionKey = captureResponse.sessionKey
                    val hmac = captureResponse.hmac
                    val encryptedPid = captureResponse.piddata
                    // All three of session key, HMAC and encrypted PID must be present before
                    // anything is submitted.
                    val success =
                        DeviceUtils.hasValue(sessionKey) && DeviceUtils.hasValue(hmac) && DeviceUtils.hasValue(
                            encryptedPid
                        )
                    if (success) {
                        // Only values present in deviceInfo replace the parsed ones, so fields the
                        // device did not report keep what the capture response held.
                        deviceInfo?.let { info ->
                            if (DeviceUtils.hasValue(info.dpId)) captureResponse.dpID = info.dpId
                            if (DeviceUtils.hasValue(info.rdsId)) captureResponse.rdsID = info.rdsId
                            if (DeviceUtils.hasValue(info.rdsVer)) captureResponse.rdsVer = info.rdsVer
                            if (DeviceUtils.hasValue(info.dc)) captureResponse.dc = info.dc
                            if (DeviceUtils.hasValue(info.mi)) captureResponse.mi = info.mi
                            if (DeviceUtils.hasValue(info.mc)) captureResponse.mc = info.mc
                            if (DeviceUtils.hasValue(info.dpId)) captureResponse.dpID = info.dpId
                            if (DeviceUtils.hasValue(info.pidDatatype)) captureResponse.pidDatatype =
                                info.pidDatatype
                            val raw = PidXmlParser.extractRaw(pidData)
                            captureResponse.raw = raw
                            // The extracted raw PID XML, not the parsed object, is what goes into
                            // the process request.
                            sendCapturedData(raw)
                        }
                    } else {
                        tvStatus.text = captureResponse.errInfo
                    }
                }
            }

            if (requestCode == AepsIntents.RC_AUTHENTICATE_ACTIVITY_REQUEST_CODE) {
                val authResult =
                    data?.getStringExtra(AepsIntents.Keys.RESPONSE_AUTHENTICATE_ACTIVITY_STATUS)
                authInfo = (data?.getStringExtra(AepsIntents.Keys.AUTH_INFO)).toString()
                // String equality on a nullable value gives false for null, so a missing status
                // ends in finishWithCancel.
                if (authResult.equals("SUCCESS")) {
                    setupScreen()
                } else {
                    finishWithCancel()
                }
            }
        }

        // Any cancelled result, from any of the requests, re-enables the button so the user can
        // retry.
        if (resultCode == Activity.RESULT_CANCELED) {
            btnStart.isEnabled = true
            Toast.makeText(this, "User cancelled", Toast.LENGTH_LONG).show()
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // Sets the failure result before super, which then closes the activity.
        finishWithFailure(getString(R.string.aeps_cancelled))
        super.onBackPressed()
    }

    fun onProcessAepsResponse(res: ProcessAepsResponse) {
        // Any response the LiveData delivers ends the activity with RESULT_OK; the response itself
        // is kept in AepsConfigStore, not put into the result intent.
        AepsConfigStore.instance.storeProcessResponse(res)
        Log.d("onProcessAepsResponse: ", Gson().toJson(res))
        finishWithSuccess("Successfully fetched")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == AepsIntents.RC_REQUEST_LOCATION_PERMISSION) {
            // Only the first entry, coarse location, decides the outcome; a denial finishes
            // without an explicit result, so the caller sees RESULT_CANCELED with no data.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCapture()
            } else {
                Toast.makeText(this, "Location permission is required", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    override fun onDestroy() {
        // locationManager is null if startCapture never ran, and then nothing is removed.
        locationManager?.removeUpdates(locationListener)
        super.onDestroy()
    }

    fun finishWithSuccess(status: String?) {
        val result = Intent()
        result.putExtra(AepsIntents.Keys.RESPONSE_SUCCESS_STATUS, status)
        result.putExtra(AepsIntents.Keys.RESULT_RC, returnCode)
        // Success carries the status text and returnCode under their keys.
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    fun finishWithFailure(reason: String?) {
        val result = Intent()
        result.putExtra(AepsIntents.Keys.EXTRA_RESPONSE_FAILURE_REASON, reason)
        result.putExtra(AepsIntents.Keys.RESULT_RC, returnCode)
        // Failure uses RESULT_CANCELED but, unlike a plain cancel, also carries the reason and
        // returnCode.
        setResult(Activity.RESULT_CANCELED, result)
        finish()
    }

    fun finishWithCancel() {
        val result = Intent()
        // Used only when authentication does not return SUCCESS; RESULT_FIRST_USER with empty
        // extras tells the caller this case apart from success and failure.
        setResult(Activity.RESULT_FIRST_USER, result)
        finish()
    }

    private fun applyCustomStyles() {
        // Styles the device name, status text and cancel icon through the shared theme helper.
        AepsThemeHelper.styleTitle(this, tvDeviceName)
        AepsThemeHelper.styleStatus(this, tvStatus)
        AepsThemeHelper.styleBackIcon(this, ivCancel)
    }
}
