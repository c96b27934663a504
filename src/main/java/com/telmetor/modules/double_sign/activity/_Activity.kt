/*
 * Screen shown with the activity_ layout. Its setup hook runs adapter, data and click
 * initialisation in that order, and data setup blanks the title text. It is launched through
 * newInstance, which first stores an id in a companion field shared by all instances.
 */
package com.telmetor.modules.double_sign.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView

import com.telmetor.base.XActivity
import com.evvaren.housekeeper.R

class _Activity : XActivity() {
    override fun getLayoutId(): Int = R.layout.activity_
    /**
     * 初始化视图控件
     */
    override fun initPresenter() {
        initAdapter()
        initData()
        initClick()
    }

    private fun initData() {
        sText(findViewById<TextView>(R.id.page_text_title), "")
    }

    private fun initClick() {

    }

    private fun initAdapter() {
    }

    companion object {
        /**
         * This stays set after the screen closes, until the next newInstance call overwrites it.
         */
        var communityId: String = ""
        /**
         * Calling with no id resets communityId to the empty default before the screen starts.
         */
        fun newInstance(context: Context, id: String = "") {
            communityId = id
            context.startActivity(Intent(context, _Activity::class.java))
        }
    }
}
