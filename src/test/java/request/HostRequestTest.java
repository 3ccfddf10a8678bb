/*
 * Sends account-status requests through AccountStatusRequest and checks what the callback receives
 * and what PreferenceStore keeps. awaitReplies submits an empty task to HostRequest.WORKER and
 * waits for it, then idles the main looper. Each reply is therefore recorded before the next
 * assertion. Replies collect as type|message strings in arrival order.
 */
package request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.drasavik.model.RechargeBean;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.AppConstants;
import listener.MenuActionListener;
import listener.ResponseCallback;
import prefs.PreferenceStore;
import standin.StandIn;

/** The host request protocol's error paths and the session refresh rule, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HostRequestTest {

    private final List<String> replies = new ArrayList<>();
    /**
     * Fails the test if a reply is delivered off the main thread.
     */
    private final ResponseCallback callback = (type, message) -> {
        assertSame(Looper.getMainLooper(), Looper.myLooper());
        replies.add(type + "|" + message);
    };
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // homeCallback is static, so clearing it stops one test's listener from hearing later
        // tests.
        AppConstants.homeCallback = null;
    }

    /**
     * LinkedHashMap keeps insertion order: user id first, then format.
     */
    private Map<String, String> params(PreferenceStore store) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(AppConstants.PARAM_USER_ID, store.getUserId());
        params.put(AppConstants.PARAM_FORMAT, AppConstants.FORMAT_VALUE);
        return params;
    }

    private void awaitReplies() throws Exception {
        // Waiting on an empty task submitted after the request holds the test until the worker
        // reaches it; idle then runs the main-thread delivery.
        HostRequest.WORKER.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unreachableServerAndNonJsonReplyAreReportedAsErrors() throws Exception {
        StandIn.login(context, "RT1001");
        PreferenceStore store = new PreferenceStore(context);
        int closedPort;
        // Port 0 yields a free port, and closing the socket at once leaves nothing listening
        // there, so the connection attempt is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        store.setBaseUrl("http://127.0.0.1:" + closedPort);
        AccountStatusRequest.getInstance(context).send(callback, AppConstants.ACCOUNT_STATUS_URL, params(store));
        awaitReplies();

        store.setBaseUrl(StandIn.hostUrl());
        // A reply that is not JSON must give the bad-reply error instead of a parse failure
        // reaching the test.
        AccountStatusRequest.getInstance(context).send(callback, "banner.png", params(store));
        awaitReplies();

        assertEquals(Arrays.asList("ERROR|" + HostRequest.UNREACHABLE_MESSAGE, "ERROR|" + HostRequest.BAD_REPLY_MESSAGE), replies);
        // Neither error wrote a full name into the store.
        assertEquals("", store.getFullName());
    }

    @Test
    public void failedReplyStoresNothingAndSuccessRefreshesTheHomeOnlyOnChange() throws Exception {
        List<String> heard = new ArrayList<>();
        AppConstants.homeCallback = new MenuActionListener() {
            @Override
            public void onMenuAction(PreferenceStore session, RechargeBean item, String tag, String itemName, String menuText) {
                heard.add(tag);
            }
        };
        StandIn.login(context, "RT1003");
        PreferenceStore store = new PreferenceStore(context);
        AccountStatusRequest.getInstance(context).send(callback, AppConstants.ACCOUNT_STATUS_URL, params(store));
        awaitReplies();
        assertEquals(Arrays.asList("FAILED|LOGIN FAILED"), replies);
        // The failed reply stored no image folder.
        assertEquals("", store.getImageFolder());

        StandIn.login(context, "RT1001");
        AccountStatusRequest.getInstance(context).send(callback, AppConstants.ACCOUNT_STATUS_URL, params(store));
        awaitReplies();
        // A success reply must enable AEPS and store the IPay settings, whose aeps name is AEPS.
        assertTrue(replies.get(1).startsWith("SUCCESS|"));
        assertTrue(store.isAepsEnabled());
        assertEquals("AEPS", store.getIPaySettings().getAepsname());

        // Two refreshes with nothing changed between them must notify the home listener only once,
        // with tag HOME.
        store.refreshSession(context);
        store.refreshSession(context);
        assertEquals(Arrays.asList("HOME"), heard);
    }
}
