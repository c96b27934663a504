/*
 * Connects LoginActivity's login button and eye icon to its click method for ButterKnife, the same
 * two ids named in its @OnClick annotation.
 */
package com.evvaren.housekeeper.ui

import android.view.View
import butterknife.ButterKnife
import butterknife.internal.DebouncingOnClickListener
import com.evvaren.housekeeper.R

class `LoginActivity$$ViewBinder`<T : LoginActivity> : ButterKnife.ViewBinder<T> {
    override fun bind(finder: ButterKnife.Finder, target: T, source: Any?) {
        // findRequiredView fails if the view is absent; DebouncingOnClickListener drops taps that
        // arrive before the previous one is handled.
        finder.findRequiredView<View>(source, R.id.tv_login, "method 'click'").setOnClickListener(
            object : DebouncingOnClickListener() {
                override fun doClick(view: View) {
                    target.click(view)
                }
            })
        finder.findRequiredView<View>(source, com.evvaren.housekeeper.beta.R.id.imgEye, "method 'click'").setOnClickListener(
            object : DebouncingOnClickListener() {
                override fun doClick(view: View) {
                    target.click(view)
                }
            })
    }

    /**
     * Nothing to release: only click listeners were set.
     */
    override fun unbind(target: T) {}
}
