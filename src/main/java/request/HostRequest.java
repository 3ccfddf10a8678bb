package request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import listener.ResponseCallback;
import prefs.PreferenceStore;

/**
 * The one way the host app talks to its server: posts the params as a form to the server address
 * (a PreferenceStore setting) joined with the request's path, on a background thread; reads a JSON
 * reply {type, message, data...}; then, on the main thread, lets the request store its data and
 * tells the callback the type and message. A server that cannot be reached, or a reply that is not
 * a JSON object, is reported as type "ERROR".
 */
public abstract class HostRequest {

    /** The background thread every request runs on, one after the other. */
    public static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "host-request");
        thread.setDaemon(true);
        return thread;
    });

    public static final String ERROR_TYPE = "ERROR";
    public static final String UNREACHABLE_MESSAGE = "Unable to reach the server";
    public static final String BAD_REPLY_MESSAGE = "Invalid server reply";

    protected final Context context;

    protected HostRequest(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void send(final ResponseCallback callback, final String url, final Map<String, String> params) {
        final String address = join(new PreferenceStore(context).getBaseUrl(), url);
        WORKER.execute(() -> {
            String body;
            try {
                body = post(address, params);
            } catch (Exception e) {
                onMain(() -> report(callback, ERROR_TYPE, UNREACHABLE_MESSAGE));
                return;
            }
            onMain(() -> read(body, callback));
        });
    }

    private void read(String body, ResponseCallback callback) {
        JSONObject reply;
        try {
            reply = new JSONObject(body);
        } catch (JSONException e) {
            report(callback, ERROR_TYPE, BAD_REPLY_MESSAGE);
            return;
        }
        String type = reply.optString("type");
        onReply(reply, type.isEmpty() ? ERROR_TYPE : type, reply.optString("message"), callback);
    }

    /**
     * Runs on the main thread with the parsed reply: stores what the request keeps and reports to
     * the callback.
     */
    protected abstract void onReply(JSONObject reply, String type, String message, ResponseCallback callback);

    /** Stores the session fields of a reply whose type is successType, then reports type and message. */
    protected final void storeSessionAndReport(JSONObject reply, String type, String message, ResponseCallback callback, String successType) {
        if (successType.equals(type)) {
            new PreferenceStore(context).storeSessionFields(reply);
        }
        report(callback, type, message);
    }

    protected static void report(ResponseCallback callback, String type, String message) {
        if (callback != null) {
            callback.onServerResponse(type, message);
        }
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static String join(String address, String path) {
        return address.endsWith("/") ? address + path : address + "/" + path;
    }

    private static String post(String address, Map<String, String> params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            byte[] body = formBody(params).getBytes(StandardCharsets.UTF_8);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                return "";
            }
            try (InputStream input = in) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    bytes.write(buffer, 0, count);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String formBody(Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        return form.toString();
    }
}
