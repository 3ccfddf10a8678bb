package request;

import android.content.Context;

import org.json.JSONObject;

import listener.ResponseCallback;

/**
 * Host server request whose reply carries the user's session fields, then SUCCESS; any other type (FAILED / LOGIN FAILED) as it is.
 */
public class AccountStatusRequest extends HostRequest {

    private AccountStatusRequest(Context context) {
        super(context);
    }

    public static AccountStatusRequest getInstance(Context context) {
        return new AccountStatusRequest(context);
    }

    @Override
    protected void onReply(JSONObject reply, String type, String message, ResponseCallback callback) {
        storeSessionAndReport(reply, type, message, callback, "SUCCESS");
    }
}
