package com.telmetor.data.room.entity.quality

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 检查项图片
 */
@Entity
class InspectImg (
   var sequence: String,
   var taskInspectId: String,
   @PrimaryKey
   var id: String,
   var attachId: String,
   var url: String
)
