package com.lordafen.aepssdk.ui.splash

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.lordafen.aepssdk.data.Provider
import com.lordafen.aepssdk.data.SettingResponse
import com.lordafen.aepssdk.data.UiFlow
import com.lordafen.aepssdk.ui.action.ActionActivity
import com.lordafen.aepssdk.ui.action.MessageDialogFragment
import com.lordafen.aepssdk.ui.authenticate.AuthenticateActivity
import com.lordafen.aepssdk.ui.ekycotp.EkycOtpActivity
import com.lordafen.aepssdk.ui.main.MainActivity
import com.lordafen.aepssdk.util.config.AepsConfiguration
import com.lordafen.aepssdk.util.config.SslPinningConfiguration
import com.google.gson.Gson
import core.AepsInitializer
import core.SslPinningHelper
import utils.AepsThemeHelper
import helper.LocalStorage
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import res.R
import store.AepsConfigStore

/**
 * Launch screen activity that loads during app initialization.
 *
 * This activity displays the splash screen, shows version information,
 * applies SDK-specific styling and theming, and performs pre-configured
 * checks such as SSL pinning and Daily 2FA determination before routing
 * the user to the appropriate flow (Main, Authentication, or Action screen).
 *
 * Responsibilities include:
 * - Applying dynamic theme values from [AepsThemeHelper]
 * - Running SSL pinning validation
 * - Fetching initial configuration via [SplashViewModel]
 * - Storing retrieved [SettingResponse] for global access
 * - Determining whether Daily 2FA is required
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {
    private lateinit var splashViewModel: SplashViewModel

    companion object {

        /**
         * Determines whether KYC OTP verification is required for the given provider.
         */
        private fun isKycOtpRequired(config: AepsConfiguration): Boolean =
            when (config.provider) {

                // A provider needs eKYC OTP only when both its eKYC flag and its eKYC-OTP flag are
                // true. A null appFlow or a null flag counts as false.
                Provider.EKO ->
                    config.appFlow?.enableekoaepsekyc == true &&
                            config.appFlow.enableekoaepsekycotp == true

                Provider.FINGPAY ->
                    config.appFlow?.enablefingpayaepsekyc == true &&
                            config.appFlow.enablefingpayaepsekycotp == true

                Provider.YESBANK ->
                    config.appFlow?.enableyesbankaepsekyc == true &&
                            config.appFlow.enableyesbankaepsekycotp == true

                Provider.INSTANTPAY ->
                    config.appFlow?.enableipayaepsekyc == true &&
                            config.appFlow.enableipayaepsekycotp == true

                Provider.PAYSPRINT ->
                    config.appFlow?.enablepaysprintaepsekyc == true &&
                            config.appFlow.enablepaysprintaepsekycotp == true

                Provider.PAYTM ->
                    config.appFlow?.enableekoaepsekyc == true &&
                            config.appFlow.enableekoaepsekycotp == true

                Provider.LORDAFEN ->
                    config.appFlow?.enableclareinfotechaepsekyc == true &&
                            config.appFlow.enableclareinfotechaepsekycotp == true

                else -> false
            }

        /**
         * Initializes the AEPS SDK and routes the user to the appropriate entry screen.
         *
         * @param context Application or Activity context.
         * @param aepsConfiguration SDK configuration.
         */
        fun start(context: Context, aepsConfiguration: AepsConfiguration) {
            // The config goes into AepsConfigStore first, because SplashActivity.onCreate reads it
            // back from the store rather than from the intent.
            AepsConfigStore.get().setConfig(aepsConfiguration)
            AepsInitializer.init(context)
            // LocalStorage must be initialised before the get() call just below.
            LocalStorage.init(context)

            LocalStorage.get().put(
                LocalStorage.Key.AEPS_CONFIG,
                Gson().toJson(aepsConfiguration)
            )

            // When eKYC OTP is required, the splash screen is skipped, so no SSL check or settings
            // fetch runs on this path.
            if (isKycOtpRequired(aepsConfiguration)) {
                EkycOtpActivity.start(context)
            } else {
                val intent = Intent(context, SplashActivity::class.java)
                // From a context that is not an activity, such as the application, it needs a task of its own.
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Called when the activity is created.
     *
     * Applies edge-to-edge mode, sets custom layout, displays version,
     * applies SDK theming, validates SSL pinning and then fetches the settings.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        splashViewModel = ViewModelProvider(this)[SplashViewModel::class.java]
        setContentView(R.layout.activity_splash)
        val tvVersion: TextView = findViewById(R.id.tvVersion)
        // Edge-to-edge is on, so the root is padded by the system-bar insets to keep content clear
        // of the status and navigation bars. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { view, insets ->
            val systemBars =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }
        tvVersion.text = "v2.5.2"
        setupListeners()
        applyCustomStyles()
        AepsThemeHelper.applyTheme(this@SplashActivity )
        val sslPinningConfiguration =
            AepsConfigStore.get().getConfig().sslPinningConfiguration as SslPinningConfiguration
        val isSSLValid = SslPinningHelper.getInstance().isValid(sslPinningConfiguration)
        // Settings are fetched only after the pinning check passes. Otherwise the dialog's OK
        // button closes the activity and no routing happens.
        if (isSSLValid) {
            splashViewModel.getSetting()
        } else {
            val dialogFragment = MessageDialogFragment.Companion().newInstance(
                getString(R.string.please_contact_aeps_sdk_provider), false, "", "", "OK"
            )
            dialogFragment.setOkButtonListener(object : MessageDialogFragment.OkButtonListener {
                override fun onOkButtonClicked() {
                    finish()
                }
            })
            dialogFragment.show(supportFragmentManager, "sslPinningDialog")

        }
    }

    /**
     * Applies SDK-wide custom styling such as font and color overrides.
     */
    private fun applyCustomStyles() {
        val tvVersion = findViewById<TextView>(R.id.tvVersion)
        AepsThemeHelper.applyTextStyles(this, tvVersion)
    }

    /**
     * Checks whether Daily 2FA is required based on last authentication date.
     *
     * @return `true` if authentication is already done for today, otherwise `false`.
     */
    @SuppressLint("SimpleDateFormat")
    private fun checkDaily2fa(): Boolean {
        // The day is compared as a dd/MM/yyyy string in the device's default time zone. A value
        // stored earlier the same calendar day matches, while any other day does not.
        val dateFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy")
        val currentDate: String = dateFormat.format(Date())

        val config = AepsConfigStore.get().getConfig()

        // The key combines the provider and the retailer's Aadhaar number, so each provider and
        // retailer pair has its own last-2FA day.
        val last2faDate = LocalStorage.get().get(
            "LAST_2FA_AT" + config.provider + config.retailerDetail?.aadharNumber
        )

        // If nothing is stored under the key, this is false.
        return currentDate == last2faDate
    }

    /**
     * Observes the setting API response and routes the user to the next screen.
     */
    private fun setupListeners() {
        splashViewModel.settingLiveData()
            .observe(this) {
                // A null value, emitted for any non-SUCCESS status or failed call, is ignored, so
                // the user stays on the splash screen.
                it?.let {
                    LocalStorage.get().put(LocalStorage.Key.SETTING_RESPONSE ,  Gson().toJson(it) )

                    // The config is read after setSettingResponse, so the checks below see the
                    // store as it is after the update.
                    val config = AepsConfigStore.get().apply { setSettingResponse(it) }.getConfig()

                    // Daily 2FA not yet done today takes priority over uiFlow, and a null flag
                    // counts as false. Every branch finishes the splash screen, so Back does not
                    // return to it.
                    if (config.enableDaily2fa == true && !checkDaily2fa()) {
                        AuthenticateActivity.launch(
                            context = this@SplashActivity,
                            tranId = "",
                            type = "DAILY",
                            isLoadingAuthentication = false
                        )
                        finish()
                    } else {
                        if (config.uiFlow == UiFlow.FLOW_VERSION_TWO) {
                            ActionActivity.start(this@SplashActivity, "")
                            finish()
                        } else {
                            val intent = Intent(this@SplashActivity, MainActivity::class.java)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            }
    }
}
