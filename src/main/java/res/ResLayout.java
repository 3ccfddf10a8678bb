package res;

/**
 * Layouts of the AEPS part. Each field reads the id aapt gives the layout file named in lower case.
 */
public final class ResLayout {
    public static final int activity_scan_data = com.drasavik.R.layout.activity_scan_data;
    public static final int aepsDeviceItem = com.drasavik.R.layout.aeps_device_item;
    public static final int bankListItem = com.drasavik.R.layout.aeps_bank_list_item;
    public static final int bankSelectionSheet = com.drasavik.R.layout.aeps_bank_selection_sheet;
    public static final int deviceSelectionSheet = com.drasavik.R.layout.aeps_device_selection_sheet;
    public static final int messageDialog = com.drasavik.R.layout.aeps_message_dialog;
}
