/*
 * Defines a Room table row for one task; every column has a default, so an instance can be built
 * with no arguments, and two flags record whether the task was uploaded and synced.
 */
package com.telmetor.data.room.entity.quality

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

//条线任务
@Entity
class Qualitys(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var checkType: String = "",
    var outstrip: Boolean = false,
    var planCheckTime: String = "",
    var planEndDate: String = "",
    var planName: String = "",
    var planStartDate: String = "",
    var specialtyName: String = "",
    var standardFrequency: String = "",
    var standardName: String = "",
    var taskLevel: String = "",
    var taskStatus: String = "",
    var timeout: String? = "",
    var typeName: String = "",
    var lists: String = "",
    var isUpload: Boolean = false, //是否上传过
    var isSync: Boolean = false, //是否同步过
) {
    /**
     * Room skips this list, so it is not stored with the row, and a loaded instance starts with it
     * empty.
     */
    @Ignore
    var evaluation: MutableList<Evaluation> = mutableListOf()
}
