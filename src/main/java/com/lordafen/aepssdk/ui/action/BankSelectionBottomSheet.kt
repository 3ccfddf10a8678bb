package com.lordafen.aepssdk.ui.action

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordafen.aepssdk.data.Bank
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import res.ResId
import res.ResLayout
import store.AepsConfigStore

/**
 * Bottom sheet dialog for selecting a bank from a list.
 * Provides search functionality and allows users to choose their bank.
 */
class BankSelectionBottomSheet : BottomSheetDialogFragment(), BankListAdapter.OnBankClickListener {

    /**
     * These views are assigned in onCreateView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var root: View
    private lateinit var bankSelectionBottomSheet: LinearLayout
    private lateinit var close: ImageView
    private lateinit var bankNameSearchTextField: TextInputLayout
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    private lateinit var bankRecyclerView: RecyclerView
    private lateinit var bankAdapter: BankListAdapter
    /**
     * Holds the full config list; filtering never replaces it, so clearing the query brings every
     * bank back.
     */
    private lateinit var banks: List<Bank>
    // Listener to notify when a bank is selected
    private lateinit var onBankSelectionListener: OnBankSelectionListener

    companion object {
        fun newInstance(): BankSelectionBottomSheet {
            return BankSelectionBottomSheet()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Always show the keyboard when the sheet opens
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Inflate the bottom sheet layout and initialize views
        root = layoutInflater.inflate(ResLayout.bankSelectionSheet, group, false)

        bankSelectionBottomSheet = root.findViewById(ResId.bankSelectionBottomSheet)
        close = root.findViewById(ResId.close)
        bankNameSearchTextField = root.findViewById(ResId.bankNameSearchTextField)
        bankRecyclerView = root.findViewById(ResId.bankRecyclerView)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the bank list adapter and recycler view
        setupBankList()

        // Close button click listener
        close.setOnClickListener {
            dismiss()
        }

        // Add search functionality
        addSearchListener()

        // Set sheet height and expand it
        val layoutParams = bankSelectionBottomSheet.layoutParams
        // Height comes from the system display metrics, not from this window, so the sheet is
        // sized to the whole screen.
        layoutParams.height = getScreenHeight()
        bankSelectionBottomSheet.layoutParams = layoutParams
        bottomSheetBehavior = BottomSheetBehavior.from(bankSelectionBottomSheet)
        bottomSheetBehavior.peekHeight = getScreenHeight()
        // Opened fully expanded so the list is not first shown at peek height.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Initializes the RecyclerView and adapter with the list of banks.
     */
    private fun setupBankList() {
        val aepsDetails = AepsConfigStore.loadConfig()
        banks = aepsDetails.banks

        val linearLayoutManager = LinearLayoutManager(context)
        // The fragment is attached during onViewCreated, so context is non-null here; called while
        // detached, this cast would throw.
        bankAdapter = BankListAdapter(context as Context, banks, this)

        bankRecyclerView.layoutManager = linearLayoutManager
        bankRecyclerView.adapter = bankAdapter
    }

    /**
     * Returns the screen height for setting the bottom sheet height.
     */
    fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    /**
     * Sets the listener for bank selection events.
     */
    fun setOnBankSelectionListener(onBankSelectionListener: OnBankSelectionListener) {
        // Must be called before any bank is tapped, since onBankClicked reads this field and
        // throws if it was never set.
        this.onBankSelectionListener = onBankSelectionListener
    }

    /**
     * Adds a search text change listener to filter banks.
     */
    fun addSearchListener() {
        bankNameSearchTextField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit and always filters the full list, never the previous
                // result.
                filterBanks(s.toString())
            }
        })
    }

    /**
     * The sheet is dismissed before the listener runs, so the callback sees it already closing.
     */
    override fun onBankClicked(bank: Bank) {
        // Dismiss the bottom sheet and notify the listener when a bank is selected
        dismiss()
        onBankSelectionListener.onBankSelected(bank)
    }

    /**
     * Listener interface for bank selection events.
     */
    interface OnBankSelectionListener {
        /**
         * Called when a bank is selected.
         * @param bank The selected bank.
         */
        fun onBankSelected(bank: Bank)
    }

    /**
     * Filters the list of banks based on the search query.
     */
    fun filterBanks(query: String) {
        // Case-insensitive substring match on full or short name, e.g. "nat" matches "National
        // Bank"; an empty query matches every bank.
        val filteredList = banks.filter {
            it.bank_name.lowercase().contains(query.lowercase()) ||
                    it.bank_sort_name.lowercase().contains(query.lowercase())
        }
        bankAdapter.updateBanks(filteredList)
    }
}
