/*
 * Hub screen that shows a title, opens the task list or warning list from two cards, and refetches
 * statistics on every resume. Each result is posted to a shared LiveData and cached under one
 * fixed key, then drives the task count view and the warning badge.
 */
package com.telmetor.modules.four_zero_zero.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.rxLifeScope
import com.coorchice.library.SuperTextView
import com.telmetor.base.XActivity
import com.telmetor.data.CacheUtil
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.four_zero_zero.data.ApiFourZero
import com.telmetor.modules.four_zero_zero.data.res.Res
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R

class FourZeroActivity : XActivity() {

    companion object {
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, FourZeroActivity::class.java))
        }
    }

    override fun initPresenter() {
        initData()
        initClick()
    }

    /**
     * Runs each time the screen returns to the foreground, so the counts are refetched rather than
     * loaded once.
     */
    override fun onResume() {
        super.onResume()
        fourZeroTabCount()
    }

    private fun initData() {
        val tv: TextView = findViewById(R.id.page_text_title)
        sText(tv, "400服务")
    }

    private fun initClick() {
        findViewById<CardView>(R.id.ll_four_tasks).setOnClickListener {
            FourZeroTaskListActivity.newInstance(this)
        }
        findViewById<CardView>(R.id.ll_four_warn).setOnClickListener {
            FourZeroWarnListActivity.newInstance(this)
        }
    }

    private fun fourZeroTabCount() {
        // Scoped to the activity lifecycle.
        rxLifeScope.launch {
            ApiFourZero.statistics().let {
                // One key names both the LiveData channel and the cache entry, so observers and
                // later cache reads get this same result.
                val tabCount = "four_zero_TASK_count"
                LiveDataManager.getInstance()
                    ?.with(tabCount, Res.Statistics::class.java)?.postValue(it)
                CacheUtil.sObj(tabCount, it)
                // A null result is still posted and cached, but leaves the views unchanged.
                it?.let {
                    Tools.loadStatistics(findViewById<SuperTextView>(R.id.stv_four_task), it.handlerNum)
                    // A timeoutNum of 3 shows the badge; 0 hides it.
                    if (it.timeoutNum > 0) {
                        findViewById<SuperTextView>(R.id.stv_four_warn).visibility = View.VISIBLE
                    } else {
                        findViewById<SuperTextView>(R.id.stv_four_warn).visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_four_zero
}
