/*
 * Connects four views in ModifyPwdActivity's layout to its click method: the submit button and the
 * three eye icons. bind first runs the parent binder. It then looks up each view by id and
 * attaches a debouncing listener that passes the tapped view to target.click, which picks the
 * action by view id. unbind only hands off to the parent binder.
 */
package com.evvaren.housekeeper.ui.activity.mine

import android.view.View
import butterknife.ButterKnife
import butterknife.internal.DebouncingOnClickListener
import com.evvaren.housekeeper.base.`AbstractActivity$$ViewBinder`
import com.evvaren.housekeeper.beta.R

class `ModifyPwdActivity$$ViewBinder`<T : ModifyPwdActivity> : `AbstractActivity$$ViewBinder`<T>() {

    override fun bind(finder: ButterKnife.Finder, target: T, source: Any?) {
        super.bind(finder, target, source)
        // findRequiredView throws if the id is missing from source, and the quoted text names the
        // binding in that error. DebouncingOnClickListener ignores a second click that arrives
        // before the first has been handled.
        finder.findRequiredView<View>(source, R.id.tv_submit, "method 'click'").setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(clicked: View) {
                target.click(clicked)
            }
        })

        finder.findRequiredView<View>(source, R.id.imgEye, "method 'click'").setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(clicked: View) {
                target.click(clicked)
            }
        })

        finder.findRequiredView<View>(source, R.id.imgEye1, "method 'click'").setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(clicked: View) {
                target.click(clicked)
            }
        })

        finder.findRequiredView<View>(source, R.id.imgEye2, "method 'click'").setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(clicked: View) {
                target.click(clicked)
            }
        })
    }

    /**
     * There is nothing to clear here because this binder assigns no fields on target, only
     * listeners.
     */
    override fun unbind(target: T) {
        super.unbind(target)

    }
}
