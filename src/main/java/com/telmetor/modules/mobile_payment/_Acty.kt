/*
 * Activity skeleton: newInstance starts it, getLayoutId supplies activity_, and initPresenter
 * calls initData, which blanks the title, then initClick, which registers no listeners.
 */
package com.telmetor.modules.mobile_payment

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.telmetor.base.XActivity
import com.evvaren.housekeeper.R

class _Acty : XActivity() {

    companion object {
        fun newInstance(context: Context) {
            val intent = Intent(context, _Acty::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_
    }

    override fun initPresenter() {
        initData()
        initClick()
    }

    private fun initData() {
        findViewById<TextView>(R.id.page_text_title).text = ""
    }

    private fun initClick() {
    }
}
