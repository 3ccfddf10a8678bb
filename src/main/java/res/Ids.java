package res;

/**
 * View ids of the circle screen. Each field reads the id aapt gives the view of the same name.
 */
public final class Ids {
    public static final int toolbar = com.drasavik.R.id.toolbar;
    public static final int search_field = com.drasavik.R.id.search_field;
    public static final int grid_view = com.drasavik.R.id.grid_view;
}
