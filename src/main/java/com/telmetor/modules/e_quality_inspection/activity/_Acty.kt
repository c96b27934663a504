/*
 * Screen started through the companion launcher, which stores the given id before starting it;
 * setup runs the adapter, data and click steps in that order, and the data step fills the title
 * view.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.telmetor.base.XActivity
import com.evvaren.housekeeper.R

class _Acty : XActivity() {
    companion object {
        /**
         * Shared by all instances and overwritten on each launch, so it holds the most recent id.
         */
        var id = ""
        fun newInstance(context: Context, id: String = "") {
            this.id = id
            context.startActivity(Intent(context, _Acty::class.java))
        }
    }

    override fun initPresenter() {
        initAdapter()
        initData()
        initClick()
    }


    private fun initData() {
        val tv: TextView = findViewById(R.id.page_text_title)
        sText(tv, "")

    }

    private fun initAdapter() {
    }


    private fun initClick() {

    }

    override fun getLayoutId() = R.layout.activity_
}
