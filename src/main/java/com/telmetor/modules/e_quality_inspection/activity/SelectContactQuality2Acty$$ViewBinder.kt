/*
 * Binds the contact picker's clear icon and search row to the activity's click method once the
 * base binder has bound its own views. Both listeners are debounced, so rapid repeat taps are
 * dropped, and each view is looked up as required, so a layout without either id fails at bind
 * time.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.view.View

import butterknife.ButterKnife
import butterknife.internal.DebouncingOnClickListener

import com.evvaren.housekeeper.base.`AbstractActivity$$ViewBinder`
import com.evvaren.housekeeper.beta.R

open class `SelectContactQuality2Acty$$ViewBinder`<T : SelectContactQuality2Acty> : `AbstractActivity$$ViewBinder`<T>() {
    override fun bind(finder: ButterKnife.Finder, target: T, source: Any) {
        super.bind(finder, target, source)
        finder.findRequiredView<View>(source, R.id.imgClear, "method 'click'").setOnClickListener(object : DebouncingOnClickListener() {

            override fun doClick(view: View?) {
                // The activity's click handler tells the two views apart by id, so the ids used
                // here must match the ones it checks.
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
