/*
 * Base activity that asks the server whether a newer build of this app exists. getAppVersion reads
 * the installed package name and version code and sends them to getApkInfo. The callback either
 * opens an update dialog through updateApp or reports that the app is current, posting the outcome
 * under LiveDataManager keys. Every callback path closes the srl refresh layout, and isTip decides
 * whether the up-to-date tip appears.
 */
package com.telmetor.base

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.abouts.net.res.AppVersionInfoRes
import com.telmetor.utils.AppUtils
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.ViewUtils
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.TipDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import listener.OnInitUiListener
import model.UiConfig
import model.UpdateConfig
import update.UpdateAppUtils

abstract class AppVersionActy :XActivity() {
    /**
     * Holds the last isTip; the callbacks and the cancel-button listener read it as the value they
     * post on update_touch.
     */
    var tipFlag = false

    var pkgName: String = "" // 应用包名
    var mVersionName: String = ""
    /**
     * Stays -1 until getAppVersion fills it; it is compared against the server's versionCode.
     */
    var mVersionCode: Long = -1 // 当前app Code
    var mDownloadAddress: String =""  // 更新apk地址

    protected fun getAppVersion(isTip: Boolean = true) {
        this.tipFlag = isTip
        val map: MutableMap<String, Any> = hashMapOf()
        pkgName = AppUtils.getPackageName(this) ?: ""
        mVersionName = AppUtils.getAppVersionName(this)
        mVersionCode = AppUtils.getPackageInfo(this).versionCode.toLong()
        map["appType"] = 3.toString()
        map["packageName"] = pkgName

        RetrofitUtils.getApkInfo(this, map, object : AbstractSubscriber<BaseResponse<AppVersionInfoRes>>(){
            override fun onSuccess(t: BaseResponse<AppVersionInfoRes>?) {

                val srl = findViewById<SmartRefreshLayout>(R.id.srl)
                ViewUtils.closeRefresh(srl)
                if (t != null) {
                    if (t.isSuccess()) {
                        t.data?.let {
                            // The check is strictly greater: with a local code of 12, a server
                            // code of 13 opens the update dialog, while 12 or 11 falls into the
                            // up-to-date branch.
                            if (it.versionCode > mVersionCode) {
                                mDownloadAddress = it.downloadAddress
                                // the about page shows the newer version's name
                                LiveDataManager.getInstance()?.with("key_version_name", String::class.java)?.postValue(it.version)
                                updateApp(it)
                            } else {
                                LiveDataManager.getInstance()?.with("update_touch", Boolean::class.java)?.postValue(tipFlag)
                                if(isTip){
                                    showTipLatestVersion("已经是最新版")
                                }
                            }
                        }
                        // A successful response with no data is handled like a version that is not
                        // newer, so update_touch is still posted and, if asked, the tip is shown.
                        if (t?.data == null) {
                            LiveDataManager.getInstance()?.with("update_touch", Boolean::class.java)?.postValue(tipFlag)
                            if(isTip){
                                showTipLatestVersion("已经是最新版")
                            }
                        }
                    } else {
                        // Non-success codes go to RspCodeTip and post nothing on update_touch.
                        RspCodeTip.codeTip(t)
                    }
                }
            }

            // Failure and completion only close the refresh indicator and post no LiveData value.
            override fun onFailed(errorMsg: String?, errorCode: String?) {
                val srl = findViewById<SmartRefreshLayout>(R.id.srl)
                ViewUtils.closeRefresh(srl)
            }

            override fun onCompleted() {
                val srl = findViewById<SmartRefreshLayout>(R.id.srl)
                ViewUtils.closeRefresh(srl)
            }

        })
    }



    /**
     * 提醒是最新版
     */
    private fun showTipLatestVersion(msg: String) {
        // Light-themed success tip that dismisses itself after 2000 ms.
        val tipDialog: TipDialog = TipDialog.show(
            this,
            msg,
            R.mipmap.icon_submit_success).setTipTime(2000)
        //显示白色主题
        tipDialog.setTheme(DialogSettings.THEME.LIGHT)
    }

    /**
     * 更新app
     */
     fun updateApp(appInfo: AppVersionInfoRes) {
        // The builder is filled from the server record. A null download address becomes an empty
        // URL, and each backslash-n character pair in explainInfo becomes a real line break, so
        // the notes show on separate lines. Only the last UpdateConfig argument varies: it is true
        // when forceUpdate is 1.
        UpdateAppUtils.getInstance()
            .apkUrl(appInfo.downloadAddress?:"")
            .updateTitle("是否升级到" + appInfo.version + "新版本？")
            .updateContent(appInfo.explainInfo?.replace("\\n", "\n") ?: "")
            .updateConfig(
                 UpdateConfig(
                    false,
                    false,
                     false,
                     true, appInfo.forceUpdate == 1
                )
            )
            .uiConfig(UiConfig("CUSTOM", R.layout.view_update_dialog_custom))
            .setOnInitUiListener(object: OnInitUiListener{
                override fun onInitUpdateUi(
                    view: View?,
                    updateConfig: UpdateConfig,
                    uiConfig: UiConfig
                ) {
                    view?.findViewById<TextView>(R.id.tv_version_name)?.text = appInfo.version.toString()
                    // The version text is set and then hidden, so the field stays out of view.
                    view?.findViewById<TextView>(R.id.tv_version_name)?.visibility =
                        View.GONE

                    view?.findViewById<ImageView>(R.id.btn_update_cancel)
                        ?.setOnTouchListener(object:View.OnTouchListener{
                            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                                // This posts on every touch event, so a tap delivered as down then
                                // up posts update_touch more than once.
                                LiveDataManager.getInstance()?.with("update_touch", Boolean::class.java)
                                    ?.postValue(tipFlag)
                                when (event?.action) {
                                    MotionEvent.ACTION_UP -> {

                                    }
                                    else -> {}
                                }
                                // Returning false leaves the event unconsumed, so the button's own
                                // click handling still runs.
                                return false
                            }
                        })
                }
            })
            .update()
    }


}
