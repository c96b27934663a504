package com.telmetor.data.room.entity.quality

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

//检查项目
@Entity
class Inspect (
   @PrimaryKey(autoGenerate = true)
   var id: Long,
   var checkInspectId: String,
   var checkInspectName: String,
   var photoEnable: Boolean,
   var place: String,
   var result: String,
   var score: String,
   var taskId: String,
   var totalScore: String
){
    //问题
    @Ignore
    var inspectRemarkList: MutableList<InspectRemark> = mutableListOf()
    //图片
    @Ignore
    var inspectImgList: MutableList<InspectImg> = mutableListOf()
}
