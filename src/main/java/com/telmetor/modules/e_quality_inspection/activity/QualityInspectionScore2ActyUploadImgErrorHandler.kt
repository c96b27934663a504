package com.telmetor.modules.e_quality_inspection.activity

import com.jaydenxiao.common.commonutils.ToastUtil

/**
 * Tells the user that the pictures were not uploaded.
 */
object QualityInspectionScore2ActyUploadImgErrorHandler : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    ToastUtil.showShort("图片上传失败")
  }
}
