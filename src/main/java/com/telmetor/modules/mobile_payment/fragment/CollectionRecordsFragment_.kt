package com.telmetor.modules.mobile_payment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvaren.housekeeper.R
import com.telmetor.base.FragmentBuilder_

/**
 * CollectionRecordsFragment with its layout, as AndroidAnnotations generates it for an @EFragment: onCreateView
 * inflates fragment_collection_records, and onCreateAfterViews runs once the views exist. builder().build() makes one.
 */
class CollectionRecordsFragment_ : CollectionRecordsFragment() {

    /**
     * attachToRoot is false because the fragment manager adds the view to container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_collection_records, container, false)

    /**
     * onCreateAfterViews runs only here, after the layout is inflated, so it can find views
     * through view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreateAfterViews()
    }

    companion object {
        @JvmStatic
        fun builder() = FragmentBuilder_<CollectionRecordsFragment> { CollectionRecordsFragment_() }
    }
}
