/*
 * Drives a flexible in-app update through Play's AppUpdateManager, tied to one activity's
 * lifecycle. The constructor registers an install listener and adds this object as a lifecycle
 * observer. Each resume asks Play for the update state: a downloaded update is installed, and an
 * available flexible update starts the update flow. The install listener covers downloads that
 * finish while the activity is showing. ON_DESTROY removes that listener, so its registration
 * lasts the activity's whole life.
 */
package com.drasavik.appupdate;

import android.content.IntentSender;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Flexible in-app update over Play's app-update library, bound to its activity's lifecycle
 * (events arrive through {@link InAppUpdateManager_LifecycleAdapter}). On each resume it installs a
 * downloaded update or offers an available one; a finished download is installed at once; on
 * destroy it stops listening.
 */
public class InAppUpdateManager implements LifecycleObserver {

    public static final String TAG = "InAppUpdateManager";
    /**
     * The result of the update flow comes back to the activity's onActivityResult with this
     * request code.
     */
    public static final int UPDATE_REQUEST_CODE = 1101;

    private final ComponentActivity activity;
    private final AppUpdateManager appUpdateManager;
    /**
     * Play sends states through the whole download, but only DOWNLOADED triggers the install.
     */
    private final InstallStateUpdatedListener installListener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            completeUpdate();
        }
    };

    public InAppUpdateManager(ComponentActivity activity) {
        // Uses the real Play manager created for this activity.
        this(activity, AppUpdateManagerFactory.create(activity));
    }

    /** Uses the given Play update manager (the real one, or Play's FakeAppUpdateManager in tests). */
    public InAppUpdateManager(ComponentActivity activity, AppUpdateManager appUpdateManager) {
        this.activity = activity;
        this.appUpdateManager = appUpdateManager;
        // Registering again in each new instance would add another listener, so one instance per
        // activity is expected.
        appUpdateManager.registerListener(installListener);
        // A lifecycle observer added while the activity is already resumed still receives the
        // earlier events, so onResume runs at once.
        activity.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // The check is asynchronous and repeats on every resume, so an update downloaded while the
        // app was in the background is installed on return.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                completeUpdate();
            } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    // Opens Play's confirmation. If the user agrees, the download continues in the
                    // background and is reported to installListener.
                    appUpdateManager.startUpdateFlowForResult(info, activity,
                            AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), UPDATE_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    // Failing to start the flow is only logged; the next resume tries again.
                    Log.e(TAG, "update flow: " + e);
                }
            }
        }).addOnFailureListener(e -> Log.e(TAG, "update check: " + e));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Without this, the listener would keep a reference to the destroyed activity through this
        // object.
        appUpdateManager.unregisterListener(installListener);
    }

    private void completeUpdate() {
        // Installs the downloaded update, which restarts the app.
        appUpdateManager.completeUpdate();
    }
}
