package com.telmetor.modules.abouts

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.lifecycle.Observer
import com.telmetor.base.AppVersionActy
import com.telmetor.common.rxhttp.http.res.Res
import com.telmetor.common.webview.WebviewActy
import com.telmetor.data.CacheUtil
import com.telmetor.model.LiveDataManager
import com.telmetor.utils.AppUtils
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.util.ViewUtils
import java.util.Date

/**
 *
 * *****************(^_^)***********************
 * 关于软件对应的页面
 * *****************(^_^)***********************
 */
 class AboutAppActivity : AppVersionActy() {

    companion object {

        /**
         * Starts this screen from any Context; the Intent carries no extras.
         */
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, AboutAppActivity::class.java))
        }
    }

    private val EXTERNAL_STORAGE_REQ_STORAGE_CODE = 4
    private val REQUEST_CODE = 161

    override fun initPresenter() {

        //更新界面
        refreshView()

        //点击事件
        initClick()

    }

    private fun initClick() {
        findViewById<TextView>(R.id.tvxToRate).setOnClickListener {
        }

        findViewById<TextView>(R.id.tvxVersionRecord).setOnClickListener {
            VersionRecordActivity.newInstance(this)

        }

        // Both the row and its label start the same inherited version check, so tapping either one
        // behaves the same.
        findViewById<TextView>(R.id.llNewVersionUpdate).setOnClickListener {
            getAppVersion()

        }

        findViewById<TextView>(R.id.tvxNewVersionUpdate).setOnClickListener {

            getAppVersion()
        }

        findViewById<TextView>(R.id.tvxUserAgreement).setOnClickListener {
            // The agreement link comes from the cached "url_data" object. If nothing is cached, or
            // userService is null, an empty link is passed to the web page screen.
            val byKey = CacheUtil.gObj("url_data",Res.UrlData::class.java)
            val link =
            if (byKey==null){
                ""
            }else{
                byKey.userService ?: ""
            }
            WebviewActy.newInstance(this, Tools.gString(R.string.user_agreement), link)
        }

        findViewById<TextView>(R.id.tvxPrivacyPolicy).setOnClickListener {
            WebviewActy.newInstance(this, Tools.gString(R.string.privacy_policy), "https://portal.example/app-h5/yzapp/#/noticeInfo?id=2231213526274049")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about_app
    }

    override fun initView() {
        // The title is "关于" followed by the app_name string from the view library's resources, not
        // this module's.
        sText(findViewById<TextView>(R.id.page_text_title), "关于" + Tools.gString(com.dld.view.R.string.app_name))
        sText(findViewById<TextView>(R.id.tvxCopyright), String.format("%s %s","@2019-" + Tools.getTime(Date(), "yyyy"), getString(R.string.copyright)))
        sText(findViewById<TextView>(R.id.tvAppName), Tools.gString(com.dld.view.R.string.app_name))
        sText(findViewById<TextView>(R.id.tvAppVersionName), "Version " + AppUtils.getAppVersionName(this))

        LiveDataManager.instance?.with("main_act", String::class.java)?.observer(this, Observer {

        })
        // The observer is bound to this activity's lifecycle, so it stops when the screen is
        // destroyed.
        LiveDataManager.instance?.with("key_version_name", String::class.java)?.observer(this, Observer {
            val nVersionName = String.format(it)
            // The fixed prefix "新版本" is exactly three characters, so the span 0..3 colours only
            // the prefix red. For example, "1.2.0" shows as "新版本1.2.0" with characters 0–2 in red.
            val builder = SpannableStringBuilder("新版本$nVersionName")
            val redSpan = ForegroundColorSpan(Color.RED)
            //ForegroundColorSpan为字体颜色, 此处为红色

            builder.setSpan(redSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.tvxNewVersionUpdate).text = builder
            // After relabelling, the same row's background is restyled for the right-hand
            // orientation using a transparent colour.
            ViewUtils.setViewOrientationBg(this, findViewById<TextView>(R.id.tvxNewVersionUpdate),
                    com.me.spinner.R.color.transparent,
                    ViewUtils.OrientationIndex.RIGHT)
        })
        LiveDataManager.instance?.with("key_version_code", Long::class.java)?.observer(this, Observer {

        })
    }

    private fun refreshView() {

    }
}
