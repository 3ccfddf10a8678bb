/*
 * Checks InAppUpdateManager against Play's FakeAppUpdateManager. The manager is attached to a
 * created activity that has an update on offer, and the activity's lifecycle together with the
 * fake's simulated user and download steps drives it. Resuming should raise the confirmation
 * dialog. A completed download should open the install screen only while the activity is still
 * alive.
 */
package com.drasavik.appupdate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The update manager driven by its activity's lifecycle, over Play's own fake update service. */
@RunWith(RobolectricTestRunner.class)
public class InAppUpdateManagerTest {

    private ActivityController<ComponentActivity> controller;
    private FakeAppUpdateManager play;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(ComponentActivity.class).create();
        play = new FakeAppUpdateManager(controller.get());
        // The fake is told that version code 2 is available.
        play.setUpdateAvailable(2);
        // No reference is kept, so the test reaches the manager only through the activity's
        // lifecycle and the fake.
        new InAppUpdateManager(controller.get(), play);
    }

    private void acceptAndDownload() {
        controller.start().resume();
        // Idling the main looper lets the update check finish, so the confirmation dialog is up
        // before it is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(play.isConfirmationDialogVisible());
        play.userAcceptsUpdate();
        play.downloadStarts();
    }

    @Test
    public void resumeOffersTheUpdateAndAFinishedDownloadIsInstalled() {
        acceptAndDownload();
        play.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(play.isInstallSplashScreenVisible());
    }

    @Test
    public void afterDestroyAFinishedDownloadWaitsForTheNextResume() {
        acceptAndDownload();
        controller.pause().stop().destroy();
        // The download completes only after destroy, so no install screen may appear.
        play.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(play.isInstallSplashScreenVisible());
    }
}
