package res;

/**
 * Layout resources of the circle screen. Each field reads the id aapt gives the layout of the same name.
 */
public final class Layouts {
    public static final int activity_circle_select = com.drasavik.R.layout.activity_circle_select;
}
