/*
 * Drives ActionActivity end to end. openAction grants location, installs a capture service,
 * launches through the splash screen, and waits until banks are fetched on another thread. proceed
 * fills the form, picks a bank and a device through their bottom sheets, taps proceed, and returns
 * the intent started for ScanFingerPrintActivity. Tests build that activity themselves, feed it
 * RdService replies, and give its result back to ActionActivity with answer, which brings up the
 * result dialog. AepsConfigStore is a process-wide singleton read by both helpers and by the
 * tests; AuthenticateActivityTest reuses both helpers.
 */
package com.lordafen.aepssdk.ui.action;

import static com.lordafen.aepssdk.AepsKit.AADHAAR;
import static com.lordafen.aepssdk.AepsKit.MOBILE;
import static com.lordafen.aepssdk.AepsKit.answer;
import static com.lordafen.aepssdk.AepsKit.config;
import static com.lordafen.aepssdk.AepsKit.find;
import static com.lordafen.aepssdk.AepsKit.idle;
import static com.lordafen.aepssdk.AepsKit.open;
import static com.lordafen.aepssdk.AepsKit.start;
import static com.lordafen.aepssdk.AepsKit.started;
import static com.lordafen.aepssdk.AepsKit.tapRow;
import static com.lordafen.aepssdk.AepsKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.lordafen.aepssdk.R;
import com.lordafen.aepssdk.ui.scan.ScanFingerPrintActivity;
import com.lordafen.aepssdk.util.config.AepsConfiguration;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rdservice.RdService;
import res.ResId;
import standin.StandIn;
import store.AepsConfigStore;
import utils.AepsIntents;

/** The transaction screen: bank and device pickers, and transactions through ScanFingerPrintActivity to the result dialog. */
@RunWith(RobolectricTestRunner.class)
public class ActionActivityTest {

    /**
     * WITHDRAWAL and ENQUIRY are child positions in the service RadioGroup. MANTRA and FACE are
     * positions in the settings' device list. None of them are view ids.
     */
    private static final int WITHDRAWAL = 0, ENQUIRY = 2, MANTRA = 0, FACE = 2;

    /** The action screen as the splash opens it, once its banks are fetched; location on and granted, a finger device installed. */
    public static ActionActivity openAction(AepsConfiguration configuration) {
        Application app = RuntimeEnvironment.getApplication();
        // Empties the shared bank list, so the wait at the end ends only when this run's fetch
        // fills it, not on banks left from an earlier test.
        AepsConfigStore.get().setBanks(new ArrayList<>());
        // Permissions and location are set before the screens start, so the screens find them
        // already in place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        RdService.install(app, "com.mantra.rdservice");
        // start opens the splash from a host activity. Each open then waits for the intent the
        // previous screen started, so the splash must be opened before ActionActivity can appear.
        start(configuration);
        open(com.lordafen.aepssdk.ui.splash.SplashActivity.class);
        ActionActivity action = open(ActionActivity.class);
        // until keeps running the main looper, since the bank reply arrives on another thread.
        until(() -> !AepsConfigStore.get().getBanks().isEmpty());
        return action;
    }

    /** Fills the screen for the service and device at those positions and proceeds; returns the capture request. */
    public static Intent proceed(ActionActivity action, int service, String amount, int device) {
        RadioGroup services = action.findViewById(R.id.rgService);
        // RadioGroup.check needs a view id, so the position is turned into the child's id first.
        services.check(services.getChildAt(service).getId());
        ((EditText) action.findViewById(R.id.etAadhaar)).setText(AADHAAR);
        ((EditText) action.findViewById(R.id.etMobile)).setText(MOBILE);
        ((EditText) action.findViewById(R.id.etAmount)).setText(amount);
        // The tap adds the sheet as a fragment; idle commits that transaction so findFragmentByTag
        // can see it. The bank is then picked by calling onBankClicked directly.
        action.findViewById(R.id.tvBank).performClick();
        idle();
        ((BankSelectionBottomSheet) action.getSupportFragmentManager().findFragmentByTag("bankSelection"))
                .onBankClicked(AepsConfigStore.get().getBanks().get(0));
        action.findViewById(R.id.tvDevice).performClick();
        idle();
        ((DeviceSelectionBottomSheet) action.getSupportFragmentManager().findFragmentByTag("deviceSelection"))
                .onDeviceClicked(AepsConfigStore.get().getSettingResponse().getAepsdevicelist().get(device));
        action.findViewById(R.id.btnProceed).performClick();
        // Waits until the last started activity is ScanFingerPrintActivity, then takes that intent
        // off the queue.
        return started(ScanFingerPrintActivity.class);
    }

    private static MessageDialogFragment result(ActionActivity action) {
        // Returns null once the dialog has been dismissed.
        return (MessageDialogFragment) action.getSupportFragmentManager().findFragmentByTag("resultDialog");
    }

    @Test
    public void banksFetchedArePickedAndSearched() {
        ActionActivity action = openAction(config().build());
        action.findViewById(R.id.tvBank).performClick();
        idle();
        BankSelectionBottomSheet sheet = (BankSelectionBottomSheet) action.getSupportFragmentManager().findFragmentByTag("bankSelection");
        RecyclerView list = sheet.requireView().findViewById(ResId.bankRecyclerView);
        // Four banks come from the server, and the search "hdf" leaves one.
        assertEquals(4, list.getAdapter().getItemCount());
        ((TextInputLayout) sheet.requireView().findViewById(ResId.bankNameSearchTextField)).getEditText().setText("hdf");
        assertEquals(1, list.getAdapter().getItemCount());
        // tapRow lays the list out first, because view holders exist only after layout.
        tapRow(list, 0);
        assertEquals("HDFC Bank", ((TextView) action.findViewById(R.id.tvBank)).getText().toString());
        // Picking a bank dismisses the sheet.
        assertNull(action.getSupportFragmentManager().findFragmentByTag("bankSelection"));
    }

    @Test
    public void devicesOfTheSettingsArePicked() {
        ActionActivity action = openAction(config().build());
        action.findViewById(R.id.tvDevice).performClick();
        idle();
        DeviceSelectionBottomSheet sheet = (DeviceSelectionBottomSheet) action.getSupportFragmentManager().findFragmentByTag("deviceSelection");
        RecyclerView list = sheet.requireView().findViewById(ResId.bankRecyclerView);
        // Three devices are listed; FACE is position 2.
        assertEquals(3, list.getAdapter().getItemCount());
        tapRow(list, FACE);
        assertEquals("Aadhaar Face RD", ((TextView) action.findViewById(R.id.tvDevice)).getText().toString());
    }

    @Test
    public void emptyFieldsAreMarkedAndNothingStarts() {
        ActionActivity action = openAction(config().build());
        RadioGroup services = action.findViewById(R.id.rgService);
        // Only the service is chosen. Aadhaar, amount and bank stay empty, so each should get an
        // error.
        services.check(services.getChildAt(WITHDRAWAL).getId());
        action.findViewById(R.id.btnProceed).performClick();
        assertNotNull(((EditText) action.findViewById(R.id.etAadhaar)).getError());
        assertNotNull(((EditText) action.findViewById(R.id.etAmount)).getError());
        assertNotNull(((TextView) action.findViewById(R.id.tvBank)).getError());
        // No activity was started, so proceeding was blocked.
        assertNull(shadowOf(action).peekNextStartedActivity());
    }

    @Test
    public void withdrawalRunsThroughFingerCaptureInitiateAndProcessToTheResultDialog() {
        ActionActivity action = openAction(config().build());
        Intent request = proceed(action, WITHDRAWAL, "1000", MANTRA);
        // The default value true is passed, so a false result can only come from the extra itself.
        // The default config leaves transaction 2FA off.
        assertEquals("WAP", request.getStringExtra(AepsIntents.Keys.EXTRA_SP_KEY));
        assertFalse(request.getBooleanExtra(AepsIntents.Keys.EXTRA_IS_TRANS_WITH_2FACTOR, true));
        ScanFingerPrintActivity scan = Robolectric.buildActivity(ScanFingerPrintActivity.class, request).setup().get();
        // A finger capture takes two RdService replies here, while the face capture below takes
        // one.
        RdService.reply(scan);
        RdService.reply(scan);
        // Waits for the scan screen to finish, then gives its result code and intent to
        // ActionActivity.
        answer(action, request, scan);
        MessageDialogFragment dialog = result(action);
        assertTrue(dialog.messageTextView.getText().toString(),
                dialog.messageTextView.getText().toString().startsWith("Cash withdrawal successful"));
        assertEquals(View.VISIBLE, dialog.actionButtonLayout.getVisibility());
        dialog.printButton.performClick();
        // Printing starts an ACTION_VIEW intent whose data ends in ".html".
        Intent print = shadowOf(action).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, print.getAction());
        assertTrue(print.getDataString().endsWith(".html"));
        dialog.okButton.performClick();
        idle();
        // OK dismisses the dialog, so the tag no longer finds it.
        assertNull(result(action));
    }

    @Test
    public void deviceErrorsOfTheRdServiceShowOnTheScanScreen() {
        ActionActivity action = openAction(config().build());
        ScanFingerPrintActivity scan = Robolectric.buildActivity(ScanFingerPrintActivity.class,
                proceed(action, WITHDRAWAL, "1000", MANTRA)).setup().get();
        // Each error mode must show its own status string. btnStart then retries before the second
        // error.
        RdService.reply(scan, RdService.Mode.NOT_CONNECTED);
        assertEquals(scan.getString(R.string.fingerprint_device_not_connected), scan.getTvStatus().getText().toString());
        scan.getBtnStart().performClick();
        RdService.reply(scan, RdService.Mode.NOT_REGISTERED);
        assertEquals(scan.getString(R.string.fingerprint_device_not_ready), scan.getTvStatus().getText().toString());
    }

    @Test
    public void withdrawalAboveTheThresholdAsksTheAadhaarOtpFirstAndResendsIt() {
        ActionActivity action = openAction(config().build());
        // 6000 brings up the OTP dialog that the 1000 withdrawal above never shows.
        Intent request = proceed(action, WITHDRAWAL, "6000", MANTRA);
        ScanFingerPrintActivity scan = Robolectric.buildActivity(ScanFingerPrintActivity.class, request).setup().get();
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button resends the OTP. The wait below compares by identity, so it ends only
        // when a new dialog has replaced the first.
        first.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != first);
        assertFalse(first.isShowing());
        AlertDialog otp = (AlertDialog) ShadowDialog.getLatestDialog();
        // The OTP dialog's input has no id, so the first EditText in its window is used. The code
        // is read back with StandIn.outbox for the customer's mobile number.
        find(otp.getWindow().getDecorView(), EditText.class).setText(StandIn.outbox(MOBILE));
        otp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RdService.reply(scan);
        RdService.reply(scan);
        answer(action, request, scan);
        String message = result(action).messageTextView.getText().toString();
        // The amount appears in the message with two decimals, so "6000" becomes "6000.00".
        assertTrue(message, message.startsWith("Cash withdrawal successful") && message.contains("amount 6000.00"));
    }

    @Test
    public void faceCaptureRunsABalanceEnquiryAfterAFailedOne() {
        ActionActivity action = openAction(config().build());
        Intent request = proceed(action, ENQUIRY, "", FACE);
        // An enquiry left with an empty amount is sent as "0".
        assertEquals("0", request.getStringExtra(AepsIntents.Keys.EXTRA_AMOUNT));
        ScanFingerPrintActivity scan = Robolectric.buildActivity(ScanFingerPrintActivity.class, request).setup().get();
        RdService.reply(scan, RdService.Mode.NOT_CONNECTED);
        // Idles so the failure reaches the UI before checking that start is enabled again.
        idle();
        assertTrue(scan.getBtnStart().isEnabled());
        scan.getBtnStart().performClick();
        RdService.reply(scan);
        answer(action, request, scan);
        String message = result(action).messageTextView.getText().toString();
        assertTrue(message, message.startsWith("Balance enquiry successful"));
    }
}
