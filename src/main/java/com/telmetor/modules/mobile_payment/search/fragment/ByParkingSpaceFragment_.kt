package com.telmetor.modules.mobile_payment.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvaren.housekeeper.R
import com.telmetor.base.FragmentBuilder_

/**
 * ByParkingSpaceFragment with its layout, as AndroidAnnotations generates it for an @EFragment: onCreateView
 * inflates layout_search_house, and createView runs once the views exist. builder().build() makes one.
 */
class ByParkingSpaceFragment_ : ByParkingSpaceFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.layout_search_house, container, false)

    /**
     * This shares layout_search_house with the household and room number searches. createView runs
     * after inflation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createView()
    }

    companion object {
        @JvmStatic
        fun builder() = FragmentBuilder_<ByParkingSpaceFragment> { ByParkingSpaceFragment_() }
    }
}
