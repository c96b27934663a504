/*
 * Takes an upload Throwable and does nothing with it at all.
 */
package com.telmetor.modules.e_quality_inspection.activity

object QualityInspectionScore2ActyUploadImgErrorHandler : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
  }
}
