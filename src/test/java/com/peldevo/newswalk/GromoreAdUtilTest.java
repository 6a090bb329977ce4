/*
 * Tests GromoreAdUtil, ShowVideoUtil and ShowBannerUtil against the ad SDK, recording each
 * listener callback name in order through Events. The base class resets the SDK to not started
 * before every test, and startedSdkActivity starts it through GMAdManagerHolder before opening
 * AboutAct, so a test that skips this sees load failures. The idle times let full-screen ads play
 * through, about three seconds each.
 */
package com.peldevo.newswalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.peldevo.newswalk.activity.AboutAct;
import com.peldevo.newswalk.adutil.GMAdManagerHolder;
import com.peldevo.newswalk.adutil.GromoreAdUtil;
import com.peldevo.newswalk.adutil.ShowBannerUtil;
import com.peldevo.newswalk.adutil.ShowVideoUtil;
import com.peldevo.newswalk.constants.ConstantParam;
import com.peldevo.newswalk.listener.OnAdLoadListenerMy;
import com.peldevo.newswalk.listener.VideoAdListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The ad calls of GromoreAdUtil through the ad SDK stand-in. */
public class GromoreAdUtilTest extends AppTestBase {

    /** What an ad told its listener, in order. */
    static class Events implements OnAdLoadListenerMy, VideoAdListener {
        /**
         * Names are kept in arrival order and compared as a whole list, so an extra or a missing
         * callback both fail.
         */
        final List<String> names = new ArrayList<>();

        public void loadSuccess() { names.add("loadSuccess"); }
        public void loadFail() { names.add("loadFail"); }
        public void onAdShow() { names.add("onAdShow"); }
        public void onAdClose() { names.add("onAdClose"); }
        public void videoClose() { names.add("videoClose"); }
        public void onAdClick() { names.add("onAdClick"); }
        public void videoComplete() { names.add("videoComplete"); }
        public void videoReward() { names.add("videoReward"); }
    }

    /**
     * JUnit makes a new test instance for each test method, so every test starts with an empty
     * recorder.
     */
    private final Events events = new Events();

    private GromoreAdUtil adUtil(Activity activity) {
        GromoreAdUtil util = new GromoreAdUtil(activity);
        util.setLisner(events);
        return util;
    }

    private Activity startedSdkActivity() {
        // The ad SDK is started before the activity so that loads can succeed.
        GMAdManagerHolder.init(app, 1);
        return start(AboutAct.class);
    }

    @Test
    public void rewardedVideo_playsThroughWithTheClientSideReward() {
        adUtil(startedSdkActivity()).loadVideoAd("video-id");
        idle(3100);
        // Through GromoreAdUtil a rewarded video ends with onAdClose; through ShowVideoUtil below
        // it ends with videoClose, and the reward comes after videoComplete.
        assertEquals(List.of("loadSuccess", "onAdShow", "videoComplete", "videoReward", "onAdClose"), events.names);
    }

    @Test
    public void showVideoUtil_handsEachStepToItsListener() {
        ShowVideoUtil util = new ShowVideoUtil(startedSdkActivity());
        util.setVideoAdListener(events);
        util.showVideoAd();
        idle(3100);
        assertEquals(List.of("loadSuccess", "onAdShow", "videoComplete", "videoReward", "videoClose"), events.names);
    }

    @Test
    public void interstitialAndFullScreenInterstitial_showAndClose() {
        Activity activity = startedSdkActivity();
        adUtil(activity).loadInteractionAd("inter-id");
        idle(3100);
        assertEquals(List.of("loadSuccess", "onAdShow", "onAdClose"), events.names);
        events.names.clear();
        adUtil(activity).loadInterFullAd("full-id");
        idle(3100);
        // Only the full-screen interstitial reports videoComplete; the plain interstitial goes
        // straight from onAdShow to onAdClose.
        assertEquals(List.of("loadSuccess", "onAdShow", "videoComplete", "onAdClose"), events.names);
    }

    @Test
    public void feedAd_oneViewInTheContainer_aSecondRenderReplacesIt() {
        Activity activity = startedSdkActivity();
        FrameLayout container = new FrameLayout(activity);
        adUtil(activity).loadFeedAd("feed-id", container, 300, 0);
        idle(100);
        assertEquals(List.of("loadSuccess", "onAdShow"), events.names);
        assertEquals(1, container.getChildCount());
        // ShowBannerUtil renders into the same container; the child count stays one, so the
        // earlier ad view is replaced rather than stacked.
        new ShowBannerUtil(activity, container, 300, 0).loadBannerPar();
        idle(100);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void feedAd_activityDestroyedBeforeTheAdArrives() {
        GMAdManagerHolder.init(app, 1);
        ActivityController<AboutAct> controller = Robolectric.buildActivity(AboutAct.class).setup();
        FrameLayout container = new FrameLayout(controller.get());
        adUtil(controller.get()).loadFeedAd("feed-id", container, 300, 0);
        // Destroying the activity before the queued load runs must give loadFail and leave the
        // container empty, so no ad view is added to a destroyed activity.
        controller.pause().stop().destroy();
        idle(100);
        assertEquals(List.of("loadFail"), events.names);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splash_showsThenClosesAndCarriesThePangleFallback() {
        Activity activity = startedSdkActivity();
        FrameLayout container = new FrameLayout(activity);
        adUtil(activity).loadSplashAd(container, "splash-id", "");
        idle(100);
        assertEquals(List.of("loadSuccess", "onAdShow"), events.names);
        // With an empty fallback id, the splash view has no tag.
        assertNull(container.getChildAt(0).getTag());
        idle(3000);
        assertEquals(List.of("loadSuccess", "onAdShow", "onAdClose"), events.names);

        adUtil(activity).loadSplashAd(container, "splash-id", "pangle-id");
        idle(100);
        // With a fallback id, the view's tag holds the network request info built from
        // ConstantParam.CSJ_App_ID and that id; assertSame requires the very same app id instance.
        PangleNetworkRequestInfo info = (PangleNetworkRequestInfo) container.getChildAt(0).getTag();
        assertSame(ConstantParam.CSJ_App_ID, info.getAppId());
        assertEquals("pangle-id", info.getAdNetworkSlotId());
    }

    @Test
    public void emptyIdsAndAnSdkNotStartedReportLoadFail() {
        // AboutAct starts without the ad SDK, so each of the five load calls must report loadFail.
        Activity activity = start(AboutAct.class);
        FrameLayout container = new FrameLayout(activity);
        GromoreAdUtil util = adUtil(activity);
        util.loadVideoAd("video-id");
        util.loadInteractionAd("inter-id");
        util.loadInterFullAd("full-id");
        util.loadFeedAd("feed-id", container, 300, 0);
        util.loadSplashAd(container, "splash-id", "");
        idle(100);
        assertEquals(List.of("loadFail", "loadFail", "loadFail", "loadFail", "loadFail"), events.names);

        GMAdManagerHolder.init(app, 1);
        events.names.clear();
        // With the SDK started, an empty or null ad id still fails: one loadFail per call.
        util.loadVideoAd("");
        util.loadInteractionAd(null);
        util.loadInterFullAd("");
        util.loadFeedAd(null, container, 300, 0);
        util.loadSplashAd(container, "", "");
        idle(100);
        assertEquals(List.of("loadFail", "loadFail", "loadFail", "loadFail", "loadFail"), events.names);
    }
}
