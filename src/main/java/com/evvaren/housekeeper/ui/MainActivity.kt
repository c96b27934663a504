package com.evvaren.housekeeper.ui

import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.EventTag
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.telmetor.base.XActivity
import com.telmetor.data.CacheUtil

/**
 * The main screen: the to-do, workbench and mine tabs under the bottom bar.
 */
class MainActivity : XActivity() {

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initPresenter() {
    }

    /** The session has expired (401): back to the login form. */
    @Subscribe(tags = [Tag(EventTag.LOG_OUT)])
    fun logOut(any: Any?) {
        CacheUtil.sString("token", "")
        CacheUtil.sBool("is_login", false)
        transAty(LoginActivity::class.java, true)
    }
}
