package request;

import android.content.Context;

import org.json.JSONObject;

import listener.ResponseCallback;

/**
 * Asks the server to sync the account; its reply is only a type and message for an alert.
 */
public class AccountSyncRequest extends HostRequest {

    private AccountSyncRequest(Context context) {
        super(context);
    }

    public static AccountSyncRequest getInstance(Context context) {
        return new AccountSyncRequest(context);
    }

    @Override
    protected void onReply(JSONObject reply, String type, String message, ResponseCallback callback) {
        report(callback, type, message);
    }
}
