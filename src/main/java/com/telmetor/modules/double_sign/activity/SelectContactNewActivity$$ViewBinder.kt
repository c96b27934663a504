/*
 * Connects three views of a SelectContactNewActivity layout to the activity's click method through
 * ButterKnife, after the base binder has done its own binding. The activity then tells the views
 * apart by their id.
 */
package com.telmetor.modules.double_sign.activity

import android.view.View

import butterknife.ButterKnife
import butterknife.internal.DebouncingOnClickListener

import com.evvaren.housekeeper.base.`AbstractActivity$$ViewBinder`
import com.evvaren.housekeeper.beta.R

open class `SelectContactNewActivity$$ViewBinder`<T : SelectContactNewActivity> : `AbstractActivity$$ViewBinder`<T>() {
    override fun bind(finder: ButterKnife.Finder, target: T, source: Any) {
        super.bind(finder, target, source)
        // findRequiredView throws if the id is missing from the layout. The debouncing listener
        // drops rapid repeat taps, and the view is forced non-null before it reaches click.
        finder.findRequiredView<View>(source,R.id.imgClear,"method 'click'").setOnClickListener(object : DebouncingOnClickListener(){
            override fun doClick(view: View?) {
                target.click(view!!)
            }
        })
        finder.findRequiredView<View>(source,R.id.rlClear,"method 'click'").setOnClickListener(object : DebouncingOnClickListener(){
            override fun doClick(view: View?) {
                target.click(view!!)
            }
        })
        finder.findRequiredView<View>(source,R.id.rlSearch,"method 'click'").setOnClickListener(object : DebouncingOnClickListener(){
            override fun doClick(view: View?) {
                target.click(view!!)
            }
        })
    }


    override fun unbind(target: T) {
        super.unbind(target)
    }
}
