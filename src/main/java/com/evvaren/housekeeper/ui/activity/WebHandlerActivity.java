/*
 * Hosts a WebView that opens an H5 page picked from the intent's "type" extra (or an explicit
 * "url" extra), copies session data from shared preferences into the page's localStorage, and
 * exposes a bridge object to scripts under the name JS2App. initPresenter builds the WebView and
 * resolves the url, then setUpWeb either runs a one-time warm-up load in wv1 (which seeds
 * localStorage and then calls loadPage) or calls loadPage directly. Public methods such as
 * changeTitle, switchTab and cancelTransferQuality wrap their work in runOnUiThread, so they can
 * be called off the main thread to drive the title bar. The transfer flag and the right-hand
 * button label move together between the "转派" and "取消转派" states. Photo, camera and recording
 * results either answer a pending WebView file-chooser callback or are uploaded and posted back to
 * the page through the bridge.
 */
package com.evvaren.housekeeper.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import anet.channel.GlobalAppRuntimeInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.api.PromptButtonListener;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.app.SystemServiceRegistry;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.bean.AndroidJavaScript;
import com.evvaren.housekeeper.bean.MaterielPower;
import com.evvaren.housekeeper.bean.MyFile;
import com.evvaren.housekeeper.bean.UserInfo;
import com.evvaren.housekeeper.bean.Vuex;
import com.evvaren.housekeeper.ui.activity.todo.SelectHandleManActivity;
import com.evvaren.housekeeper.ui.dialog.PromptButton;
import com.evvaren.housekeeper.ui.dialog.PromptDialog;
import com.evvaren.housekeeper.ui.fragment.todo.RecordBottomDialogFragment;
import com.evvaren.housekeeper.ui.manager.UserManager;
import com.evvaren.housekeeper.util.CommonUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class WebHandlerActivity extends AbstractActivity {
    /**
     * Request code passed to requestPermissions when verifyAudioPermissions asks for the
     * PERMISSION_AUDIO batch.
     */
    private static final int GET_RECODE_AUDIO = 1;
    /**
     * Requested as one batch: if any single one of these four is missing, all four are asked for
     * again.
     */
    private static String[] PERMISSION_AUDIO = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Shares a case with REQUEST_CODE_TAKE_CAMERA in onActivityResult, so both results are handled
     * by the same code.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0x1111;
    // 照相的request码
    private static final int REQUEST_CODE_TAKE_CAMERA = 0x2222;
    /**
     * Title taken from the intent extras; initPresenter compares it against literal titles and
     * string resources to choose the url.
     */
    String type;
    String id;
    private String url;
    /**
     * True while the page is in reassign-selection mode. showTransfer flips it, and back
     * navigation, cancelTransferQuality and switchTab clear it. While it is true the right button
     * reads "取消转派".
     */
    private boolean transfer;
    /**
     * Output uri handed to the camera in gotoCamera; onActivityResult falls back to it when the
     * returned intent carries no data.
     */
    private Uri photoUri;
    FrameLayout fl;
    /**
     * Second WebView used only on the first run, to load the page once and seed localStorage
     * before wv loads.
     */
    WebView wv1;
    /**
     * Created in initPresenter and added to fl; onDestroy detaches it, destroys it and sets it to
     * null.
     */
    public WebView wv;
    private AndroidJavaScript androidJavaScript;
    private UserManager manager;

    /**
     * Ends with "#/" so that appended routes become hash routes, e.g. base_url + "material/index"
     * gives ".../wyapp2/#/material/index".
     */
    private String base_url = "https://h5.example/app-h5/wyapp2/#/";
    @Override
    public int getLayoutId() {
        return R.layout.activity_work_order_handler;
    }

    @Override
    public void initView() {
        super.initView();
        // The title bar back arrow walks back through the WebView history first and only closes
        // the activity once there is no history left.
        tvBaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logi(wv.canGoBack() + "");
                if (wv.canGoBack()) {
                    wv.goBack();
                    String text = tvBaseTitle.getText().toString();
                    // After going back on these two titles, transfer mode is reset and the "转派"
                    // button is shown again; onKeyDown repeats the same steps for the hardware
                    // back key.
                    if ("整改验收".equals(text) || "品质核查".equals(text)) {
                        transfer = false;
                        tvBaseRight.setText("转派");
                        tvBaseRight.setVisibility(View.VISIBLE);
                    }
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void initPresenter(){
        // Kept for uploadFiles, which sends picked or shot images through this manager.
        manager = (UserManager) SystemServiceRegistry.getManager("UserManager");
        String identity = SPUtils.getSharedStringData(GlobalAppRuntimeInfo.getContext(),"userIdentity");
        // materielPowers stays an empty list when no "userIdentity" JSON is stored; changeTitle
        // scans it for a type-1 entry.
        if(!TextUtils.isEmpty(identity)){
            materielPowers = JSON.parseArray(identity, MaterielPower.class);
        }
        // Only starts the permission request; setup below does not wait for the user's answer.
        verifyAudioPermissions(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The WebView is built in code and placed in fl so that onDestroy can remove it from its
        // parent and destroy it.
        wv = new WebView(this);
        wv.setLayoutParams(params);
        fl.addView(wv);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("type");
            id = extras.getString("id");
            url = extras.getString("url");

            tvBaseTitle.setText(type);
            String approvalTitle = getString(R.string.td_material_approval);
            String allocationTitle = getString(R.string.td_material_allocation);
            String purchaseTitle = getString(R.string.td_material_purchase);
            String outTitle = getString(R.string.td_material_out);
            String applicationTitle = getString(R.string.td_material_application);
            System.out.println("=====url=======" + url);
            // An explicit "url" extra takes priority; the type-based routes below apply only when
            // it is absent. A type that matches no branch leaves url null.
            if (url == null) {
                if ("工单管理".equals(type)) {
                    url = "https://h5.example/app-h5/wyapp/#/order/manager/list";
                } else if ("报事报修".equals(type)) {
                    url = "https://h5.example/app-h5/wyapp/#/order/report/indoor/pickHome";
                }else if ("公区工单".equals(type)) {
                    url = "https://h5.example/app-h5/wyapp/#/order/report/publicArea";
                } else if (getString(R.string.td_order_handle).equals(type)) {
                    url = "https://h5.example/app-h5/wyapp/#/order/process/list";
                } else if (getString(R.string.td_order_assign).equals(type)) {
                    url = "https://h5.example/app-h5/wyapp/#/order/appoint/list";
                } else if (getString(R.string.td_upgrade).equals(type)) {
                    url = "https://h5.example/app-h5/wyapp/#/upgrade/warning";
                } else if (getString(R.string.td_quality_check).equals(type)) {
                    // Quality check opens the root of base_url and shows the "转派" button, which
                    // click turns into showTransfer.
                    url = base_url;
                    tvBaseRight.setText("转派");
                    tvBaseRight.setVisibility(View.VISIBLE);
                }else if (getString(R.string.td_material_ticket_details).equals(type)) {
                    url = "https://h5.example/app-h5/wyapp/#/order/process/detail/" + id;
                }else if (getString(R.string.td_rectification_and_acceptance).equals(type)) {
                    tvBaseRight.setText("转派");
                    tvBaseRight.setVisibility(View.VISIBLE);
                    url = base_url+"acceptance/index";
                }else if ("关于我们".equals(type)) {
                    url = extras.getString("url");
                }else if("物料申领".equals(type)){
                    url = base_url+"material/applicant/index";
                }else if("库存管理".equals(type)){
                    url = base_url+"material/index";
                }else if(applicationTitle.equals(type)){
                    url = base_url+"material/applicant/apply/index";
                }else if(outTitle.equals(type)){
                    url = base_url+"material/proWarehouse/entrepotup/index";
                }else if(purchaseTitle.equals(type)){
                    // getInt yields 0 when "role" is missing. Roles 1, 3, 4 and 5 each pick a
                    // route (role 4 gives base_url + "material/cityWarehouse/commit/index"); any
                    // other role leaves url null.
                    int role = extras.getInt("role");
                    if(role==1){
                        url = base_url+"material/proWarehouse/shopping/index";
                    }else if(role==3){
                        url = base_url+"material/proShoSup/index";
                    }else if(role==4){
                        url = base_url+"material/cityWarehouse/commit/index";
                    }else if(role==5){
                        url = base_url+"material/cityshoSup/index";
                    }
                }else if(allocationTitle.equals(type)){
                    url =base_url+"material/proWarehouse/commit/index";
                }else if(approvalTitle.equals(type)){
                    url = base_url+"material/proMatSup/index";
                }else if("突发事件".equals(type)){
                    url = "https://h5.example/wyh5/#/emergency/todo/list";
                }else if("微信绑定".equals(type)){
                    url = "https://h5.example/wyh5/#/wxbind/unbound";
                }

            }

        }


        setUpWeb();
    }
    /**
     * Handler for the right-hand title button. On the "物料库" title it opens the purchase route in
     * the same WebView; on any other title it toggles transfer mode.
     */
    public void click(View v) {
        if (v.getId() == com.evvaren.housekeeper.beta.R.id.page_text_right) {
            if ("物料库".equals(tvBaseTitle.getText().toString())){
                wv.loadUrl(base_url+"material/proWarehouse/w/shopping/index");
            }else {
                showTransfer();
            }
        }
    }

    /**
     * Flips transfer and the button label together, then posts "showCheckFunc" with empty data to
     * the page through the bridge. It relies on loadPage having already created androidJavaScript.
     */
    private void showTransfer() {
        String title = tvBaseTitle.getText().toString();
        if (!transfer) {
            tvBaseRight.setText("取消转派");
        } else {
            tvBaseRight.setText("转派");
        }
        transfer = !transfer;
        androidJavaScript.webView_post("showCheckFunc", "");
    }

    /**
     * Expects JSON such as {"type":"quality","params":[3,7]}. That example opens
     * SelectHandleManActivity with task=[3,7] and type=2; any other "type" value sends type=4.
     */
    public void transferQuality(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        List<Long> taskList = JSON.parseArray(jsonObject.getString("params"),Long.class);
        String task_type = jsonObject.getString("type");
        Bundle bundle = new Bundle();
        bundle.putSerializable("task",(Serializable) taskList);
        if ("quality".equals(task_type)) {
            bundle.putInt("type",2);
        } else {
            bundle.putInt("type",4);
        }
        startActivity(SelectHandleManActivity.class,bundle);
    }
    /**
     * Restores the idle "转派" state on the UI thread without posting anything back to the page.
     */
    public void cancelTransferQuality() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                transfer = false;
                tvBaseRight.setText("转派");
                tvBaseRight.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Material permissions parsed in initPresenter; changeTitle treats an entry with type 1 as
     * permission to purchase.
     */
    private List<MaterielPower> materielPowers = new ArrayList<>();
    /**
     * For "物料库", the "物料采购" button is shown only when some entry has type 1; otherwise the
     * button's visibility is left unchanged. Any other title hides the right button.
     */
    public void changeTitle(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if("物料库".equals(title)){
                    boolean flag = false;
                    for (MaterielPower purchase : materielPowers) {
                        if(purchase.type==1){
                            flag = true;
                            break;
                        }
                    }
                    if(flag){
                        tvBaseRight.setText("物料采购");
                        tvBaseRight.setVisibility(View.VISIBLE);
                    }
                }else {
                    tvBaseRight.setVisibility(View.GONE);
                }
                tvBaseTitle.setText(title);
            }
        });
    }

    public void switchTab(final int taskStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Switching tabs first leaves transfer mode. showTransfer flips the flag back and
                // also tells the page via showCheckFunc.
                if (transfer) {
                    showTransfer();
                }
                // Tab 1 shows the right button and tabs 2 to 4 hide it. Any other value leaves the
                // button as it is.
                switch (taskStatus) {
                    case 1:
                        tvBaseRight.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                    case 3:
                        tvBaseRight.setVisibility(View.GONE);
                        break;
                    case 4:
                        tvBaseRight.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * Created lazily on the first showOptions call and reused for later sheets.
     */
    private PromptDialog promptDialog;

    /*
     * 设置WebView属性
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWeb() {
        LogUtils.logi(url);
        System.out.println(type + "====url====\n" + url);
        wv.requestFocus();
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = this.getApplication().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // One progress dialog is shared by both branches and closed when the loading WebView
        // reports progress 100.
        final Dialog dialog = startProgressDialog();
        // While "first" is unset, wv1 loads the url and its onPageFinished calls writeData.
        // writeData then starts loadPage and sets "first" to true, so later launches go straight
        // to loadPage.
        if (!SPUtils.getSharedBooleanData(getApplicationContext(), "first")) {
            WebSettings webSettings1 = wv1.getSettings();
            webSettings1.setDomStorageEnabled(true);
            webSettings1.setAppCacheMaxSize(1024 * 1024 * 8);
            String appCacheDir1 = this.getApplication().getCacheDir().getAbsolutePath();
            webSettings1.setAppCachePath(appCacheDir1);
            webSettings1.setDatabaseEnabled(true);
            webSettings1.setAllowFileAccess(false);
            webSettings1.setAppCacheEnabled(true);
            wv1.loadUrl(url);
            wv1.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress == 100) {
                        stopProgressDialog(dialog);
                    }
                }
            });
            wv1.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    writeData(wv1);
                    System.out.println(wv1.getHitTestResult() + "===title======" + wv1.getTitle());

                }


            });
        } else
            loadPage(dialog);
    }

    /**
     * Starts loading url in wv and then installs the chrome client, the web client and the bridge.
     * The androidJavaScript field is assigned only here, so every method that posts to the page
     * depends on this having run.
     */
    private void loadPage(final Dialog dialog) {
        wv.loadUrl(url);
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    stopProgressDialog(dialog);
                }
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                LogUtils.logi("openFileChooser5CallBack");
                // The callback is held until onActivityResult or cancelOperation answers it. The
                // count of 5 becomes the maximum number of photos passed on to the album picker.
                WebHandlerActivity.this.filePathCallback = filePathCallback;
                showOptions(5, 5);
                return true;
            }


            //扩展浏览器上传文件
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                LogUtils.logi("openFileChooserCallBack");
                mUploadMessage = uploadMsg;
                showOptions(5, 5);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooser(valueCallback, "");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg, acceptType);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }

        });

        wv.setWebViewClient(new WebViewClient() {
            // 重写WebViewClient,让url在WebView内打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer and consume the load. For any other link, returning
                // false lets the WebView load it in place unless openOtherSiteInBrowser has taken
                // it.
                if (url.indexOf("tel:") < 0) {
                    // pages of other sites open in the browser, out of reach of JS2App
                    if (openOtherSiteInBrowser(WebHandlerActivity.this.url, url)) {
                        return true;
                    }
                } else {
                    startActivity(new Intent("android.intent.action.DIAL", Uri.parse(url)));
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Session data is injected only into pages that isAppPage accepts for the starting
                // url.
                if (isAppPage(WebHandlerActivity.this.url, url)) {
                    writeData(wv);
                }

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Requests whose url contains "adpro.cn" get an empty response, so nothing from
                // that host is loaded.
                if (url.contains("adpro.cn")) {
                    return new WebResourceResponse(null, null, null);
                } else {
                    return null;
                }
            }

        });
        androidJavaScript = new AndroidJavaScript(this, wv);
        // The page reaches the AndroidJavaScript instance under the global name JS2App.
        wv.addJavascriptInterface(androidJavaScript, "JS2App");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the title bar back arrow, including the transfer reset. When there is no
        // history, the key falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
            wv.goBack();
            String text = tvBaseTitle.getText().toString();
            if ("整改验收".equals(text) || "品质核查".equals(text)) {
                transfer = false;
                tvBaseRight.setText("转派");
                tvBaseRight.setVisibility(View.VISIBLE);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Opens the recording sheet. When a recording is chosen it posts
     * {"resMsg":{"voiceID":..,"voiceUrl":..,"code":1000}} to the JavaScript function name the page
     * supplied in callback.
     */
    public void show(final String callback) {
        RecordBottomDialogFragment recordBottomDialogFragment = RecordBottomDialogFragment.newInstance("record");
        recordBottomDialogFragment.show(getSupportFragmentManager(), "record");
        recordBottomDialogFragment.setEditListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyFile data = (MyFile) v.getTag();
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                org.json.JSONObject jsonObject1 = new org.json.JSONObject();
                try {
                    jsonObject1.put("voiceID", data.id);
                    jsonObject1.put("voiceUrl", data.url);
                    jsonObject1.put("code", 1000);
                    jsonObject.put("resMsg", jsonObject1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.logi(jsonObject.toString());
                androidJavaScript.webView_post(callback, jsonObject.toString());
            }
        });
    }
    /**
     * 语音
     */
    public static void verifyAudioPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.RECORD_AUDIO);
        int read = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int write = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int camer = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA);
        // Each of the four checks is made separately, but the request always re-asks for the whole
        // PERMISSION_AUDIO list.
        if (permission != PackageManager.PERMISSION_GRANTED ||
                read != PackageManager.PERMISSION_GRANTED
                || write != PackageManager.PERMISSION_GRANTED
                || camer != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSION_AUDIO,
                    GET_RECODE_AUDIO
            );
        }

    }

    /**
     * File the camera writes into. When no chooser callback is pending, onActivityResult uploads
     * its path.
     */
    private File tempFile;
    /**
     * Single-uri callback from the legacy openFileChooser overloads; it is answered once and then
     * cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Ids for the three sheet buttons, matched by the switch in showOptions.
     */
    private final int CAMERA_ID = 1;
    private final int ALBUM_ID = 2;
    private final int CANCEL_ID = 3;
    /**
     * Multi-uri callback from onShowFileChooser; it is answered once and then set to null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private Intent mSourceIntent;

    /**
     * 打开选择
     *
     * @param type
     */
    public void showOptions(final int type, final int count) {

        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        PromptButtonListener listener = new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                switch (button.getId()) {
                    // 拍照
                    case CAMERA_ID:
                        gotoCamera();
                        break;
                    // 从相册选择
                    case ALBUM_ID:
                        gotoPhoto(count);
                        break;
                    // 取消选择
                    case CANCEL_ID:
                        cancelOperation();
                        break;
                }
            }
        };
        PromptButton cancel = new PromptButton(CANCEL_ID, "取消", listener);
        cancel.setTextColor(Color.parseColor("#0076ff"));
        promptDialog.showAlertSheet("", true, cancel,
                new PromptButton(CAMERA_ID, "拍照", listener),
                new PromptButton(ALBUM_ID, "从相册选择", listener));
    }

    /**
     * 取消上传文件
     */
    private void cancelOperation() {
        // Answering with null ends the pending chooser, so the WebView can open another one later.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    private void gotoCamera() {
        // The photo file name is built from CommonUtils.getPhotoFileName() with ".jpg" added. The
        // file goes under FileUtil.PATH.ETC_PHOTO.
        String fileName = CommonUtils.getPhotoFileName() + ".jpg";
        // 创建File对象，用于存储拍照后的图片
        tempFile = FileUtil.createFile(FileUtil.PATH.ETC_PHOTO, fileName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Above API 23 the camera receives a FileProvider content uri with write permission
        // granted. On 23 and below it receives a plain file uri.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //改变Uri，authority需和xml中的一致
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            photoUri = FileProvider.getUriForFile(this, "com.evvaren.housekeeper.beta", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else {
            photoUri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }
        startActivityForResult(Intent.createChooser(intent, "拍照"), REQUEST_CODE_TAKE_CAMERA);
    }

    /**
     * 从相册选择图片
     */
    private void gotoPhoto(int count) {
        // Both branches make the same call, so the SDK level does not change how the album is
        // opened.
        if (Build.VERSION.SDK_INT >= 19) {
            CommonUtils.choosePhoto(this, count);
        } else
            CommonUtils.choosePhoto(this, count);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and album results each follow two paths: answer a pending WebView chooser
        // callback, or upload straight to the page when none is pending.
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
            case REQUEST_CODE_TAKE_CAMERA:
                Uri res = null;
                Uri[] ress = null;

                if (mUploadMessage == null && filePathCallback == null) {
                    // the page's getPicture: no file chooser waits, the shot goes up to the page
                    if (resultCode == RESULT_OK && tempFile != null) {
                        uploadFiles(new ArrayList<>(Collections.singletonList(tempFile.getPath())));
                    }
                    return;
                }
                if (resultCode == Activity.RESULT_CANCELED) {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                } else if (resultCode == RESULT_OK) {
                    // With EXTRA_OUTPUT set, a camera usually returns no data uri. photoUri then
                    // becomes the answer, so the result is {photoUri}.
                    if (data != null && data.getData() != null) {
                        res = data.getData();
                    }
                    if (res == null) {
                        if (photoUri != null) {
                            res = photoUri;
                        }
                    }
                    // If neither data nor photoUri supplied a uri, the chooser receives a
                    // one-element array holding null.
                    ress = new Uri[]{res};
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(res);
                        mUploadMessage = null;
                    }
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(ress);
                        filePathCallback = null;
                    }

                }


                break;
            case CommonUtils.CHOOSE_PHOTO:

                Uri[] ress2;
                System.out.println("resultCode==" + resultCode + "mUploadMessage==" + mUploadMessage + "filePathCallback==" + filePathCallback);
                // With no chooser waiting, the picked photos are uploaded by path and the result
                // goes to the page as getPictureResult.
                if (mUploadMessage == null && filePathCallback == null) {
                    if (resultCode == RESULT_OK) {
                        uploadFiles(new ArrayList<>(CommonUtils.getPhotos(data)));
                    }
                    return;
                }
                if (resultCode == Activity.RESULT_CANCELED) {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }

                } else if (resultCode == RESULT_OK) {

                    List<Uri> ids = CommonUtils.getPhotosUri(data);
                    // The array is sized to the picked list, so a null uri leaves its slot null.
                    // The legacy single-uri callback receives only the first element.
                    ress2 = new Uri[ids.size()];
                    for (int i = 0; i < ids.size(); i++) {
                        Uri id = ids.get(i);
                        if (id != null) {
                            ress2[i] = id;
                        }
                    }
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(ress2[0]);
                        mUploadMessage = null;
                    }
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(ress2);
                        filePathCallback = null;
                    }
                }


                break;
        }
    }

    /**
     * 上传文件
     */
    private void uploadFiles(ArrayList<String> uri) {
        final Dialog dialog = startProgressDialog("上传中");
        final long start = System.currentTimeMillis();
        manager.putImgs(uri, new ResultCallBack<List<MyFile>>() {
            @Override
            public void success(List<MyFile> data) {
                LogUtils.logi("上传后的图片" + data.size());
                stopProgressDialog(dialog);
                ToastUtil.showShort("用时=" + (System.currentTimeMillis() - start));
                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                jsonObject.put("code", 1000);
                jsonObject.put("resMsg", JSONArray.parseArray(JSON.toJSONString(data)));
                LogUtils.logi(jsonObject.toString());
                androidJavaScript.webView_post("getPictureResult", jsonObject.toString());
            }

            @Override
            public void error(String message) {
                stopProgressDialog(dialog);
            }
        });
    }

    /**
     * @param mWebView 拿SP数据
     */
    private void writeData(WebView mWebView) {
        // Copies the login token, permissions and superAdmin flag from shared preferences. It also
        // builds a vuex object holding the current community and, when stored, the user, so the
        // page finds the same session in localStorage.
        String authorization = SPUtils.getSharedStringData(getApplicationContext(), "token");
        String permissions = SPUtils.getSharedStringData(getApplicationContext(), "permissions");
        String superAdmin = SPUtils.getSharedStringData(getApplicationContext(), "superAdmin");
        Vuex vuex = new Vuex();
        Vuex.Account account = new Vuex.Account();
        Vuex.Account.CurrentCommunity currentCommunity = new Vuex.Account.CurrentCommunity();
        // The community id is stored as a long and turned into a string by concatenation with "".
        currentCommunity.communityId = "" + SPUtils.getSharedlongData(getApplicationContext(), "communityId");
        currentCommunity.communityName = SPUtils.getSharedStringData(getApplicationContext(), "communityName");
        currentCommunity.companyId = SPUtils.getSharedStringData(getApplicationContext(), "companyId");
        currentCommunity.companyName = SPUtils.getSharedStringData(getApplicationContext(), "companyName");
        account.currentCommunity = currentCommunity;
        vuex.account = account;
        vuex.version = "1.0.0";
        LogUtils.logi(JSON.toJSONString(vuex));
        String userJson = SPUtils.getSharedStringData(getApplicationContext(), "user");
        if (!TextUtils.isEmpty(userJson)) {
            vuex.account.user = JSON.parseObject(userJson, UserInfo.class);
        }
        // vuex is serialized once here and encoded again below, so localStorage holds the JSON
        // text as a string value.
        String json = JSON.toJSONString(vuex);
        LogUtils.logi(superAdmin);
        // 值以转义后的JS字符串字面量写入
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            mWebView.evaluateJavascript("window.localStorage.setItem('token'," + JSON.toJSONString(authorization) + ");", null);
            mWebView.evaluateJavascript("window.localStorage.setItem('permissions'," + JSON.toJSONString(permissions) + ");", null);
            mWebView.evaluateJavascript("window.localStorage.setItem('superAdmin'," + JSON.toJSONString(superAdmin) + ");", null);
            mWebView.evaluateJavascript("window.localStorage.setItem('vuex'," + JSON.toJSONString(json) + ");", null);
            mWebView.evaluateJavascript("window.localStorage.setItem('" + "isInApp" + "','" + "true" + "');", null);
            mWebView.evaluateJavascript("window.localStorage.setItem('" + "clientType" + "','" + "ANDROID_EMPLOYEE" + "');", null);
        } else {
            mWebView.loadUrl("javascript:localStorage.setItem('token'," + JSON.toJSONString(authorization) + ");");
            mWebView.loadUrl("javascript:localStorage.setItem('permissions'," + JSON.toJSONString(permissions) + ");");
            mWebView.loadUrl("javascript:localStorage.setItem('superAdmin'," + JSON.toJSONString(superAdmin) + ");");
            mWebView.loadUrl("javascript:localStorage.setItem('vuex'," + JSON.toJSONString(json) + ");");
            mWebView.loadUrl("javascript:localStorage.setItem('" + "isInApp" + "','" + "true" + "');");
            mWebView.loadUrl("javascript:localStorage.setItem('" + "clientType" + "','" + "ANDROID_EMPLOYEE" + "');");
        }
        // This is the end of the first-run warm-up started in setUpWeb. Setting "first" here means
        // later calls from wv's onPageFinished do not start loadPage again.
        if (!SPUtils.getSharedBooleanData(getApplicationContext(), "first")) {
            loadPage(startProgressDialog());
            SPUtils.setSharedBooleanData(getApplicationContext(), "first", true);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from fl before destroy(), and the field is set to null so the
        // null check guards later calls.
        if (wv != null) {
            wv.clearHistory();
            ((ViewGroup) wv.getParent()).removeView(wv);
            wv.destroy();
            wv = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on the "refresh_quality_task" bus event. It posts transferQualityResult to the page and
     * then toggles transfer mode, which also posts showCheckFunc.
     */
    @Subscribe(
            tags = {@Tag("refresh_quality_task")}
    )
    public void logOut(Object data) {
        androidJavaScript.webView_post("transferQualityResult", "");
        showTransfer();
    }
}
