/*
 * Opens one of three fixed H5 work-order pages in a WebView built in code, picked by the Intent's
 * "type" extra, which also becomes the title. The title bar back control and the hardware back key
 * both step back through the WebView history before finishing the activity. While the "first"
 * preference is false, initPresenter loads the page in wv1. When that page finishes, writeData
 * fills wv1's localStorage, loads wv through loadPage and sets "first" to true; once it is true,
 * initPresenter calls loadPage directly. writeData copies the token, permissions, super-admin
 * value and a vuex record with community and user data from shared preferences into localStorage.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.bean.AndroidJavaScript;
import com.evvaren.housekeeper.bean.UserInfo;
import com.evvaren.housekeeper.bean.Vuex;

public class WorkOrderHandlerActivity extends AbstractActivity {
    private AndroidJavaScript androidJavaScript;
    FrameLayout fl;

    private WebView wv;
    WebView wv1;
    /**
     * Set by the type switch. It stays null when there are no extras or when type matches none of
     * the three cases.
     */
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_order_handler;
    }

    @Override
    public void initView() {
        super.initView();
        // Matches onKeyDown: each press goes back one page while the WebView has history, and
        // finishes the activity only when it has none.
        tvBaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wv.canGoBack()) {
                    wv.goBack();
                }else {
                    finish();
                }
            }
        });

    }

    @Override
    public void initPresenter() {
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        wv = new WebView(this);
        wv.setLayoutParams(layoutParams);
        fl.addView(wv);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String type = bundle.getString("type");
            tvBaseTitle.setText(type);
            // Each case maps the title text to one page route. For example, the second case
            // selects the order process list; any other value leaves url unset.
            switch (type) {
                case "升级预警":
                    //升级预警
                    url = "https://staging.example/app-h5/wyapp/#/upgrade/warning";
                    break;
                case "工单处理":
                    url = "https://staging.example/app-h5/wyapp/#/order/process/list";
                    break;
                case "工单指派":
                    url = "https://staging.example/app-h5/wyapp/#/order/appoint/list";
                    break;
                    default:
                        break;
            }
        }
        LogUtils.logi(url);
        wv.requestFocus();
        WebSettings webSettings = wv.getSettings();
        // setMixedContentMode exists from API 21. NEVER_ALLOW stops an HTTPS page from loading
        // HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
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
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不从缓存中加载
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        //启用H5应用缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplication().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);        //启用H5应用缓存
        // When "first" is false, wv1's progress callback closes this dialog at 90, and writeData
        // opens a second dialog for loadPage. Otherwise loadPage's callback closes this one at
        // 100.
        Dialog dialog = startProgressDialog();
        // The flag stays false until writeData sets it after wv1's page has finished, so the wv1
        // branch keeps running until then.
        boolean first = SPUtils.getSharedBooleanData(getApplicationContext(), "first");
        if (!first) {
            //首次打开：先用wv1加载页面并写入数据
            WebSettings webSettings1 = wv1.getSettings();
            webSettings1.setDomStorageEnabled(true);
            webSettings1.setAppCacheMaxSize(1024 * 1024 * 8);
            String appCachePath1 = getApplication().getCacheDir().getAbsolutePath();
            webSettings1.setAppCachePath(appCachePath1);
            webSettings1.setDatabaseEnabled(true);
            webSettings1.setAllowFileAccess(false);
            webSettings1.setAppCacheEnabled(true);        //启用H5应用缓存
            wv1.loadUrl(url);
            wv1.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress == 90) {
                        stopProgressDialog(dialog);
                    }
                }
            });
            wv1.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Fills wv1's localStorage. Because "first" is still false at this point, the
                    // same call then starts loading wv.
                    super.onPageFinished(view, url);
                    //给wv1 传数据
                    writeData(wv1);
                }
            });
        } else {
            //加载页面
            loadPage(dialog);
        }
    }

    /**
     * Starts loading url in wv, then attaches the progress and navigation callbacks and the JS2App
     * bridge.
     */
    private void loadPage(Dialog dialog) {
        wv.loadUrl(url);
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    stopProgressDialog(dialog);
                }
            }
        });
        wv.setWebViewClient(new WebViewClient() {
            // The outer class name is needed because the parameter url shadows the field. A true
            // result stops this WebView from loading the address; false lets it load.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // pages of other sites open in the browser, out of reach of JS2App
                return openOtherSiteInBrowser(WorkOrderHandlerActivity.this.url, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Session data is written only when isAppPage accepts the finished address against
                // the field url, and this check runs again on every page finish.
                super.onPageFinished(view, url);
                //给wv写数据
                if (isAppPage(WorkOrderHandlerActivity.this.url, url)) {
                    writeData(wv);
                }
            }
        });
        androidJavaScript = new AndroidJavaScript(this, wv);
        wv.addJavascriptInterface(androidJavaScript, "JS2App");
    }

    /**
     * The parameter wv shadows the field, so the data goes to whichever WebView is passed in, wv1
     * or wv.
     */
    private void writeData(WebView wv) {
        String token = SPUtils.getSharedStringData(getApplicationContext(), "token");
        String permissions = SPUtils.getSharedStringData(getApplicationContext(), "permissions");
        String superMan = SPUtils.getSharedStringData(getApplicationContext(), "superAdmin");


        Vuex vuex = new Vuex();
        Vuex.Account account = new Vuex.Account();
        Vuex.Account.CurrentCommunity currentCommunity = new Vuex.Account.CurrentCommunity();
        // The long id becomes a decimal string by concatenation, so 42 becomes "42".
        currentCommunity.communityId = SPUtils.getSharedlongData(getApplicationContext(), "communityId") + "";
        currentCommunity.communityName = SPUtils.getSharedStringData(getApplicationContext(), "communityName");
        currentCommunity.companyId = SPUtils.getSharedStringData(getApplicationContext(), "companyId");
        currentCommunity.companyName = SPUtils.getSharedStringData(getApplicationContext(), "companyName");
        account.currentCommunity = currentCommunity;
        vuex.account = account;
        vuex.version = "1.0.0";
        //user
        String userJson = SPUtils.getSharedStringData(getApplicationContext(), "user");
        if (!TextUtils.isEmpty(userJson)) {
            vuex.account.user = JSON.parseObject(userJson, UserInfo.class);
        }
        // This JSON text is serialized again below into a quoted JavaScript string, so
        // localStorage receives the JSON as text.
        String vuexJson = JSON.toJSONString(vuex);
        LogUtils.logi(permissions);
        LogUtils.logi(superMan);
        LogUtils.logi(vuexJson);
        // 往 LocalStorage 中写入数据
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4+
            wv.evaluateJavascript("window.localStorage.setItem('token'," + JSON.toJSONString(String.valueOf(token)) + ");", null);
            // String.valueOf turns null into the text null, and JSON.toJSONString quotes and
            // escapes each value. For example, token abc yields setItem('token',"abc").
            wv.evaluateJavascript("window.localStorage.setItem('permissions'," + JSON.toJSONString(String.valueOf(permissions)) + ");", null);
            wv.evaluateJavascript("window.localStorage.setItem('superAdmin'," + JSON.toJSONString(String.valueOf(superMan)) + ");", null);
            wv.evaluateJavascript("window.localStorage.setItem('vuex'," + JSON.toJSONString(vuexJson) + ");", null);
            wv.evaluateJavascript("window.localStorage.setItem('" + "isInApp" + "','" + true + "');", null);
        } else {
            // Before KitKat (API 19) there is no evaluateJavascript, so the same statements run as
            // javascript: addresses.
            wv.loadUrl("javascript:localStorage.setItem('token'," + JSON.toJSONString(String.valueOf(token)) + ");");
            wv.loadUrl("javascript:localStorage.setItem('permissions'," + JSON.toJSONString(String.valueOf(permissions)) + ");");
            wv.loadUrl("javascript:localStorage.setItem('superAdmin'," + JSON.toJSONString(String.valueOf(superMan)) + ");");
            wv.loadUrl("javascript:localStorage.setItem('vuex'," + JSON.toJSONString(vuexJson) + ");");
            wv.loadUrl("javascript:localStorage.setItem('" + "isInApp" + "','" + true + "');");
        }
        // When wv1's page finishes while "first" is false, this loads wv with a new dialog and
        // then sets "first". Once the flag is true, the writeData call from wv's own
        // onPageFinished does not load the page again.
        boolean first = SPUtils.getSharedBooleanData(getApplicationContext(), "first");
        if (!first) {
            loadPage(startProgressDialog());
            SPUtils.setSharedBooleanData(getApplicationContext(), "first", true);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the previous WebView page while there is one; otherwise the default key
        // handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
            wv.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes wv from its parent before destroy(), and sets the field to null so the guard
        // skips any later call.
        if (wv != null) {
            wv.clearHistory();
            ((ViewGroup) wv.getParent()).removeView(wv);
            wv.destroy();
            wv = null;
        }
        super.onDestroy();
    }


}
