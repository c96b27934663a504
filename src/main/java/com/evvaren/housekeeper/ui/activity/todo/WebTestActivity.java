/*
 * Shows an H5 page in a WebView built in code, taking the page address from the launching Intent's
 * "url" extra and keeping a progress dialog up until loading reports 100. initPresenter reads the
 * address, then initWeb creates and configures the WebView and calls loadPage. loadPage starts the
 * load and attaches the callbacks and the JS2App bridge. Each time a page finishes, writeData
 * copies the session token, permissions, super-admin value and a vuex-shaped community record from
 * shared preferences into the page's localStorage. Addresses containing tel: go to the system
 * dialer, and onDestroy detaches and destroys the WebView.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.bean.AndroidJavaScript;
import com.evvaren.housekeeper.bean.Vuex;

import java.util.Arrays;

public class WebTestActivity extends AbstractActivity {
    FrameLayout fl;

    private WebView wv;
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_test;
    }

    @Override
    public void initPresenter() {
        // This must run before initWeb, because initWeb ends in loadPage, which loads this field.
        // getStringExtra gives null when the extra is absent.
        url = getIntent().getStringExtra("url");
        initWeb();
        Arrays.asList("item1", "item2", "item3");

    }

    /**
     * Calls the page's global showCheckFunc with a fixed image address, wrapped in double quotes
     * as a JavaScript string argument, then shows a long toast.
     */
    public void click(View view) {
        String imgUrl = "https://csdnimg.cn/pubfooter/images/job-QR.png";
        // When loadUrl gets a javascript: address, it runs the script inside the current page
        // instead of navigating away.
        wv.loadUrl("javascript:showCheckFunc(\"" + imgUrl + "\")");
        Toast.makeText(getApplicationContext(), "调用javascript:gotoImagePickViewCallback()", Toast.LENGTH_LONG).show();

    }

    /**
     * Creates the WebView, makes it fill its parent, adds it to fl and sets its options. The
     * progress dialog opened here is handed to loadPage, whose progress callback closes it.
     */
    private void initWeb() {

        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        wv = new WebView(this);
        wv.setLayoutParams(layoutParams);
        fl.addView(wv);
        wv.requestFocus();
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);//连接url 获取h5页面 需要开启JavaScript
        //设置自适应屏幕
        webSettings.setUseWideViewPort(true);       //将图片调整到适合中屏幕大小
        webSettings.setLoadWithOverviewMode(true);     //缩放至屏幕大小
        webSettings.setDomStorageEnabled(true);
        //缩放操作
        webSettings.setSupportZoom(true);   //支持缩放，是下面的前提
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        //其他细节的设置
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        //启用H5应用缓存
        webSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 is 8,388,608 bytes, an 8 MiB cap on the application cache, which is kept
        // in the app's cache directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplication().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);        //启用H5应用缓存


        Dialog dialog = startProgressDialog();
        SPUtils.getSharedBooleanData(getApplicationContext(), "first");
        //加载页面
        loadPage(dialog);
    }

    /**
     * Starts loading url, then attaches three things: a chrome client that closes the dialog, the
     * AndroidJavaScript bridge under the name JS2App, and a view client that routes tel: addresses
     * and fills localStorage.
     */
    private void loadPage(Dialog dialog) {
        wv.loadUrl(url);
        wv.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(newProgress==100){
                   LogUtils.logi("------");
                   stopProgressDialog(dialog);
                }
            }
        });
        final AndroidJavaScript androidJavaScript = new AndroidJavaScript(this,wv);
        wv.addJavascriptInterface(androidJavaScript,"JS2App");
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Because this tests indexOf above -1, it matches tel: anywhere in the address,
                // not only as the scheme. Returning true stops this WebView from loading the
                // address; returning false lets it load as usual.
                if(url.indexOf("tel:")>-1){
                    //调用系统拨号页面
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                }else {
                    return false;
                }

            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // This fires for every page loaded here, including later navigations, so
                // localStorage is rewritten each time.
                super.onPageFinished(view, url);
                //给wv写数据
                writeData(wv);
            }
        });

    }

    /**
     * Sets five localStorage keys from shared preferences: token, permissions, superAdmin, vuex
     * and isInApp.
     */
    private void writeData(WebView webView) {
        String token = SPUtils.getSharedStringData(getApplicationContext(), "token");
        String permissions = SPUtils.getSharedStringData(getApplicationContext(), "permissions");
        String superMan = SPUtils.getSharedStringData(getApplicationContext(), "superAdmin");
        Vuex vuex = new Vuex();
        Vuex.Account account = new Vuex.Account();
        Vuex.Account.CurrentCommunity currentCommunity = new Vuex.Account.CurrentCommunity();
        currentCommunity.communityId = SPUtils.getSharedlongData(getApplicationContext(), "communityId") + "";
        currentCommunity.communityName = SPUtils.getSharedStringData(getApplicationContext(), "communityName");
        currentCommunity.companyId = SPUtils.getSharedStringData(getApplicationContext(), "companyId");
        currentCommunity.companyName = SPUtils.getSharedStringData(getApplicationContext(), "companyName");
        account.currentCommunity = currentCommunity;
        vuex.account = account;
        vuex.version = "1.0.0";
        // The vuex object becomes JSON text here. That text is serialized again below into a
        // quoted, escaped JavaScript string, so localStorage holds the JSON as a string.
        String vuexJson = JSON.toJSONString(vuex);

        // 往 LocalStorage 中写入数据
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4+
            webView.evaluateJavascript("window.localStorage.setItem('token'," + JSON.toJSONString(String.valueOf(token)) + ");", null);
            // String.valueOf turns null into the text null, and JSON.toJSONString then quotes and
            // escapes the value, so each one reaches JavaScript as a valid string literal. For
            // example, token abc becomes setItem('token',"abc").
            webView.evaluateJavascript("window.localStorage.setItem('permissions'," + JSON.toJSONString(String.valueOf(permissions)) + ");", null);
            webView.evaluateJavascript("window.localStorage.setItem('superAdmin'," + JSON.toJSONString(String.valueOf(superMan)) + ");", null);
            webView.evaluateJavascript("window.localStorage.setItem('vuex'," + JSON.toJSONString(vuexJson) + ");", null);
            webView.evaluateJavascript("window.localStorage.setItem('" + "isInApp" + "','" + true + "');", null);
        } else {
            // evaluateJavascript exists only from KitKat (API 19), so older versions run the same
            // statements as javascript: addresses through loadUrl.
            webView.loadUrl("javascript:localStorage.setItem('token'," + JSON.toJSONString(String.valueOf(token)) + ");");
            webView.loadUrl("javascript:localStorage.setItem('permissions'," + JSON.toJSONString(String.valueOf(permissions)) + ");");
            webView.loadUrl("javascript:localStorage.setItem('superAdmin'," + JSON.toJSONString(String.valueOf(superMan)) + ");");
            webView.loadUrl("javascript:localStorage.setItem('vuex'," + JSON.toJSONString(vuexJson) + ");");
            webView.loadUrl("javascript:localStorage.setItem('" + "isInApp" + "','" + true + "');");
        }
    }


    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy(), and the field is set to null so
        // a repeat call skips this block.
        if (wv != null) {
            wv.clearHistory();
            ((ViewGroup) wv.getParent()).removeView(wv);
            wv.destroy();
            wv = null;
        }
        super.onDestroy();
    }
}
