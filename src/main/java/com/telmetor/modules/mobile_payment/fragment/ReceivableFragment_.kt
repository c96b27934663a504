package com.telmetor.modules.mobile_payment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvaren.housekeeper.R
import com.telmetor.base.FragmentBuilder_

/**
 * ReceivableFragment with its layout, as AndroidAnnotations generates it for an @EFragment: onCreateView
 * inflates fragment_receivable, and onCreateAfterViews runs once the views exist. builder().build() makes one.
 */
class ReceivableFragment_ : ReceivableFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_receivable, container, false)

    /**
     * onCreateAfterViews runs after super.onViewCreated, so view is non-null for its view!!
     * lookups.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreateAfterViews()
    }

    companion object {
        @JvmStatic
        fun builder() = FragmentBuilder_<ReceivableFragment> { ReceivableFragment_() }
    }
}
