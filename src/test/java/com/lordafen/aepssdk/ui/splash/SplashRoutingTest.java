/*
 * Exercises SDK start-up through the AepsKit test helpers. config builds a configuration and start
 * launches the SDK with it. started asserts which activity was launched and returns its intent,
 * and open builds a launched activity. Steps within a method run in order, because each check
 * looks at what the step before it launched.
 */
package com.lordafen.aepssdk.ui.splash;

import static com.lordafen.aepssdk.AepsKit.config;
import static com.lordafen.aepssdk.AepsKit.open;
import static com.lordafen.aepssdk.AepsKit.start;
import static com.lordafen.aepssdk.AepsKit.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;

import com.lordafen.aepssdk.AepsKit;
import com.lordafen.aepssdk.R;
import com.lordafen.aepssdk.data.Provider;
import com.lordafen.aepssdk.data.UiFlow;
import com.lordafen.aepssdk.ui.action.ActionActivity;
import com.lordafen.aepssdk.ui.action.MessageDialogFragment;
import com.lordafen.aepssdk.ui.authenticate.AuthenticateActivity;
import com.lordafen.aepssdk.ui.main.MainActivity;
import com.lordafen.aepssdk.util.config.AppFlow;
import com.lordafen.aepssdk.util.config.SslPinningConfiguration;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import helper.LocalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandIn;

/** SplashActivity.Companion.start: the eKYC-OTP route, the pinning check, routing after the settings fetch, and the main menu. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    @Test
    public void ekycFlagWithoutItsOtpFlagOpensTheSplashFromTheApplication() {
        // Both flags of the provider: EkycOtpActivityTest.
        SplashActivity.Companion.start(RuntimeEnvironment.getApplication(),
                config().appFlow(new AppFlow(false, false, false, false, false, false, true, false, false, false, false, false)).build());
        // Only the seventh AppFlow argument is true, and starting from the application context
        // must still launch the splash.
        started(SplashActivity.class);
    }

    @Test
    public void malformedPinsShowTheDialogWhoseOkClosesTheSplash() {
        // Pinning is on with a single pin that lacks the sha256/ form, so the splash must refuse
        // the configuration.
        start(config().sslPinning(new SslPinningConfiguration(true, StandIn.aepsDomain(),
                Collections.singletonList("not-a-pin"))).build());
        SplashActivity splash = open(SplashActivity.class);
        // The dialog is looked up by its tag sslPinningDialog; its message must be the
        // contact-provider string, and OK must finish the splash.
        MessageDialogFragment dialog = (MessageDialogFragment) splash.getSupportFragmentManager().findFragmentByTag("sslPinningDialog");
        assertEquals(splash.getString(R.string.please_contact_aeps_sdk_provider), dialog.messageTextView.getText().toString());
        dialog.okButton.performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void settingsFetchedRouteToTheScreenOfTheFlowOnceTodays2faIsStored() {
        // 2FA not yet stored today: AuthenticateActivityTest; no 2FA with flow two: ActionActivityTest.
        start(config().enableDaily2fa(true).build());
        // The key is LAST_2FA_AT plus provider plus Aadhaar number, and the value is today's date
        // as dd/MM/yyyy, which marks the daily 2FA as done.
        LocalStorage.Companion.get().put("LAST_2FA_AT" + Provider.INSTANTPAY + AepsKit.AADHAAR,
                new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        // The splash is built from the intent start produced, and its settings fetch must route to
        // ActionActivity.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, started(SplashActivity.class)).setup();
        started(ActionActivity.class);
        SplashViewModel viewModel = new ViewModelProvider(splash.get()).get(SplashViewModel.class);
        // Destroying the splash must detach every observer from settingLiveData.
        splash.pause().stop().destroy();
        assertFalse(viewModel.settingLiveData().hasObservers());

        // A second start with flow version one goes through the splash to the main menu.
        start(config().uiFlow(UiFlow.FLOW_VERSION_ONE).build());
        open(SplashActivity.class);
        MainActivity main = open(MainActivity.class);
        ListView menu = main.findViewById(R.id.lvMainMenu);
        // Cash withdrawal, Aadhaar pay, balance enquiry, mini statement, daily 2FA.
        assertEquals(5, menu.getAdapter().getCount());
        // Aadhaar pay shares its route with cash withdrawal; the action screen opens on the entry tapped.
        menu.performItemClick(null, 1, 1);
        // Tapping position 1 must check the second service radio button.
        RadioGroup services = open(ActionActivity.class).findViewById(R.id.rgService);
        assertEquals(services.getChildAt(1).getId(), services.getCheckedRadioButtonId());
        // The daily 2FA entry starts the 2FA screen once.
        menu.performItemClick(null, 4, 4);
        open(ActionActivity.class);
        started(AuthenticateActivity.class);
        // Nothing further was launched, so the daily 2FA entry started the 2FA screen only once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
