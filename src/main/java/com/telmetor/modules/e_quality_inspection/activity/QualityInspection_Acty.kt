/*
 * Opens the screen laid out by getLayoutId through newInstance, which stores the given id in the
 * companion object and then starts the activity. Setup runs initAdapter, initData and initClick in
 * that order, and initData sets the page title text to an empty string.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.telmetor.base.XActivity
import com.evvaren.housekeeper.R

class QualityInspection_Acty : XActivity() {


    companion object {

        var id = ""
        //companion 修饰的都会是静态
        /**
         * 类似java 的 static方法一样
         */
        fun newInstance(context: Context, id: String = "") {
            // The id is kept in the companion, so every instance shares it and it does not travel
            // in the Intent; each call overwrites the value left by the previous one.
            this@Companion.id = id
            val intent = Intent(context, QualityInspection_Acty::class.java)
            context.startActivity(intent)
        }

    }

    override fun initPresenter() {
        initAdapter()
        initData()
        initClick()
    }


    private fun initData() {
        sText(findViewById<TextView>(R.id.page_text_title), "")
    }


    private fun initAdapter() {


    }


    private fun initClick() {

    }

    override fun getLayoutId(): Int {
       return R.layout.activity_quality_inspection
    }


}
