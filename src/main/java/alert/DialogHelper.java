/*
 * Builds one dialog through chained setters, and show turns the settings into a spinner dialog or
 * an AlertDialog. The fields are read only in show, so every setter must come before it. A later
 * setter does not change a dialog that is already showing. show builds a new Dialog on every call
 * and keeps it, and dismiss closes the one kept.
 */
package alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import callback.DialogCallback;

/**
 * Builds and shows the app's dialogs: a spinner (PROGRESS) with an optional message, or an alert
 * (ALERT, SUCCESS) with title, message and an OK button. Keeps the shown dialog so it can be
 * dismissed.
 */
public class DialogHelper {

    private final Activity activity;
    private DialogType type = DialogType.ALERT;
    private String title = "";
    private String message = "";
    private boolean cancelable = true;
    /**
     * Only the most recent dialog is held, so after two calls to show, dismiss closes the second
     * and leaves the first open.
     */
    private Dialog dialog;

    private DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public static DialogHelper create(Activity activity) {
        return new DialogHelper(activity);
    }

    public DialogHelper setType(DialogType type) {
        this.type = type;
        return this;
    }

    public DialogHelper setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogHelper setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogHelper setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Shows the dialog, then tells the callback (if any) that it is shown.
     */
    public DialogHelper show(DialogCallback callback) {
        if (type == DialogType.PROGRESS) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layout = new LinearLayout(activity);
            // Converts 24 dp to pixels. On a screen with density 2.0 this gives 48 px of padding
            // on every side.
            int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(activity));
            // With a null or empty message, the dialog shows the spinner alone.
            if (message != null && !message.isEmpty()) {
                TextView text = new TextView(activity);
                text.setText(message);
                text.setPadding(padding, 0, 0, 0);
                layout.addView(text);
            }
            dialog.setContentView(layout);
        } else {
            // ALERT and SUCCESS differ only in their icon. The OK button always just closes the
            // dialog, and title and message are "" unless set.
            dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setIcon(type == DialogType.SUCCESS ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.ok, (d, which) -> d.dismiss())
                    .create();
        }
        // Applies to both kinds of dialog. With false, Back and taps outside the dialog do not
        // close it.
        dialog.setCancelable(cancelable);
        dialog.show();
        if (callback != null) {
            // The callback receives the dialog already showing.
            callback.onDialogShown(dialog);
        }
        return this;
    }

    public void dismiss() {
        // Does nothing before any show or when the dialog has already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
