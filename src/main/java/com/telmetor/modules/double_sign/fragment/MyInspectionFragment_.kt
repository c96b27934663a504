/*
 * Concrete MyInspectionFragment whose view is the shared list layout; each call to builder's
 * factory creates a new instance for FragmentBuilder_ to hand out.
 */
package com.telmetor.modules.double_sign.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvaren.housekeeper.R
import com.telmetor.base.FragmentBuilder_

/** Generated-style MyInspectionFragment: inflates R.layout.layout_refresh_list, then runs onCreateAfterViews. */
class MyInspectionFragment_ : MyInspectionFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.layout_refresh_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreateAfterViews()
    }

    companion object {
        @JvmStatic
        fun builder() = FragmentBuilder_ { MyInspectionFragment_() }
    }
}
