/*
 * Decides what the launch screen does, based on a stored "sp_ysfw" flag where 0 means the privacy
 * dialog has not been accepted yet. Accepting it stores 1, starts the SDKs, asks for storage
 * permissions on Android 6.0 and later, and then runs doPro. doPro either loads a splash ad into
 * mSplashContainer or waits three seconds; both paths end in goToMainActivity. onStop sets
 * mForceGoMain, so that returning to the screen opens MainActivity from onResume and the ad's
 * close callback no longer navigates.
 */
package com.peldevo.newswalk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.adutil.GMAdManagerHolder;
import com.peldevo.newswalk.adutil.GromoreAdUtil;
import com.peldevo.newswalk.adutil.InitSDKUtil;
import com.peldevo.newswalk.dialog.PrivacyNewDialog;
import com.peldevo.newswalk.listener.OnAdLoadListenerMy;
import com.peldevo.newswalk.util.NetWorkUtil;
import com.peldevo.newswalk.util.OaidUtil;
import com.peldevo.newswalk.util.PreferencesUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

/**
 * 程序启动引导界面
 */

public class SplashActivity extends Activity {

    /**
     * Cached copy of the "sp_ysfw" preference; 0 is treated as "privacy not yet accepted" and any
     * other value as accepted.
     */
    int isOpened = 0;

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //页面停止后置为true，回到页面时直接进入主界面，广告关闭时不再跳转
    private boolean mForceGoMain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash_app);
        // Assigned before the preference read below, which uses mContext.
        mContext = this;
        mSplashContainer = findViewById(R.id.splash_container);
        mSplashContainer.removeAllViews();
        try {
            isOpened = PreferencesUtils.getSaveIntSp(mContext, "sp_ysfw");
            if (isOpened == 0) {
                showPrivacyDialog();
            } else {
                //添加OAID的监听
                OaidUtil.initOaid(this.getApplicationContext());
                // false skips the permission request, so only the first run after agreeing asks
                // for storage access.
                begin2Play(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while starting up closes the screen instead of leaving it blank.
            finish();
        }
    }

    public void showPrivacyDialog() {
        PrivacyNewDialog privacyNewDialog = new PrivacyNewDialog(mContext);
        privacyNewDialog.setOnSureListener(new PrivacyNewDialog.OnSureListener() {
            @Override
                public void sure() {
                try {
                    // Stored first, so the next launch and onResume's check both see the agreement
                    // even if a later step throws.
                    PreferencesUtils.putSaveIntSp(mContext, "sp_ysfw", 1);
                    OaidUtil.initOaid(SplashActivity.this.getApplicationContext());
                    UMConfigure.init(SplashActivity.this.getApplicationContext(), "YOUR_UMENG_APP_KEY", "toutiao", UMConfigure.DEVICE_TYPE_PHONE, null);
                    // isOpened still holds the value read in onCreate, which is 0 on this path,
                    // because only the preference was updated above.
                    GMAdManagerHolder.init(SplashActivity.this.getApplicationContext(), isOpened);
                    begin2Play(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void refuse() {
                // Refusing only shows a toast, and onKeyDown swallows keys, so the user stays on
                // this screen until they agree.
                Toast.makeText(SplashActivity.this, "请您允许授权，我们才能继续为您提供服务", Toast.LENGTH_SHORT).show();
            }
        });
        privacyNewDialog.createDialog().show();
    }

    private void initData() {
        try {
            // The no-argument Handler posts to the looper of the calling thread; the call paths
            // shown here are lifecycle and dialog callbacks.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skipped when onResume has already opened MainActivity and finished here.
                    if (!isFinishing()) {
                        goToMainActivity();
                    }
                }
            }, 3000);
        } catch (Exception ex) {
            ex.printStackTrace();
            // If the delay cannot be scheduled, the app opens the main screen at once instead of
            // stalling.
            goToMainActivity();
        }
    }

    /**
     * Android6.0及以上，刚同意隐私协议时先申请存储权限，再进入开屏流程
     *
     * @param isFromAgreee 是否刚同意隐私协议
     */
    public void begin2Play(boolean isFromAgreee) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isFromAgreee) {
                checkAndRequestPermission();
            } else {
                doPro();
            }
        } else {
            doPro();
        }
    }

    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (lackedPermission.size() == 0) {
            // 权限都已经有了.
            doPro();
        } else {
            // 请求所缺少的权限.
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1024 is the request code that onRequestPermissionsResult checks.
            requestPermissions(requestPermissions, 1024);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both branches call doPro, so a denied permission never blocks startup.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            doPro();
        } else {
            doPro();
        }
    }

    /**
     * Returns true for an empty array, for example when the request is interrupted, because the
     * loop finds no denial.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    public void doPro() {
        try {
            // InitSDKUtil decides whether a splash ad is shown; otherwise initData's three-second
            // timer opens the main screen.
            if (InitSDKUtil.showSplashAd(this)) {
                showSplashAd();
            } else {
                initData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.finish();
        }
    }

    //完成页面跳转
    public void goToMainActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, and the isFinishing check in
        // initData's timer relies on it.
        this.finish();
    }

    @Override
    protected void onResume() {
        try {
            MobclickAgent.onResume(this);
            // Re-read on each resume, so the flag stored by the dialog is seen here.
            isOpened = PreferencesUtils.getSaveIntSp(mContext, "sp_ysfw");
            // Triggers only after onStop has set mForceGoMain, for example when the user comes
            // back from a page opened by the ad. It also needs a network connection and an
            // accepted privacy dialog.
            if (NetWorkUtil.isNetworkConnected(this) && mForceGoMain && isOpened != 0) {
                goToMainActivity();
                if (InitSDKUtil.showSplashAd(this)) {
                    InitSDKUtil.preLoadGromoreAd(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The superclass call comes after the navigation attempt, and an exception above does not
        // stop it.
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set on every stop. After this, onAdClose does nothing and onResume navigates, so
        // MainActivity is started from only one place.
        mForceGoMain = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private FrameLayout mSplashContainer;
    private Activity mContext;


    public void showSplashAd() {
        try {
            GromoreAdUtil gromoreAdUtil = new GromoreAdUtil(this);
            gromoreAdUtil.setLisner(new OnAdLoadListenerMy() {
                @Override
                public void loadSuccess() {

                }

                @Override
                public void loadFail() {
                    // A failed ad load falls back to the timed jump and preloads an ad for later
                    // use.
                    initData();
                    InitSDKUtil.preLoadGromoreAd(SplashActivity.this);
                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdClose() {
                    // Skips navigation when onResume has already taken over after the screen was
                    // stopped.
                    if (!mForceGoMain) {
                        goToMainActivity();
                        InitSDKUtil.preLoadGromoreAd(SplashActivity.this);
                    }
                }

                @Override
                public void videoComplete() {

                }

                @Override
                public void videoReward() {

                }
            });
            gromoreAdUtil.loadSplashAd(mSplashContainer, "YOUR_SPLASH_AD_UNIT_ID", "");
        } catch (Exception e) {
            e.printStackTrace();
            // If the ad cannot be set up, the app skips straight to the main screen.
            goToMainActivity();
        }
    }

    /**
     * 拦截所有按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, including Back, so the splash cannot be dismissed by
        // key presses.
        return true;
    }
}
