/*
 * Hosts a web quiz page inside an AgentWeb view and lays native result, loading and error panels
 * over it. The page is loaded in initView from the "url" argument or the built-in default. The
 * page calls into the fragment through WebAppInterface, registered as "android": overQaGame passes
 * a JSON result to showPannel, which fills the result panel and locks it for three seconds. Native
 * code drives the page back through callJs with functions such as tenTime, suspendTime and
 * Jhstarttime. MyWebChromeClient hides the loading overlay after the first full load, and
 * MyWebViewClient sends non-web links to other apps and records the last finished url.
 */
package com.peldevo.newswalk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.listener.GsonUtils;
import com.peldevo.newswalk.model.QaGameRewardBean;
import com.peldevo.newswalk.util.LogUtil;
import com.peldevo.newswalk.util.StringUtilMy;
import com.peldevo.newswalk.widget.JbRoundTextView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class AnswerFragment extends BaseFragment {

    private final String TAG = AnswerFragment.class.getSimpleName();


    /**
     * Default page address, used when no "url" argument is given. onPageFinished overwrites it
     * with each finished page, so later reads get the latest page, not this value.
     */
    private String url = "http://openapi.quiz-api.example/index.php/Wenda/checkpoint2?b=V76+f/xUbEEV/+dy6118HU2l5ibnW31aAL6+Zq4xJxwOpuYj8kwsGUPxtni5THRIAL69ZL8AKloWvo1zugMnWgC+vH6/ACAdQL7lNKoBOwxF/bA08kwnWha+/Tr8Bz07RP2tcbcAKVoWrfM0tx0LFVnwvmKxHGxCHrD9f608IRdYzLd5sAtsQh6w/X+tPScVee+6cvxUf1QO9axDrQwDF0j5/SzsQmwRX8qveIsdKxwOpu06/Ac9L0X6tjTkX2JaRe+HZrEdKxxp5LZlqkx0SgC+tmWBDDsBRfK4SawLPhde6P0s70JsFEP/vnr8VCgZQO+6OvwDIRxJ8P0s/CN8SB2ulCfvLw1aAL6yeboLIhxJ+r5jshpsQg7R7SbvXAVJHd2cNPJMIB1YvuU0iScIMQ6w/Xm/BypaFr66dLhde0hKret37V8tShmr/Tr8AT0OSe6sf7EAbEIfrfM0rg8tE037uli/AytaFr68ebNAIhJV97U4qhojDA6w/WasCwsbXPH9LPxMYlpf+LRJtwA6Whav7jr8HSoTc+66ersPPR0Opv0n7ExiWl/1sjTkTHpOHKztNPJMPQxN8a9itwMrWha+7iDmX3xOFKvnLudafloAvqxjvA0mGULyunr8VGwMQ+mrf78BbFQO6LB9uwBsQg7TqkyqB35MRtOHe7BMYlpZ9bs05Fp5SRmv6SDyTDgdXu+2ebBMdFoZqO80o3TE&showBonus=2";

    private TextView mTitleTv;
    private ImageView mBackIv;
    private TextView mFinishTv;

    private AgentWeb agentWeb;
    /**
     * Copy of url as it stood when initView started the first load; it stays unchanged while url
     * follows navigation.
     */
    private String firstUrl;

    private int gameID;
    ImageView dialog_ques_titleimg;
    ImageView imageClose;

    private Activity mContext;
    /**
     * False until the first load reaches 100% progress, so the loading overlay is hidden once, not
     * on every later page. errorClick sets it back to false so a retry hides the overlay again.
     */
    private boolean isNotFirst;

    /**
     * Stores the address under the "url" key that onCreate reads back.
     */
    public static AnswerFragment newInstance(String url) {
        AnswerFragment mFragment = new AnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        mFragment.setArguments(bundle);
        return mFragment;
    }
    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }
    @Override
    protected void onUserVisible() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // getString with a default keeps the built-in url when the key is missing or holds null.
        if (getArguments() != null) {
            url = getArguments().getString("url", url);
        }
    }

    /**
     * Asks the page to run a timer function: type 1 calls tenTime, type 2 calls suspendTime, and
     * any other value does nothing. It calls nothing before onAttach has set mActivity and
     * initView has built agentWeb, while the loading overlay is showing, or while the result panel
     * is open. So the page's timer is left alone during a load and while a result is on screen.
     */
    public void stopCountdown(int type) {
        try {
            if (mActivity != null && agentWeb!=null) {

                if (loadingView.getVisibility() == View.GONE) {
                    if (type == 1) {
                        if (dati_dialog_layout.getVisibility() == View.GONE){
                            agentWeb.getJsAccessEntrace().callJs("javascript:tenTime()");
                        }
                    } else if (type == 2) {
                        if (dati_dialog_layout.getVisibility() == View.GONE)
                            agentWeb.getJsAccessEntrace().callJs("javascript:suspendTime()");
                    }

                }
            }
        } catch (Exception ed) {
            ed.printStackTrace();
        }
    }



    /**
     * Loads whatever url holds now, which after a first load is the last finished page, not
     * necessarily the start page. Before initView has built agentWeb it only logs.
     */
    public void refreshData() {
        if (agentWeb != null) {
            LogUtil.e("百万答题url=" + url);
            agentWeb.getUrlLoader().loadUrl(url);
        } else {
            LogUtil.e("agentWeb===null");
        }
    }

    @Override
    protected void initView(ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dati, container);
        LogUtil.e("百万答题url="+url);
        mContext = getActivity();
        FrameLayout webLayout = getViewById(R.id.webLayout_scene);
        LinearLayout header_ll = getViewById(R.id.header_ll_scene);
        mTitleTv = getViewById(R.id.title_tv);
        mBackIv = getViewById(R.id.back_iv);
        mFinishTv = getViewById(R.id.finish_tv);
        header_ll.setVisibility(View.GONE);
        firstUrl=url;
        // Puts the web view in webLayout at match-parent size (-1, -1), turns off AgentWeb's
        // progress indicator, installs this fragment's clients, exposes the bridge to page scripts
        // as window.android, and starts loading url.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webLayout, new FrameLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebChromeClient(new MyWebChromeClient())
                .setWebViewClient(new MyWebViewClient())
                .addJavascriptInterface("android", new WebAppInterface())
                .createAgentWeb()
                .ready()
                .go(url);
        agentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        agentWeb.getWebCreator().getWebView().setHorizontalScrollBarEnabled(false);//水平不显示
        agentWeb.getWebCreator().getWebView().setVerticalScrollBarEnabled(false); //垂直不显示
        // Order matters: settings go on the view go() has just created, the loading overlay then
        // covers the page until the chrome client sees 100%, and initPannelView must bind the
        // panel views before the page can call overQaGame.
        initWebSetting();
        setLoadingView(true);
        initPannelView(mContentView);

    }

    @Override
    protected void setListener() {
        mBackIv.setOnClickListener(this);
        mFinishTv.setOnClickListener(this);
    }

    private JbRoundTextView mContinueRtv;

    LinearLayout  dati_dialog_layout;

    TextView mAddTv, mIntroTv;
    ViewGroup layout_idiom_coinnum;
    private TextView mResultTv;
    private TextView mAnswerTv;

    private ImageView mIdiomResultIv;
    private JbRoundTextView mOpenAdVideoRtv;
    private TextView mGoldtv;
    private TextView mQuesTitleTv;
    /**
     * Binds the result panel views and hides the panel. The close icon dismisses the panel only
     * after initTime has set isCanClose, and then calls the page's Jhstarttime function so the
     * game resumes.
     */
    public void initPannelView(View view) {
        layout_idiom_coinnum = view.findViewById(R.id.layout_idiom_coinnum);
        dati_dialog_layout = view.findViewById(R.id.dati_dialog_layout);
        mContinueRtv = view.findViewById(R.id.continue_rtv);
        mOpenAdVideoRtv = view.findViewById(R.id.open_advideo_rtv);

        mResultTv = view.findViewById(R.id.result_tv);
        mGoldtv = view.findViewById(R.id.gold_tv);
        mQuesTitleTv = view.findViewById(R.id.question_title_tv);
        mAddTv = view.findViewById(R.id.add_tv);
        mIntroTv = view.findViewById(R.id.intro_tv);
        mIdiomResultIv = view.findViewById(R.id.idiom_result_iv);
        mAnswerTv = view.findViewById(R.id.answer_tv);
        dati_dialog_layout .setVisibility(View.GONE);
        dialog_ques_titleimg = view.findViewById(R.id.dialog_ques_titleimg);
        imageClose = view.findViewById(R.id.idiom_close_iv);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCanClose){
                    dati_dialog_layout.setVisibility(View.GONE);
                    agentWeb.getJsAccessEntrace().callJs("javascript:Jhstarttime()");
                }
            }
        });

    }


    QaGameRewardBean gameRewardBean;
    /**
     * False from the moment a result is shown until its three-second timer ends; the close icon
     * and the continue button both ignore taps while it is false. It starts false, so neither
     * responds before the first result.
     */
    private boolean isCanClose;
    /**
     * Shows the result panel for a JSON string sent by the page, parsed into QaGameRewardBean with
     * GsonUtils. A string that StringUtilMy.stringAvalable rejects returns before anything
     * changes. Any later exception is printed, but by then the panel has already been made
     * visible.
     */
    public void showPannel(String rewardBean) {

        try {
            if(!StringUtilMy.stringAvalable(rewardBean))
                return;

            dati_dialog_layout.setVisibility(View.VISIBLE);

            // Kept hidden until initTime's timer finishes, so the panel cannot be closed early.
            imageClose.setVisibility(View.GONE);
            gameRewardBean = GsonUtils.fromJson(rewardBean, QaGameRewardBean.class);
            String unit = gameRewardBean.getUnit();
            int bei = gameRewardBean.getBei();
            if(!StringUtilMy.stringAvalable(unit)){
                mIntroTv.setText("");
            }else{
                mIntroTv.setText(unit);

                if("BT".equals(unit)){
                    dialog_ques_titleimg.setImageResource(R.drawable.question_header);
                }else{
                    dialog_ques_titleimg.setImageResource(R.drawable.question_header);
                }

            }

            // The button shows the extra multiple, bei minus one: bei 3 gives 立即翻2倍. A bei of 2 or
            // less shows the fixed 立即翻倍 text.
            if (bei > 2) {
                mOpenAdVideoRtv.setText(String.format("立即翻%s倍", bei - 1));
            } else {
                mOpenAdVideoRtv.setText("立即翻倍");
            }

            // is_correct of 1 shows the credit with its unit; any other value hides the reward
            // views. The ad-video button is hidden in both branches.
            if (gameRewardBean.getIs_correct() == 1) {
                mGoldtv.setText(String.valueOf(gameRewardBean.getCredit()));

                mResultTv.setText("回答正确");
                mAddTv.setVisibility(View.VISIBLE);
                mIntroTv.setVisibility(View.VISIBLE);
                mGoldtv.setVisibility(View.VISIBLE);
                mIdiomResultIv.setImageResource(R.drawable.idiom_right);
                mOpenAdVideoRtv.setVisibility(View.GONE);

            } else {
                mResultTv.setText("回答错误");

                mAddTv.setVisibility(View.GONE);
                mIntroTv.setVisibility(View.GONE);
                mGoldtv.setVisibility(View.GONE);
                mIdiomResultIv.setImageResource(R.drawable.idiom_error);
                mOpenAdVideoRtv.setVisibility(View.GONE);

            }
            mQuesTitleTv.setText(gameRewardBean.getAnswer_title());
            mAnswerTv.setText(gameRewardBean.getTrue_answer());
            // Each result sets a new listener that replaces the last one; like the close icon, it
            // waits for isCanClose.
            mContinueRtv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isCanClose){
                        dati_dialog_layout.setVisibility(View.GONE);
                        agentWeb.getJsAccessEntrace().callJs("javascript:Jhstarttime()");
                        gameRewardBean.getIs_correct();
                    }

                }
            });

            initTime();
        }catch (Exception ee){
            ee.printStackTrace();
        }


    }

    /**
     * Locks the panel for three seconds. isCanClose goes false, the continue button counts down
     * once a second, and onFinish allows closing again, restores the button text and shows the
     * close icon.
     */
    private void initTime(){
        isCanClose = false;
        CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so a tick at 2990 ms left reads 2s.
                mContinueRtv.setText(String.format("%ss", String.valueOf(millisUntilFinished/1000)));
            }

            @Override
            public void onFinish() {
                isCanClose = true;
                mContinueRtv.setText("继续答题");
                imageClose.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

    /**
     * Hides the loading overlay only on the first load to reach 100%, then sets isNotFirst so
     * later page changes leave the overlay alone.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (!isNotFirst && newProgress == 100) {
                setLoadingView(false);
                isNotFirst = true;
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // Returning true tells WebView the alert is handled, so it shows no dialog of its own.
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title that starts with http or with this host prefix is shown as blank, not as
            // text.
            if (title.startsWith("http") || title.startsWith("qbb.appfeedads.com/")) {
                mTitleTv.setText("");
            } else {
                mTitleTv.setText(title);
            }
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url,
                                           boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    /**
     * JavaScript must stay on for the bridge and callJs to work. DOM storage, database and app
     * cache let pages keep data on the device.
     */
    private void initWebSetting() {
        WebSettings webSettings = agentWeb.getAgentWebSettings().getWebSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置 缓存模式
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能

        webSettings.setAppCacheEnabled(true); //开启 Application Caches 功能

        // Replaces the LOAD_NO_CACHE set above; this later value is the one in effect.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setDatabaseEnabled(true);


        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);

        // Wide viewport with overview mode lays pages out at their declared width and scales them
        // to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }


    private View errorView;

    public void videoCloseCallback() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Inflates the error stub on first use and reuses the view after that, since a ViewStub can be
     * inflated only once; errorView must not be set back to null. Each call sets a fresh click
     * listener that replaces the last one.
     */
    public void setErrorView(boolean needIntercept) {
        if (errorView == null) {
            ViewStub stub = getViewById(R.id.error_viewstub);
            errorView = stub.inflate();
        }
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorClick();
            }
        });
        errorView.setVisibility(needIntercept ? View.VISIBLE : View.GONE);
    }

    /**
     * Retry path: hides the error view and shows the loading overlay. With an empty url there is
     * nothing to reload, so the overlay is removed after one second. Otherwise isNotFirst is
     * cleared so the chrome client hides the overlay when the reload reaches 100%.
     */
    private void errorClick() {
        setErrorView(false);
        setLoadingView(true);
        if (TextUtils.isEmpty(url)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLoadingView(false);
                }
            }, 1000L);
        } else {
            isNotFirst = false;
            agentWeb.getUrlLoader().reload();
        }
    }

    private View loadingView;
    private AnimationDrawable animationDrawable;

    /**
     * Inflates the loading stub on first use, like setErrorView, so animationDrawable exists only
     * after the first call. The cast requires anim_h5_load to be a frame animation. The animation
     * runs only while the overlay is visible.
     */
    public void setLoadingView(boolean needIntercept) {
        if (loadingView == null) {
            ViewStub stub = getViewById(R.id.loading_viewstub);
            loadingView = stub.inflate();
            ImageView img = loadingView.findViewById(R.id.loadgif_iv);
            img.setImageResource(R.drawable.anim_h5_load);
            animationDrawable = (AnimationDrawable) img.getDrawable();//获取AnimationDrawable
        }
        if (needIntercept) {
            animationDrawable.start();
            loadingView.setVisibility(View.VISIBLE);
        } else {
            animationDrawable.stop();
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Methods exposed to page scripts as window.android. WebView calls them off the UI thread, so
     * each posts its work through mContext.runOnUiThread before it touches views or the activity.
     */
    public class WebAppInterface {
        /**
         * @param action 操作的行为
         */
        @JavascriptInterface
        public void doAction(final int action, final String actionValue) {
            // Only action 3 does anything here: it finishes the host activity. Every call is
            // logged with its values.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("aaa", "WebAct action=" + action + "  actionValue=" + actionValue);
                    try {
                        if (action == 3) {//finish
                            getActivity().finish();
                        }
                    } catch (Exception ed) {
                        ed.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void receiveQaLevel(final int action, final int actionValue) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }


        /**
         * Called by the page with the result JSON when a round ends. showPannel runs on the UI
         * thread, and any exception it lets out is printed.
         */
        @JavascriptInterface
        public void overQaGame(final String rewardBean) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        showPannel(rewardBean);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Order of the tests matters: the .mp4 check runs first, so even http video links open in an
     * outside player. Phone, SMS and MMS schemes go to their apps, and all other http pages stay
     * in the web view.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.endsWith(".mp4")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), "video/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
                return true;
            } else if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:")
                    || url.startsWith("mms:") || url.startsWith("mmsto:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
                return true;
            } else if (url.startsWith("mailto:")) {
                // MailTo splits the link into to, subject, cc and body for an ACTION_SEND intent.
                // It is started from the fragment, not from the web view's context, and gets no
                // NEW_TASK flag.
                MailTo mt = MailTo.parse(url);
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/html");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
                i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
                i.putExtra(Intent.EXTRA_CC, new String[]{mt.getCc()});
                i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
                startActivity(i);
                return true;
            } else if (!url.startsWith("http")) {
                try {
                    Intent intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    view.getContext().startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return super.shouldOverrideUrlLoading(view, url);
                }
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Records each finished page, so refreshData reloads the page the user is on and
            // errorClick checks this address.
            AnswerFragment.this.url = url;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any load error this callback reports shows the tap-to-retry view over the page.
            setErrorView(true);
        }
    }

    /**
     * Pause and resume go to AgentWeb so the web view pauses and resumes with the fragment;
     * agentWeb is built in initView, which runs before these are called.
     */
    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    /**
     * Destroys the web view through AgentWeb before the base class unregisters from EventBus; an
     * exception from either step is printed.
     */
    @Override
    public void onDestroy() {
        try {
            agentWeb.getWebLifeCycle().onDestroy();
            super.onDestroy();
        }catch (Exception ee){
            ee.printStackTrace();
        }
    }

}
