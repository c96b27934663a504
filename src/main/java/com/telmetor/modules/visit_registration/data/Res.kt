/*
 * Holds the data shapes for visitor registration: a paged list of visit records, a person lookup,
 * one visit's detail with its photos, a permission entry and two flatter record forms. Gson takes
 * each annotated field's JSON key from SerializedName, so a property can be renamed without
 * changing the wire format, while the last three classes have no annotation and use their property
 * names as keys. Paging counts and visitor numbers are all Strings, so they must be parsed before
 * any arithmetic. Gson fills objects reflectively, so a missing key can leave a non-null field
 * null.
 */
package com.telmetor.modules.visit_registration.data

import com.google.gson.annotations.SerializedName

/**
 * Res has no members of its own and only groups the nested types, which are reached as
 * Res.VisitorRecord and so on.
 */
class Res {
    //访客记录
    data class VisitorRecord(
        @SerializedName("current")
        val current: String,
        @SerializedName("pages")
        val pages: String,
        @SerializedName("records")
        val records: List<Record>,
        @SerializedName("searchCount")
        val searchCount: Boolean,
        @SerializedName("size")
        val size: String,
        @SerializedName("total")
        val total: String
    ) {
        /**
         * One row of a page. The address is split across companyName, communityName, buildName,
         * unitName and roomNo, and any display string must join them. visitType and visitTypeName
         * arrive as separate fields.
         */
        data class Record(
            @SerializedName("id")
            val id: String,//id
            @SerializedName("visitType")
            val visitType: String,//	拜访类型
            @SerializedName("visitTypeName")
            val visitTypeName: String,//	拜访类型名
            @SerializedName("visitedCustName")
            val visitedCustName: String,//	被拜访人(业主)
            @SerializedName("visitorName")
            val visitorName: String,//	访客姓名
            @SerializedName("visitorMobile")
            val visitorMobile: String,//访客电话
            @SerializedName("visitTime")
            val visitTime: String,//	访问开始时间
            @SerializedName("visitNumber")
            val visitNumber: String,//访问人数
            @SerializedName("visitReason")
            val visitReason: String,//	访问原因
            @SerializedName("createUserName")
            val createUserName: String,//	录入人
            @SerializedName("companyName")
            val companyName: String,//	单位名称
            @SerializedName("communityName")
            val communityName: String,//	楼盘名称
            @SerializedName("buildName")
            val buildName: String,//	楼栋名称
            @SerializedName("unitName")
            val unitName: String,//	单元名称
            @SerializedName("roomNo")
            val roomNo: String//	房号
        )
    }

    /**
     * One person found by lookup. customerType and ownerType are kept as raw strings, and this
     * code does not map them to anything.
     */
    data class VisitorInfo(
        @SerializedName("id")
        val id: String,//id
        @SerializedName("custName")
        val custName: String,//姓名
        @SerializedName("tel1")
        val tel1: String,//手机号
        @SerializedName("customerType")
        val customerType: String,//客户类型
        @SerializedName("ownerType")
        val ownerType: String //业主类型
    )

    //访客记录详情
    data class VisitorRecordDetail(
        @SerializedName("companyName")
        val companyName: String,//	单位
        @SerializedName("communityName")
        val communityName: String,//	楼盘
        @SerializedName("buildName")
        val buildName: String,//	楼栋
        @SerializedName("unitName")
        val unitName: String,//	单元
        @SerializedName("roomNo")
        val roomNo: String,//	房号
        @SerializedName("visitedCustName")
        val visitedCustName: String,//	业主
        @SerializedName("visitedCustMobile")
        val visitedCustMobile: String,//	业主电话
        @SerializedName("visitorName")
        val visitorName: String,//	访客
        @SerializedName("visitorMobile")
        val visitorMobile: String,//	访客电话
        @SerializedName("visitorCardNumber")
        val visitorCardNumber: String,//	身份证号
        @SerializedName("visitorCarNumbers")
        val visitorCarNumbers: String,//	车辆车牌号
        @SerializedName("visitReason")
        val visitReason: String,//来访原因
        @SerializedName("visitNumber")
        val visitNumber: String,//	来访人数
        @SerializedName("visitTime")
        val visitTime: String,//	来访开始时间
        @SerializedName("leaveTime")
        val leaveTime: String,//	来访结束时间
        @SerializedName("imageList")
        val imageList: List<Image>,//	照片列表
        @SerializedName("remark")
        val remark: String//备注
    ) {
        // Each photo pairs a photoId with a photoUrl. A visit with no photos should arrive as an
        // empty array, because a missing imageList key would leave the list null despite its
        // non-null type.
        data class Image(
            @SerializedName("photoId")
            val photoId: String,//	照片id
            @SerializedName("photoUrl")
            val photoUrl: String//	照片路径
        )
    }

    /**
     * A single permission entry, where hasPerm tells whether the permission identified by permCode
     * and labelled permName is granted.
     */
    data class VisitorAuthCode(
        val hasPerm: Boolean,
        val permCode: String,
        val permName: String
    )

    /**
     * A flatter record form that holds the address as one visitorAddr string instead of separate
     * parts. It adds a title and a dutyName.
     */
    data class VisitorRecord2(
        val title: String,
        val visitorName: String,
        val phone: String,
        val visitorAddr: String,
        val visitorTime: String,
        val ownerName: String,
        val dutyName: String
    )

    /**
     * The detail counterpart in which visitorImgs holds plain strings rather than Image objects.
     * visitorID, carNum and visitorCount stand in for the card, car and count fields of
     * VisitorRecordDetail. With no annotations, each JSON key, visitorRemarl included, must match
     * its property name exactly.
     */
    data class VisitorRecordDetail2(
        val title: String,
        val ownerName: String,
        val phone: String,
        val visitorName: String,
        val visitorPhone: String,
        val visitorID: String,
        val carNum: String,
        val visitorReason: String,
        val visitorCount: String,
        val visitorStartTime: String,
        val visitorEndTime: String,
        val visitorImgs: List<String>,
        val visitorRemarl: String
    )
}
