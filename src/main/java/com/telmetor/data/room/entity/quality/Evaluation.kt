package com.telmetor.data.room.entity.quality

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

//评价
@Entity
class Evaluation(
    @PrimaryKey(autoGenerate = true)
    var _id: Long = 0,
    var taskId: String,
    var checkResult: String,
    var checkType: String,
    var handlerName: String,
    var remark: String? = "",
    var standardMethod: String,
    var totalScore: String
) {
    //评价地点
    @Ignore
    var taskPlaceList: MutableList<TaskPlace> = mutableListOf()
}
