/*
 * Base for pages built from a layout id: subclasses supply the layout and three setup hooks that
 * onCreate runs after inflating it. They may also override setStatusBar, which runs last and by
 * default leaves the theme's status bar alone, for example to call setStatusBarFullTransparent.
 */
package com.peldevo.newswalk.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 页面基类：设置布局后依次调用 initView、setListener、processLogic、setStatusBar
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, since findViewById only finds views once the layout is set.
        setContentView(getLayoutId());
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
        setStatusBar();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    /**
     * 默认保留主题的状态栏，子类可改为全透明
     */
    public void setStatusBar() {
    }

    /**
     * 全透明状态栏，内容延伸到状态栏下面
     */
    protected void setStatusBarFullTransparent() {
        Window window = getWindow();
        // While the translucent status flag is set, the status bar color below is ignored, so the
        // flag is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Without this flag the window does not draw the status bar background, and
        // setStatusBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * The result is cast to whatever type the caller assigns it to, so a wrong type fails at that
     * assignment with a ClassCastException.
     */
    protected <VT extends View> VT getViewById(int resourceId) {
        return findViewById(resourceId);
    }
}
