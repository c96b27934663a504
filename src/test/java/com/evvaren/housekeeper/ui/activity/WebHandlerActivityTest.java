/*
 * Drives the web screen through its page load and the JS2App bridge. WebView callbacks such as
 * onPageFinished and shouldOverrideUrlLoading are invoked by hand, and the resulting URLs and
 * scripts are read back from the shadow. askForPictures and pictureResult are public and static so
 * other tests can reuse the getPicture round trip. askForPictures must run first, so that a
 * picture request is pending. pictureResult then waits for the app's answer and parses it.
 */
package com.evvaren.housekeeper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.bean.AndroidJavaScript;
import com.evvaren.housekeeper.ui.MainActivity;
import com.evvaren.housekeeper.ui.activity.mine.NoteActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** Web pages: the page by its type, the user handed to it, the JS2App bridge. */
public class WebHandlerActivityTest extends AppTest {

    /**
     * Reads the view found under R.id.wv, which is the one that receives the first load and the
     * session script.
     */
    private static ShadowWebView page(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.wv));
    }

    @Test
    public void weChatBindPageGetsTheSessionThenTheBridge() throws Exception {
        // Logs in first so the screen has a user session to write into the page.
        MainActivity main = TestSupport.logIn();
        TestSupport.tab(main, R.id.rb_mine);
        main.findViewById(R.id.rlBind).performClick();
        WebHandlerActivity web = (WebHandlerActivity) TestSupport.next(main);
        ShadowWebView first = page(web);
        // Only the URL is recorded; the page itself is never fetched, so each later step has to be
        // driven by the test.
        assertEquals("https://h5.example/wyh5/#/wxbind/unbound", first.getLastLoadedUrl());

        // the page has loaded: the app writes its session into the page's storage, then opens it
        // again in the view that answers the page's calls
        first.getWebViewClient().onPageFinished(web.findViewById(R.id.wv), first.getLastLoadedUrl());
        // Nothing fires onPageFinished on its own here, so the call above is what makes the
        // activity evaluate this storage script.
        assertEquals("window.localStorage.setItem('clientType','ANDROID_EMPLOYEE');", first.getLastEvaluatedJavascript());
        // The activity's wv field holds the view that carries the bridge; the test reads it apart
        // from the first page.
        ShadowWebView bridged = shadowOf(web.wv);
        assertEquals("https://h5.example/wyh5/#/wxbind/unbound", bridged.getLastLoadedUrl());
        AndroidJavaScript bridge = (AndroidJavaScript) bridged.getJavascriptInterface("JS2App");
        // a link to another site opens in the browser, not in the view with the bridge
        assertFalse(bridged.getWebViewClient().shouldOverrideUrlLoading(web.wv, "https://h5.example/wyh5/#/wxbind/done"));
        // A true return means the WebView will not load the URL itself; the activity hands it on
        // as the ACTION_VIEW intent checked below.
        assertTrue(bridged.getWebViewClient().shouldOverrideUrlLoading(web.wv, "http://other.example/"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());
        // Closing through the bridge must finish the activity; isFinishing is true as soon as
        // finish() has run.
        bridge.getCloseWeb("{}");
        assertTrue(web.isFinishing());
    }

    /** Opens the workbench's 工单管理 page, which asks for pictures (JS2App getPicture); takes that option. */
    public static WebHandlerActivity askForPictures(MainActivity main, String option) throws Exception {
        // Finishes the first load so the bridged view and its JS2App interface exist before the
        // call below.
        WebHandlerActivity web = (WebHandlerActivity) TestSupport.openWorkItem(main, "工单管理");
        page(web).getWebViewClient().onPageFinished(web.findViewById(R.id.wv), page(web).getLastLoadedUrl());
        AndroidJavaScript bridge = (AndroidJavaScript) shadowOf(web.wv).getJavascriptInterface("JS2App");
        // Stands in for the page's call: the JSON names getPicture, with limit and available both
        // 5.
        bridge.getRecording("{\"method\":\"getPicture\",\"params\":{\"limit\":5,\"available\":5}}");
        // Clicks every TextView in the newest dialog whose text equals the option; contentEquals
        // compares the CharSequence text without building a String first.
        for (TextView item : TestSupport.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (option.contentEquals(item.getText())) item.performClick();
        }
        return web;
    }

    /** The page's answer to getPicture (getPictureResult's argument), once the app has called it. */
    public static JsonObject pictureResult(WebHandlerActivity web) throws InterruptedException {
        // The app answers by loading a javascript: URL that calls getPictureResult with a quoted
        // JSON argument.
        String prefix = "javascript:getPictureResult('";
        // String.valueOf turns a null last URL into "null", so the wait keeps polling instead of
        // throwing.
        TestSupport.waitFor(() -> String.valueOf(shadowOf(web.wv).getLastLoadedUrl()).startsWith(prefix));
        String answer = shadowOf(web.wv).getLastLoadedUrl();
        // Keeps only the text between the prefix and the trailing "')"; for example,
        // javascript:getPictureResult('{"resMsg":[...]}') yields {"resMsg":[...]}.
        return JsonParser.parseString(answer.substring(prefix.length(), answer.length() - 2)).getAsJsonObject();
    }

    /** Q: the page's getPicture, photos picked from the album, uploaded and handed back to the page. */
    @Test
    public void pagesPictureCallIsAnsweredWithTheUploadedPhotos() throws Exception {
        WebHandlerActivity web = askForPictures(TestSupport.logIn(), "从相册选择");
        File photo = new File(web.getFilesDir(), "order.jpg");
        // Three bytes give the picked file some content to upload.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Intent picker = shadowOf(web).getNextStartedActivityForResult().intent;
        // Returns the picker's result with a single path under ImageSelector.SELECT_RESULT, as a
        // successful pick would.
        shadowOf(web).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                ImageSelector.SELECT_RESULT, new ArrayList<>(Collections.singletonList(photo.getPath()))));

        JsonObject result = pictureResult(web);
        assertEquals(1, result.getAsJsonArray("resMsg").size());
        // The first entry's id must name an attachment that the server actually stored, which
        // shows the upload happened before the answer.
        assertNotNull(server.attachmentBytes(result.getAsJsonArray("resMsg").get(0).getAsJsonObject().get("id").getAsString()));
    }

    @Test
    public void noteOpensTheReportPage() throws Exception {
        TestSupport.logIn();
        // NoteActivity is built directly, after logging in, and the report card is its entry point
        // to the web screen.
        Activity note = Robolectric.buildActivity(NoteActivity.class).setup().get();
        note.findViewById(R.id.cvReport).performClick();
        Activity web = TestSupport.next(note);
        assertEquals("https://h5.example/app-h5/wyapp/#/order/report/indoor/pickHome", page(web).getLastLoadedUrl());
    }
}
