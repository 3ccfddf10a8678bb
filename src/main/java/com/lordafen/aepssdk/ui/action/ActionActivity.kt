/*
 * Builds one radio button per configured menu entry and keeps the checked entry's index in
 * selected, which indexes menus for the route and actions for the MenuAction alike. Proceed checks
 * every field, derives an sp key from that action and packs bank, device, customer data and the
 * 2FA switch into the scan intent. Banks from TranNetworkViewModel are written to AepsConfigStore.
 * The scan's outcome returns through scanLauncher, and on success its message is read from the
 * store's processResponse rather than from the result intent.
 */
package com.lordafen.aepssdk.ui.action

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import aeps.service.NetworkState
import app.aeps.transaction.TranNetworkViewModel
import com.google.gson.Gson
import com.lordafen.aepssdk.R
import com.lordafen.aepssdk.data.AepsDeviceList
import com.lordafen.aepssdk.data.Bank
import com.lordafen.aepssdk.data.DirectLaunchKt
import com.lordafen.aepssdk.data.MenuAction
import com.lordafen.aepssdk.ui.authenticate.AuthenticateActivity
import com.lordafen.aepssdk.ui.scan.ScanFingerPrintActivity
import dialog.LoadingDialog
import store.AepsConfigStore
import utils.AepsIntents

/**
 * The transaction screen: the configuration's menu entries choose the service (a given route is
 * preselected), the fields collect Aadhaar, mobile and amount, the sheets pick bank and device,
 * and Proceed hands everything to [ScanFingerPrintActivity], whose result shows in
 * [MessageDialogFragment].
 */
class ActionActivity : AppCompatActivity(), BankSelectionBottomSheet.OnBankSelectionListener,
    DeviceSelectionBottomSheet.OnDeviceSelectionListener {

    /**
     * The two extra keys are written by start and read back in onCreate, so both sides must keep
     * using the same names.
     */
    companion object {
        private const val EXTRA_ROUTE = "route"
        private const val EXTRA_ENTRY = "entry"
        /**
         * Only this route shows the amount field and makes it required; every other service sends
         * amount "0".
         */
        private const val ROUTE_WITHDRAW = "aeps_money_withdraw"
        /**
         * Choosing this route does not stay on this screen; it hands over to daily 2FA.
         */
        private const val ROUTE_AUTHENTICATE = "aeps_menu_authenticate"

        /**
         * Opens the transaction screen; an empty route preselects nothing. [entry], the position of
         * the menu entry tapped, tells apart the entries that share a route.
         */
        fun start(context: Context, route: String, entry: Int = -1) {
            context.startActivity(
                Intent(context, ActionActivity::class.java).putExtra(EXTRA_ROUTE, route).putExtra(EXTRA_ENTRY, entry)
            )
        }
    }

    /**
     * Lazy lookups, so none of these may be touched before setContentView has run in onCreate.
     */
    private val rgService: RadioGroup by lazy { findViewById(R.id.rgService) }
    private val etAadhaar: EditText by lazy { findViewById(R.id.etAadhaar) }
    private val etMobile: EditText by lazy { findViewById(R.id.etMobile) }
    private val etAmount: EditText by lazy { findViewById(R.id.etAmount) }
    private val tvBank: TextView by lazy { findViewById(R.id.tvBank) }
    private val tvDevice: TextView by lazy { findViewById(R.id.tvDevice) }

    /**
     * Read once on first use; a configuration stored later is not seen by this screen.
     */
    private val configuration by lazy { AepsConfigStore.get().getConfig() }
    // convertToMainMenu skips MOVE_TO_BANK only, so these two lists line up index for index.
    private val actions by lazy { configuration.mainMenu.filter { it != MenuAction.MOVE_TO_BANK } }
    /**
     * Titles and routes in radio order; each button's tag is its index here.
     */
    private val menus by lazy { DirectLaunchKt.convertToMainMenu(this, configuration.mainMenu) }

    /**
     * -1 until a service is chosen; proceed starts nothing while it stays -1.
     */
    private var selected = -1
    private var selectedBank: Bank? = null
    private var selectedDevice: AepsDeviceList? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Registered as a field so it exists before the activity is started, which the activity result
     * API requires.
     */
    private val scanLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { showResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aeps_activity_action)

        val tranNetworkViewModel = ViewModelProvider(this)[TranNetworkViewModel::class.java]
        // Each delivered list replaces the store's banks, keeping only the Bank items.
        tranNetworkViewModel.resultList.observe(this) { banks ->
            AepsConfigStore.get().banks = banks.filterIsInstance<Bank>()
        }
        // Each LOADING creates and shows a new dialog; DISMISS closes the one created last.
        tranNetworkViewModel.tranNetworkLoadingStateLiveData().observe(this) { state ->
            when (state) {
                NetworkState.LOADING -> {
                    loadingDialog = LoadingDialog.newInstance(getString(R.string.aeps_please_wait))
                    loadingDialog?.show(supportFragmentManager, "loadingDialog")
                }
                NetworkState.DISMISS -> loadingDialog?.dismiss()
            }
        }

        // Buttons get generated ids for RadioGroup.check and carry their menu index as tag, which
        // the change listener reads back.
        menus.forEachIndexed { index, menu ->
            rgService.addView(RadioButton(this).apply {
                id = View.generateViewId()
                text = menu.title
                tag = index
            })
        }
        val route = intent.getStringExtra(EXTRA_ROUTE).orEmpty()
        val entry = intent.getIntExtra(EXTRA_ENTRY, -1)
        // Example: route "aeps_money_withdraw" with entry 2 and five menus gives 2; with the
        // default entry -1 it gives the first entry with that route; no match gives -1 and nothing
        // is checked. An empty route gives -1 whatever the entry.
        val preselected = when {
            route.isEmpty() -> -1
            entry in menus.indices -> entry
            else -> menus.indexOfFirst { it.route == route }
        }
        // Checked and chosen before the listener is set, as RadioGroup.check would call it twice.
        if (preselected >= 0) {
            // Buttons were added in menu order, so child index and menu index are the same.
            rgService.check(rgService.getChildAt(preselected).id)
            onServiceChosen(preselected)
        }
        rgService.setOnCheckedChangeListener { group, checkedId ->
            onServiceChosen(group.findViewById<View>(checkedId).tag as Int)
        }

        tvBank.setOnClickListener {
            val sheet = BankSelectionBottomSheet.newInstance()
            sheet.setOnBankSelectionListener(this)
            sheet.show(supportFragmentManager, "bankSelection")
        }
        tvDevice.setOnClickListener {
            val sheet = DeviceSelectionBottomSheet.newInstance()
            sheet.setOnDeviceSelectionListener(this)
            sheet.show(supportFragmentManager, "deviceSelection")
        }
        findViewById<Button>(R.id.btnProceed).setOnClickListener { proceed() }
    }

    /**
     * The authenticate route opens daily 2FA with an empty tranId and closes this screen without
     * changing selected. Any other route records the index and toggles the amount field; text
     * typed before hiding stays but is not sent.
     */
    private fun onServiceChosen(index: Int) {
        if (menus[index].route == ROUTE_AUTHENTICATE) {
            AuthenticateActivity.launch(this, tranId = "", type = "DAILY", isLoadingAuthentication = false)
            finish()
            return
        }
        selected = index
        etAmount.visibility = if (menus[index].route == ROUTE_WITHDRAW) View.VISIBLE else View.GONE
    }

    /**
     * Clears the "required" error that proceed may have set on the field.
     */
    override fun onBankSelected(bank: Bank) {
        selectedBank = bank
        tvBank.text = bank.bank_name
        tvBank.error = null
    }

    override fun onDeviceSelected(device: AepsDeviceList) {
        selectedDevice = device
        tvDevice.text = device.name
        tvDevice.error = null
    }

    /** Marks each empty or missing field on the field itself; starts the capture only when none is. */
    private fun proceed() {
        // Trimmed, so input of spaces only counts as empty.
        val aadhaar = etAadhaar.text.toString().trim()
        val mobile = etMobile.text.toString().trim()
        val amount = etAmount.text.toString().trim()
        val asksAmount = selected >= 0 && menus[selected].route == ROUTE_WITHDRAW
        var complete = true
        // Marks the field but keeps going, so every missing field shows its error in one pass.
        fun require(present: Boolean, field: TextView) {
            if (!present) {
                field.error = getString(R.string.aeps_required)
                complete = false
            }
        }
        // RadioGroup has no error text, so the first button carries it; with no buttons nothing is
        // marked.
        if (rgService.childCount > 0) require(selected >= 0, rgService.getChildAt(0) as TextView)
        require(aadhaar.isNotEmpty(), etAadhaar)
        require(mobile.isNotEmpty(), etMobile)
        if (asksAmount) require(amount.isNotEmpty(), etAmount)
        require(selectedBank != null, tvBank)
        require(selectedDevice != null, tvDevice)
        // The selected check also covers an empty menu: then no service error shows and nothing
        // starts.
        if (!complete || selected < 0) return

        val action = actions[selected]
        // Example: BALANCE_ENQUIRY gives "BAP", MINI_STATEMENT "SAP"; any action not listed,
        // withdrawal included, gives "WAP".
        val spKey = when (action) {
            MenuAction.AADHAR_PAY -> "WAPY"
            MenuAction.BALANCE_ENQUIRY -> "BAP"
            MenuAction.MINI_STATEMENT -> "SAP"
            else -> "WAP"
        }
        // Bank and device travel as Gson JSON. The payment mode is the enum ordinal, so reordering
        // MenuAction changes the number sent.
        val intent = Intent(this, ScanFingerPrintActivity::class.java)
            .putExtra(AepsIntents.Keys.EXTRA_SELECTED_BANK, Gson().toJson(selectedBank))
            .putExtra(AepsIntents.Keys.EXTRA_SELECTED_DEVICE, Gson().toJson(selectedDevice))
            .putExtra(AepsIntents.Keys.EXTRA_MOBILE, mobile)
            .putExtra(AepsIntents.Keys.EXTRA_AADHAAR, aadhaar)
            .putExtra(AepsIntents.Keys.EXTRA_AMOUNT, if (asksAmount) amount else "0")
            .putExtra(AepsIntents.Keys.EXTRA_SP_KEY, spKey)
            .putExtra(AepsIntents.Keys.EXTRA_PAYMENT_MODE, action.ordinal)
            .putExtra(AepsIntents.Keys.EXTRA_IS_TRANS_WITH_2FACTOR, configuration.enableTxn2fa == true)
        scanLauncher.launch(intent)
    }

    /** Success shows the stored process response's message (with its receipt links); failure the reason. */
    private fun showResult(result: ActivityResult) {
        // On success the message and links come from the stored process response and are empty
        // when none is stored. Any other result shows the failure reason extra, or the cancelled
        // text when the result carries none, such as a plain back press.
        var printUrl = ""
        var pdfUrl = ""
        val message: String
        if (result.resultCode == RESULT_OK) {
            val response = AepsConfigStore.get().processResponse
            message = response?.status.orEmpty()
            printUrl = response?.printurl.orEmpty()
            pdfUrl = response?.pdfurl.orEmpty()
        } else {
            message = result.data?.getStringExtra(AepsIntents.Keys.EXTRA_RESPONSE_FAILURE_REASON)
                ?: getString(R.string.aeps_cancelled)
        }
        // Links are offered when either URL is non-empty; the OK listener does no more than
        // satisfy the dialog.
        val dialog = MessageDialogFragment.Companion().newInstance(
            message, printUrl.isNotEmpty() || pdfUrl.isNotEmpty(), printUrl, pdfUrl, "OK"
        )
        dialog.setOkButtonListener(object : MessageDialogFragment.OkButtonListener {
            override fun onOkButtonClicked() {}
        })
        dialog.show(supportFragmentManager, "resultDialog")
    }
}
