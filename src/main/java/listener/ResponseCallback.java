package listener;

/**
 * Receives a host server reply: its type and message, on the main thread.
 */
public interface ResponseCallback {

    void onServerResponse(String type, String message);
}
