package com.telmetor.data.room.entity.quality

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

//评价地点
@Entity
class TaskPlace (
    @PrimaryKey(autoGenerate = true)
    var _id: Long = 0,
    var taskId: String,
    var place: String,
    var totalScore: String
) {
    //检查项目
    @Ignore
    var inspectList: MutableList<Inspect> = mutableListOf()
}
