package com.evvaren.housekeeper.ui

import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.EventTag
import com.evvaren.housekeeper.ui.fragment.mine.MineFragment
import com.evvaren.housekeeper.util.CommonUtils
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.telmetor.base.XActivity

/**
 * The main screen: the tabs under the bottom bar, each a fragment that stays alive while another
 * one shows.
 */
class MainActivity : XActivity() {

    private val tabs: Map<Int, Fragment> by lazy {
        mapOf(R.id.rb_mine to MineFragment.newInstance("mine"))
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initPresenter() {
        clTitle.visibility = View.GONE
        val transaction = supportFragmentManager.beginTransaction()
        tabs.values.forEach { transaction.add(R.id.fl_content, it).hide(it) }
        transaction.commitNow()
        val tabBar = findViewById<RadioGroup>(R.id.rg_tabs)
        tabBar.setOnCheckedChangeListener { _, checkedId -> show(checkedId) }
        tabBar.check(R.id.rb_mine)
    }

    private fun show(tabId: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEach { (id, fragment) -> if (id == tabId) transaction.show(fragment) else transaction.hide(fragment) }
        transaction.commit()
    }

    /** The session has expired (401): back to the login form. */
    @Subscribe(tags = [Tag(EventTag.LOG_OUT)])
    fun logOut(any: Any?) {
        CommonUtils.clear(this)
        transAty(LoginActivity::class.java, true)
    }
}
