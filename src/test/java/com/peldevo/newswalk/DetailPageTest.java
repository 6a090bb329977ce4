/*
 * Robolectric tests of NewsH5DetailAct, opened with a url extra and an optional showHeader extra.
 * The open helper leaves out any extra passed as null and starts the activity with 100 ms of
 * looper time. Tests read the web view's shadow for loaded URLs and back and reload counts, and
 * call its WebViewClient to drive link and error callbacks by hand.
 */
package com.peldevo.newswalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.peldevo.newswalk.activity.NewsH5DetailAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** The web detail page. */
public class DetailPageTest extends AppTestBase {

    /**
     * Robolectric's web view records loadUrl without fetching, so this URL only has to compare
     * equal.
     */
    private static final String URL = "https://news.example/a.html";

    private NewsH5DetailAct open(String url, Boolean showHeader) {
        Intent intent = new Intent(app, NewsH5DetailAct.class);
        if (url != null) {
            intent.putExtra("url", url);
        }
        if (showHeader != null) {
            intent.putExtra("showHeader", showHeader);
        }
        return start(NewsH5DetailAct.class, intent);
    }

    private static WebView web(NewsH5DetailAct act) {
        return act.findViewById(R.id.webview_x5);
    }

    @Test
    public void loadsTheUrlUnderTheTitle() {
        NewsH5DetailAct act = open(URL, null);
        assertEquals(URL, shadowOf(web(act)).getLastLoadedUrl());
        assertEquals("详情", ((TextView) act.findViewById(R.id.tv_activity_title)).getText().toString());
        // Without a showHeader extra the header is shown, so the default is true.
        assertEquals(View.VISIBLE, act.findViewById(R.id.rl_bg).getVisibility());
        assertFalse(act.isFinishing());
    }

    @Test
    public void headerHiddenWhenAsked() {
        NewsH5DetailAct act = open(URL, false);
        assertEquals(View.GONE, act.findViewById(R.id.rl_bg).getVisibility());
        // Hiding the header also hides statusbar_view.
        assertEquals(View.GONE, act.findViewById(R.id.statusbar_view).getVisibility());
    }

    @Test
    public void finishesWithoutAUsableUrl() {
        assertTrue(open(null, null).isFinishing());
        // The string "null" is handled like a missing extra and finishes the page as well.
        assertTrue(open("null", null).isFinishing());
    }

    @Test
    public void backWalksHistoryThenFinishes_closeFinishes() {
        NewsH5DetailAct act = open(URL, null);
        ShadowWebView web = shadowOf(web(act));
        // No real history exists, so canGoBack is set on the shadow; while it is true, both the
        // back arrow and the back key call goBack instead of finishing.
        web.setCanGoBack(true);
        act.findViewById(R.id.iv_back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        // onKeyDown returns true because the key was used to go back.
        assertTrue(act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(act.isFinishing());
        web.setCanGoBack(false);
        act.findViewById(R.id.iv_back).performClick();
        assertTrue(act.isFinishing());

        NewsH5DetailAct other = open(URL, null);
        other.findViewById(R.id.iv_close).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void loadErrorShowsErrorViewAndTapReloads() {
        NewsH5DetailAct act = open(URL, null);
        WebView webView = web(act);
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", URL);
        View error = act.findViewById(R.id.ll_error_page_layout);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void httpLinksLoadInPlace_otherSchemesDropped() {
        NewsH5DetailAct act = open(URL, null);
        WebView webView = web(act);
        // http links return true and load in this web view; other schemes such as tel also return
        // true but load nothing and start no activity.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://news.example/b.html"));
        assertEquals("http://news.example/b.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:10086"));
        assertEquals("http://news.example/b.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }
}
