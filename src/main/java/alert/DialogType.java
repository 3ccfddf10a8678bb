package alert;

/**
 * Kinds of dialog DialogHelper builds: a spinner, an alert, a success message.
 */
public enum DialogType {
    PROGRESS,
    ALERT,
    SUCCESS
}
