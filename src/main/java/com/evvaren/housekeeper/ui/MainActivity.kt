package com.evvaren.housekeeper.ui

import android.widget.RadioGroup
import com.evvaren.housekeeper.R
import com.telmetor.base.XActivity

/**
 * The main screen: the to-do, workbench and mine tabs under the bottom bar.
 */
class MainActivity : XActivity() {

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initPresenter() {
        findViewById<RadioGroup>(R.id.rg_tabs).check(R.id.rb_work)
    }
}
