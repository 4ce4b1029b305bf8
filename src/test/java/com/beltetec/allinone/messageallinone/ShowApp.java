/*
 * Renders the app's launch screen to a PNG file rather than asserting anything. It resolves the
 * launch intent from the package manager, builds that activity, and lets half a second of posted
 * work run. It then draws the window's decor view into a bitmap. Native graphics mode and the
 * fixed 360x640 dp xhdpi qualifiers give real drawing at a fixed size.
 */
package com.beltetec.allinone.messageallinone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/** Starts the app as a launcher would, through the manifest's launcher activity, and writes its screen to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowApp {
    /**
     * Fails if the manifest has no launcher activity, since launch would be null. It also fails if
     * target does not exist, since FileOutputStream does not create directories.
     */
    @Test
    public void start() throws Exception {
        // Robolectric's phone starts with no apps of its own: give it two that Home lists.
        Phone.install("com.whatsapp", "WhatsApp", true);
        Phone.install("org.telegram.messenger", "Telegram", true);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Loading the class by name makes the test follow whichever activity the manifest launches
        // instead of naming one.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Half a second of looper time lets posted start-up work finish before the screen is
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View screen = activity.getWindow().getDecorView();
        // At xhdpi's factor of two the 360x640 dp screen is 720 by 1280 pixels, so the laid-out
        // decor view has a non-zero size for the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
