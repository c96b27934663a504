/*
 * Binds PatrolPositionCheckActivity's views in ButterKnife style. After the parent binder runs, it
 * looks up four required views (tvSubmit, tvNextMan, tvRecord, llAudio). It routes each one's
 * clicks through a DebouncingOnClickListener to the activity's single click(View) method. That
 * method must tell the views apart by the View it receives, and unbind only defers to the parent.
 */
package com.evvaren.housekeeper.ui.activity.todo

import android.view.View
import butterknife.ButterKnife
import butterknife.internal.DebouncingOnClickListener
import com.evvaren.housekeeper.base.`AbstractActivity$$ViewBinder`
import com.evvaren.housekeeper.beta.R

open class `PatrolPositionCheckActivity$$ViewBinder`<T : PatrolPositionCheckActivity> : `AbstractActivity$$ViewBinder`<T>() {

    override fun bind(finder: ButterKnife.Finder, target: T, source: Any) {
        // Parent binding runs first, so the base activity's views are bound before these listeners
        // are attached.
        super.bind(finder, target, source)
        var view: View?
        view = finder.findRequiredView(source, R.id.tvSubmit, "method 'click'")
        // The debouncing listener ignores further clicks until the current one has been handled,
        // which stops rapid repeated taps from calling click twice.
        view!!.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.click(v)
            }
        })

        view = finder.findRequiredView(source, R.id.tvNextMan, "method 'click'")
        view!!.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.click(v)
            }
        })

        view = finder.findRequiredView(source, R.id.tvRecord, "method 'click'")
        view!!.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.click(v)
            }
        })

        view = finder.findRequiredView(source, R.id.llAudio, "method 'click'")
        view!!.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.click(v)
            }
        })
    }

    /**
     * This binder stores no view references on the target, so there is nothing to clear beyond the
     * parent's unbind.
     */
    override fun unbind(activity: T) {
        super.unbind(activity)
    }
}
