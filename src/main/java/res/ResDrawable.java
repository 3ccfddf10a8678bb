package res;

/**
 * Drawables of the AEPS part. Each field reads the id aapt gives the drawable named in lower case.
 */
public final class ResDrawable {
    public static final int bankPlaceholder = com.drasavik.R.drawable.aeps_bank_placeholder;
}
