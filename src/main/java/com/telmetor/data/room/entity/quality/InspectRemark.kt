package com.telmetor.data.room.entity.quality

import androidx.room.Entity
import androidx.room.PrimaryKey

//问题
@Entity
class InspectRemark (
   @PrimaryKey(autoGenerate = true)
   var id: Long,
   var inspectId: String,
   var inspectRemarkId: String,
   var inspectRemarkName: String,
   var taskInspectId: String,
   var taskRemarkSelected: Boolean,
   var taskRemarkSequence: String,
   var totalScore: String
)
