/*
 * Shows a mobile payment summary of today's and this month's charge counts and amounts. When
 * initPresenter runs, it sets the title, fills the four views from a null result, and then starts
 * the count request. A successful response passes its data to refreshUi. A failed one shows the
 * error message as a tip. Two buttons open SelectTreeListAllActy and PaymentRecords2Acty.
 */
package com.telmetor.modules.mobile_payment

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import com.telmetor.base.XActivity
import com.telmetor.common.select.SelectTreeListAllActy
import com.telmetor.modules.mobile_payment.activity.PaymentRecords2Acty
import com.telmetor.modules.mobile_payment.data.PaymentCount
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R

class MobilePaymentActy : XActivity() {

    companion object {
        fun newInstance(context: Context) {
            val intent = Intent(context, MobilePaymentActy::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mobile_payment
    }

    override fun initPresenter() {
        findViewById<TextView>(R.id.page_text_title).text = Tools.gString(R.string.title_mobile_payment)
        initData()
        initClick()
    }

    private fun initData() {
        // Fills the views before the request answers, so they show whatever the Tools checks
        // return for null until data arrives.
        refreshUi(null)
        getPaymentCount()
    }

    private fun initClick() {
        findViewById<TextView>(R.id.tvPayment).setOnClickListener {
            SelectTreeListAllActy.newInstance(this@MobilePaymentActy)
        }

        findViewById<TextView>(R.id.tvQuery).setOnClickListener {
            PaymentRecords2Acty.newInstance(this@MobilePaymentActy)
        }
    }

    private fun refreshUi(res: PaymentCount?) {
        // Each value is read with a safe call, so a null result or a null field reaches the Tools
        // check as null instead of throwing.
        findViewById<TextView>(R.id.tvDayNum).sText(Tools.checkValue(res?.todayChargeCount))
        findViewById<TextView>(R.id.tvDayAmount).sText(Tools.checkMoneyValue(res?.todayChargeAmount))

        findViewById<TextView>(R.id.tvMonthNum).sText(Tools.checkValue(res?.currentMonthChargeCount))
        findViewById<TextView>(R.id.tvMonthAmount).sText(Tools.checkMoneyValue(res?.currentMonthChargeAmount))
    }

    private fun getPaymentCount() {
        // The coroutine is tied to this activity through rxLifeScope; the second lambda handles
        // any failure of the request.
        rxLifeScope.launch({
            val res = ApiPayment.paymentCount()
            refreshUi(res.data)
        }, {
            // A null message becomes the literal text "null" through toString.
            showTip(it.message.toString())
        })
    }
}
