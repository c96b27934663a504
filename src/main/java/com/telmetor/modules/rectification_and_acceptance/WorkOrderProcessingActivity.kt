/*
 * Sets up a grid of up to five photos whose add button asks for camera and storage permissions
 * and, if they are granted, opens the picker for the slots still free.
 */
package com.telmetor.modules.rectification_and_acceptance

import android.Manifest
import com.telmetor.base.XActivity
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.util.CommonUtils
import com.tbruyelle.rxpermissions2.RxPermissions

class WorkOrderProcessingActivity : XActivity() {
    private var ninePicturesAdapter: NinePicturesAdapter? = null

    private var permissions: RxPermissions? = null
    override fun initPresenter() {
        // Created before the adapter so the add listener finds it set.
        permissions = RxPermissions(this)
        ninePicturesAdapter = NinePicturesAdapter(this, 5,
            object : NinePicturesAdapter.OnClickAddListener {
                override fun onClickAdd(i: Int) {
                    // permissions is assigned in initPresenter; with a null value the safe call skips
                    // both the request and the picker.
                    permissions?.request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )?.subscribe { aBoolean ->
                        if (aBoolean!!) {
                            // Asks for the free slots: with 2 photos chosen, 5 - 2 = 3.
                            CommonUtils.choosePhoto(
                                this@WorkOrderProcessingActivity,
                                5 - ninePicturesAdapter!!.photoCount
                            )
                        }
                    }
                }
            })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_work_order_processing
    }
}
