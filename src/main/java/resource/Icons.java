package resource;

/**
 * Icon resources of the host screens. Each field reads the id aapt gives the resource of the same name.
 */
public final class Icons {
    public static final int ic_money_transfer = com.drasavik.R.drawable.ic_money_transfer;
    public static final int notification_small_icon = com.drasavik.R.drawable.notification_small_icon;
}
