/*
 * Tests the transaction screen's OTP decision, its handling of the test-mode dummy OTP, and how
 * capture reacts to location state. Each case goes through build. build configures the service for
 * one provider and stores settings with the OTP flag on for all four providers. It then launches
 * the activity with a fixed bank, device, mobile and Aadhaar number, so only provider, service
 * key, amount and test mode vary.
 */
package com.lordafen.aepssdk.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.lordafen.aepssdk.AepsKit;
import com.lordafen.aepssdk.data.AepsDeviceList;
import com.lordafen.aepssdk.data.Bank;
import com.lordafen.aepssdk.data.Provider;
import com.lordafen.aepssdk.data.SettingResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import aeps.service.AepsServiceTest;
import aeps.service.AepsViewModel;
import rdservice.RdService;
import store.AepsConfigStore;
import utils.AepsIntents;

/** The transaction screen's Aadhaar-OTP rules: when an OTP is asked, and the test mode's dummy OTP. */
@RunWith(RobolectricTestRunner.class)
public class ScanFingerPrintActivityTest {

    /**
     * Options with an empty otp attribute; the dummy-OTP test compares buildPidOptions output with
     * this exact text.
     */
    private static final String OPTIONS = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" otp=\"\" /></PidOptions>";

    /**
     * Returns the set-up activity, while build keeps the controller for later lifecycle steps.
     */
    private ScanFingerPrintActivity open(Provider provider, String spKey, String amount, boolean testMode) {
        return build(provider, spKey, amount, testMode).get();
    }

    /**
     * testMode switches the dummy-OTP rule, and the dummy value stored is always 123456.
     */
    private ActivityController<ScanFingerPrintActivity> build(Provider provider, String spKey, String amount, boolean testMode) {
        AepsServiceTest.configure("RT1001", provider, "localhost");
        SettingResponse settings = new SettingResponse();
        settings.setEnableaepstxnotp(true);
        settings.setEnableaepstxnotpfingpay(true);
        settings.setEnableaepstxnotpipay(true);
        settings.setEnableaepstxnotppaysprint(true);
        settings.setAepstxnotptestmode(testMode);
        settings.setAepstxnotpdummyotp("123456");
        AepsConfigStore.get().setSettingResponse(settings);
        // The same options string fills all three option slots of the device.
        AepsDeviceList device = new AepsDeviceList("Mantra MFS100", "com.mantra.rdservice", OPTIONS, OPTIONS, OPTIONS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanFingerPrintActivity.class)
                .putExtra(AepsIntents.Keys.EXTRA_SELECTED_BANK, new Gson().toJson(new Bank("State Bank of India", "SBI", "607094")))
                .putExtra(AepsIntents.Keys.EXTRA_SELECTED_DEVICE, new Gson().toJson(device))
                .putExtra(AepsIntents.Keys.EXTRA_MOBILE, "9876543210")
                .putExtra(AepsIntents.Keys.EXTRA_AADHAAR, "123412341234")
                .putExtra(AepsIntents.Keys.EXTRA_AMOUNT, amount)
                .putExtra(AepsIntents.Keys.EXTRA_SP_KEY, spKey);
        // setup() takes the activity through create, start and resume, so it is on screen when
        // returned.
        return Robolectric.buildActivity(ScanFingerPrintActivity.class, intent).setup();
    }

    @Test
    public void otpIsAskedAboveTheThresholdPerProvider() {
        // threshold 5000: FINGPAY and INSTANTPAY (withdrawal only) above it, PAYSPRINT at it or above
        Object[][] cases = {
                {Provider.FINGPAY, "WAP", "5000", false},
                {Provider.FINGPAY, "WAPY", "5000.5", true},
                {Provider.INSTANTPAY, "WAP", "5001", true},
                {Provider.INSTANTPAY, "WAPY", "9000", false},
                {Provider.PAYSPRINT, "WAP", "5000", true},
                {Provider.EKO, "WAP", "9000", false},
        };
        // Each row gives provider, service key, amount and expected result. FINGPAY gives false at
        // 5000 but true at 5000.5, so its comparison is strictly greater, while PAYSPRINT gives
        // true at exactly 5000. EKO never asks, even at 9000. The label names the failing row.
        for (Object[] c : cases) {
            assertEquals(c[0] + " " + c[1] + " " + c[2], c[3],
                    open((Provider) c[0], (String) c[1], (String) c[2], false).requiresOtp());
        }
    }

    /**
     * Opens the OTP dialog, types into the EditText that AepsKit.find returns and presses the
     * positive button. Idling before and after lets the dialog appear and its click handling
     * finish.
     */
    private void enterOtp(ScanFingerPrintActivity activity, String otp) {
        activity.showOtpDialog("OTP sent");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AepsKit.find(dialog.getWindow().getDecorView(), EditText.class).setText(otp);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dummyOtpInTestModeIsSentEmpty() {
        // Test mode with 6000, above the threshold: entering the dummy 123456 leaves otp empty in
        // the options.
        ScanFingerPrintActivity activity = open(Provider.FINGPAY, "WAP", "6000", true);
        enterOtp(activity, "123456");
        assertEquals(OPTIONS, activity.buildPidOptions());

        // A fresh activity so the first OTP cannot carry over; a non-dummy code is inserted
        // unchanged.
        activity = open(Provider.FINGPAY, "WAP", "6000", true);
        enterOtp(activity, "654321");
        assertEquals(OPTIONS.replace("otp=\"\"", "otp=\"654321\""), activity.buildPidOptions());
    }

    @Test
    public void captureFollowsTheLocationSettingAndPermissionAndAClosedScreenKeepsNothing() {
        // Starts with only coarse location granted and location services off.
        Application app = RuntimeEnvironment.getApplication();
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Registers the Mantra RD service package with the shadow package manager.
        RdService.install(app, "com.mantra.rdservice");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(location).setLocationEnabled(false);
        ScanFingerPrintActivity scan = open(Provider.EKO, "WAP", "100", false);
        // With location off, opening the screen launches nothing, yet the start button stays
        // enabled.
        assertNull(shadowOf(scan).getNextStartedActivityForResult());
        assertTrue(scan.getBtnStart().isEnabled());

        // Approximate location alone: the capture starts, with no GPS updates.
        shadowOf(location).setLocationEnabled(true);
        // Idles so any work queued by the setting change has run before the click.
        shadowOf(Looper.getMainLooper()).idle();
        scan.getBtnStart().performClick();
        // With location on, the click launches the finger capture action, and no update listener
        // is registered without fine location.
        assertEquals(AepsIntents.FINGER_ACTION, shadowOf(scan).getNextStartedActivityForResult().intent.getAction());
        assertTrue(shadowOf(location).getLocationUpdateListeners().isEmpty());

        // With fine location also granted, a newly built screen registers exactly one location
        // update listener.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<ScanFingerPrintActivity> controller = build(Provider.EKO, "WAP", "100", false);
        // The view model is fetched before destruction so its LiveData can be checked afterwards.
        AepsViewModel viewModel = new ViewModelProvider(controller.get()).get(AepsViewModel.class);
        assertEquals(1, shadowOf(location).getLocationUpdateListeners().size());
        // Destroying the screen must remove the listener and its observers on both view-model
        // LiveData.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(location).getLocationUpdateListeners().isEmpty());
        assertFalse(viewModel.processResponseLiveData().hasObservers());
        assertFalse(viewModel.tranNetworkLoadingStateLiveData().hasObservers());
    }
}
