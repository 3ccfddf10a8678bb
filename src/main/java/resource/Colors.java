package resource;

/**
 * Colour resources of the host app. Each field reads the id aapt gives the colour of the same name.
 */
public final class Colors {
    public static final int notification_color = com.drasavik.R.color.notification_color;
}
