/*
 * Reacts to the add tile of the nine-picture grid by asking the dialog's activity for camera and
 * storage permissions.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.Manifest
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter

internal class AddPictureClickListener(private val outer: ShowCommentDialog) : NinePicturesAdapter.OnClickAddListener {
    override fun onClickAdd(position: Int) {
        val observable = outer.activity.permissions?.request(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // A null permissions object skips the request, and position is unused.
        observable?.subscribe(BooleanIgnoreConsumer)
    }
}
