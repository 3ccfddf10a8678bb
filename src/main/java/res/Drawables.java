package res;

/**
 * Drawable resources of the circle screen. Each field reads the id aapt gives the resource of the same name.
 */
public final class Drawables {
    public static final int navigation_icon = com.drasavik.R.drawable.navigation_icon;
}
