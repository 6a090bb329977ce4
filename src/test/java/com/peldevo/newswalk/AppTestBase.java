package com.peldevo.newswalk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peldevo.newswalk.activity.MainActivity;
import com.peldevo.newswalk.app.MainApp;
import com.peldevo.newswalk.constants.AdConfigUtil;
import com.peldevo.newswalk.util.PreferencesUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Shared steps of the tests: the app as Robolectric starts it, the ad SDK not yet started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    protected Application app;

    @Before
    public void resetAdSdk() {
        app = RuntimeEnvironment.getApplication();
        GMMediationAdSdk.initialize(null, null);
    }

    /** A later launch: consent was saved, and the app starts again. */
    protected void giveConsent() {
        PreferencesUtils.putSaveIntSp(app, "sp_ysfw", 1);
        ((MainApp) app).onCreate();
    }

    /** A tab list saved in the app's preferences, as AdConfigUtil reads it. */
    protected void saveTabs(String json) {
        PreferencesUtils.putSaveStringSp(app, AdConfigUtil.tabListKey, json);
    }

    /** MainActivity with one saved tab of the given code, showing its fragment. */
    protected MainActivity mainWith(int tabCode) {
        saveTabs("[{\"name\":\"tab\",\"tab_code\":" + tabCode + "}]");
        return start(MainActivity.class);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle(100);
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> activityClass) {
        return start(activityClass, null);
    }

    /** The activity this one asked to start, started for real. */
    @SuppressWarnings("unchecked")
    protected static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    protected static BottomNavigationView bottomBar(Activity main) {
        return main.findViewById(R.id.home_menuView);
    }

    /** Taps the bottom tab at position, as a user does. */
    protected static void tapTab(MainActivity main, int position) {
        bottomBar(main).setSelectedItemId(position);
        idle(100);
    }

    /** The fragment shown in MainActivity's container. */
    protected static Fragment shownFragment(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_container && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
