/*
 * Receives the file-chooser requests forwarded by MyWebChromeClient. One method takes a single-Uri
 * callback and an accept type, the other a Uri[] callback with the chooser params.
 */
package com.evvaren.housekeeper.api;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface OpenFileChooserCallBack{
    void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

    void openFileChooser5CallBack(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

}
