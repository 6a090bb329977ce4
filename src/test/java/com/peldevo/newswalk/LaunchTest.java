/*
 * Robolectric tests of SplashActivity: the privacy dialog on first launch, consent saved under
 * sp_ysfw, the SDKs started, the storage permission request, the splash ad in splash_container,
 * and the hand-off to MainActivity. giveConsent imitates a later launch by saving consent and
 * running the application's onCreate again. Timings are checked on both sides: MainActivity must
 * not start before about three seconds but must start just after, and a second start must not
 * follow.
 */
package com.peldevo.newswalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.peldevo.newswalk.activity.MainActivity;
import com.peldevo.newswalk.activity.NewsH5DetailAct;
import com.peldevo.newswalk.activity.SplashActivity;
import com.peldevo.newswalk.adutil.InitSDKUtil;
import com.peldevo.newswalk.constants.ConstantUrl;
import com.peldevo.newswalk.util.PreferencesUtils;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** First launch with the privacy dialog, later launches and the splash. */
public class LaunchTest extends AppTestBase {

    /**
     * Both storage permissions, in the order the splash's result is answered with.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void consentSaved_splashAdThenMainActivityWithDefaultTabs() throws Exception {
        giveConsent();
        // Running onCreate again with consent saved starts both SDKs before any activity exists.
        assertTrue(UMConfigure.getInitStatus());
        assertTrue(GMMediationAdSdk.configLoadSuccess());
        SplashActivity splash = start(SplashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        ViewGroup container = splash.findViewById(R.id.splash_container);
        // A single child means the splash ad view was added.
        assertEquals(1, container.getChildCount());

        // The ad closes after about three seconds, and then the splash finishes and asks for
        // MainActivity.
        idle(3100);
        assertTrue(splash.isFinishing());
        MainActivity main = (MainActivity) next(splash);
        assertEquals(5, bottomBar(main).getMenu().size());
        String[] labels = {"资讯", "视频", "任务", "答题", "我的"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], bottomBar(main).getMenu().getItem(i).getTitle().toString());
        }
        assertEquals("H5NewsFragTab", shownFragment(main).getClass().getSimpleName());
    }

    @Test
    public void firstLaunch_linksOpenTheAgreementsWithoutHeader() {
        SplashActivity splash = start(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.text_tv);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The dialog text carries two links, in span order LOGIN_FW_URL then LOGIN_YS_URL, and
        // each opens NewsH5DetailAct.
        assertEquals(2, links.length);
        String[] urls = {ConstantUrl.LOGIN_FW_URL, ConstantUrl.LOGIN_YS_URL};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(text);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            assertEquals(NewsH5DetailAct.class.getName(), intent.getComponent().getClassName());
            assertEquals(urls[i], intent.getStringExtra("url"));
            // The fallback value of true means this check fails unless showHeader false is
            // actually passed.
            assertFalse(intent.getBooleanExtra("showHeader", true));
        }
    }

    @Test
    public void firstLaunch_refuseShowsToastAndStays() {
        SplashActivity splash = start(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.refuse_rtv).performClick();
        // Refusing only shows the toast: the dialog stays, the saved consent stays 0, and no
        // activity starts even after five seconds.
        assertEquals("请您允许授权，我们才能继续为您提供服务", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, PreferencesUtils.getSaveIntSp(app, "sp_ysfw"));
        idle(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void firstLaunch_agreeStartsSdksAsksStorageThenSplashAdThenMain() throws Exception {
        // ANDROID_ID is set so that the uid read from it can be checked after agreeing.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        SplashActivity splash = start(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.exit_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, PreferencesUtils.getSaveIntSp(app, "sp_ysfw"));
        assertEquals("device-42", InitSDKUtil.getUid(app));
        assertTrue(UMConfigure.getInitStatus());
        assertTrue(GMMediationAdSdk.configLoadSuccess());

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        assertEquals(STORAGE.length, request.requestedPermissions.length);
        // Denying both permissions still leads to the splash ad and then to MainActivity.
        splash.onRequestPermissionsResult(1024, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle(100);
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        idle(3000);
        assertEquals(MainActivity.class, next(splash).getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunch_offlineFallsBackAfterThreeSeconds() {
        giveConsent();
        // With no active network no splash ad is added, so only the three-second fallback timer
        // leads on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        idle(2800);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(200);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedSplashLoadFallsBackAfterThreeSeconds() {
        giveConsent();
        // Only create runs, and the SDK is reset afterwards, so showSplashAd is called by hand
        // while the ad SDK is not started.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        GMMediationAdSdk.initialize(null, null);
        splash.showSplashAd();
        idle(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(200);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // By the end the ad SDK reports its config loaded, even though it was reset before
        // showSplashAd.
        assertTrue(GMMediationAdSdk.configLoadSuccess());
    }

    @Test
    public void backFromStopGoesToMainAtOnceAndTheAdCloseDoesNotAgain() {
        giveConsent();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(100);
        controller.pause().stop();
        // Returning from stop opens MainActivity at once; the ad closing later must not start it a
        // second time.
        controller.restart().start().resume();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        idle(4000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void noSplashAd_backWithinTheTimerOpensMainOnce() {
        giveConsent();
        // Resetting the SDK after giveConsent leaves no splash ad, so only the fallback timer is
        // pending when the activity comes back from stop.
        GMMediationAdSdk.initialize(null, null);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause().stop();
        controller.restart().start().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        idle(3100);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void keysAreSwallowed() {
        giveConsent();
        SplashActivity splash = start(SplashActivity.class);
        // Both back and menu return true, and the splash keeps running.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse(splash.isFinishing());
    }
}
