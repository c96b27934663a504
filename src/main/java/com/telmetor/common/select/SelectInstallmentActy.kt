/*
 * A screen that only inflates the installment layout and does no setup in initPresenter;
 * newInstance starts it from any Context.
 */
package com.telmetor.common.select

import android.content.Context
import android.content.Intent
import com.telmetor.base.XActivity
import com.evvaren.housekeeper.R

/**
 * @Description : 选择分期付
 */
class SelectInstallmentActy : XActivity() {

    override fun getLayoutId(): Int = R.layout.activity_select_installment


    override fun initPresenter() {

    }

    companion object {
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, SelectInstallmentActy::class.java))
        }
    }
}
