/*
 * Gives the AEPS views one place to look up their ids: each field copies an int from R.id, so its
 * value is whatever the build assigns and is not fixed across builds.
 */
package res;

/**
 * View ids of the AEPS screens, sheets, dialogs and list rows. Each field reads the id aapt gives the view of the same name.
 */
public final class ResId {
    /**
     * Every name here must exist as a view id in the resources, or this class fails to compile.
     */
    public static final int actionButtonLayout = com.drasavik.R.id.actionButtonLayout;
    public static final int bankLogo = com.drasavik.R.id.bankLogo;
    public static final int bankName = com.drasavik.R.id.bankName;
    public static final int bankNameSearchTextField = com.drasavik.R.id.bankNameSearchTextField;
    public static final int bankRecyclerView = com.drasavik.R.id.bankRecyclerView;
    public static final int bankSelectionBottomSheet = com.drasavik.R.id.bankSelectionBottomSheet;
    public static final int cancelButton = com.drasavik.R.id.cancelButton;
    public static final int close = com.drasavik.R.id.close;
    public static final int debugText = com.drasavik.R.id.debugText;
    public static final int deviceList = com.drasavik.R.id.deviceList;
    public static final int deviceLogo = com.drasavik.R.id.deviceLogo;
    public static final int deviceName = com.drasavik.R.id.deviceName;
    public static final int messageText = com.drasavik.R.id.messageText;
    public static final int okButton = com.drasavik.R.id.okButton;
    public static final int pdfButton = com.drasavik.R.id.pdfButton;
    public static final int printButton = com.drasavik.R.id.printButton;
    /**
     * findViewById with any of these ids returns null when the current layout lacks that view.
     */
    public static final int rootLayout = com.drasavik.R.id.rootLayout;
}
