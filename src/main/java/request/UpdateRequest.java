package request;

import android.content.Context;

import org.json.JSONObject;

import listener.ResponseCallback;

/**
 * Host server request whose reply carries the refreshed session fields, then SUCCESS; any other type as it is.
 */
public class UpdateRequest extends HostRequest {

    private UpdateRequest(Context context) {
        super(context);
    }

    public static UpdateRequest getInstance(Context context) {
        return new UpdateRequest(context);
    }

    @Override
    protected void onReply(JSONObject reply, String type, String message, ResponseCallback callback) {
        storeSessionAndReport(reply, type, message, callback, "SUCCESS");
    }
}
