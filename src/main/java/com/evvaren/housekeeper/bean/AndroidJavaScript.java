/*
 * Bridges a WebView page and its hosting activity in both directions. Page scripts call the
 * @JavascriptInterface methods with JSON text, and getRecording dispatches on that JSON's "method"
 * field to the activity. For every case except getCloseWeb, the activity must be a
 * WebHandlerActivity or the cast throws. Native code calls back into the page through
 * webView_post, which loads a javascript: URL on the view's thread.
 */
package com.evvaren.housekeeper.bean;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.hwangjr.rxbus.RxBus;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.evvaren.housekeeper.ui.activity.WebHandlerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidJavaScript {
    private WebView mWebView;
    private Activity activity;

    public AndroidJavaScript(Activity mActivity, WebView webView) {
        mWebView = webView;
        activity = mActivity;
    }

    /**
     * Backslashes are doubled before quotes are escaped, so a'b reaches the page as 'a\'b'.
     * Escaping quotes first would let the backslash step double the backslash added for the quote.
     * A null argument arrives as the string 'null'.
     */
    public void webView_post(final String method, final String classification) {
        // escape the argument so it stays inside the single-quoted JS string literal
        final String escaped = classification == null ? null
                : classification.replace("\\", "\\\\").replace("'", "\\'");
        // post runs loadUrl on the view's UI thread, so callers may be on any thread, including
        // the JS bridge thread.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:" + method + "('" + escaped + "')");
            }
        });
    }

    public void webView_post(final String method) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:" + method + "()");
            }
        });
    }

    /**
     * For example, {"a":1} becomes {"code":200,"info":"success","data":{"a":1}}.
     */
    public String return_json(JSONObject json) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", 200);
            result.put("info", "success");
            result.put("data", json);
        } catch (Exception e) {

        }
        return result.toString();
    }

    @JavascriptInterface
    public void getRecording(String json) {
        LogUtils.logi(json);
        JSONObject data = null;
        String callback = "";
        String method = "";
        try {
            // If parsing fails, method stays "" and no case below matches, so every case can use
            // data without a null check.
            data = new JSONObject(json);
            callback = data.optString("callback");
            method = data.optString("method");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.logi(method + callback);
        switch (method) {
            // Only this case moves to the UI thread before calling the activity;
            // JavascriptInterface methods run on a WebView background thread.
            case "getRecording": {
                ((WebHandlerActivity) activity).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((WebHandlerActivity) activity).show("getRecordingCallback");
                    }
                });
            }
            break;
            case "transferQuality":
                ((WebHandlerActivity) activity).transferQuality(json);
                break;
            case "changeTitle":
                String title = data.optString("params");
                ((WebHandlerActivity) activity).changeTitle(title);
                break;
            case "getCloseWeb":
                activity.finish();
                break;
            case "cancelTransfer":
                ((WebHandlerActivity) activity).cancelTransferQuality();
                break;
            case "switchQualityTab": {
                // optInt yields 0 when params is missing or not a number, which selects tab index
                // 0.
                int index = data.optInt("params");
                ((WebHandlerActivity) activity).switchTab(index);
                break;
            }
            case "getPicture": {
                JSONObject params = null;
                try {
                    // A missing or non-object params throws here, so showOptions is skipped; a
                    // missing limit or available inside it becomes 0.
                    params = data.getJSONObject("params");
                    int limit = params.optInt("limit");
                    int available = params.optInt("available");
                    ((WebHandlerActivity) activity).showOptions(limit, available);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @JavascriptInterface
    public void getCloseWeb(String params) {
        LogUtils.logi(params);
        activity.finish();
        // Posted after finish under the tag refresh_community, carrying the community id stored in
        // shared preferences under "communityId".
        RxBus.get().post("refresh_community", SPUtils.getSharedlongData(activity, "communityId"));
    }

    @JavascriptInterface
    public void getPicture(String params) {
        LogUtils.logi(params);
        try {
            JSONObject json = new JSONObject(params);
            int limit = json.optInt("limit");
            int available = json.optInt("available");
        } catch (JSONException e) {
            LogUtils.logi(e.getMessage());
        }
    }
}
