/*
 * Starts the splash straight from the application, with an AppFlow that leads to EkycOtpActivity.
 * It waits until the OTP is reported sent, checks that an empty OTP is refused and a wrong one is
 * reported, then enters the OTP read with StandIn.outbox for USER. It expects that OTP to start
 * the splash again and finish the OTP screen.
 */
package com.lordafen.aepssdk.ui.ekycotp;

import static com.lordafen.aepssdk.AepsKit.USER;
import static com.lordafen.aepssdk.AepsKit.config;
import static com.lordafen.aepssdk.AepsKit.open;
import static com.lordafen.aepssdk.AepsKit.started;
import static com.lordafen.aepssdk.AepsKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import android.widget.TextView;

import com.lordafen.aepssdk.R;
import com.lordafen.aepssdk.ui.splash.SplashActivity;
import com.lordafen.aepssdk.util.config.AppFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/** eKYC OTP, started from the application: sent on open, an empty OTP refused, a wrong one reported, the right one going on to the splash. */
@RunWith(RobolectricTestRunner.class)
public class EkycOtpActivityTest {

    @Test
    public void otpIsSentThenVerifiedBeforeTheSplash() {
        SplashActivity.Companion.start(RuntimeEnvironment.getApplication(),
                config().appFlow(new AppFlow(false, false, false, false, false, false, true, true, false, false, false, false)).build());
        EkycOtpActivity ekyc = open(EkycOtpActivity.class);
        TextView status = ekyc.findViewById(R.id.tvOtpStatus);
        EditText otp = ekyc.findViewById(R.id.etOtp);
        until(() -> status.getText().toString().startsWith("OTP sent"));

        // Nothing has been typed yet, so verify must mark the field.
        ekyc.findViewById(R.id.btnVerify).performClick();
        assertNotNull(otp.getError());

        // Chooses a code that surely differs from the one sent: "111111" if the real code is
        // "000000", otherwise "000000".
        otp.setText("000000".equals(StandIn.outbox(USER)) ? "111111" : "000000");
        ekyc.findViewById(R.id.btnVerify).performClick();
        until(() -> status.getText().toString().equals("Wrong OTP"));

        otp.setText(StandIn.outbox(USER));
        ekyc.findViewById(R.id.btnVerify).performClick();
        started(SplashActivity.class);
        assertEquals(true, ekyc.isFinishing());
    }
}
