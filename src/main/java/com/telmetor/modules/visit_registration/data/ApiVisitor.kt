/*
 * Wraps the visitor module's HTTP endpoints as suspend functions, each building a single request
 * on the shared Api builder and awaiting it. Detail and lookup calls unwrap the payload with
 * toBaseResponse, while record listing and the save calls return the whole BaseResponse through
 * toClass, so the caller checks the envelope itself. The building, customer search and other
 * community-scoped calls go through communityId(), which prefers a non-empty cached staging_id
 * over community_id, while the tree endpoints use Api.communityId() directly. The building, unit
 * and house lookups chain together, each taking an id from the level above.
 */
package com.telmetor.modules.visit_registration.data

import com.telmetor.common.rxhttp.http.Api
import com.telmetor.data.CacheUtil
import com.telmetor.modules.mobile_payment.data.Buildings
import com.telmetor.modules.mobile_payment.data.CustomerAppSearch
import com.telmetor.modules.mobile_payment.data.House
import com.telmetor.modules.mobile_payment.data.Units
import com.evvaren.housekeeper.base.BaseResponse
import rxhttp.toClass
import rxhttp.wrapper.param.toBaseResponse

object ApiVisitor {

    /**
     * If staging_id is null or empty, community_id is returned, and otherwise staging_id wins; for
     * example, a staging_id of "s1" yields "s1" whatever community_id holds.
     */
    fun communityId() = if (CacheUtil.gString("staging_id").isNullOrEmpty()) CacheUtil.gString("community_id") else CacheUtil.gString("staging_id")
    /**
     * The name is resolved independently of communityId(), so the id and the name come from the
     * same source only when both staging keys are set or both are empty.
     */
    fun communityName() = if (CacheUtil.gString("staging_name").isNullOrEmpty()) CacheUtil.gString("community_name") else CacheUtil.gString("staging_name")


    /**
     * 获取来访记录
     */
    suspend fun getVisitorRecords(map: Map<String, Any>): BaseResponse<Res.VisitorRecord> {
        // Each map entry becomes a query parameter, and the whole envelope is returned rather than
        // just the page.
        return Api.get("custom/visitor/visit/record/page")
                .addAllQuery(map)
                .toClass<BaseResponse<Res.VisitorRecord>>()
                .await()
    }

    suspend fun getVisitorRecordDetail(id: String): Res.VisitorRecordDetail {
        // The id is placed in the URL path, and only the unwrapped detail object is returned.
        return Api.get("custom/visitor/visit/record/$id")
                .toBaseResponse<Res.VisitorRecordDetail>()
                .await()
    }

    // 保存
    suspend fun saveVisitorRecord(map: Map<String, Any>): BaseResponse<String> {
        // This POST sends the map entries as query parameters, not as the request body.
        return Api.postBody("custom/visitor/visit/record")
                .addAllQuery(map)
                .toClass<BaseResponse<String>>()
                .await()
    }

    suspend fun saveVisitorRecord2(recrod: Req.SaveVisitorRecord): BaseResponse<String> {
        // Uses the same URL as the other save calls, but serializes the whole record object as the
        // JSON body through setJsonBody.
        return Api.postBody("custom/visitor/visit/record")
                .setJsonBody(recrod)
                .toClass<BaseResponse<String>>()
                .await()
    }

    // 保存
    suspend fun saveVisitorRecord(recrod: Req.SaveVisitorRecord): BaseResponse<String> {
        // Kotlin picks this overload over the Map version by argument type. The JSON object is
        // built field by field, so a record field missing from this list is never sent.
        return Api.postJson("custom/visitor/visit/record")
                .add("buildId", recrod.buildId)//楼栋
                .add("buildName", recrod.buildName)//楼栋
                .add("communityId", recrod.communityId)//小区
                .add("communityName", recrod.communityName)//小区
                .add("companyId", recrod.companyId)//公司
                .add("companyName", recrod.companyName)//公司
                .add("houseId", recrod.houseId)//房屋 
                .add("imageList", recrod.imageList)//图片列表
                .add("leaveTime", recrod.leaveTime)//离开时间
                .add("remark", recrod.remark)//备注
                .add("roomNo", recrod.roomNo)//房号
                .add("unitId", recrod.unitId)//单元
                .add("unitName", recrod.unitName)//单元
                .add("visitNumber", recrod.visitNumber)//来访人数
                .add("visitReason", recrod.visitReason)//来访事由
                .add("visitTime", recrod.visitTime)//来访时间
                .add("visitType", recrod.visitType)//来访类型
                .add("visitedCustId", recrod.visitedCustId)//被访人
                .add("visitedCustMobile", recrod.visitedCustMobile)//被访人手机号
                .add("visitedCustName", recrod.visitedCustName)//被访人姓名
                .add("visitorCarNumbers", recrod.visitorCarNumbers)//来访车牌号
                .add("visitorCardNumber", recrod.visitorCardNumber)//来访证件号
                .add("visitorMobile", recrod.visitorMobile)//来访手机号
                .add("visitorName", recrod.visitorName)//来访姓名
                .toClass<BaseResponse<String>>()
                .await()
    }

    suspend fun listCustomerByHouseId(houseId: String): MutableList<Res.VisitorInfo> {
        // Sends customerType as the fixed value -1 on every call, and unwraps the payload into a
        // mutable list.
        return Api.get("basedata/base/customer/listStaffCustomerByHouseId")
                .add("houseId", houseId)
                .add("customerType", -1)//客户类型
                .toBaseResponse<MutableList<Res.VisitorInfo>>()
                .await()
    }

    suspend fun treelistall(): String {
        // Scopes by Api.companyId() and Api.communityId(), so a cached staging_id has no effect
        // here, and the tree comes back as a raw String for the caller to parse.
        return Api.get("basedata/base/community/treelistall")
                .add("changeCompanyId", Api.companyId())
                .add("changeCommunityId", Api.communityId())
                .toBaseResponse<String>()
                .await()
    }

    suspend fun treelistall2(): String {
        // Places Api.communityId() in the path rather than in a query parameter, and also returns
        // the raw String payload.
        return Api.get("basedata/base/community/getCommunityIdsByParentId/${Api.communityId()}")
                .toBaseResponse<String>()
                .await()
    }

    //楼栋
    suspend fun buildingLists(): MutableList<Buildings> {
        // This is the top of the building, unit and house chain, and it is scoped by
        // communityId(), so a non-empty staging_id redirects it.
        return Api.get("basedata/base/building/select")
                .add("communityId", communityId())
                .toBaseResponse<MutableList<Buildings>>()
                .await()
    }

    //单元
    suspend fun unitLists(buildId: String): List<Units> {
        // Takes a building id, such as one from buildingLists(), and returns that building's
        // units.
        return Api.get("basedata/base/unit/select")
                .add("buildId", buildId)
                .toBaseResponse<List<Units>>()
                .await()
    }

    //房屋
    suspend fun houseLists(unitId: String): List<House> {
        // Takes a unit id from unitLists() and returns the houses in that unit.
        return Api.get("basedata/base/house/select")
                .add("unitId", unitId)
                .toBaseResponse<List<House>>()
                .await()
    }

    //业主
    suspend fun customerAppSearch(keywords: String, page: Int, limit: Int): CustomerAppSearch {
        // Passes the page and limit values through as given, with no range check, and scopes the
        // search by communityId().
        return Api.get("basedata/base/customer/customerAppSearch")
                .add("communityId", communityId())
                .add("keyword", keywords)
                .add("page", page)
                .add("limit", limit)
                .toBaseResponse<CustomerAppSearch>()
                .await()
    }

    suspend fun get(s: String): BaseResponse<String> {
        return Api.get("")
                .add("", s)
                .toClass<BaseResponse<String>>()
                .await()
    }
}
