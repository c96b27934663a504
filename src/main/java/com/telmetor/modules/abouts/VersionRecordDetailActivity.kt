/*
 * Shows the full text of one version record. The record is passed through a companion field that
 * newInstance sets before starting the activity. initView reads that field and turns escaped "\n"
 * sequences into real line breaks.
 */
package com.telmetor.modules.abouts

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.telmetor.base.XActivity
import com.telmetor.modules.abouts.net.res.AppVersionRecordRes
import com.evvaren.housekeeper.R

class VersionRecordDetailActivity : XActivity() {

    companion object {
        /**
         * Holds the last record handed over. It stays set after the screen closes, and if it is
         * null the content text is null.
         */
        var mAppVersionRecord: AppVersionRecordRes.Records? = null

        fun newInstance(context: Context, t: AppVersionRecordRes.Records) {
            mAppVersionRecord = t

            context.startActivity(Intent(context, VersionRecordDetailActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_version_record_detail
    }

    override fun initPresenter() {

    }

    override fun initView() {
        sText(findViewById<TextView>(R.id.page_text_title), "版本记录详情")

        //内容,将 \n 解析为换行
        val content =mAppVersionRecord?.explainInfo?.replace("\\n","\n")
        sText(findViewById<TextView>(R.id.tv_content),content )

    }
}
