/*
 * Opens ScanDataActivity with the device list from the server data file, and checks the status,
 * capture type and data it returns. open builds the screen and installs the capture service; extra
 * waits until the screen finishes before reading its result. A finger capture takes two RdService
 * replies and returns JSON that parses into CaptureResponse. A face capture takes one reply and
 * returns the response text itself. In both capture tests, a failed first attempt must leave the
 * screen open.
 */
package com.lordafen.aepssdk.ui.fingerprint;

import static com.lordafen.aepssdk.AepsKit.idle;
import static com.lordafen.aepssdk.AepsKit.tapRow;
import static com.lordafen.aepssdk.AepsKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordafen.aepssdk.data.CaptureResponse;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rdservice.RdService;
import res.ResId;
import utils.AepsIntents;

/** ScanDataActivity returning finger and face captures, a device error, and its cancel. */
@RunWith(RobolectricTestRunner.class)
public class ScanDataActivityTest {

    private static ScanDataActivity open() throws Exception {
        // The path is relative to the working directory. The "devices" array under "aeps" is
        // passed on as a JSON string extra.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), "UTF-8")).getAsJsonObject();
        Intent intent = new Intent().putExtra("requestaeps", true)
                .putExtra(AepsIntents.Keys.INSTANCE.getDeviceListKey(), data.getAsJsonObject("aeps").get("devices").toString());
        ScanDataActivity scan = Robolectric.buildActivity(ScanDataActivity.class, intent).setup().get();
        // Installed after setup but before any row is tapped.
        RdService.install(scan, "com.mantra.rdservice");
        return scan;
    }

    private static String extra(ScanDataActivity scan, String key) {
        // The result intent is read only once the screen is finishing, which is when it has been
        // set.
        until(scan::isFinishing);
        return shadowOf(scan).getResultIntent().getStringExtra(key);
    }

    @Test
    public void fingerCaptureReturnsTheParsedPidData() throws Exception {
        ScanDataActivity scan = open();
        tapRow(scan.findViewById(ResId.deviceList), 0);
        RdService.reply(scan, RdService.Mode.NOT_CONNECTED);
        // A device error must not end the screen, so the next tap can retry.
        assertFalse(scan.isFinishing());
        tapRow(scan.findViewById(ResId.deviceList), 0);
        RdService.reply(scan);
        RdService.reply(scan);
        assertEquals("SUCCESS", extra(scan, AepsIntents.Keys.INSTANCE.getStatusKey()));
        assertEquals("FINGER", extra(scan, AepsIntents.Keys.INSTANCE.getCaptureTypeKey()));
        // The data extra is JSON that Gson maps onto CaptureResponse. Its raw field keeps the PID
        // XML.
        CaptureResponse capture = new Gson().fromJson(extra(scan, AepsIntents.Keys.INSTANCE.getDataKey()), CaptureResponse.class);
        assertEquals("0", capture.getErrCode());
        assertEquals("X", capture.getPidDatatype());
        assertEquals("MFS100", capture.getMi());
        assertEquals("MANTRA.RD", scan.deviceInfo.getDpId());
        assertTrue(capture.raw.startsWith("<PidData>"));
    }

    @Test
    public void faceCaptureReturnsTheRdServiceResponseAfterAFailedOne() throws Exception {
        ScanDataActivity scan = open();
        // Position 2 is the face device, which needs one reply where the finger device needs two.
        tapRow(scan.findViewById(ResId.deviceList), 2);
        RdService.reply(scan, RdService.Mode.NOT_CONNECTED);
        idle();
        // The loading dialog must be gone after the failure.
        assertNull(scan.getSupportFragmentManager().findFragmentByTag("loadingDialog"));
        assertFalse(scan.isFinishing());
        tapRow(scan.findViewById(ResId.deviceList), 2);
        RdService.reply(scan);
        assertEquals("FACE", extra(scan, AepsIntents.Keys.INSTANCE.getCaptureTypeKey()));
        // Face data is checked as text containing errCode="0", not parsed as JSON.
        assertTrue(extra(scan, AepsIntents.Keys.INSTANCE.getDataKey()).contains("errCode=\"0\""));
    }

    @Test
    public void cancelReturnsCancelled() throws Exception {
        ScanDataActivity scan = open();
        scan.findViewById(ResId.cancelButton).performClick();
        // Cancel finishes the screen with status CANCELLED.
        assertEquals("CANCELLED", extra(scan, AepsIntents.Keys.INSTANCE.getStatusKey()));
    }
}
