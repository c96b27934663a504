/*
 * Binds the activity's clear icon and search row to its click method through debouncing listeners,
 * after the parent binder has done its own binding.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.view.View
import butterknife.ButterKnife
import butterknife.internal.DebouncingOnClickListener
import com.evvaren.housekeeper.base.`AbstractActivity$$ViewBinder`
import com.evvaren.housekeeper.beta.R

// ButterKnife finds this binder by the activity's class name.
open class `SelectContactQualityActy$$ViewBinder`<T : SelectContactQualityActy> : `AbstractActivity$$ViewBinder`<T>() {
	override fun bind(finder: ButterKnife.Finder, target: T, source: Any?) {
		super.bind(finder, target, source)
		// findRequiredView expects the view to be in the layout; both listeners pass the tapped
		// view, so click can tell them apart by id.
		finder.findRequiredView<View>(source, R.id.imgClear, "method 'click'")
				.setOnClickListener(object : DebouncingOnClickListener() {
					override fun doClick(view: View) {
						target.click(view)
					}
				})
		finder.findRequiredView<View>(source, R.id.rlSearch, "method 'click'")
				.setOnClickListener(object : DebouncingOnClickListener() {
					override fun doClick(view: View) {
						target.click(view)
					}
				})
	}

	override fun unbind(acty: T) {
		super.unbind(acty)
	}

}
