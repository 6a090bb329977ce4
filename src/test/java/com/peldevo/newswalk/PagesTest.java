/*
 * Exercises single pages inside MainActivity under Robolectric: the two sign-up pages and how
 * their state survives a restart, the mine page's banner, version and agreement links, the about
 * screen, and the quiz page's WebView. The quiz tests drive the page from outside the WebView.
 * They feed progress and errors into the shadow's chrome and view clients, and they call the
 * JavaScript bridge registered as "android" directly with the JSON payloads below. Toasts and
 * started intents are read back through Robolectric's shadows.
 */
package com.peldevo.newswalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.peldevo.newswalk.activity.AboutAct;
import com.peldevo.newswalk.activity.MainActivity;
import com.peldevo.newswalk.activity.NewsH5DetailAct;
import com.peldevo.newswalk.constants.Constant;
import com.peldevo.newswalk.constants.ConstantUrl;
import com.peldevo.newswalk.fragment.AnswerFragment;
import com.peldevo.newswalk.util.StoreZaoqiSignStatus;
import com.peldevo.newswalk.util.StringUtilMy;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Early check-in, step challenge, mine and about, the quiz. */
public class PagesTest extends AppTestBase {

    /**
     * Payload for a correct answer: is_correct 1 selects the right-answer text, credit 5 is
     * expected to show as 5.0, and answer_title and true_answer fill the question and answer
     * fields.
     */
    private static final String RIGHT = "{\"is_correct\":1,\"credit\":5,\"unit\":\"金币\",\"answer_title\":\"一年有几个季节？\",\"true_answer\":\"四个\",\"bei\":2}";
    /**
     * Same shape with is_correct 0, for which the coin line is hidden.
     */
    private static final String WRONG = "{\"is_correct\":0,\"credit\":5,\"unit\":\"金币\",\"answer_title\":\"一周有几天？\",\"true_answer\":\"七天\",\"bei\":2}";

    @Test
    public void earlyCheckIn_signOncePerDay() {
        MainActivity main = mainWith(Constant.ZaoqiTabCode);
        View root = main.getWindow().getDecorView();
        // Before signing up, the coin figure is 2100. One sign-up adds 10, and the join count of
        // 211 is a tenth of the new coin figure.
        assertEquals("2100", text(root, R.id.tv_coin));
        assertEquals("点击报名参加", text(root, R.id.tv_signstatus_desc));
        root.findViewById(R.id.layout_sign).performClick();
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2110", text(root, R.id.tv_coin));
        assertEquals("当前参与打卡人数211", text(root, R.id.tv_join_num));
        assertTrue(StoreZaoqiSignStatus.getSignStatus(app));

        // A freshly started activity must read the signed state and the raised coin figure back
        // instead of the defaults.
        View reopened = mainWith(Constant.ZaoqiTabCode).getWindow().getDecorView();
        assertEquals("已报名", text(reopened, R.id.tv_signstatus_desc));
        assertEquals("2110", text(reopened, R.id.tv_coin));
    }

    @Test
    public void earlyCheckIn_signUpOfAnEarlierDayReadsUnsigned() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Stores a true flag dated yesterday (mode 0 is MODE_PRIVATE). The page must still read as
        // not signed, so a flag from an earlier day does not count.
        app.getSharedPreferences("zaoqiStatueXml", 0).edit()
                .putString("date", StringUtilMy.getDate(yesterday.getTimeInMillis())).putBoolean("signStatusKey", true).commit();
        View root = mainWith(Constant.ZaoqiTabCode).getWindow().getDecorView();
        assertEquals("点击报名参加", text(root, R.id.tv_signstatus_desc));
        assertEquals("2100", text(root, R.id.tv_coin));
    }

    @Test
    public void stepChallenge_signOnce() {
        View root = mainWith(Constant.stepTabCode).getWindow().getDecorView();
        // The issue label is today's StringUtilMy.getDay value followed by a fixed suffix.
        assertEquals(StringUtilMy.getDay(System.currentTimeMillis()) + "期", text(root, R.id.tv_date));
        assertEquals("840", text(root, R.id.tv_coin));
        assertEquals("84人已参加", text(root, R.id.tv_num_title));
        // The same numbers are checked after each of the two taps, so a repeat tap changes
        // nothing. Coins go from 840 to 850 and joiners from 84 to 85 only once, and only one
        // toast is shown in all.
        for (int tap = 0; tap < 2; tap++) {
            root.findViewById(R.id.layout_pay).performClick();
            assertEquals("850", text(root, R.id.tv_coin));
            assertEquals("85人已参加", text(root, R.id.tv_num_title));
            assertEquals("已报名", text(root, R.id.tv_status));
            assertEquals("已报名", text(root, R.id.tv_signstatus_desc));
        }
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // Today's date and a true flag are persisted under chanllegeStatueXml.
        assertEquals(StringUtilMy.getDate(System.currentTimeMillis()),
                app.getSharedPreferences("chanllegeStatueXml", 0).getString("date", ""));
        assertTrue(app.getSharedPreferences("chanllegeStatueXml", 0).getBoolean("signStatusKey", false));

        View reopened = mainWith(Constant.stepTabCode).getWindow().getDecorView();
        assertEquals("已报名", text(reopened, R.id.tv_status));
        // The signed state restored from storage also blocks the tap: no coin change and no new
        // toast.
        reopened.findViewById(R.id.layout_pay).performClick();
        assertEquals("850", text(reopened, R.id.tv_coin));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void mine_bannerVersionAboutAndAgreements() throws Exception {
        // Consent is given before start; with it, the banner container must hold exactly one child
        // after 100 ms.
        giveConsent();
        MainActivity main = start(MainActivity.class);
        tapTab(main, 4);
        idle(100);
        View root = shownFragment(main).requireView();
        assertEquals(1, ((ViewGroup) root.findViewById(R.id.banner_container)).getChildCount());
        assertEquals("V1.0.0", text(root, R.id.version_tv));
        root.findViewById(R.id.version_info_exit_layout).performClick();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.privacy_rl).performClick();
        // getNextStartedActivity takes the oldest intent off Robolectric's queue, so each click is
        // followed by exactly one read.
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsH5DetailAct.class.getName(), privacy.getComponent().getClassName());
        assertEquals(ConstantUrl.LOGIN_YS_URL, privacy.getStringExtra("url"));
        // The default true is the opposite of the expected value, so an absent extra fails the
        // check.
        assertFalse(privacy.getBooleanExtra("showHeader", true));
        root.findViewById(R.id.user_rl).performClick();
        assertEquals(ConstantUrl.LOGIN_FW_URL, shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        root.findViewById(R.id.about_rl).performClick();
        AboutAct about = (AboutAct) next(main);
        View aboutRoot = about.getWindow().getDecorView();
        assertEquals("关于我们", text(aboutRoot, R.id.title_tv));
        assertEquals(about.getString(R.string.app_name), text(aboutRoot, R.id.textView));
        // The about screen writes the version with a space, unlike the mine page's V1.0.0.
        assertEquals("V 1.0.0", text(aboutRoot, R.id.tvVer));
        about.findViewById(R.id.back_iv).performClick();
        assertTrue(about.isFinishing());
    }

    /**
     * The quiz WebView is found by position, as the first child of webLayout_scene, not by id.
     */
    private static WebView quizWeb(View root) {
        return (WebView) ((ViewGroup) root.findViewById(R.id.webLayout_scene)).getChildAt(0);
    }

    @Test
    public void quiz_loadsWithLoadingView_bridgeShowsResultsAndContinues() {
        MainActivity main = start(MainActivity.class);
        tapTab(main, 3);
        AnswerFragment quiz = (AnswerFragment) shownFragment(main);
        View root = quiz.requireView();
        WebView web = quizWeb(root);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://openapi.quiz-api.example/index.php/Wenda/checkpoint2?b="));
        // The loading view is the parent of the loading image. It stays visible at 60 percent and
        // hides only at 100.
        View loading = (View) root.findViewById(R.id.loadgif_iv).getParent();
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, loading.getVisibility());

        // The bridge object is called directly on the test thread, as page JavaScript would call
        // it through the name android.
        AnswerFragment.WebAppInterface bridge = (AnswerFragment.WebAppInterface) shadowOf(web).getJavascriptInterface("android");
        bridge.overQaGame(RIGHT);
        View panel = root.findViewById(R.id.dati_dialog_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("回答正确", text(root, R.id.result_tv));
        assertEquals("5.0", text(root, R.id.gold_tv));
        assertEquals("一年有几个季节？", text(root, R.id.question_title_tv));
        assertEquals("四个", text(root, R.id.answer_tv));
        // Right after a result, the close icon is hidden and a tap on continue leaves the panel
        // open. Only after 3100 ms does continue get its label and the close icon appear.
        assertEquals(View.GONE, root.findViewById(R.id.idiom_close_iv).getVisibility());
        root.findViewById(R.id.continue_rtv).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        idle(3100);
        assertEquals("继续答题", text(root, R.id.continue_rtv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.idiom_close_iv).getVisibility());
        root.findViewById(R.id.continue_rtv).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // Closing the panel through continue evaluates javascript:Jhstarttime() in the WebView.
        assertEquals("javascript:Jhstarttime()", shadowOf(web).getLastEvaluatedJavascript());

        bridge.overQaGame(WRONG);
        assertEquals("回答错误", text(root, R.id.result_tv));
        assertEquals(View.GONE, root.findViewById(R.id.gold_tv).getVisibility());
        // A wrong answer keeps the same delay: continue and close both leave the panel open until
        // the 3100 ms have passed.
        root.findViewById(R.id.continue_rtv).performClick();
        root.findViewById(R.id.idiom_close_iv).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        idle(3100);
        root.findViewById(R.id.idiom_close_iv).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        // Action 3 with an empty argument finishes the host activity.
        bridge.doAction(3, "");
        assertTrue(main.isFinishing());
    }

    @Test
    public void quiz_loadsTheAddressItWasMadeWith() {
        MainActivity main = mainWith(Constant.mineTabCode);
        // A quiz fragment made with its own address loads exactly that URL, not the one the tab
        // uses.
        AnswerFragment quiz = AnswerFragment.newInstance("https://quiz.example/round2");
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, quiz).commitNow();
        assertEquals("https://quiz.example/round2", shadowOf(quizWeb(quiz.requireView())).getLastLoadedUrl());
    }

    @Test
    public void quiz_loadErrorShowsErrorViewAndTapReloads() {
        MainActivity main = start(MainActivity.class);
        tapTab(main, 3);
        View root = shownFragment(main).requireView();
        WebView web = quizWeb(root);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP. Progress is first driven to 100, so the loading
        // view is already hidden when the error arrives.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", shadowOf(web).getLastLoadedUrl());
        View error = ((ViewGroup) root).getChildAt(1);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Tapping the error view hides it, calls reload once and shows the loading view again
        // until progress reaches 100.
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());
        View loading = (View) root.findViewById(R.id.loadgif_iv).getParent();
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, loading.getVisibility());
    }
}
