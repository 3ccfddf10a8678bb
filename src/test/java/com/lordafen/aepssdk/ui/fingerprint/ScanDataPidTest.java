package com.lordafen.aepssdk.ui.fingerprint;

import static org.junit.Assert.assertEquals;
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

import com.google.gson.Gson;
import com.lordafen.aepssdk.data.AepsDeviceList;
import com.lordafen.aepssdk.data.CaptureResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.AepsIntents;

/** The RD service's XML replies as the capture screen reads them: device info, PID data, good and broken. */
@RunWith(RobolectricTestRunner.class)
public class ScanDataPidTest {

    private static final String DEVICE = "<DeviceInfo dpId=\"MANTRA.MSIPL\" rdsId=\"MANTRA.AND.001\" rdsVer=\"1.0.8\""
            + " dc=\"dc-1\" mi=\"MFS100\" mc=\"cert\"/>";
    private static final String PID = "<PidData><Resp errCode=\"0\" errInfo=\"Success\" fCount=\"1\"/>" + DEVICE
            + "<Skey ci=\"20250101\">c2tleQ==</Skey><Hmac>aG1hYw==</Hmac><Data type=\"X\">ZGF0YQ==</Data></PidData>";

    private ScanDataActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanDataActivity.class)
                .putExtra(AepsIntents.Keys.INSTANCE.getDeviceListKey(), "[]");
        ScanDataActivity activity = Robolectric.buildActivity(ScanDataActivity.class, intent).setup().get();
        activity.selectedDevice = new AepsDeviceList("Mantra MFS100", "com.mantra.rdservice", "<PidOptions/>", "", "");
        activity.aepsRequested = true;
        return activity;
    }

    private static ActivityResult ok(String... extras) {
        Intent data = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            data.putExtra(extras[i], extras[i + 1]);
        }
        return new ActivityResult(Activity.RESULT_OK, data);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void deviceInfoIsReadAndABrokenRdServiceInfoStops() {
        ScanDataActivity activity = open();
        ScanDataActivity.handleFingerResult(activity, ok("RD_SERVICE_INFO", "<RDService status=\"NOTREADY\"", "DEVICE_INFO", DEVICE));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.deviceInfo);
        assertTrue(shows(activity.getWindow().getDecorView(), "Device not connected! Please confirm"));

        ScanDataActivity.handleFingerResult(activity, ok("RD_SERVICE_INFO", "<RDService status=\"READY\" info=\"x\"/>", "DEVICE_INFO", DEVICE));
        assertEquals("MANTRA.MSIPL", activity.deviceInfo.getDpId());
        assertEquals("1.0.8", activity.deviceInfo.getRdsVer());
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AepsIntents.INSTANCE.getCaptureAction(), capture.getAction());
        assertEquals("<PidOptions/>", capture.getStringExtra("PID_OPTIONS"));
    }

    @Test
    public void pidDataIsReturnedAsCaptureJsonAndBrokenOrFailedPidDataIsRefused() {
        ScanDataActivity activity = open();
        ScanDataActivity.handlePidDataResult(activity, ok("PID_DATA", "<PidData><Resp errCode=\"0\""));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity.getWindow().getDecorView(), "Retry! Capture Failed"));
        ScanDataActivity.handlePidDataResult(activity, ok("PID_DATA",
                "<PidData><Resp errCode=\"720\" errInfo=\"Device not ready\"/><Skey/><Hmac/><Data/></PidData>"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(shows(activity.getWindow().getDecorView(), "Device not ready"));

        ScanDataActivity.handlePidDataResult(activity, ok("PID_DATA", "<?xml version=\"1.0\"?>\n" + PID + "\n"));
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("SUCCESS", result.getStringExtra(AepsIntents.Keys.INSTANCE.getStatusKey()));
        CaptureResponse capture = new Gson().fromJson(
                result.getStringExtra(AepsIntents.Keys.INSTANCE.getDataKey()), CaptureResponse.class);
        assertEquals("0", capture.getErrCode());
        assertEquals("c2tleQ==", capture.getSessionKey());
        assertEquals("aG1hYw==", capture.getHmac());
        assertEquals("ZGF0YQ==", capture.getPiddata());
        assertEquals("X", capture.getPidDatatype());
        assertEquals("MFS100", capture.getMi());
        assertEquals(PID, capture.raw);
    }
}
