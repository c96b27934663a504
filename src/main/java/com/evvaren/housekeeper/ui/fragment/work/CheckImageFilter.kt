/*
 * Keeps check images that have a file URL but no file id: fileId "" with fileUrl "a.jpg" passes,
 * while fileId "7" does not.
 */
package com.evvaren.housekeeper.ui.fragment.work

import com.telmetor.modules.e_quality_inspection.data.res.Res

object CheckImageFilter :
    Function1<Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage, Boolean> {
    override fun invoke(checkImage: Res.ScoreDetail.TaskSpecialty.TaskSpecialtyItem.TaskContent.CheckImage): Boolean {
        return checkImage.fileId.isEmpty() && checkImage.fileUrl.isNotEmpty()
    }
}
