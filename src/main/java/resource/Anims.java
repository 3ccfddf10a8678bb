package resource;

/**
 * Animation resources the host screens use for their transitions. Each field reads the id aapt gives the resource of the same name.
 */
public final class Anims {
    public static final int enter = com.drasavik.R.anim.enter;
    public static final int enter_alt = com.drasavik.R.anim.enter_alt;
    public static final int exit = com.drasavik.R.anim.exit;
}
