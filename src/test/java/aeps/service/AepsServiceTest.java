/*
 * Exercises the AEPS view models against the StandIn server. configure stores an AepsConfiguration
 * in AepsConfigStore before a view model is built, and the view models read it there when they
 * send. await polls a LiveData until it holds a value. Connection failures are forced by pointing
 * the configuration at a local port where nothing listens. The tests then check that each call
 * posts a FAILED reply or an empty result and ends its loading state at DISMISS.
 */
package aeps.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.lordafen.aepssdk.AepsKit;
import com.lordafen.aepssdk.data.Bank;
import com.lordafen.aepssdk.data.ProcessAepsRequest;
import com.lordafen.aepssdk.data.Provider;
import com.lordafen.aepssdk.data.RetailerDetail;
import com.lordafen.aepssdk.data.SendAepsOtpResponse;
import com.lordafen.aepssdk.ui.splash.SplashViewModel;
import com.lordafen.aepssdk.util.config.AepsConfiguration;
import com.lordafen.aepssdk.util.config.SslPinningConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.aeps.transaction.TranNetworkViewModel;
import standin.StandIn;
import store.AepsConfigStore;

/** The AEPS calls of AepsService as the view models make them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AepsServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Uses the given token as retailer id and fixed coordinates, and builds the pinning
     * configuration for the given domain. The configuration is stored globally as well as
     * returned, so it affects every view model created afterwards. A null provider skips the
     * builder call, leaving the provider unset.
     */
    public static AepsConfiguration configure(String apiToken, Provider provider, String domain) {
        AepsConfiguration.Builder builder = new AepsConfiguration.Builder()
                .retailerDetail(new RetailerDetail(apiToken, "123412341234"))
                .lat("28.61").lng("77.20")
                .sslPinning(new SslPinningConfiguration(false, domain, Collections.singletonList("")));
        if (provider != null) {
            builder.provider(provider);
        }
        AepsConfiguration configuration = builder.build();
        AepsConfigStore.get().setConfig(configuration);
        return configuration;
    }

    public static <T> T await(LiveData<T> data) throws InterruptedException {
        // Polls for at most 15 s. Each pass idles the main looper so values posted from background
        // threads land, then sleeps 20 ms. If nothing arrives in time it returns null, and the
        // caller's assertion fails.
        long end = System.currentTimeMillis() + 15000;
        while (data.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return data.getValue();
    }

    private List<String> bankNames(String apiToken) throws InterruptedException {
        configure(apiToken, Provider.FINGPAY, StandIn.aepsDomain());
        List<String> names = new ArrayList<>();
        // Building TranNetworkViewModel is all it takes to start the bank request. The list holds
        // Objects, so each is cast to Bank and rendered as name/iin for comparison.
        for (Object bank : await(new TranNetworkViewModel(app).getResultList())) {
            names.add(((Bank) bank).getBank_name() + "/" + ((Bank) bank).getBank_iin());
        }
        return names;
    }

    @Test
    public void bankListDropsNullIinKeepsOrderAndIsEmptyOnFailure() throws Exception {
        assertEquals(List.of("State Bank of India/607094", "Punjab National Bank/607027",
                "Bank of Baroda/606985", "HDFC Bank/607152"), bankNames("RT1001"));
        // RT1003 may not use AEPS: the server answers FAILED.
        assertTrue(bankNames("RT1003").isEmpty());
    }

    /** A domain on this machine where nothing listens. */
    private static String closedDomain() throws Exception {
        // Binding port 0 takes a free port from the OS. Closing the socket on return leaves that
        // port with no listener, so connections to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "localhost:" + socket.getLocalPort();
        }
    }

    @Test
    public void sendOtpSendsTheProviderAndTurnsAFailedCallIntoFailed() throws Exception {
        configure("RT1001", Provider.PAYSPRINT, closedDomain());
        AepsViewModel viewModel = new AepsViewModel(app);
        HashMap<String, String> params = new HashMap<>();
        // A value is put under "type" first, so the test can see sendOtp overwrite it with the
        // configured provider's lowercase name.
        params.put("type", "caller's");
        viewModel.sendOtp(params);

        assertEquals("paysprint", params.get("type"));
        SendAepsOtpResponse reply = await(viewModel.sendOtpResponseLiveData());
        assertEquals("FAILED", reply.getStatuscode());
        assertEquals("Unable to send OTP. Please try again.", reply.getStatus());
        assertEquals(NetworkState.DISMISS, viewModel.tranNetworkLoadingStateLiveData().getValue());
    }

    @Test
    public void eachOtherCallEndsItsLoadingWithAFailedReplyWhenTheConnectionFails() throws Exception {
        configure("RT1001", Provider.INSTANTPAY, closedDomain());
        AepsViewModel transaction = new AepsViewModel(app);
        // Each call is awaited before the next, so the loading state checked after processAeps
        // reflects a finished call.
        transaction.initiateAeps(new HashMap<>());
        assertEquals("FAILED", await(transaction.initiateResponseLiveData()).getStatuscode());
        transaction.processAeps(new ProcessAepsRequest());
        assertEquals("FAILED", await(transaction.processResponseLiveData()).getStatuscode());
        assertEquals(NetworkState.DISMISS, transaction.tranNetworkLoadingStateLiveData().getValue());
        // A failed bank-list request posts an empty list rather than nothing, which is why await
        // returns here instead of timing out.
        assertTrue(await(new TranNetworkViewModel(app).getResultList()).isEmpty());

        // This AepsViewModel, from app.aeps, has the same simple name as the one in this package,
        // so it is written with its full name.
        app.aeps.AepsViewModel ekyc = new app.aeps.AepsViewModel(app);
        ekyc.sendOtp();
        assertEquals("FAILED", await(ekyc.getSendOtpResponseLiveData()).getStatuscode());
        ekyc.verifyOtp("123456", "hash");
        assertEquals("FAILED", await(ekyc.getVerifyOtpResponseLiveData()).getStatuscode());
        assertEquals(NetworkState.DISMISS, ekyc.tranNetworkLoadingStateLiveData().getValue());

        SplashViewModel splash = new SplashViewModel(app);
        splash.getSetting();
        // On failure no setting is posted, so awaiting the setting would only time out. The test
        // instead waits for the loading state to reach DISMISS, then checks that the setting
        // stayed null.
        AepsKit.until(() -> splash.tranNetworkLoadingStateLiveData().getValue() == NetworkState.DISMISS);
        assertNull(splash.settingLiveData().getValue());
    }

    @Test
    public void ekycViewModelNamesTheProviderInstantpayWhenUnset() {
        // With no provider configured, getProviderName falls back to "instantpay". A set provider,
        // such as YESBANK, gives its lowercase name.
        AepsConfiguration unset = configure("RT1001", null, "localhost");
        app.aeps.AepsViewModel viewModel = new app.aeps.AepsViewModel(app);
        assertEquals("instantpay", viewModel.getProviderName(unset));
        assertEquals("yesbank", viewModel.getProviderName(configure("RT1001", Provider.YESBANK, "localhost")));
    }
}
