/*
 * Shows a titled screen that loads a web page into an embedded AgentWeb view. newInstance stores
 * the title and URL in shared companion fields and then starts the activity. On setup the title
 * goes into TitleLayout, and AgentWeb is built on R.id.web and sent to the stored URL.
 */
package com.telmetor.common.webview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.ViewGroup

import com.telmetor.base.XActivity
import com.telmetor.common.video_recorder.rxRequestPermissions
import com.telmetor.widget.TitleLayout
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebView
import com.evvaren.housekeeper.R

class WebviewActy : XActivity() {
    override fun initPresenter() {
        initData()
        initClick()
        initWeb()
    }

    private fun initWeb() {
        // Page loading sits inside this callback, so it runs only through the INTERNET permission
        // request.
        rxRequestPermissions(this, this@WebviewActy, arrayOf(Manifest.permission.INTERNET), "网络") {
            AgentWeb.with(this)
                .setAgentWebParent(findViewById<AgentWebView>(R.id.web), ViewGroup.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url)
        }
    }

    private fun initData() {
        //title
        TitleLayout.getTitle()?.text = mTitle
    }

    private fun initClick() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    companion object{
        var mTitle = ""
        var url = ""
        /**
         * Both fields are set before startActivity because the activity reads them here, not from
         * Intent extras; they keep their values until the next call.
         */
        fun newInstance(context: Context, title: String = "", url: String = "") {
            this.mTitle = title
            this.url = url
            context.startActivity(Intent(context, WebviewActy::class.java))
        }
    }

}
