package resource;

/**
 * Layout resources of the host screens. Each field reads the id aapt gives the resource of the same name.
 */
public final class Layouts {
    public static final int dialog_tab_grid = com.drasavik.R.layout.dialog_tab_grid;
    public static final int fragment_home = com.drasavik.R.layout.fragment_home;
    public static final int item_last_ten = com.drasavik.R.layout.item_last_ten;
}
