package com.lordafen.aepssdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lordafen.aepssdk.data.MenuAction;
import com.lordafen.aepssdk.data.Provider;
import com.lordafen.aepssdk.data.RetailerDetail;
import com.lordafen.aepssdk.data.UiFlow;
import com.lordafen.aepssdk.ui.splash.SplashActivity;
import com.lordafen.aepssdk.util.config.AepsConfiguration;
import com.lordafen.aepssdk.util.config.SslPinningConfiguration;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import standin.StandIn;

/** Shared steps of the AEPS screen tests: a configuration for the stand-in server, waiting, and the screens started. */
public final class AepsKit {
    public static final String USER = "RT1001";
    public static final String AADHAAR = "123456789012";
    public static final String MOBILE = "9876543210";

    private AepsKit() {
    }

    /** What the home screen builds, pointed at the stand-in AEPS API. */
    public static AepsConfiguration.Builder config() {
        return new AepsConfiguration.Builder().provider(Provider.INSTANTPAY)
                .retailerDetail(new RetailerDetail(USER, AADHAAR))
                .sslPinning(new SslPinningConfiguration(false, StandIn.aepsDomain(), Collections.singletonList("")))
                .mainMenu(new ArrayList<>(Arrays.asList(MenuAction.CASH_WITHDRAWAL, MenuAction.AADHAR_PAY,
                        MenuAction.BALANCE_ENQUIRY, MenuAction.MINI_STATEMENT, MenuAction.DAILY_2FA_AEPS)))
                .uiFlow(UiFlow.FLOW_VERSION_TWO).lat("28.61").lng("77.20");
    }

    /** Starts the AEPS part from a host screen, as the home screen's AEPS tile does. */
    public static Activity start(AepsConfiguration configuration) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SplashActivity.Companion.start(host, configuration);
        return host;
    }

    /** Runs the main looper until the condition holds; the stand-in's replies arrive on other threads. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen last started is of the given type, and takes it. */
    public static Intent started(Class<? extends Activity> type) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        until(() -> {
            Intent last = app.peekNextStartedActivity();
            return last != null && last.getComponent() != null && type.getName().equals(last.getComponent().getClassName());
        });
        return app.getNextStartedActivity();
    }

    /** The screen last started, created and shown. */
    public static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** Answers the screen's request with what the finished screen set as its result. */
    public static void answer(Activity requester, Intent request, Activity finished) {
        until(finished::isFinishing);
        shadowOf(requester).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Taps row position of a RecyclerView, laying it out first. */
    public static void tapRow(RecyclerView list, int position) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The first view of the given class under root (the dialogs' inputs have no ids). */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
