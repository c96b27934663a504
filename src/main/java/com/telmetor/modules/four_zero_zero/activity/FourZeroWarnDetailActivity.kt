/*
 * Shows one overdue-supervision record. The id and task id given to newInstance are held in
 * companion fields, and initPresenter copies the extras back into them before the first fetch, so
 * getData and the reply link read the companion values. The record is fetched by id and its fields
 * fill fixed text views. Because these are shared statics, opening another detail screen replaces
 * them for any instance still open.
 */
package com.telmetor.modules.four_zero_zero.activity

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import com.telmetor.base.XActivity
import com.telmetor.modules.four_zero_zero.data.ApiFourZero
import com.telmetor.modules.four_zero_zero.data.res.Res
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.ButtonUtils
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.net.RspCodeTip

/**
 * @desc 超时督办详情
 */
class FourZeroWarnDetailActivity :XActivity(){
    companion object{
        /**
         * These ids live in the companion and are also passed as Intent extras, so the screen
         * can restore them when it is recreated.
         */
        var id : String = ""
        var taskId : String = ""

        /**
         * Sets the companion fields before starting the activity, so they already hold the new ids
         * before the extras are read back.
         */
        fun newInstance(context: Context,id : String = "", taskId : String = ""){
            this.id = id
            this.taskId = taskId
            context.startActivity(Intent(context,FourZeroWarnDetailActivity::class.java)
                .putExtra("id", id)
                .putExtra("taskId", taskId))
        }
    }


    var detail : Res.FourWarnTaskDetail.Record? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_four_zero_warn_detail
    }

    override fun initPresenter() {
        // An absent extra leaves the previous companion value in place rather than clearing it.
        intent.getStringExtra("id")?.let { FourZeroWarnDetailActivity.id = it }
        intent.getStringExtra("taskId")?.let { FourZeroWarnDetailActivity.taskId = it }
        initData()
        initClick()
    }

    override fun onResume() {
        super.onResume()
        // Refetches each time the screen returns to the foreground, for instance after the reply
        // screen closes.
        getData()
    }

    private fun initData(){
        sText(findViewById<TextView>(R.id.page_text_title),"超时督办详情")
        getData()
    }

    private fun initClick(){
        findViewById<LinearLayout>(R.id.ll_goDetail).setOnClickListener {
            // Clicks within 5000 ms of the previous one are ignored, so a double tap opens only
            // one reply screen.
            if (!ButtonUtils.isFastDoubleClick(5000)) {
                FourZeroReplyActivity.newInstance(this,FourZeroWarnDetailActivity.taskId.toString(),true)
            }
        }
    }

    private fun getData(){
        rxLifeScope.launch {
            var response = ApiFourZero.getWarnTaskDetail(id)
            // On failure, detail and the views keep their previous contents and only the error tip
            // is shown.
            if (response.isSuccess()){
                detail = response.data
                refreshUi()
            }else{
                RspCodeTip.codeTip(response)
            }
        }
    }

    private fun refreshUi(){
        // When the record or field is missing, detail?.x passes null to Tools.checkValue, and its
        // result is converted with toString for display.
        findViewById<TextView>(R.id.tv_project).text = Tools.checkValue(detail?.roomNo).toString()

        findViewById<TextView>(R.id.tv_user).text = Tools.checkValue(detail?.customerName).toString()

        findViewById<TextView>(R.id.tv_content).text = Tools.checkValue(detail?.taskContent).toString()

        findViewById<TextView>(R.id.tv_reason).text = Tools.checkValue(detail?.remindContent).toString()

        findViewById<TextView>(R.id.tv_tip).text = Tools.checkValue(detail?.remindUserName).toString()

        findViewById<TextView>(R.id.tv_up_handle).text = Tools.checkValue(detail?.communityHandlerName).toString()

        findViewById<TextView>(R.id.tv_time).text = Tools.checkValue(detail?.createTime).toString()
    }
}
