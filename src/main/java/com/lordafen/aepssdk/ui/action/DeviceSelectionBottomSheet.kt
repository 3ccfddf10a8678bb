package com.lordafen.aepssdk.ui.action

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordafen.aepssdk.data.AepsDeviceList
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import res.ResId
import res.ResLayout
import store.AepsConfigStore

/**
 * Bottom sheet dialog for selecting a device from a list of available devices.
 *
 * This dialog displays the devices from the setting response
 * and allows the user to select a device. When a device is clicked,
 * the selected device is passed back through an interface callback.
 */
class DeviceSelectionBottomSheet : BottomSheetDialogFragment(), AepsDeviceAdapter.DeviceItemClickListener {

    /**
     * Field names and view ids match the bank sheet, so the device layout must define
     * bankSelectionBottomSheet, close and bankRecyclerView.
     */
    private lateinit var root: View
    private lateinit var bankSelectionBottomSheet: LinearLayout
    private lateinit var close: ImageView
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    private lateinit var bankRecyclerView: RecyclerView
    private lateinit var deviceAdapter: AepsDeviceAdapter
    // Listener to notify when a device is selected
    private lateinit var onDeviceSelectionListener: OnDeviceSelectionListener

    companion object {
        fun newInstance(): DeviceSelectionBottomSheet {
            return DeviceSelectionBottomSheet()
        }
    }

    /**
     * The show listener is set here because the dialog's own sheet container exists only once the
     * dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { shownDialog ->
            // Handle full-height bottom sheet layout
            onDialogShown(shownDialog)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Inflate the bottom sheet layout and initialize views
        root = layoutInflater.inflate(ResLayout.deviceSelectionSheet, group, false)

        bankSelectionBottomSheet = root.findViewById(ResId.bankSelectionBottomSheet)
        close = root.findViewById(ResId.close)
        bankRecyclerView = root.findViewById(ResId.bankRecyclerView)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the device list adapter and recycler view
        setupDeviceList()

        // Close button click listener
        close.setOnClickListener {
            dismiss()
        }

        // Set peek height and expand the sheet
        bottomSheetBehavior = BottomSheetBehavior.from(bankSelectionBottomSheet)
        // The peek height is the full system display height, so a collapsed sheet still fills the
        // screen.
        bottomSheetBehavior.peekHeight = getScreenHeight()
        // This expands only the inner layout; the outer container is expanded in onDialogShown.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Initializes the RecyclerView and adapter with the list of devices.
     */
    private fun setupDeviceList() {

        val data = AepsConfigStore.loadConfig()
        // The device list is read from the settings response each time this sheet's view is
        // created.
        val aepsDeviceList =data.settingResponse.aepsdevicelist
        val linearLayoutManager = LinearLayoutManager(context)
        deviceAdapter = AepsDeviceAdapter(context as Context, aepsDeviceList, this)

        bankRecyclerView.layoutManager = linearLayoutManager
        bankRecyclerView.adapter = deviceAdapter
    }

    /**
     * Returns the screen height for setting the bottom sheet height.
     */
    private fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    /**
     * Sets the listener for device selection events.
     */
    fun setOnDeviceSelectionListener(onDeviceSelectionListener: OnDeviceSelectionListener) {
        // Must be set before a device is tapped, since onDeviceClicked throws if this field was
        // never assigned.
        this.onDeviceSelectionListener = onDeviceSelectionListener
    }

    /**
     * Listener interface for device selection events.
     */
    interface OnDeviceSelectionListener {
        /**
         * Called when a device is selected.
         * @param device The selected device.
         */
        fun onDeviceSelected(device: AepsDeviceList)
    }

    /**
     * The sheet is dismissed first, then the listener gets the device.
     */
    override fun onDeviceClicked(device: AepsDeviceList) {
        // Dismiss the bottom sheet and notify the listener when a device is selected
        dismiss()
        onDeviceSelectionListener.onDeviceSelected(device)
    }

    /**
     * Handles the layout adjustments when the dialog is shown.
     */
    private fun onDialogShown(dialog: DialogInterface) {
        // The cast holds because BottomSheetDialogFragment.onCreateDialog returns a
        // BottomSheetDialog.
        val bottomSheetDialog = dialog as BottomSheetDialog

        val bottomSheetFromDialog = bottomSheetDialog.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        // If the Material container is not found, the sheet keeps its default height and state.
        if (bottomSheetFromDialog != null) {
            BottomSheetBehavior.from(bottomSheetFromDialog).state =
                BottomSheetBehavior.STATE_EXPANDED
            // MATCH_PARENT lets the container fill the window instead of wrapping its content.
            bottomSheetFromDialog.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
