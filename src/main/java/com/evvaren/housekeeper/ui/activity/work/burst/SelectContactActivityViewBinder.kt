/*
 * Connects the clear icon and the search area of SelectContactActivity to its click method, after
 * the parent binder has bound its own views. Each listener is a DebouncingOnClickListener, so
 * rapid repeat taps are dropped, and findRequiredView fails if either view is missing.
 */
package com.evvaren.housekeeper.ui.activity.work.burst

import android.view.View
import butterknife.ButterKnife
import butterknife.internal.DebouncingOnClickListener
import com.evvaren.housekeeper.base.`AbstractActivity$$ViewBinder`
import com.evvaren.housekeeper.beta.R

/**
 * 联系人
 */
class `SelectContactActivity$$ViewBinder`<T : SelectContactActivity> : `AbstractActivity$$ViewBinder`<T>() {

    override fun bind(finder: ButterKnife.Finder, target: T, source: Any) {
        super.bind(finder, target, source)
        finder.findRequiredView<View>(source, R.id.imgClear, "method 'click'").setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View?) {
                target.click(view!!)
            }
        })
        finder.findRequiredView<View>(source, R.id.rlSearch, "method 'click'").setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View?) {
                target.click(view!!)
            }
        })
    }

    override fun unbind(target: T) {
        super.unbind(target)
    }
}
