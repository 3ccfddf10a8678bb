package h;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The short name the first commit uses for AppCompat's {@link AppCompatDelegate}.
 */
public final class f_2 {

    private f_2() {
    }

    /** Lets vector drawables be read from resources ({@link AppCompatDelegate#setCompatVectorFromResourcesEnabled}). */
    public static void F(boolean enabled) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(enabled);
    }
}
