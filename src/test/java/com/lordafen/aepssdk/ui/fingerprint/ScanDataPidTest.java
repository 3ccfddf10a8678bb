/*
 * Drives the capture screen with hand-built RD service replies and checks what it keeps and shows.
 * The activity is built with an empty JSON device list, and each reply is fed straight into a
 * static result handler. The main looper is then idled so posted UI work has run before the view
 * tree is searched for the expected text.
 */
package com.lordafen.aepssdk.ui.fingerprint;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.AepsIntents;

/** RD service XML replies of a device not ready, broken or failed, as the capture screen reads them (good ones: ScanDataActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class ScanDataPidTest {

    /**
     * Puts one string extra into a RESULT_OK result, the form in which an RD service reply reaches
     * the handlers.
     */
    private static ActivityResult ok(String key, String value) {
        return new ActivityResult(Activity.RESULT_OK, new Intent().putExtra(key, value));
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly; it returns
     * false only after every child of every group has been tried.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The instanceof check in the loop condition skips the loop for plain views, so leaf views
        // end the recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void brokenRdServiceInfoOrPidDataIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanDataActivity.class)
                .putExtra(AepsIntents.Keys.INSTANCE.getDeviceListKey(), "[]");
        ScanDataActivity activity = Robolectric.buildActivity(ScanDataActivity.class, intent).setup().get();
        // A NOTREADY status must leave deviceInfo null and bring up the not-connected message.
        ScanDataActivity.handleFingerResult(activity, ok("RD_SERVICE_INFO", "<RDService status=\"NOTREADY\" info=\"MFS100\"/>"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.deviceInfo);
        assertTrue(shows(activity.getWindow().getDecorView(), "Device not connected! Please confirm"));

        // Truncated XML, since the Resp element is never closed, must produce the generic
        // capture-failed text.
        ScanDataActivity.handlePidDataResult(activity, ok("PID_DATA", "<PidData><Resp errCode=\"0\""));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity.getWindow().getDecorView(), "Retry! Capture Failed"));
        // Well-formed reply with a nonzero errCode: the errInfo text is shown and the activity
        // must stay open.
        ScanDataActivity.handlePidDataResult(activity, ok("PID_DATA",
                "<PidData><Resp errCode=\"720\" errInfo=\"Device not ready\"/><Skey/><Hmac/><Data/></PidData>"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(shows(activity.getWindow().getDecorView(), "Device not ready"));
    }
}
