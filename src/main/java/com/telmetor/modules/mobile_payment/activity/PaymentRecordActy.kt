/*
 * Shows a payment record screen with three drop-down filters and two date pickers, where choices
 * only show a tip or write a log line. initPresenter fills the title and spinner lists first, then
 * builds both pickers, then wires the clicks. This order means the spinner handlers read lists
 * that are already attached, and a tap finds built pickers. Tapping the right-hand title text sets
 * both pickers to the current date and shows them. Only the first picker's dialog is moved to a
 * bottom sheet with a slide animation.
 */
package com.telmetor.modules.mobile_payment.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.telmetor.base.XActivity
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.me.spinner.views.NiceSpinner
import java.util.Calendar
import java.util.Date

/**
 * 缴费记录界面
 */
class PaymentRecordActy : XActivity() {

    /**
     * Both are null until initTimePicker builds them; showPickDate sets the date on both and shows
     * both.
     */
    var pvTime: TimePickerView? = null
    var pvTime2: TimePickerView? = null
    /**
     * Kept after build because showPickDate checks it together with pvTime before showing
     * anything.
     */
    var timePickerBuilder: TimePickerBuilder? = null
    private var timePickerBuilder2: TimePickerBuilder? = null

    companion object {

        fun newInstance(context: Context) {
            val intent = Intent(context, PaymentRecordActy::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_payment_record
    }

    override fun initPresenter() {
        initData()
        initTimePicker()

        initClick()
    }

    private fun initClick() {
        //选择时间
        findViewById<AppCompatTextView>(R.id.page_text_right).setOnClickListener {
            // The clicked view is passed on to show() so the picker callbacks can be bound to it.
            showPickDate(it)
        }

        // 收费项目下拉框
        findViewById<NiceSpinner>(R.id.sp_money).setTintColor(
            Tools.gColor(com.me.spinner.R.color.appYellow)
        )
        findViewById<NiceSpinner>(R.id.sp_money).setArrowTintColor(
            Tools.gColor(com.me.spinner.R.color.appYellow)
        )
        findViewById<NiceSpinner>(R.id.sp_money).setOnItemSelectedListener(
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // position indexes dataMoney, the list attached to this spinner in initData,
                    // so the list and the spinner's items must stay in step.
                    showTip("your select item :" + dataMoney[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            })

        // 支付方式下拉框选择事件
        findViewById<NiceSpinner>(R.id.sp_mode).setOnItemSelectedListener(
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // The tip includes both the position and the row id next to the dataMode
                    // entry.
                    showTip("$position === $id your select item :" + dataMode[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            })

        findViewById<NiceSpinner>(R.id.sp_status).setOnItemSelectedListener(
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    showTip("your select item :" + dataStatus[position])
                }

                // Only the status spinner reacts when nothing is selected, by setting its own
                // background to the green colour.
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    parent?.setBackgroundResource(com.jaydenxiao.common.R.color.green)
                }
            })
    }

    private fun showPickDate(view: View) {
        // If either check fails, for example before initTimePicker has run, the tap does nothing.
        if (Tools.isNotNull(pvTime) && Tools.isNotNull(timePickerBuilder)) {
            val date = Date()
            // Both pickers are reset to today on every tap; a day chosen earlier is not kept as
            // the starting date.
            val calendar = Calendar.getInstance()
            calendar.time = date
            pvTime?.setDate(calendar) //注：根据需求来决定是否使用该方法（一般是精确到秒的情况），此项可以在弹出选择器的时候外部传入当前时间初始化，
            pvTime2?.setDate(calendar)
            // Both dialogs are opened from the same tap, one after the other.
            pvTime?.show(view) //弹出时间选择器，传递参数过去，回调的时候则可以绑定此view
            pvTime2?.show(view) //弹出时间选择器，传递参数过去，回调的时候则可以绑定此view

        }
    }

    /**
     * Must run before any tap on the title text. It configures both builders, builds pvTime and
     * pvTime2, and then changes only pvTime's dialog.
     */
    private fun initTimePicker() { //Dialog 模式下，在底部弹出
        timePickerBuilder = TimePickerBuilder(
            this@PaymentRecordActy,
            OnTimeSelectListener { _, _ ->
                Log.i("pvTime", "onTimeSelect")
            })
        timePickerBuilder2 = TimePickerBuilder(
            this@PaymentRecordActy,
            OnTimeSelectListener { _, _ ->
                Log.i("pvTime", "onTimeSelect")
            })
        // setType keeps the year, month and day wheels and hides hour, minute and second. The
        // buttons, centre text and dividers of this picker use appGreen on a green background.
        timePickerBuilder!!.setTimeSelectChangeListener(OnTimeSelectChangeListener {
            Log.i("pvTime", "onTimeSelectChanged")
        }).setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
            .setCancelColor(ContextCompat.getColor(this, R.color.appGreen))
            .setSubmitColor(ContextCompat.getColor(this, R.color.appGreen))
            .setBackgroundId(com.jaydenxiao.common.R.color.green)
            .setTextColorCenter(ContextCompat.getColor(this, R.color.appGreen))
            .setDividerColor(ContextCompat.getColor(this, R.color.appGreen))
            .setTextColorCenter(ContextCompat.getColor(this, R.color.appGreen))
            .setItemVisibleCount(1).setLineSpacingMultiplier(2f).isAlphaGradient(true)

        timePickerBuilder2!!.setTimeSelectChangeListener(OnTimeSelectChangeListener {
            Log.i("pvTime", "onTimeSelectChanged")
        }).setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
            .setItemVisibleCount(5).setLineSpacingMultiplier(2f).isAlphaGradient(true)

        // Both pickers are built only after their builders are fully configured above.
        pvTime = timePickerBuilder?.build()
        pvTime2 = timePickerBuilder2?.build()
        val mDialog = pvTime?.dialog
        // With no dialog, the layout and window changes below are skipped.
        if (mDialog != null) {
            // Full width, wrap-content height, pinned to the bottom with zero side margins, so the
            // picker spans the screen edge to edge.
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.dialogContainerLayout?.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                // Uses the library's slide animation, keeps the window at the bottom and dims the
                // page behind by 0.3 on the 0 to 1 scale.
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }

    /**
     * Spinner item texts. The first entry of each list is the catch-all choice, and the selection
     * handlers read entries by spinner position.
     */
    var dataMoney: MutableList<String> =
        mutableListOf("全部款项", "保洁服务费", "保证金", "测试二次用水分摊86", "场地服务费（长期）")
    var dataMode: MutableList<String> = mutableListOf("全部方式", "微信（公众号）", "微信（移动扫码）", "冲抵", "刷卡")
    var dataStatus: MutableList<String> = mutableListOf("全部状态", "已收款", "已退款")

    private fun initData() {
        findViewById<TextView>(R.id.page_text_title).text = Tools.getRoomNo()
        // This right-hand title view is the one whose click opens the pickers.
        findViewById<AppCompatTextView>(R.id.page_text_right).text = "选择时间"
        findViewById<NiceSpinner>(R.id.sp_money).attachDataSource(dataMoney)
        findViewById<NiceSpinner>(R.id.sp_mode).attachDataSource(dataMode)
        findViewById<NiceSpinner>(R.id.sp_status).attachDataSource(dataStatus)
    }
}
