package com.evvaren.housekeeper.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.bean.AndroidJavaScript;
import com.evvaren.housekeeper.ui.MainActivity;
import com.evvaren.housekeeper.ui.activity.todo.WebTestActivity;
import com.evvaren.housekeeper.ui.activity.todo.WorkOrderHandlerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/**
 * The older web screens, which nothing starts yet, opened with their own intents: the page by its
 * type, the session written into it, then the page again with the JS2App bridge.
 */
public class BaseWebHandlerActivityTest extends AppTest {

    /** The page's WebView, which the screen adds to fl. */
    private static ShadowWebView page(Activity web) {
        return shadowOf((WebView) ((ViewGroup) web.findViewById(R.id.fl)).getChildAt(0));
    }

    /** On the first page the app opens, the hidden view takes the session first. */
    private static void bridged(Activity web, String url, boolean first) {
        if (first) {
            ShadowWebView hidden = shadowOf((WebView) web.findViewById(R.id.wv));
            assertEquals(url, hidden.getLastLoadedUrl());
            hidden.getWebViewClient().onPageFinished(web.findViewById(R.id.wv), url);
            assertTrue(hidden.getLastEvaluatedJavascript().startsWith("window.localStorage.setItem('isInApp'"));
        }
        ShadowWebView page = page(web);
        assertEquals(url, page.getLastLoadedUrl());
        AndroidJavaScript bridge = (AndroidJavaScript) page.getJavascriptInterface("JS2App");
        bridge.getCloseWeb("{}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void theOlderWebScreensOpenTheirPagesWithTheBridge() throws Exception {
        MainActivity main = TestSupport.logIn();
        bridged(TestSupport.start(new Intent(main, BaseWebHandlerActivity.class).putExtra("type", "公区工单")),
                "https://test.property.example/app-h5/wyapp/#/order/report/publicArea", true);
        bridged(TestSupport.start(new Intent(main, WorkOrderHandlerActivity.class).putExtra("type", "工单处理")),
                "https://staging.example/app-h5/wyapp/#/order/process/list", false);

        Activity test = TestSupport.start(new Intent(main, WebTestActivity.class).putExtra("url", "https://h5.example/test"));
        assertEquals("https://h5.example/test", page(test).getLastLoadedUrl());
        assertTrue(page(test).getJavascriptInterface("JS2App") instanceof AndroidJavaScript);
        test.findViewById(R.id.btnTest).performClick();
        assertTrue(page(test).getLastLoadedUrl().startsWith("javascript:showCheckFunc("));
    }
}
