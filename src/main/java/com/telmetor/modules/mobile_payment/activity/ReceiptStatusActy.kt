/*
 * Shows one receipt's status: header fields, a pay button or status text, and a nested list of
 * detail rows. What is shown depends on the companion `type`, which is shared by every instance
 * and read once in `initData`, so callers set it before opening the screen. `initPresenter` must
 * build the adapter before `initData` runs, because `initData` hands its list to `mAdapter` only
 * if it already exists. Each outer row binds a `List<String>` and gives its inner RecyclerView a
 * fresh adapter over that list. The data is built in place as three rows of two strings each.
 */
package com.telmetor.modules.mobile_payment.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.StringUtils
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.me.optionbarview.OptionBarView

class ReceiptStatusActy : XActivity() {

    private fun initClick() {
        findViewById<Button>(R.id.btn_pay).setOnClickListener {

        }
    }

    private fun initAdapter() {
        // The outer adapter shows one row per `List<String>` in `datas`, using the receipt records
        // item layout.
        mAdapter = object : MeAdapter<List<String>>(R.layout.layout_receipt_records_item) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                o: List<String>?,
                layoutType: Int,
                position: Int
            ) {
                // The base conversion runs first. The row's inner list is set up only when both
                // the holder and the item are non-null.
                super.convert(holder, o, layoutType, position)
                if (holder != null && o != null) {

                    (holder.getViewById(R.id.rcl_receipt_month) as RecyclerView).apply {
                        // A new inner adapter is created on every bind, for the list of that row.
                        // The `mReceiptRecordsAdapter` field is overwritten each time, so it only
                        // ever holds the adapter of the most recently bound row.
                        mReceiptRecordsAdapter = object : MeAdapter<String>(R.layout.layout_receipt_records_child_item,o){
                            override fun convert(
                                holder: SuperRecyclerHolder?,
                                o: String?,
                                layoutType: Int,
                                position: Int
                            ) {
                                super.convert(holder, o, layoutType, position)
                                if (holder != null && o != null) {

                                    holder.setOnItemClickListenner (View.OnClickListener {

                                    })
                                }
                            }

                        }

                        // Each bind also installs a new vertical layout manager on the inner list
                        // before the adapter is attached.
                        layoutManager = LinearLayoutManager(this@ReceiptStatusActy)
                        this.adapter=mReceiptRecordsAdapter
                    }

                    holder.setOnItemClickListenner(View.OnClickListener {

                    })


                }
            }

        }
        (findViewById<RecyclerView>(R.id.rcl_receipt_status_detail)).layoutManager =
            LinearLayoutManager(this@ReceiptStatusActy)
        (findViewById<RecyclerView>(R.id.rcl_receipt_status_detail)).adapter = mAdapter
    }

    private fun initData() {
        (findViewById<TextView>(R.id.page_text_title)).text = getString(R.string.receipt)


        // `visible` is true only for type 2. Type 2 shows the receipt number, payment time and
        // status text and hides the pay button; types 1 and 3 do the reverse.
        val visible: Boolean = type == 2
        findViewById<OptionBarView>(R.id.opv_receipt_num).apply {
            setIsVisible(this, visible)
        }
        findViewById<OptionBarView>(R.id.opv_payment_time).apply {
            setIsVisible(this, visible)
        }

        // The account detail block appears only for type 1, independently of the `visible` flag.
        findViewById<LinearLayout>(R.id.ll_receipt_detail_acount).apply {
            setIsVisible(this, type == 1)
        }


        findViewById<TextView>(R.id.tv_pay_status).apply {
            setIsVisible(this, visible)
        }
        findViewById<Button>(R.id.btn_pay).apply {
            setIsVisible(this, !visible)
        }

        findViewById<OptionBarView>(R.id.opv_receipt_detail).also {
            it.rightText = Tools.getRoomNo()
        }

        //type 1 代表未支付  2 代表已缴费  3 代表支付过程中(为完成)
        when (type) {
            // Type 1 labels the button for paying now, clears the status text and fills the
            // total-amount field.
            1 -> {
                findViewById<Button>(R.id.btn_pay).apply {
                    text = "立即支付"
                }
                findViewById<TextView>(R.id.tv_pay_status).apply {
                    text = ""
                }
                findViewById<OptionBarView>(R.id.opv_receipt_num_account).apply {

                    rightText =StringUtils.setSpannable("收款总额\n¥600.00","¥600.00",Color.parseColor("#fff0a43b"),24).toString()
                }
            }
            // Type 2 clears the button text (the button is hidden anyway) and shows the
            // payment-successful string.
            2 -> {
                findViewById<Button>(R.id.btn_pay).apply {
                    text = ""
                }
                findViewById<TextView>(R.id.tv_pay_status).apply {
                    text = getString(R.string.payment_successful)
                }

            }
            // Type 3 labels the button for continuing payment. The status shows the remaining-time
            // label that `Tools.getTime` builds from the parsed timestamp.
            3 -> {
                findViewById<Button>(R.id.btn_pay).apply {
                    text = "继续支付"
                }
                findViewById<TextView>(R.id.tv_pay_status).apply {
                    text = String.format("支付剩余时间 %s", Tools.getTime(Tools.getDate("2021-03-15 11:21:56")))
                }
            }
        }

        // Clearing first means that another call rebuilds the list rather than appending to it.
        // For example, i runs 0..2 and j runs 0..1, so `datas` becomes three lists, each
        // ["0","1"]. That gives three outer rows with two inner rows each.
        datas.clear()
        for (i in 0..2) {
            val strings = arrayListOf<String>()
            for (j in 0..1) {
                // Inserting at index j appends, because j grows from 0 in order.
                strings.add(j, j.toString())

            }
            datas.add(i, strings)
        }

        // The list is handed to the adapter only if `initAdapter` has already run; otherwise the
        // safe call skips it and the detail list stays empty.
        mAdapter?.also {
            it.datas = datas
        }
    }

    /**
     * Set by `initAdapter`; null until then.
     */
    var mAdapter: MeAdapter<List<String>>? = null
    var mReceiptRecordsAdapter: MeAdapter<String>? = null
    /**
     * The outer rows' data, rebuilt by `initData` and assigned to `mAdapter`.
     */
    var datas: MutableList<List<String>> = arrayListOf()
    override fun getLayoutId(): Int {
        return R.layout.activity_receipt_status
    }

    /**
     * The adapter is built before `initData` fills it, and click wiring comes last.
     */
    override fun initPresenter() {


        initAdapter()
        initData()
        initClick()
    }


    /**
     * `type` lives here, so it is one value for the whole process, not per screen. A value set
     * before one opening carries over to every later opening until it is changed.
     */
    companion object {

        /**
         * 1 代表未支付
         * 2 代表已缴费
         * 3 代表支付过程中(为完成)
         */
        var type: Int = 2

        /**
         * Opens the screen without extras; the state it shows comes only from `type`.
         */
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, ReceiptStatusActy::class.java))
        }
    }
}
