/*
 * Handles the reply to a balance fetch sent through HostRequest.send, which calls onReply on the
 * main thread once the reply parses; its only step before the usual report is writing to
 * PreferenceStore.
 */
package request;

import android.content.Context;

import org.json.JSONObject;

import listener.ResponseCallback;
import prefs.PreferenceStore;

/**
 * Fetches the balance: a SUCCESS reply's balance becomes the session's balance and last balance.
 */
public class BalanceRequest extends HostRequest {

    private BalanceRequest(Context context) {
        super(context);
    }

    public static BalanceRequest getInstance(Context context) {
        return new BalanceRequest(context);
    }

    @Override
    protected void onReply(JSONObject reply, String type, String message, ResponseCallback callback) {
        // Without a balance key nothing is stored, yet the callback still hears SUCCESS.
        if ("SUCCESS".equals(type) && reply.has("balance")) {
            PreferenceStore store = new PreferenceStore(context);
            store.setBalance(reply.optString("balance"));
            store.setLastBalance(reply.optString("balance"));
        }
        report(callback, type, message);
    }
}
