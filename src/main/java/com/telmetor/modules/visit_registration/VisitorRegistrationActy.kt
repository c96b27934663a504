/*
 * Shows the visitor registration page, where three buttons lead to the tree selection screen, the
 * visitor info entry screen or the visitor record list. The entry and record buttons first write
 * empty values to the cached staging_name and staging_id keys, and ApiVisitor.communityId() and
 * communityName() fall back to community_id and community_name when those keys are empty. The page
 * also observes the "back_enter_visitor_info" LiveData channel for as long as this activity is
 * alive, and opens the record list each time true is posted there.
 */
package com.telmetor.modules.visit_registration

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.telmetor.base.XActivity
import com.telmetor.data.CacheUtil
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.visit_registration.select.SelectTreeListAllActy
import com.evvaren.housekeeper.R

/**
 * 来访登记
 */
class VisitorRegistrationActy : XActivity() {


    companion object {
        /**
         * Starts the activity with no extras and returns nothing, so the page needs no arguments
         * from its caller.
         */
        fun newInstance(context: Context) {
            val i = Intent(context, VisitorRegistrationActy::class.java)
            context.startActivity(i)
        }

    }

    override fun initPresenter() {
        // Runs initAdapter, initData and initClick in that order, so the observer is registered
        // before any button can be pressed.
        initAdapter()
        initData()
        initClick()
    }

    private fun initData() {
        val titleView = findViewById<TextView>(R.id.page_text_title)
        titleView.sText("来访登记")
        // Because of the safe calls, no observer is registered and the event is silently missed if
        // the LiveDataManager instance or the channel is null.
        LiveDataManager.instance?.with<Boolean>("back_enter_visitor_info")?.observer(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                // A posted false is ignored, and only true opens the record list.
                if (t) {
                    VisitorRecordActy.newInstance(this@VisitorRegistrationActy)
                }
            }
        })
    }

    private fun initClick() {
        findViewById<Button>(R.id.btn_visitor_verify).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                SelectTreeListAllActy.newInstance(this@VisitorRegistrationActy)
            }
        })
        findViewById<Button>(R.id.btn_visitor_other).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //非业主 房屋点位清空
                CacheUtil.sString("staging_name", "")
                CacheUtil.sString("staging_id", "")
                // Passes the literal "2" and an empty list unchanged to EnterVisitorInfoActy.
                EnterVisitorInfoActy.newInstance(this@VisitorRegistrationActy, "2", arrayListOf())
            }
        })
        findViewById<Button>(R.id.btn_visitor_record).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //非业主 房屋点位清空
                CacheUtil.sString("staging_name", "")
                CacheUtil.sString("staging_id", "")
                VisitorRecordActy.newInstance(this@VisitorRegistrationActy)
            }
        })
    }

    private fun initAdapter() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_visitor_registeration
    }


}
