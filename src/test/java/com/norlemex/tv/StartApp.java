package com.norlemex.tv;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Starts the app under Robolectric, as a TV and as a phone (the saved ui_mode), and writes what the
 * window shows: target/start-tv.png and target/start-phone.png, and their texts in
 * target/start-tv.txt and target/start-phone.txt (also printed). The backend's stand-in
 * (stubs/backend.py) runs beside it, and the app's server setting points at it.
 *
 * <p>Run with {@code mvn -B -q test -Dtest=StartApp}; the plain test run leaves it out (its name
 * does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BrowseStand {

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void tv() throws IOException {
        start("tv");
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-port-xhdpi")
    public void phone() throws IOException {
        start("mobile");
    }

    private void start(String uiMode) throws IOException {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("storyteller.settings", Context.MODE_PRIVATE)
                .edit().putString("ui_mode", uiMode).commit();
        String name = uiMode.equals("tv") ? "tv" : "phone";
        FfmpegLink.link(RuntimeEnvironment.getApplication());
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            setActivity(activity);
            until("the home screen", 40_000L, () -> shows("Populares"));
            File png = new File("target/start-" + name + ".png");
            WindowContent.writePng(activity, png);
            List<String> texts = WindowContent.texts(activity);
            String text = String.join("\n", texts) + "\n";
            Files.write(new File("target/start-" + name + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
            System.out.println("== " + name + " (" + png + ", "
                    + activity.getWindow().getDecorView().getWidth() + "x"
                    + activity.getWindow().getDecorView().getHeight() + ")");
            System.out.print(text);
            assertTrue(png.length() > 0);
        }
    }
}
