/*
 * Wraps the GroMore mediation SDK so a screen can request one ad of a given kind (rewarded video,
 * interstitial, full-screen interstitial, native feed or splash) and have it shown as soon as it
 * loads. Each load method first checks its slot id and, except for splash, checks that the SDK
 * config has loaded. It then builds a slot with the SDK builder and loads asynchronously. The load
 * callback attaches a show listener and displays the ad in the stored activity or in a passed
 * container. Every outcome is forwarded to the single shared listenner field, so setLisner must be
 * called before a load to receive events. Every listener call is null-checked, so with no listener
 * the ads still load and show, but nothing is reported.
 */
package com.peldevo.newswalk.adutil;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.peldevo.newswalk.constants.ConstantParam;
import com.peldevo.newswalk.constants.ConstantUrl;
import com.peldevo.newswalk.listener.OnAdLoadListenerMy;
import com.peldevo.newswalk.util.AppUtil;
import com.peldevo.newswalk.util.LogUtil;
import com.peldevo.newswalk.util.StringUtilMy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * GroMore 激励视频、插屏、信息流、开屏广告的加载与展示工具类
 */
public class GromoreAdUtil {
    /**
     * Log tag for the rewarded-video and native feed callbacks. The splash callbacks log under
     * their own tag instead.
     */
    private static final String TAG = "RewardVideoActivity";
    private boolean isNewUser = false;
    /**
     * Used as the owner for every SDK ad object and every show call, and as the Context for Toast,
     * dip conversion and screen-size lookups. It is held for as long as this helper lives.
     */
    public Activity activity;
    /**
     * The only receiver of ad events. The field is read when each SDK callback fires, not captured
     * when the load starts, so whichever listener is set at that moment is the one notified.
     */
    public OnAdLoadListenerMy listenner;

    /**
     * Stores the activity only. No SDK call happens until one of the load methods runs.
     */
    public GromoreAdUtil(Activity activity) {
        this.activity = activity;
    }

    public void setNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    /**
     * Call this before any load method. A load that fails its early checks calls loadFail
     * synchronously, inside the load call itself.
     */
    public void setLisner(OnAdLoadListenerMy listenner) {
        this.listenner = listenner;
    }

    /**
     * Requests a rewarded video for codeId and plays it as soon as it is ready. A null or empty
     * codeId, or an SDK whose config has not loaded, produces exactly one loadFail and no request.
     * An exception thrown while building the request, such as from JSONObject.put, is caught and
     * printed with no listener call.
     */
    public void loadVideoAd(String codeId) {
        try {
            if (codeId == null || "".equals(codeId)) {
                if (listenner != null) {
                    listenner.loadFail();
                }
                return;
            }
            // The empty if-branch makes this a guard. Execution continues only when
            // configLoadSuccess() is true; otherwise the caller gets loadFail and the method
            // returns.
            if (GMMediationAdSdk.configLoadSuccess()) {
            } else {
                if (listenner != null) {
                    listenner.loadFail();
                }
                return;
            }

            // Declared final so the anonymous load callback below can reach it to check readiness
            // and show it.
            final GMRewardAd mttRewardAd = new GMRewardAd(activity, codeId);

            // The custom data carries a JSON string under the key gromoreExtra, holding app_id.
            // When server-side verification is on, onRewardVerify reads gromoreExtra back from the
            // reward's custom data and logs it.
            Map<String, Object> localExtra = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("app_id", ConstantUrl.app_id);
            localExtra.put("gromoreExtra", jsonObject.toString());

            // The video starts muted at volume 0, and the reward is named 金币 with an amount of 1.
            // The user id from InitSDKUtil.getUid is turned into a String by concatenation, and
            // orientation is passed as 1.
            GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                    .setMuted(true)
                    .setVolume(0)
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setCustomData(localExtra)
                    .setRewardName("金币")
                    .setRewardAmount(1)
                    .setUserID(InitSDKUtil.getUid(activity)+"")
                    .setUseSurfaceView(false)
                    .setOrientation(1).build();

            // Loading is asynchronous. Exactly one of the fail or load callbacks decides what the
            // listener hears about this request.
            mttRewardAd.loadAd(adSlotRewardVideo, new GMRewardedAdLoadCallback() {
                @Override
                public void onRewardVideoLoadFail(AdError adError) {
                    LogUtil.e("gromore 激励视频失败 "+adError.code+"  "+adError.message);
                    Log.e(TAG, "onRewardVideoLoadFail");
                    if (listenner != null) {
                        listenner.loadFail();
                    }
                }

                @Override
                public void onRewardVideoAdLoad() {
                    Log.e(TAG, "onRewardVideoAdLoad");
                    // Readiness is checked again before showing. loadSuccess is sent before
                    // showVideoAd starts playback, so a listener always sees loadSuccess before
                    // onAdShow.
                    if (mttRewardAd != null && mttRewardAd.isReady()) {
                        if (listenner != null) {
                            listenner.loadSuccess();
                        }
                        showVideoAd(mttRewardAd);
                    } else {
                        if (listenner != null) {
                            listenner.loadFail();
                        }
                    }
                }

                @Override
                public void onRewardVideoCached() {
                    Log.e(TAG, "onRewardVideoCached");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These values are shared with onRewardVerify, which reads them when it builds its log line
     * and diagnostic message.
     */
    String adnName = "";
    String preEcpm;
    long beginTime = 0;

    /**
     * Attaches the playback listener and then shows the ad. The listener must be set before
     * showRewardAd so that no early playback event is missed. A show failure is reported as
     * loadFail, so callers get the same signal for failing to load and failing to display.
     */
    private void showVideoAd(GMRewardAd mttRewardAd) {
        mttRewardAd.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                if (listenner != null) {
                    listenner.onAdShow();
                }
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                if (listenner != null) {
                    listenner.loadFail();
                }
            }

            @Override
            public void onRewardClick() {
                if (listenner != null) {
                    listenner.onAdClick();
                }
            }

            @Override
            public void onRewardedAdClosed() {
                if (listenner != null) {
                    listenner.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                if (listenner != null) {
                    listenner.videoComplete();
                }
            }

            // Skip and playback-error events are not forwarded to the listener.
            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoError() {

            }

            // Decides whether videoReward is sent, in three cases. With no custom data, no reward
            // is given. When isGroMoreServerSideVerify is true, the reward is given only if
            // rewardVerify() is true. When that flag is missing or false, the reward is given
            // unconditionally.
            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                LogUtil.e("广告上报2 onRewardVerify");
                final long ecpmTime = System.currentTimeMillis();
                long duration = ecpmTime - beginTime;

                Map<String, Object> customData = rewardItem.getCustomData();
                if (customData != null) {
                    // 通过rewardItem的customData来判断此次奖励请求是gromore服务器端验证的还是工程端自己发放的
                    // 服务器端验证 true, 工程端验证  false
                    Boolean aBoolean = (Boolean) customData.get("isGroMoreServerSideVerify");
                    if (aBoolean != null && aBoolean) {
                        //rewardItem的rewardVerify()是true时才可给予奖励 这里是gromore sdk自动请求聚合方服务器做奖励校验，所以其返回值为true说明已经奖励给用户了
                        boolean isVerify = rewardItem.rewardVerify();
                        LogUtil.e("isVerify=" + isVerify + "   preEcpm=" + preEcpm);

                        // reward_verify 发放失败可根据此接口返回的原因判断
                        if (customData.get("reason") != null) {
                            LogUtil.e("rewardItem，开发者服务器回传的reason，开发者不传时为空");
                        }
                        String extra = (String) customData.get("gromoreExtra");
                        LogUtil.e("rewardItem, 开发者通过AdSlot传入的extra信息，会透传给媒体的服务器。开发者不传时为空，extra:" + extra);
                        // 调用gromore开放的奖励验证服务端接口，查询服务端验证结果的时候使用
                        String trans_id = (String) customData.get("transId");
                        LogUtil.e("rewardItem, gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid: " + trans_id);

                        // reward_errcode是gromore服务端通过和聚合层服务器交互返回的错误码，媒体的错误码在reward_errcode的基础上加上10000
                        Integer error_code = (Integer) customData.get("errorCode");

                        // gromore服务端验证的异常错误信息，未发生异常时为0或20000
                        String msg = "";
                        // errorMsg is fetched only when an errorCode exists, so otherwise msg
                        // keeps its initial value and any toast falls back to the fixed text.
                        if (error_code != null) {
                            msg = (String) customData.get("errorMsg");
                            LogUtil.e("rewardItem, gromore服务端验证异常时的错误信息，未发生异常时为0或20000：errorCode:" + error_code + ", errMsg: " + msg);
                        }

                        // A verified reward is the only server-side case that reaches videoReward.
                        // Failed verification never calls the listener.
                        if (isVerify) {
                            //      调用奖励发放接口
                            if (listenner != null) {
                                listenner.videoReward();
                            }
                        } else {
                            // Only these four codes produce a toast; any other code, or none,
                            // fails with no visible sign. Example: errorCode 50002 with an
                            // errorMsg that stringAvalable rejects shows 服务器维护中，稍后再试, while
                            // errorCode 40001 with an accepted errorMsg shows that message.
                            if (error_code != null && (error_code == 40001 || error_code == 40002 || error_code == 50001 || error_code == 50002)) {
                                // 这四种错误表示服务端校验异常，提示用户稍后再试
                                Toast.makeText(activity, StringUtilMy.stringAvalable(msg) ? msg : "服务器维护中，稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Hands the collected verification fields to testNotice as one summary
                        // string, whatever the outcome of the verification.
                        testNotice(activity, "adnName=" + adnName + "   preEcpm=" + preEcpm + "  trans_id=" + trans_id + " isVerify=" + isVerify + "   gromoreExtra=" + extra + "  errorCode=" + error_code + "  errorMsg=" + msg);
                    } else {
                        // Client-side branch. The reward is granted without consulting
                        // rewardVerify().
                        if (listenner != null) {
                            listenner.videoReward();
                        }
                        testNotice(activity, "服务端未开启验证");
                    }
                } else {
                    // With no custom data at all, no reward is granted and the listener is not
                    // called.
                    testNotice(activity, "customData为空");
                }
            }
        });
        // Runs after setRewardAdListener so every playback callback reaches the listener set
        // above.
        mttRewardAd.showRewardAd(activity);
    }

    // 加载插屏
    public void loadInteractionAd(String codeId) {
        // Follows the same guard order as loadVideoAd: an empty id or an unloaded config gives
        // loadFail and no request. Exceptions are printed without notifying the listener.
        try {
            if (codeId == null || "".equals(codeId)) {
                if (listenner != null) {
                    listenner.loadFail();
                }
                return;
            }
            if (GMMediationAdSdk.configLoadSuccess()) {
            } else {
                if (listenner != null) {
                    listenner.loadFail();
                }
                return;
            }

            final GMInterstitialAd mInterstitialAd = new GMInterstitialAd(activity, codeId);
            // The interstitial asks for a 600 by 600 image at volume 0 and sets no user id.
            GMAdSlotInterstitial interstitialAd = new GMAdSlotInterstitial.Builder()
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setImageAdSize(600, 600)
                    .setVolume(0)
                    .build();
            // The load callback is the only place the ad is shown. A load without isReady() is
            // reported as loadFail.
            mInterstitialAd.loadAd(interstitialAd, new GMInterstitialAdLoadCallback() {
                @Override
                public void onInterstitialLoadFail(AdError adError) {
                    LogUtil.e("gromore 插屏失败 "+adError.code+"  "+adError.message);
                    if (listenner != null) {
                        listenner.loadFail();
                    }
                }

                @Override
                public void onInterstitialLoad() {
                    if (mInterstitialAd != null && mInterstitialAd.isReady()) {
                        if (listenner != null) {
                            listenner.loadSuccess();
                        }
                        // The show listener is attached before showAd so the show and click
                        // callbacks are not missed.
                        mInterstitialAd.setAdInterstitialListener(new GMInterstitialAdListener() {
                            @Override
                            public void onInterstitialShow() {
                                if (listenner != null) {
                                    listenner.onAdShow();
                                }
                            }

                            // A show failure on this path makes no listener call, after the caller
                            // has already received loadSuccess.
                            @Override
                            public void onInterstitialShowFail(AdError adError) {

                            }

                            @Override
                            public void onInterstitialAdClick() {
                                if (listenner != null) {
                                    listenner.onAdClick();
                                }
                            }

                            @Override
                            public void onInterstitialClosed() {
                                if (listenner != null) {
                                    listenner.onAdClose();
                                }
                            }

                            @Override
                            public void onAdOpened() {

                            }

                            @Override
                            public void onAdLeftApplication() {

                            }
                        });
                        // The interstitial is shown in the stored activity right after loadSuccess
                        // has been sent.
                        mInterstitialAd.showAd(activity);
                    } else {
                        if (listenner != null) {
                            listenner.loadFail();
                        }
                    }

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 加载全屏插屏
    public void loadInterFullAd(String codeId) {
        // The full-screen variant uses the same guards and slot size as loadInteractionAd, plus a
        // user id and orientation 1 like the rewarded slot.
        try {
            if (codeId == null || "".equals(codeId)) {
                if (listenner != null) {
                    listenner.loadFail();
                }
                return;
            }
            if (GMMediationAdSdk.configLoadSuccess()) {
            } else {
                if (listenner != null) {
                    listenner.loadFail();
                }
                return;
            }

            // Not declared final, but effectively final, so the anonymous callback can still use
            // it.
            GMInterstitialFullAd mInterstitialFullAd = new GMInterstitialFullAd(activity, codeId);

            GMAdSlotInterstitialFull adSlotInterstitialFull = new GMAdSlotInterstitialFull.Builder()
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setImageAdSize(600, 600)
                    .setVolume(0)
                    .setUserID(InitSDKUtil.getUid(activity)+"")
                    .setOrientation(1)
                    .build();

            mInterstitialFullAd.loadAd(adSlotInterstitialFull, new GMInterstitialFullAdLoadCallback() {
                @Override
                public void onInterstitialFullLoadFail(AdError adError) {
                    LogUtil.e("gromore 插屏失败 "+adError.code+"  "+adError.message);
                    if (listenner != null) {
                        listenner.loadFail();
                    }
                }

                // Caching is not waited for. The ad is shown from onInterstitialFullAdLoad once
                // isReady() is true.
                @Override
                public void onInterstitialFullCached() {

                }

                @Override
                public void onInterstitialFullAdLoad() {
                    if (mInterstitialFullAd != null && mInterstitialFullAd.isReady()) {
                        if (listenner != null) {
                            listenner.loadSuccess();
                        }
                        mInterstitialFullAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
                            @Override
                            public void onInterstitialFullShow() {
                                if (listenner != null) {
                                    listenner.onAdShow();
                                }
                            }

                            // Unlike the plain interstitial, a show failure here is reported as
                            // loadFail, so a caller can receive loadSuccess followed by loadFail
                            // for the same request.
                            @Override
                            public void onInterstitialFullShowFail(AdError adError) {
                                if (listenner != null) {
                                    listenner.loadFail();
                                }
                            }

                            @Override
                            public void onInterstitialFullClick() {
                                if (listenner != null) {
                                    listenner.onAdClick();
                                }
                            }

                            @Override
                            public void onInterstitialFullClosed() {
                                if (listenner != null) {
                                    listenner.onAdClose();
                                }
                            }

                            @Override
                            public void onAdOpened() {

                            }

                            @Override
                            public void onAdLeftApplication() {

                            }

                            @Override
                            public void onSkippedVideo() {
                                // 全屏视频跳过回调
                            }

                            // Video completion is forwarded as videoComplete, matching the
                            // rewarded path.
                            @Override
                            public void onVideoComplete() {
                                if (listenner != null) {
                                    listenner.videoComplete();
                                }
                            }

                            @Override
                            public void onVideoError() {

                            }

                            // Reward verification is ignored for this format, so videoReward is
                            // never sent from the full-screen path.
                            @Override
                            public void onRewardVerify(RewardItem rewardItem) {

                            }
                        });
                        mInterstitialFullAd.showAd(activity);
                    } else {
                        if (listenner != null) {
                            listenner.loadFail();
                        }
                    }

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 加载信息流
    public void loadFeedAd(String adId,ViewGroup adContaner, int imgWidth, int imgHeight) {
        // Requests one native express ad and renders it into adContaner. imgWidth and imgHeight
        // are passed to the slot as the requested image size. The guards and exception handling
        // match the other load methods.
        try {
            if (adId == null || "".equals(adId)) {
                if (listenner != null) {
                    listenner.loadFail();
                }
                return;
            }
            if (GMMediationAdSdk.configLoadSuccess()) {
            } else {
                if (listenner != null) {
                    listenner.loadFail();
                }
                return;
            }

            final GMUnifiedNativeAd ad = new GMUnifiedNativeAd(activity, adId);
            // The logo is placed at the top-right corner, 40 dp by 13 dp, converted to pixels
            // through the application context. The params are applied only through the GDT option
            // below.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    UIUtils.dip2px(activity.getApplicationContext(),40),
                    UIUtils.dip2px(activity.getApplicationContext(),13), Gravity.TOP | Gravity.RIGHT);

            // 优量汇方可自定义logo位置

                    GMAdSlotGDTOption.Builder gdtOption = GMAdOptionUtil
                            .getGMAdSlotGDTOption()
                            .setNativeAdLogoParams(layoutParams);
                    // setAdCount(1) asks for a single ad, and onAdLoaded only ever renders
                    // ads.get(0).
                    GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                            .setGMAdSlotGDTOption(gdtOption.build())
                            .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                            .setImageAdSize(imgWidth, imgHeight)
                            .setAdCount(1)
                            .build();

            // 请求广告，调用feed广告异步请求接口，加载到广告后进行模板渲染
            ad.loadAd(adSlot, new GMNativeAdLoadCallback() {

                        /** 广告物料加载失败时的回调
                         *
                         * @param adError 加载失败的具体原因
                         */
                        @Override
                        public void onAdLoadedFail(AdError adError) {
                            LogUtil.e("gromore 信息流失败 "+adError.code+"  "+adError.message);
                            //注意：这里不要进行广告view渲染，加载失败了
                            if (listenner != null) {
                                listenner.loadFail();
                            }
                        }

                        /** 广告物料加载成功时的回调
                         *
                         * @param ads 返回广告物料列表
                         */
                        @Override
                        public void onAdLoaded(List<GMNativeAd> ads) {

                            // A null or empty list is treated as a failure even though the load
                            // callback succeeded.
                            if (ads != null && ads.size() > 0) {
                                // When AppUtil.isDestroy(activity) is true, the ad is neither
                                // reported as a success nor rendered; the caller gets loadFail.
                                if (!AppUtil.isDestroy(activity)) {
                                    if (listenner != null) {
                                        listenner.loadSuccess();
                                    }
                                    // 开始渲染feed广告
                                    final GMNativeAd nativeAd = ads.get(0);
                                    // loadSuccess has already been sent. Whether a view actually
                                    // appears depends on onRenderSuccess inside ExpressRender.
                                    ExpressRender(adContaner, nativeAd);
                                } else {
                                    if (listenner != null) {
                                        listenner.loadFail();
                                    }
                                }
                            } else {
                                if (listenner != null) {
                                    listenner.loadFail();
                                }
                            }
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 信息流渲染
    private void ExpressRender(ViewGroup adContaner, GMNativeAd nativeAd) {
        // Attaches the dislike, express and video listeners before render(), because the result of
        // rendering arrives only through onRenderSuccess. The ad view is added to the container
        // only at that point. Any exception is printed without notifying the listener.
        try {

            // 设置dislike弹窗
            if (nativeAd.hasDislike()) {
                // Choosing a dislike reason or cancelling the dialog both clear the whole
                // container; refusing or merely opening the dialog leaves it untouched.
                nativeAd.setDislikeCallback(activity, new GMDislikeCallback() {

                    @Override
                    public void onSelected(int position, String value) {
                        // 用户选择不喜欢原因后，移除广告展示
                        adContaner.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                        adContaner.removeAllViews();
                    }

                    @Override
                    public void onRefuse() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
            }

            nativeAd.setNativeAdListener(new GMNativeExpressAdListener() {

                @Override
                public void onRenderSuccess(float width, float height) {
                    Log.d(TAG, "onRenderSuccess模板广告渲染成功:width=" + width + ",height=" + height);

                    // The express view replaces whatever the container held. It is first detached
                    // from any old parent because Android's addView throws IllegalStateException
                    // for a View that already has a parent.
                    if (adContaner != null) {
                        final View adView = nativeAd.getExpressView();
                        if (adView != null) {
                            // 展示广告之前，需要将view从父view中剥离
                            UIUtils.removeFromParent(adView);
                            adContaner.removeAllViews();
                            adContaner.addView(adView);
                        }
                    }
                }

                // A render failure is only logged. The listener has already had loadSuccess and
                // hears nothing more.
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.d(TAG, "onRenderFail   code=" + code + ",msg=" + msg);
                }

                // onAdShow and onAdClick are forwarded; the container itself is filled only by
                // onRenderSuccess.
                @Override
                public void onAdShow() {
                    if (listenner != null) {
                        listenner.onAdShow();
                    }
                }

                @Override
                public void onAdClick() {
                    Log.d(TAG, "onAdClick");
                    if (listenner != null) {
                        listenner.onAdClick();
                    }
                }


            });

            // The video callbacks only log and never reach the listener.
            nativeAd.setVideoListener(new GMVideoListener() {
                @Override
                public void onVideoStart() {
                    Log.d(TAG, "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause");
                }

                @Override
                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted");
                }

                @Override
                public void onVideoError(AdError error) {
                    Log.d(TAG, "onVideoError");
                }

                @Override
                public void onProgressUpdate(long l, long l1) {
                }
            });
            // Starts asynchronous rendering. The outcome arrives through onRenderSuccess or
            // onRenderFail above.
            nativeAd.render();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 加载开屏
    public void loadSplashAd(ViewGroup adContaner,String adId,String adId2) {
        // Loads a splash ad for adId into adContaner. Unlike the other load methods, it does not
        // check configLoadSuccess. loadSuccess is sent only when the ad actually shows, not when
        // it loads. Skip and dismiss both map to onAdClose.
        try {
            if (adId == null || "".equals(adId)) {
                if (listenner != null) {
                    listenner.loadFail();
                }
                return;
            }

            final GMSplashAd mTTSplashAd = new GMSplashAd(activity, adId);

            // The splash listener is set before loadAd so that the show, skip and dismiss events
            // from showAd are delivered.
            mTTSplashAd.setAdSplashListener(new GMSplashAdListener() {
                @Override
                public void onAdShowFail(AdError adError) {
                    Log.e("aaa", "gromore 开屏onAdShowFail "+adError.code+"  "+adError.message);
                    if (listenner != null) {
                        listenner.loadFail();
                    }
                }
                @Override
                public void onAdShow() {
                    if (listenner != null) {
                        listenner.loadSuccess();
                    }
                    if (listenner != null) {
                        listenner.onAdShow();
                    }
                }

                @Override
                public void onAdSkip() {
                    if (listenner != null) {
                        listenner.onAdClose();
                    }
                }
                @Override
                public void onAdDismiss() {
                    if (listenner != null) {
                        listenner.onAdClose();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listenner != null) {
                        listenner.onAdClick();
                    }
                }

            });

            // Screen size sets the requested splash image size. Small readings are replaced: width
            // of 100 px or less becomes 1080, and height of 200 px or less becomes 1920. For
            // example, a width of 0 becomes 1080, while a height of 2340 is kept.
            int width = UIUtils.getScreenWidth(activity);
            int height = UIUtils.getScreenHeight(activity);

            if (width <= 100) {
                width = 1080;
            }
            if (height <= 200) {
                height = 1920;
            }
            // Sound is on at volume 1, and setTimeOut(3000) sets a 3000 ms load timeout, reported
            // through onAdLoadTimeout.
            final GMAdSlotSplash splashAd = new GMAdSlotSplash.Builder()
                    .setImageAdSize(width, height)
                    .setMuted(false)
                    .setVolume(1)
                    .setTimeOut(3000)
                    .build();

            // When stringAvalable accepts adId2, the request also carries a
            // PangleNetworkRequestInfo built from ConstantParam.CSJ_App_ID and adId2; otherwise
            // the plain loadAd is used. Both branches install identical callbacks.
            if (StringUtilMy.stringAvalable(adId2)) {
                mTTSplashAd.loadAd(splashAd, new PangleNetworkRequestInfo(ConstantParam.CSJ_App_ID, adId2),
                        new GMSplashAdLoadCallback() {
                            @Override
                            public void onSplashAdLoadSuccess() {
                                // 加载成功
                                // 广告加载成功后，调用自己的splashContainer显示开屏广告
                                mTTSplashAd.showAd(adContaner);
                            }

                            @Override
                            public void onSplashAdLoadFail(AdError adError) {
                                Log.e("aaa", "gromore 开屏加载失败 "+adError.code+"  "+adError.message);
                                if (listenner != null) {
                                    listenner.loadFail();
                                }
                            }

                            // A timeout is reported the same way as a load failure, so the caller
                            // gets a single loadFail either way.
                            @Override
                            public void onAdLoadTimeout() {
                                if (listenner != null) {
                                    listenner.loadFail();
                                }
                            }
                        });

            } else {
                mTTSplashAd.loadAd(splashAd, new GMSplashAdLoadCallback() {
                    @Override
                    public void onSplashAdLoadSuccess() {
                        // 加载成功
                        // 广告加载成功后，调用自己的splashContainer显示开屏广告
                        mTTSplashAd.showAd(adContaner);
                    }

                    @Override
                    public void onSplashAdLoadFail(AdError adError) {
                        Log.e("aaa", "gromore 开屏加载失败 "+adError.code+"  "+adError.message);
                        if (listenner != null) {
                            listenner.loadFail();
                        }
                    }

                    @Override
                    public void onAdLoadTimeout() {
                        if (listenner != null) {
                            listenner.loadFail();
                        }
                    }
                });
            }

        } catch (Exception e) {
            // Unlike the other load methods, a thrown exception here also sends loadFail, so the
            // caller is not left waiting on a splash that never arrives.
            e.printStackTrace();
            if (listenner != null) {
                listenner.loadFail();
            }
        }

    }

    public void testNotice(Context context, String msg) {
    }

}
