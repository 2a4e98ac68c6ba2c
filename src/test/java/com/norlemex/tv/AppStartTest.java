package com.norlemex.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AnalyticsBatcher;
import unnamed.ServiceLocator;

/** Start job: FlixApp starts, and MainActivity sets its Compose content, whose first screen is home. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends BrowseStand {

    @Test
    public void appStartsAndMainActivitySetsItsContent() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FlixApp);
        // FlixApp.onCreate hands the application context on.
        assertNotNull(ServiceLocator.contextProvider);

        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            StartState.settle();

            ViewGroup content = activity.findViewById(android.R.id.content);
            assertEquals(1, content.getChildCount());
            assertTrue(content.getChildAt(0) instanceof ComposeView);
            // The first screen is home, with the stand-in's titles.
            setActivity(activity);
            until("the home screen", 40_000L, () -> shows("Populares"));

            // The one-time telemetry setup ran and kept an install id.
            assertTrue(AnalyticsBatcher.INSTANCE.getInitialized());
            assertEquals(
                    activity.getSharedPreferences("telemetry", 0).getString("install_id", null),
                    AnalyticsBatcher.INSTANCE.getInstallId());
        }
    }
}
