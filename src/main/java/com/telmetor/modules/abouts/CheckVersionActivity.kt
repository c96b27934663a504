/*
 * Shows a holding screen that runs the inherited version check as soon as it opens. It then waits
 * for the "update_touch" channel. Only a false value moves on to MainActivity. A true value leaves
 * this screen in place.
 */
package com.telmetor.modules.abouts

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.telmetor.base.AppVersionActy
import com.telmetor.model.LiveDataManager
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.ui.MainActivity

class CheckVersionActivity : AppVersionActy() {
    override fun getLayoutId(): Int {
        return R.layout.activity_check_version
    }

    override fun initPresenter() {

        // The false argument is passed to AppVersionActy's check, whose meaning is defined there.
        getAppVersion(false)

        LiveDataManager.instance?.with("update_touch", Boolean::class.java)?.observer(this, Observer {
            if (!it) {
                transAty(MainActivity::class.java, true)
            }
        })

    }


    companion object {
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, CheckVersionActivity::class.java))
        }

    }
}
