/*
 * Covers both uses of AuthenticateActivity. Daily 2FA is reached from the splash when
 * enableDaily2fa is set. Per-transaction 2FA is started by ScanFingerPrintActivity when
 * enableTxn2fa is set. capture is the shared step: it taps Authenticate, takes the
 * ScanDataActivity request, then either cancels or drives a finger capture through RdService, and
 * gives the result back with answer.
 */
package com.lordafen.aepssdk.ui.authenticate;

import static com.lordafen.aepssdk.AepsKit.AADHAAR;
import static com.lordafen.aepssdk.AepsKit.answer;
import static com.lordafen.aepssdk.AepsKit.config;
import static com.lordafen.aepssdk.AepsKit.open;
import static com.lordafen.aepssdk.AepsKit.start;
import static com.lordafen.aepssdk.AepsKit.started;
import static com.lordafen.aepssdk.AepsKit.tapRow;
import static com.lordafen.aepssdk.AepsKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lordafen.aepssdk.R;
import com.lordafen.aepssdk.ui.action.ActionActivity;
import com.lordafen.aepssdk.ui.action.ActionActivityTest;
import com.lordafen.aepssdk.ui.fingerprint.ScanDataActivity;
import com.lordafen.aepssdk.ui.scan.ScanFingerPrintActivity;
import com.lordafen.aepssdk.ui.splash.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import helper.LocalStorage;
import rdservice.RdService;
import res.ResId;
import utils.AepsIntents;

/** Agent 2FA: daily from the splash screen, and per transaction for ScanFingerPrintActivity. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticateActivityTest {

    /** Taps Authenticate and answers it with a finger capture (or a cancel) of ScanDataActivity. */
    private static void capture(AuthenticateActivity auth, boolean cancel) {
        auth.findViewById(R.id.btnAuthenticate).performClick();
        Intent request = started(ScanDataActivity.class);
        // The default false means this passes only when the request really carries request2fa.
        assertTrue(request.getBooleanExtra("request2fa", false));
        ScanDataActivity scan = Robolectric.buildActivity(ScanDataActivity.class, request).setup().get();
        if (cancel) {
            scan.findViewById(ResId.cancelButton).performClick();
        } else {
            // The capture service is installed on the scan screen before row 0 of its device list
            // is tapped.
            RdService.install(scan, "com.mantra.rdservice");
            tapRow(scan.findViewById(ResId.deviceList), 0);
            // Two replies, as for the other finger captures.
            RdService.reply(scan);
            RdService.reply(scan);
        }
        answer(auth, request, scan);
    }

    @Test
    public void daily2faStoresTheDayThenOpensTheActionScreen() {
        start(config().enableDaily2fa(true).build());
        open(SplashActivity.class);
        AuthenticateActivity auth = open(AuthenticateActivity.class);
        // A cancel first sets the status to CANCELLED and leaves the screen open, so the
        // successful capture can follow.
        capture(auth, true);
        assertEquals("CANCELLED", ((TextView) auth.findViewById(R.id.tvAuthStatus)).getText().toString());
        assertFalse(auth.isFinishing());
        capture(auth, false);
        // A successful daily 2FA moves on to ActionActivity.
        started(ActionActivity.class);
        // The day is stored as dd/MM/yyyy under a key joined from "LAST_2FA_AT", the provider name
        // and the Aadhaar number.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()),
                LocalStorage.Companion.get().get("LAST_2FA_AT" + "INSTANTPAY" + AADHAAR));
    }

    @Test
    public void transaction2faReturnsItsAuthInfoAndTheCaptureGoesOn() {
        ActionActivity action = ActionActivityTest.openAction(config().enableTxn2fa(true).build());
        // Positions 0 and 0 select withdrawal and the first device.
        Intent request = ActionActivityTest.proceed(action, 0, "1000", 0);
        assertTrue(request.getBooleanExtra(AepsIntents.Keys.EXTRA_IS_TRANS_WITH_2FACTOR, false));
        ScanFingerPrintActivity scan = Robolectric.buildActivity(ScanFingerPrintActivity.class, request).setup().get();
        // The scan screen starts AuthenticateActivity on its own, without any tap from the test.
        Intent authRequest = started(AuthenticateActivity.class);
        AuthenticateActivity auth = Robolectric.buildActivity(AuthenticateActivity.class, authRequest).setup().get();
        capture(auth, false);
        until(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        Intent reply = shadowOf(auth).getResultIntent();
        assertEquals("SUCCESS", reply.getStringExtra(AepsIntents.Keys.RESPONSE_AUTHENTICATE_ACTIVITY_STATUS));
        // The returned auth info starts with "2FA".
        assertTrue(reply.getStringExtra(AepsIntents.Keys.AUTH_INFO).startsWith("2FA"));
        answer(scan, authRequest, auth);
        // Once the auth result is back, the scan screen goes on to start the finger capture
        // itself.
        assertEquals(AepsIntents.FINGER_ACTION, shadowOf(scan).getNextStartedActivityForResult().intent.getAction());
    }
}
