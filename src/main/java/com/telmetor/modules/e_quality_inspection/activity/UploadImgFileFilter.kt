package com.telmetor.modules.e_quality_inspection.activity

import com.telmetor.modules.e_quality_inspection.data.res.Res

// Selects images that have a local file but no uploaded file id yet
object UploadImgFileFilter : ((Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage)->Boolean){

    /**
     * Both conditions must hold, so an image with an empty URL or an existing file id is skipped.
     */
    override fun invoke(it: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage): Boolean {
        return it.fileId.isEmpty() && it.fileUrl.isNotEmpty()
    }

}
