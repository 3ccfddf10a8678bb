package request;

import android.content.Context;

import org.json.JSONObject;

import listener.ResponseCallback;

/**
 * Host server request whose reply carries SETAEPS when AEPS may start (storing any session fields it carries), else the error type and message.
 */
public class AepsRequest extends HostRequest {

    private AepsRequest(Context context) {
        super(context);
    }

    public static AepsRequest getInstance(Context context) {
        return new AepsRequest(context);
    }

    @Override
    protected void onReply(JSONObject reply, String type, String message, ResponseCallback callback) {
        storeSessionAndReport(reply, type, message, callback, "SETAEPS");
    }
}
