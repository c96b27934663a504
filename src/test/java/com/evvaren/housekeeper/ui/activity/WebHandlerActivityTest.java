package com.evvaren.housekeeper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.bean.AndroidJavaScript;
import com.evvaren.housekeeper.ui.MainActivity;
import com.evvaren.housekeeper.ui.activity.mine.NoteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** Web pages: the page by its type, the user handed to it, the JS2App bridge (jobs M7, M8, Q1). */
public class WebHandlerActivityTest extends AppTest {

    private static ShadowWebView page(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.wv));
    }

    @Test
    public void weChatBindPageGetsTheSessionThenTheBridge() throws Exception {
        MainActivity main = TestSupport.logIn();
        TestSupport.tab(main, R.id.rb_mine);
        main.findViewById(R.id.rlBind).performClick();
        WebHandlerActivity web = (WebHandlerActivity) TestSupport.next(main);
        ShadowWebView first = page(web);
        assertEquals("http://h5.example/wyh5/#/wxbind/unbound", first.getLastLoadedUrl());

        // the page has loaded: the app writes its session into the page's storage, then opens it
        // again in the view that answers the page's calls
        first.getWebViewClient().onPageFinished(web.findViewById(R.id.wv), first.getLastLoadedUrl());
        assertEquals("window.localStorage.setItem('clientType','ANDROID_EMPLOYEE');", first.getLastEvaluatedJavascript());
        ShadowWebView bridged = shadowOf(web.wv);
        assertEquals("http://h5.example/wyh5/#/wxbind/unbound", bridged.getLastLoadedUrl());
        AndroidJavaScript bridge = (AndroidJavaScript) bridged.getJavascriptInterface("JS2App");
        bridge.getCloseWeb("{}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void noteOpensTheReportPage() throws Exception {
        TestSupport.logIn();
        Activity note = Robolectric.buildActivity(NoteActivity.class).setup().get();
        note.findViewById(R.id.cvReport).performClick();
        Activity web = TestSupport.next(note);
        assertEquals("http://h5.example/app-h5/wyapp/#/order/report/indoor/pickHome", page(web).getLastLoadedUrl());
    }
}
