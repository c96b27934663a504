/*
 * Holds one inspection record for a point as mostly nullable values; only id, imagesTemplate and
 * itemsTemplate must be passed when it is built.
 */
package com.telmetor.data.room.entity

import com.evvaren.housekeeper.bean.vo.FileBean
import com.evvaren.housekeeper.bean.vo.InspectResult

/**
 * As a data class, its equals, hashCode, toString and copy use only the constructor properties;
 * sign and photograph default to 0 and synchronous to false.
 */
data class DoublesignPosition_(
    var patrolId: Long? = null,  // 用户巡检ID
    var id: Long,
    var taskId: Long? = null,
    var pointId: Long? = null,
    var pointName: String? = null,
    var nodeName: String? = null,
    var checkTime: String? = null,
    var patrollerId: Long? = null,
    var patrollerName: String? = null,
    var completeStatus: String? = null,
    var remark: String? = null,
    var position: String? = null,
    var status: String? = null,
    var longitude: String? = null,
    var latitude: String? = null,
    var lineId: Long? = null,
    var checkStatus: String? = null,
    var recording: String? = null,
    var recordingId: String? = null,
    var place: String? = null,
    var emergencyLevel: Int? = null,
    var liableId:Long?=null,
    var liableName:String?=null,
    var templateText:String?=null,
    var sign:Int =0,
    var photograph:Int =0,
    var imagesTemplate:String,
    var itemsTemplate:String?,
    var synchronous: Boolean = false
)
{
    /**
     * Declared in the body, so images and items are left out of equality and copy, and a copy
     * starts with empty lists.
     */
    var images: List<FileBean> = ArrayList<FileBean>()  //巡检图片
    /**
     * Typed as a read-only List, so callers change it by assigning a new list.
     */
    var items: List<InspectResult> = ArrayList<InspectResult>()  //巡检项
}
