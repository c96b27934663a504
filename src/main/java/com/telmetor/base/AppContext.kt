/*
 * Application class that installs MultiDex on attach, then in onCreate publishes itself through
 * the companion for app-wide context access and runs one-time setup: dialog style, MMKV storage
 * under files/mmkv, the RxHttp debug flag and a connectivity callback. The init block only
 * registers refresh header and footer factories, which read mContext later, when a refresh layout
 * is built.
 */
package com.telmetor.base

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkRequest
import androidx.multidex.MultiDex
import com.telmetor.utils.LogUtils
import com.telmetor.utils.NetworkCallbackImpl
import com.evvaren.housekeeper.App
import com.kongzue.dialog.util.DialogSettings
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.tencent.mmkv.MMKV
import rxhttp.wrapper.param.RxHttp

class AppContext : App() {

    companion object {
        /**
         * Set only in onCreate; reading it before then throws because it is lateinit, and the same
         * holds for appContext and getAppContext, which both return it.
         */
        lateinit var app: AppContext
            private set

        private lateinit  var mContext: Context

        val appContext: Context
            @JvmName("appContext") get() = app

        fun getAppContext(): Context {
            return  app

        }

        fun getAppResources(): Resources {
            return getAppContext().resources
        }
    }

    init {
        // These factory lambdas run only when a SmartRefreshLayout needs a header or footer, after
        // onCreate has assigned mContext; the init block itself runs before onCreate, so it must
        // not touch mContext directly.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { _, layout ->
            layout.setPrimaryColorsId(
                com.just.agentweb.R.color.white,
                android.R.color.darker_gray
            )//全局设置主题颜色
            ClassicsHeader(mContext) //指定为经典Header
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { _, _ ->
            ClassicsFooter(mContext).setDrawableSize(20F)
        }
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        mContext = this

        LogUtils.isDebug = true  // ✅ 打开 LogUtil

        initMethods()
    }

    private fun initMethods() {
        // kongzue 设置 dialog  style 样式
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
        // MMKV key-value 存储
        MMKV.initialize(filesDir.absolutePath + "/mmkv")
        // RxHttp 配置
        RxHttp.setDebug(false)
        initNetwork() // 注册网络状态监听
    }

    /**
     * 初始化网络监听
     */
    private fun initNetwork() {
        val networkCallbackImpl = NetworkCallbackImpl()
        val request = NetworkRequest.Builder().build()
        val cm =
            mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.registerNetworkCallback(request, networkCallbackImpl)
        cm.activeNetworkInfo
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext, which runs before onCreate, so the setup code in
        // onCreate can load classes from secondary dex files.
        MultiDex.install(this)
    }


}
