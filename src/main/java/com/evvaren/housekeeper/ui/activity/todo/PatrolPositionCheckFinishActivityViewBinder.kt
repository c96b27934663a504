/*
 * A Butter Knife view binder that runs the parent binder's bindings. It then finds the required
 * llAudio view and forwards taps on it to the activity's click.
 */
package com.evvaren.housekeeper.ui.activity.todo

import android.view.View

import butterknife.ButterKnife
import butterknife.internal.DebouncingOnClickListener

import com.evvaren.housekeeper.base.`AbstractActivity$$ViewBinder`
import com.evvaren.housekeeper.beta.R

class `PatrolPositionCheckFinishActivity$$ViewBinder`<T : PatrolPositionCheckFinishActivity> : `AbstractActivity$$ViewBinder`<T>() {
    override fun bind(finder: ButterKnife.Finder, target: T, source: Any?) {
        super.bind(finder, target, source)
        var view: View? = null
        // findRequiredView reports the missing-view error with this description.
        view = finder.findRequiredView(source, R.id.llAudio, "method 'click'")

        // DebouncingOnClickListener drops rapid repeat taps before calling doClick.
        view?.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(p0: View?) {
                target.click(p0)
            }
        })
    }

    override fun unbind(activity: T) {
        super.unbind(activity)
    }
}
