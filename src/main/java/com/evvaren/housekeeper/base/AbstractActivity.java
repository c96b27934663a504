/*
 * Base screen that sets up window, theme, status bar, layout, event bus, view binding, view model
 * and stored user id and name in a fixed order inside onCreate. Subclasses supply the layout
 * through getLayoutId and their own setup through initPresenter, and may override initView,
 * process and the status-bar hooks. isUseFullScreenMode decides both the status-bar style and
 * whether the content view fits the system windows. The class also offers helpers for starting
 * screens by class, showing loading dialogs and toasts, and opening pages from other sites in the
 * browser. The RxBus registration made in onCreate is undone in onDestroy.
 */
package com.evvaren.housekeeper.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.telmetor.model.ViewModelWithLiveData;
import com.telmetor.utils.ScreenAdaptUtil;
import com.telmetor.utils.SharedPreUtils;
import com.telmetor.utils.SystemTTS;
import com.hwangjr.rxbus.RxBus;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.jaydenxiao.common.commonwidget.LoadingDialog;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;
import com.jaydenxiao.common.daynightmodeutils.ChangeModeController;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.util.StatusBarUtil;

import me.jessyan.autosize.AutoSizeCompat;

public abstract class AbstractActivity extends AppCompatActivity {

    /**
     * Obtained from ViewModelProviders with this activity as owner, so it is scoped to the
     * activity and kept across configuration changes.
     */
    protected ViewModelWithLiveData viewModel;
    protected SystemTTS tts;

    /**
     * The five public title-bar views are set by ButterKnife.bind in onCreate and stay null until
     * then.
     */
    public AppCompatTextView tvBaseBack;
    public TextView tvBaseTitle;
    public ImageView ImgBaseRight;
    public AppCompatTextView tvBaseRight;
    public ConstraintLayout clTitle;

    /**
     * Loaded from shared preferences under "id" and "name" only after initPresenter and initView
     * have run, so both still hold defaults (0 and null) inside those methods.
     */
    public int mId;
    public String mName;
    /**
     * A snapshot of connectivity taken at the end of onCreate, not refreshed later.
     */
    boolean isConnect;

    protected SharedPreUtils SpUtils;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme, title-less window and status bar have to be set before setContentView,
        // because window features can no longer be requested once content has been added.
        doBeforeSetcontentView();
        setStatusBar();
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        RxBus.get().register(this);
        // Binding must follow setContentView so the title-bar views exist, and initView below
        // depends on tvBaseBack being bound.
        ButterKnife.bind(this);
        NetWorkUtils.isNetConnected(this);
        viewModel = ViewModelProviders.of(this).get(ViewModelWithLiveData.class);/* 这里的viewModel是属于Activity的 */
        SystemTTS.Companion.getInstance(this);/* 开启tts */
        SpUtils = SharedPreUtils.Companion.getInstance(this);/* 开启SP工具类 */
        initPresenter();
        initView();
        mId = SPUtils.getSharedIntData(getApplicationContext(), "id");
        mName = SPUtils.getSharedStringData(getApplicationContext(), "name");
        process(savedInstanceState);
        ToastUtil.setGravity(Gravity.CENTER, 0, 0);
        isConnect = NetWorkUtils.isNetConnected(this);
        ScreenAdaptUtil.INSTANCE.setCustomDensity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Resources getResources() {
        // Runs on every resource lookup, so the global density is re-adjusted before resources are
        // returned to any caller.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());//如果没有自定义需求用这个方法
        return super.getResources();
    }

    /**
     * Hook for subclasses: true makes the status bar transparent and stops process from setting
     * fitsSystemWindows on the content view.
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }

    /**
     * Always shows the cached connection state, and adds a "please connect" toast only when the
     * snapshot says disconnected and bool is true.
     */
    protected void isConnect(boolean bool) {
        ToastUtil.showShort("网络连接状态：" + isConnect);
        if (!isConnect && bool) {
            ToastUtil.showShort("请连接网络");
        }
    }

    /**
     * On API 23 and above, the first child of the content frame is told to fit system windows, so
     * the layout is padded below the status bar. This is skipped when that child is missing or
     * full-screen mode is on.
     */
    protected void process(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            if (view != null && !isUseFullScreenMode()) {
                view.setFitsSystemWindows(true);
            }
        }
    }

    /**
     * 设置状态栏
     */
    public void setStatusBar() {
        // Does nothing below API 23. Otherwise it picks a transparent or coloured bar from
        // isUseFullScreenMode, then applies light status-bar styling when isUserLightMode is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, setStatusBarColor());
            }
            if (isUserLightMode()) {
                StatusBarUtil.setLightStatusBar(this, true);
            }
        }
    }

    /**
     * Returns a colour resource id rather than a resolved colour value; it is passed unchanged to
     * StatusBarUtil.setStatusBarColor.
     */
    protected int setStatusBarColor() {
        return R.color.white;
    }

    protected boolean isUserLightMode() {
        return true;
    }

    private void doBeforeSetcontentView() {
        initTheme();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Subclasses that override this should call super to keep the back button finishing the
     * screen.
     */
    public void initView() {
        tvBaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化主题（白天黑夜 un use）
     * */
    private void initTheme() {
        // Both day and night slots are given the same DayTheme, so the mode switch has no visible
        // effect.
        ChangeModeController.setTheme(this, R.style.DayTheme, R.style.DayTheme);
    }

    protected void SetStatusBarColor() {//设置状态栏颜色
        // Unlike setStatusBarColor, this resolves the white colour resource to an actual colour
        // before applying it.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    protected void SetStatusBarColor(int color) {//设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, color);
    }

    protected void SetTranslanteBar() {//透明状态栏
        StatusBarCompat.translucentStatusBar(this);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivityForResult(Class<?> clz, int requestCode) {
        startActivityForResult(clz, null, requestCode);
    }

    /**
     * A null bundle is allowed and simply adds no extras to the intent.
     */
    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public Dialog startProgressDialog() {
        return LoadingDialog.showDialogForLoading(this);
    }

    public Dialog startProgressDialog(String msg) {
        return LoadingDialog.showDialogForLoading(this, msg, true);
    }

    /**
     * Static because it only forwards the dialog returned by startProgressDialog to LoadingDialog.
     */
    public static void stopProgressDialog(Dialog mDialogUtils) {
        LoadingDialog.cancelDialogForLoading(mDialogUtils);
    }

    /** Whether pageUrl is on the host of appUrl, the screen's own page. */
    protected static boolean isAppPage(String appUrl, String pageUrl) {
        if (appUrl == null || pageUrl == null) {
            return false;
        }
        String host = Uri.parse(appUrl).getHost();
        return host != null && host.equals(Uri.parse(pageUrl).getHost());
    }

    /**
     * Opens an http(s) page of another site than appUrl's in the browser, out of reach of the
     * screen's JS2App; true when it did.
     */
    protected boolean openOtherSiteInBrowser(String appUrl, String pageUrl) {
        if (pageUrl.startsWith("http") && !isAppPage(appUrl, pageUrl)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)));
            return true;
        }
        return false;
    }

    public void showShortToast(String msg) {
        ToastUtil.showShort(msg);
    }

    public void showShortToast(int msg) {
        ToastUtil.showShort(msg);
    }

    public void showLongToast(int msg) {
        ToastUtil.showLong(msg);
    }

    public void showLongToast(String msg) {
        ToastUtil.showLong(msg);
    }

    public void showToastWithImg(String text, int resId) {
        ToastUtil.showToastWithImg(text, resId);
    }

    public void showNetErrorTip() {
        // Shows the net_error string text next to the Wi-Fi-off icon.
        ToastUtil.showToastWithImg(getText(R.string.net_error).toString(), R.drawable.ic_wifi_off);
    }

    public void showNetErrorTip(String msg) {
        ToastUtil.showToastWithImg(msg, R.drawable.ic_wifi_off);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering to a destroyed
        // screen.
        RxBus.get().unregister(this);
    }

    /**
     * 获取布局资源id
     */
    public abstract int getLayoutId();

    /**
     * 初始化presenter
     */
    public abstract void initPresenter();

}
