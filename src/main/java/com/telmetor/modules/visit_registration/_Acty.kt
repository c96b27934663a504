/*
 * Serves as an activity whose single argument travels through a companion field rather than
 * through Intent extras. newInstance writes the id and then starts the activity. initPresenter
 * then runs initAdapter, initData and initClick, and only initData does any work, passing an empty
 * title to sText.
 */
package com.telmetor.modules.visit_registration

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.telmetor.base.XActivity
import com.evvaren.housekeeper.R

class _Acty : XActivity() {


    companion object {
        /**
         * This is process-wide state, and every newInstance call overwrites it, including with the
         * default when no id is given.
         */
        var communityId = ""
        fun newInstance(context: Context, id: String = "") {
            communityId = id
            val i = Intent(context, _Acty::class.java)
            context.startActivity(i)
        }

    }

    override fun initPresenter() {
        initAdapter()
        initData()
        initClick()
    }

    private fun initData() {
        val titleView = findViewById<TextView>(R.id.page_text_title)
        titleView.sText("")

    }

    private fun initAdapter() {

    }

    private fun initClick() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_
    }


}
