package com.telmetor.modules.e_quality_inspection.activity

import com.jaydenxiao.common.commonutils.ToastUtil

object UploadImgErrorHandler : ((Throwable)->Unit){
    /**
     * An upload failure is told to the user.
     */
    override fun invoke(it: Throwable) {
        ToastUtil.showShort("图片上传失败")
    }
}
