/*
 * Drives the launch path in one test, taking each next activity from the intent the previous one
 * asked to start rather than naming classes. The main looper is advanced by explicit durations
 * between steps, because timers and posted work only run when it is idled.
 */
package com.peldevo.newswalk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as a new user: the manifest's launcher activity, agree
 * on the privacy dialog, the splash to its end, then MainActivity. Prints the bottom tabs and
 * writes target/start.png. Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent resolves the activity the manifest marks as launcher; if none existed
        // it would be null and the next line would throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Idling for zero still runs work that is already due, such as showing the privacy dialog.
        idle(Duration.ZERO);

        Dialog privacy = ShadowDialog.getLatestDialog();
        // exit_tv is the dialog's agree button, which saves consent and starts the SDKs, as
        // LaunchTest checks.
        privacy.findViewById(R.id.exit_tv).performClick();
        // Robolectric shows no permission prompt, so both permissions are granted on the shadow
        // app and the result is delivered by hand with the splash's request code 1024.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(1024,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Five seconds covers the splash ad, which closes after about three seconds, and the
        // request to start the next activity.
        idle(Duration.ofSeconds(5));

        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle(Duration.ofSeconds(1));
        System.out.println("activity: " + main.getClass().getName());
        Menu menu = ((BottomNavigationView) main.findViewById(R.id.home_menuView)).getMenu();
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            tabs.append(i == 0 ? "" : " | ").append(menu.getItem(i).getTitle());
        }
        System.out.println("tabs: " + tabs);

        View decor = main.getWindow().getDecorView();
        // The decor view only has a size because setup laid it out on the configured 360 by 640 dp
        // xhdpi screen; native graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
