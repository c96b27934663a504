/*
 * Hosts a WebView page for one of three property work-order screens, picked by the "type" extra,
 * and bridges it to native recording, camera and gallery features. initPresenter builds and
 * configures the WebView, then either loads the page directly through loadPage or, while the
 * stored "first" flag is not true, loads it once in wv1 so that writeData can seed localStorage
 * before loadPage runs. writeData copies the token, permissions, superAdmin flag and current
 * community from shared preferences into the page's localStorage. JavaScript reaches native code
 * through the "JS2App" interface and show(), and file-input requests come back through the
 * OpenFileChooserCallBack methods, which share the pending callback fields with onActivityResult.
 */
package com.evvaren.housekeeper.api;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.bean.AndroidJavaScript;
import com.evvaren.housekeeper.bean.MyFile;
import com.evvaren.housekeeper.bean.Vuex;
import com.evvaren.housekeeper.ui.dialog.PromptButton;
import com.evvaren.housekeeper.ui.dialog.PromptDialog;
import com.evvaren.housekeeper.ui.fragment.todo.RecordBottomDialogFragment;
import com.evvaren.housekeeper.util.CommonUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebHandlerActivity extends AbstractActivity implements OpenFileChooserCallBack {
    /**
     * Requested together by verifyAudioPermissions under request code GET_RECODE_AUDIO.
     */
    private static String[] PERMISSION_AUDIO = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private static final int GET_RECODE_AUDIO = 1;
    /**
     * Built in code by initPresenter rather than inflated, then added to fl; every other method
     * assumes it is already set.
     */
    public WebView wv;
    FrameLayout fl;
    private AndroidJavaScript androidJavaScript;
    /**
     * Used only on the first-run path to load the page once and write localStorage before wv loads
     * it.
     */
    WebView wv1;
    /**
     * Stays null when "type" matches none of the three cases below.
     */
    private String url;

    @Override
    public void initView() {
        super.initView();
        // Mirrors onKeyDown: the title-bar back arrow steps back through WebView history first and
        // closes the activity only when no history is left.
        tvBaseBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.logi(wv.canGoBack() + "");
                        if (wv.canGoBack()) {
                            wv.goBack();
                        } else {
                            finish();
                        }
                    }
                }
        );
    }

    @Override
    public void initPresenter() {

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        wv = new WebView(this);
        wv.setLayoutParams(layoutParams);
        fl.addView(wv);

        // A bundle without "type" would make the switch throw NullPointerException, because
        // switching on a null String does.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String type = bundle.getString("type");
            tvBaseTitle.setText(type);
            switch (type) {
                case "报事报修":
                    url = "https://test.property.example/app-h5/wyapp/#/order/report/indoor/pickHome";
                    break;
                case "公区工单":
                    url = "https://test.property.example/app-h5/wyapp/#/order/report/publicArea";
                    break;
                case "工单管理":
                    url = "https://test.property.example/app-h5/wyapp/#/order/manager/list";
                    break;

            }
        }
        wv.requestFocus();
        WebSettings settings = wv.getSettings();

        //启用JS
        settings.setJavaScriptEnabled(true);
        //将图片调整到适合webview的大小
        settings.setUseWideViewPort(true);
        //缩放至屏幕的大小，缩放等级
        settings.setLoadWithOverviewMode(true);
        //启用DOM存储
        settings.setDomStorageEnabled(true);

        //是否支持zoom，默认true
        settings.setSupportZoom(true);

        // 设置内置的缩放控件, 若为false, 则该WebView不可缩放
        settings.setBuiltInZoomControls(true);

        //是否显示原生的缩放按钮，默认true
        settings.setDisplayZoomControls(false);

        //缓存模式
        //LOAD_DEFAULT 默认
        //LOAD_NORMAL 正常
        //LOAD_CACHE_ELSE_NETWORK 只要本地有，无论是否过期，或者no-cache，都使用缓存
        //LOAD_NO_CACHE 不使用缓存
        //LOAD_CACHE_ONLY 不使用网络，只读取本地缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //允许JS自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        //设置默认编码
        settings.setDefaultTextEncodingName("utf-8");

        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplication().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(true);
        //将图片调整到适合webview的大小
        settings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        // One progress dialog covers the whole load; whichever chrome client sees progress 100
        // closes it.
        Dialog dialog = startProgressDialog();
        // First-run path: wv1 loads the page, and its onPageFinished calls writeData, which starts
        // a fresh dialog, runs loadPage for wv and sets the flag. The dialog created above is
        // closed by wv1's chrome client.
        if (!SPUtils.getSharedBooleanData(getApplicationContext(), "first")) {
            WebSettings settings1 = wv1.getSettings();
            settings1.setDomStorageEnabled(true);
            settings1.setAppCacheMaxSize(1024 * 1024 * 8);
            String appCachePath1 = getApplication().getCacheDir().getAbsolutePath();
            settings1.setAppCachePath(appCachePath1);
            settings1.setDatabaseEnabled(true);
            settings1.setAllowFileAccess(false);
            settings1.setAppCacheEnabled(true);
            wv1.loadUrl(url);
            //进度回调
            wv1.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress == 100) {
                        LogUtils.logi("------");
                        stopProgressDialog(dialog);
                    }
                }
            });
            wv1.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    //设置localStorage
                    writeData(wv1);
                }
            });
        } else {
            loadPage(dialog);
        }

    }

    /**
     * Loads url into wv and installs the clients that close the dialog, route navigations and
     * rewrite localStorage on each finished app page.
     */
    private void loadPage(Dialog dialog) {
        wv.loadUrl(url);

        //进度回调
        wv.setWebChromeClient(new MyWebChromeClient(this) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    LogUtils.logi("------");
                    stopProgressDialog(dialog);
                }
            }
        });
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // pages of other sites open in the browser, out of reach of JS2App
                return openOtherSiteInBrowser(BaseWebHandlerActivity.this.url, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //设置localStorage
                if (isAppPage(BaseWebHandlerActivity.this.url, url)) {
                    writeData(wv);
                }
            }
        });

        // Pages call native methods as window.JS2App; show() later uses the same object to post
        // results back.
        androidJavaScript = new AndroidJavaScript(this, wv);
        wv.addJavascriptInterface(androidJavaScript, "JS2App");
    }

    /**
     * Writes five localStorage keys into webView. On the first run it also loads the page into wv
     * and marks the run as done, so it must not be called for wv before "first" is true.
     */
    private void writeData(WebView webView) {

        String token = SPUtils.getSharedStringData(getApplicationContext(), "token");
        String permissions = SPUtils.getSharedStringData(getApplicationContext(), "permissions");
        String superAdmin = SPUtils.getSharedStringData(getApplicationContext(), "superAdmin");
        Vuex vuex = new Vuex();
        Vuex.Account account = new Vuex.Account();
        Vuex.Account.CurrentCommunity currentCommunity = new Vuex.Account.CurrentCommunity();
        // A stored long becomes its decimal text, e.g. 42 becomes "42".
        currentCommunity.communityId = SPUtils.getSharedlongData(getApplicationContext(), "communityId") + "";
        currentCommunity.communityName = SPUtils.getSharedStringData(getApplicationContext(), "communityName");
        currentCommunity.companyId = SPUtils.getSharedStringData(getApplicationContext(), "companyId");
        currentCommunity.companyName = SPUtils.getSharedStringData(getApplicationContext(), "companyName");
        account.currentCommunity = currentCommunity;
        vuex.account = account;
        vuex.version = "1.0.0";
        // fastjson gives a nested object: account.currentCommunity with the four community fields,
        // plus version "1.0.0".
        String jsonString = JSON.toJSONString(vuex);
        LogUtils.logi(permissions);
        LogUtils.logi(superAdmin);
        LogUtils.logi(jsonString);
        // evaluateJavascript exists from API 19 on; older devices run the same statements as
        // javascript: URLs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("window.localStorage.setItem('token','" + escapeJs(token) + "');", null);
            webView.evaluateJavascript("window.localStorage.setItem('permissions','" + escapeJs(permissions) + "');", null);
            webView.evaluateJavascript("window.localStorage.setItem('superAdmin','" + escapeJs(superAdmin) + "');", null);
            webView.evaluateJavascript("window.localStorage.setItem('" + "vuex" + "','" + escapeJs(jsonString) + "');", null);
            // Concatenating the boolean stores the text "true", since localStorage only keeps
            // strings.
            webView.evaluateJavascript("window.localStorage.setItem('" + "isInApp" + "','" + true + "');", null);
        } else {
            webView.loadUrl("javascript:localStorage.setItem('token','" + escapeJs(token) + "');");
            webView.loadUrl("javascript:localStorage.setItem('permissions','" + escapeJs(permissions) + "');");
            webView.loadUrl("javascript:localStorage.setItem('superAdmin','" + escapeJs(superAdmin) + "');");
            webView.loadUrl("javascript:localStorage.setItem('" + "vuex" + "','" + escapeJs(jsonString) + "');");
            webView.loadUrl("javascript:localStorage.setItem('" + "isInApp" + "','" + true + "');");
        }
        if (!SPUtils.getSharedBooleanData(getApplicationContext(), "first")) {
            Dialog dialog = startProgressDialog();
            loadPage(dialog);
            // Set only after loadPage is started, so later launches skip wv1 and go straight to
            // loadPage.
            SPUtils.setSharedBooleanData(getApplicationContext(), "first", true);

        }

    }

    // 转义后放入单引号包裹的JS字符串
    private static String escapeJs(String value) {
        // Backslashes are escaped first so the backslashes added for quotes and line breaks are
        // not doubled; it's becomes it\'s. A null value becomes the text "null" through
        // String.valueOf.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the key only when there is history to go back to; otherwise the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
            //WebView会根据历史记录返回上一页面
            wv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_order_handler;
    }


    //js中点击录音按钮调用
    public void show(final String callback) {
        verifyAudioPermissions(this);
        RecordBottomDialogFragment recordBottomDialogFragment = RecordBottomDialogFragment.newInstance("record");
        recordBottomDialogFragment.show(BaseWebHandlerActivity.this.getSupportFragmentManager(), "record");
        recordBottomDialogFragment.setEditListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog fragment puts the saved recording on the clicked view's tag.
                        MyFile myFile = (MyFile) v.getTag();
                        JSONObject webMsg = new JSONObject();
                        JSONObject resMsg = new JSONObject();


                        try {
                            // myFile.id must be the decimal text of a long.
                            Long audioId = Long.valueOf(myFile.id);
                            String url = myFile.url;
                            resMsg.put("voiceID", audioId);
                            resMsg.put("voiceUrl", url);
                            resMsg.put("code", 1000);
                            webMsg.put("resMsg", resMsg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // return_json gets only resMsg, while the named callback gets it wrapped
                        // as {"resMsg":{voiceID, voiceUrl, code:1000}}.
                        androidJavaScript.return_json(resMsg);
                        LogUtils.logi(webMsg.toString());
                        androidJavaScript.webView_post(callback, webMsg.toString());
                    }
                }
        );
    }

    public static void verifyAudioPermissions(Activity activity) {

        int recodePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);

        // Audio is checked through ActivityCompat and storage through ContextCompat; both return
        // PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
        int readp = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writep = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        // The sum is 0 only when both are granted: 0 + 0 = 0, while -1 + 0 = -1 and -1 + -1 = -2.
        int storage_permission = readp + writep;

        //照相权限，动态请求
        int Camera_permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        if (recodePermission != PackageManager.PERMISSION_GRANTED ||
                storage_permission != PackageManager.PERMISSION_GRANTED ||
                Camera_permission != PackageManager.PERMISSION_GRANTED//动态申请
                ) {
            //没有权限则申请权限
            ActivityCompat.requestPermissions(activity, PERMISSION_AUDIO, GET_RECODE_AUDIO);
        }
    }

    /**
     * Pending single-file callback from the single-Uri chooser path; cleared after it is answered.
     */
    private ValueCallback<Uri> mUploadMessage;// 表单的数据信息

    /**
     * 表单的结果回调
     */
    private ValueCallback<Uri[]> filePathCallback;// 表单的数据信息
    /**
     * Distinct request codes let onActivityResult tell chooser results from other activity
     * results.
     */
    private final static int REQUEST_CODE_PICK_IMAGE = 0x1111;
    private final static int REQUEST_CODE_TAKE_CAMERA = 0x2222;
    private File tempFile;
    private PromptDialog promptDialog;
    /**
     * Kept because a camera started with EXTRA_OUTPUT can return no data; onActivityResult then
     * falls back to this Uri.
     */
    private Uri photoUri;//拍照得到的Uri

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {

        Log.e("FileChooser", "openFileChooserCallBack");
        // Replaces any earlier pending callback without answering it.
        mUploadMessage = uploadMsg;
        showOptions();

    }

    @Override
    public void openFileChooser5CallBack(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Log.e("FileChooser", "openFileChooser5CallBack");
        this.filePathCallback = filePathCallback;
        showOptions();
    }

    //调出照相选择的窗口
    public void showOptions() {
        // Created once and reused for later file-input requests.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        //从底部弹出菜单样式
        PromptButtonListener listener = new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                switch (button.getId()) {
                    case CAMERA_ID://拍照
                        gotoCamera();
                        break;
                    case ALBUM_ID://相册选择
                        gotoPhoto();
                        break;
                    case CANCEL_ID://取消
                        cancelOperation();
                        break;
                }
            }

        };
        PromptButton cancelButton = new PromptButton(CANCEL_ID, "取消", listener);
        cancelButton.setTextColor(Color.parseColor("#0076ff"));
        // The title is empty; the cancel button is passed separately ahead of the two option
        // buttons.
        promptDialog.showAlertSheet("", true, cancelButton,
                new PromptButton(CAMERA_ID, "拍照", listener),
                new PromptButton(ALBUM_ID, "从相册选择", listener));
    }

    private void cancelOperation() {
        // Answers null so the page's pending file request finishes with no file; mUploadMessage is
        // left as it is.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Button ids for the sheet: 1 camera, 2 album, 3 cancel.
     */
    private final int CAMERA_ID = 1;

    //拍照
    private void gotoCamera() {
        verifyAudioPermissions(this);
        String fileName = CommonUtils.getPhotoFileName() + ".jpg";
        // The photo is written to this file, which the returned Uri points to.
        tempFile = FileUtil.createFile(FileUtil.PATH.ETC_PHOTO, fileName);
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // setFlags replaces any existing flags and grants the camera app write access to
            // photoUri.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            photoUri = FileProvider.getUriForFile(
                    this,
                    "com.evvaren.housekeeper.beta.fileProvider", tempFile);//通过FileProvider创建一个content类型的Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else {
            photoUri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }
        // Wrapping in a chooser lets the user pick the camera app.
        startActivityForResult(Intent.createChooser(intent, "拍照"), REQUEST_CODE_TAKE_CAMERA);
    }

    private final int ALBUM_ID = 2;

    private final int CANCEL_ID = 3;

    /**
     * 跳转相册选择图片
     */
    private void gotoPhoto() {
        verifyAudioPermissions(this);
        // ACTION_PICK on the external images collection returns the chosen image's content Uri in
        // data.
        Intent i = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(i, "请选择图片"),
                REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * 相册和拍照的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored here.
        if (requestCode == REQUEST_CODE_PICK_IMAGE || requestCode == REQUEST_CODE_TAKE_CAMERA) {
            // Nothing to answer when no file request is pending.
            if (mUploadMessage == null && filePathCallback == null) return;
            if (resultCode == RESULT_CANCELED) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            } else if (resultCode == RESULT_OK) {
                // A gallery pick returns its Uri in data; a camera result usually has none, so
                // photoUri is used instead.
                Uri result = (data == null || data.getData() == null) ? null : data.getData();
                if (result == null && photoUri != null) {
                    result = photoUri;
                }
                // Always one element, which may be null when neither data nor photoUri is set.
                Uri[] results = new Uri[]{result};
                /**5.0以下使用*/
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }

                /**5.0以上使用*/

                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                }
            }
        }
    }
}
