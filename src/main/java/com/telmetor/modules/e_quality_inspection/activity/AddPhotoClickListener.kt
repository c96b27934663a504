/*
 * Handles the nine-picture grid's add tap by requesting camera and storage permissions through the
 * dialog's activity, without opening a picker.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.Manifest

import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter

/**
 * 添加图片
 */
class AddPhotoClickListener(val dialog: ShowCommentDialog) : NinePicturesAdapter.OnClickAddListener {
    /**
     * Nothing is requested when the activity's permissions holder is null.
     */
    override fun onClickAdd(positionInPhotos: Int) {
        // 申请权限
        dialog.activity.permissions?.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)?.subscribe(IgnorePermissionResult)
    }
}
