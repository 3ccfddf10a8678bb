/*
 * Test-side starter of the stand-in server (stubs/server/server.py), which stands in for the host
 * app's backend (HTTP) and the AEPS API (HTTPS) that can't be had here.
 *
 * API (all static; the first call starts the server, once per JVM, and it stops at JVM exit):
 *   StandIn.login(context, "RT1001")  stores what a login would in prefs.PreferenceStore: the user id,
 *                                     that user's mobile number (from stubs/server/data.json) and
 *                                     the server address hostUrl(). Users: see data.json.
 *   StandIn.hostUrl()                 "http://127.0.0.1:<port>/", the host server address.
 *   StandIn.aepsDomain()              "localhost:<port>", also set as System property "aeps.domain"
 *                                     (config.AppConstants.SSL_PIN_HOST); the AEPS API is https://<it>/.
 *   StandIn.outbox(to)                the last OTP the server "sent" to a mobile number, Aadhaar
 *                                     number or user id ("" if none).
 *   StandIn.start()                   starts it without logging in.
 * Starting sets javax.net.ssl.trustStore/-Password/-Type to the stand-in's trust store (and makes
 * the JVM's default TLS context trust it); each call also sets AppConstants.SSL_PIN_HOST.
 * Needs python3, openssl and keytool on the PATH; files go to target/standin (server.log there).
 */
package standin;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import config.AppConstants;
import prefs.PreferenceStore;

public final class StandIn {

    // The state lives in System properties, so it is shared by every class loader that loads this
    // class (Robolectric loads test classes once per sandbox).
    private static final String HOST_PORT = "standin.hostPort";
    private static final String AEPS_PORT = "standin.aepsPort";

    private StandIn() {
    }

    public static void start() {
        launch();
        // Also set here, as this class loader's AppConstants may have been read before the start.
        AppConstants.SSL_PIN_HOST = System.getProperty("aeps.domain");
    }

    private static void launch() {
        synchronized (System.class) {
            if (System.getProperty(HOST_PORT) != null) {
                return;
            }
            try {
                File root = projectRoot();
                File dir = new File(root, "target/standin");
                dir.mkdirs();
                File log = new File(dir, "server.log");
                ProcessBuilder builder = new ProcessBuilder("python3",
                        new File(root, "stubs/server/server.py").getPath(),
                        "--dir", dir.getPath(), "--watch-stdin");
                builder.redirectError(ProcessBuilder.Redirect.appendTo(log));
                final Process process = builder.start();
                Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
                String line = new BufferedReader(new InputStreamReader(process.getInputStream(),
                        StandardCharsets.UTF_8)).readLine();
                if (line == null || !line.startsWith("READY ")) {
                    throw new IllegalStateException("stand-in server did not start: " + line
                            + "\n" + new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
                }
                String host = null, aeps = null, store = null;
                for (String part : line.substring(6).split(" ")) {
                    String value = part.substring(part.indexOf('=') + 1);
                    if (part.startsWith("host=")) host = value;
                    else if (part.startsWith("aeps=")) aeps = value;
                    else if (part.startsWith("truststore=")) store = value;
                }
                System.setProperty("javax.net.ssl.trustStore", store);
                System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
                System.setProperty("aeps.domain", "localhost:" + aeps);
                trustForDefaultContext(store);
                System.setProperty(AEPS_PORT, aeps);
                System.setProperty(HOST_PORT, host);
            } catch (java.io.IOException | java.security.GeneralSecurityException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
    }

    /**
     * The JVM's default TLS context (HttpsURLConnection, e.g. Glide) may have been made before the
     * trust store was set (the application starts before a test): make it again with the store.
     */
    private static void trustForDefaultContext(String store)
            throws java.io.IOException, java.security.GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    public static String hostUrl() {
        start();
        return "http://127.0.0.1:" + System.getProperty(HOST_PORT) + "/";
    }

    public static String aepsDomain() {
        start();
        return "localhost:" + System.getProperty(AEPS_PORT);
    }

    public static void login(Context context, String userId) {
        String url = hostUrl();
        JsonObject user;
        try {
            String json = new String(Files.readAllBytes(
                    new File(projectRoot(), "stubs/server/data.json").toPath()), StandardCharsets.UTF_8);
            user = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("users").getAsJsonObject(userId);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        if (user == null) {
            throw new IllegalArgumentException("no user " + userId + " in stubs/server/data.json");
        }
        PreferenceStore store = new PreferenceStore(context);
        store.setUserId(userId);
        store.setMobileNumber(user.get("mobile").getAsString());
        store.setBaseUrl(url);
    }

    public static String outbox(String to) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(hostUrl() + "outbox?to="
                    + URLEncoder.encode(to, "UTF-8")).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The directory holding stubs/ (the working directory or one above it). */
    private static File projectRoot() {
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null;
             dir = dir.getParentFile()) {
            if (new File(dir, "stubs/server/server.py").isFile()) {
                return dir;
            }
        }
        throw new IllegalStateException("stubs/server/server.py not found above " + System.getProperty("user.dir"));
    }
}
