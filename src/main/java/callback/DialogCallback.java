package callback;

import android.app.Dialog;

/**
 * Told when a DialogHelper dialog has been shown; override what is needed.
 */
public abstract class DialogCallback {

    public void onDialogShown(Dialog dialog) {
    }
}
