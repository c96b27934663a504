/*
 * Tests a handle image, returning true when its fileId is empty, whatever its fileUrl holds.
 */
package com.telmetor.modules.e_quality_inspection.activity

import com.telmetor.modules.e_quality_inspection.data.res.Res

object QualityInspectionScore2ActyUploadImgHandleImageFilter :
    (Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.HandleImage) -> Boolean {
  override fun invoke(it: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.HandleImage) =
      it.fileId.isEmpty()
}
