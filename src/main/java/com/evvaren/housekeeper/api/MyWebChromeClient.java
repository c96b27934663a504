/*
 * Sends WebView file-chooser requests to an OpenFileChooserCallBack given at construction.
 * onShowFileChooser passes on the Uri[] callback and params and returns true, which tells the
 * WebView the request is handled and the callback will be answered later. None of the three
 * openFileChooser overloads overrides a WebChromeClient method. Each one reduces to the
 * two-argument form, which passes the single-Uri callback on; the one-argument form defaults the
 * accept type to an empty string, and the three-argument form drops capture.
 */
package com.evvaren.housekeeper.api;

import android.net.Uri;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MyWebChromeClient extends WebChromeClient {

    /**
     * Must not be null, since every chooser path calls methods on it.
     */
    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    public MyWebChromeClient(OpenFileChooserCallBack openFileChooserCallBack) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Log.e("FileChooser", "onShowFileChooser");
        mOpenFileChooserCallBack.openFileChooser5CallBack(webView, filePathCallback, fileChooserParams);
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg,"");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg,acceptType);
    }
    /**
     * Keeps the default alert handling.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

}
