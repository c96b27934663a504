/*
 * Tests a check image, returning true when its fileId is empty and its fileUrl is non-empty.
 */
package com.telmetor.modules.e_quality_inspection.activity

import com.telmetor.modules.e_quality_inspection.data.res.Res

object QualityInspectionScore2ActyUploadImgCheckImageFilter :
    (Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage) -> Boolean {
  override fun invoke(it: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage) =
      it.fileId.isEmpty() && it.fileUrl.isNotEmpty()
}
