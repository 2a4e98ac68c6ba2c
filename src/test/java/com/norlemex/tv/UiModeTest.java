/*
 * Checks how MainActivity picks TV or phone mode at start: a ui_mode saved in storyteller.settings
 * decides, and without one, a device with the leanback feature counts as a TV. TV mode asks for
 * landscape, sets PlayerPrefs.isTv to true, turns picture-in-picture off and runs RemoteControl
 * while started; phone mode asks for portrait and allows picture-in-picture.
 */
package com.norlemex.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.PlayerPrefs;
import unnamed.RemoteControl;

/** Start job: the saved ui_mode chooses TV or phone, and with it the orientation. */
@RunWith(RobolectricTestRunner.class)
public class UiModeTest {
    @Before
    public void setUp() {
        // Clears PlayerPrefs.isTv and the other process-wide values a previous start left, since
        // Robolectric keeps statics between tests.
        StartState.reset();
    }

    @After
    public void tearDown() {
        // Runs a few frames so a frame Compose still waits for does not stall the next test.
        StartState.settle();
    }

    /**
     * commit writes before returning, so the value is in place when setup() starts the activity.
     */
    private static void saveUiMode(String mode) {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("storyteller.settings", Context.MODE_PRIVATE)
                .edit().putString("ui_mode", mode).commit();
    }

    @Test
    public void tvModeIsLandscapeAndStartsTheRemote() {
        saveUiMode("tv");
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
            assertEquals(Boolean.TRUE, PlayerPrefs.INSTANCE.isTv());
            assertFalse(controller.get().supportsPictureInPicture());
            // RemoteControl runs only while the activity is started: stopping it turns the remote
            // off again.
            assertTrue(RemoteControl.INSTANCE.getStarted());
            controller.pause().stop();
            assertFalse(RemoteControl.INSTANCE.getStarted());
        }
    }

    @Test
    public void mobileModeIsPortrait() {
        saveUiMode("mobile");
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
            assertEquals(Boolean.FALSE, PlayerPrefs.INSTANCE.isTv());
            assertTrue(controller.get().supportsPictureInPicture());
            assertFalse(RemoteControl.INSTANCE.getStarted());
        }
    }

    private static void beATelevision() {
        // Gives the shadow package manager the leanback feature, which makes a device without a
        // saved mode count as a TV.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
    }

    @Test
    public void withoutASavedModeATelevisionIsTv() {
        beATelevision();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
            assertEquals(Boolean.TRUE, PlayerPrefs.INSTANCE.isTv());
        }
    }

    @Test
    public void theSavedModeWinsOverTheDevice() {
        // The device says TV and the saved mode says mobile; the saved mode decides.
        beATelevision();
        saveUiMode("mobile");
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
            assertEquals(Boolean.FALSE, PlayerPrefs.INSTANCE.isTv());
        }
    }

    @Test
    public void withoutASavedModeAPhoneIsPhone() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
            assertEquals(Boolean.FALSE, PlayerPrefs.INSTANCE.isTv());
        }
    }
}
