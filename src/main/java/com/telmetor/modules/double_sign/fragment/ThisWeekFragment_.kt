/*
 * Concrete ThisWeekFragment whose view is the weekly inspection layout rather than the list
 * layout; builder() gives FragmentBuilder_ a factory for new instances.
 */
package com.telmetor.modules.double_sign.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvaren.housekeeper.R
import com.telmetor.base.FragmentBuilder_

/** Generated-style ThisWeekFragment: inflates R.layout.fragment_inspection_week, then runs onCreateAfterViews. */
class ThisWeekFragment_ : ThisWeekFragment() {
    /**
     * The inflated view is not attached here; the fragment manager adds it to container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_inspection_week, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreateAfterViews()
    }

    companion object {
        @JvmStatic
        fun builder() = FragmentBuilder_ { ThisWeekFragment_() }
    }
}
