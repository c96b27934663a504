/*
 * Wraps the backend endpoints of the mobile payment module as suspend functions. Each function
 * builds an RxHttp request, attaches the cached token header and suspends on await until the
 * parsed body arrives. Session values (token, company id, community id and name) are read from
 * CacheUtil on every call rather than kept in fields, so a change in the cache applies to the next
 * request built. Most calls use toBaseResponse and return the declared payload type directly.
 * paymentCount, preOorder4Receivables and cancelOrder use toClass and return the whole
 * BaseResponse envelope, so their callers read the status themselves.
 */
package com.telmetor.modules.mobile_payment

import com.evvaren.housekeeper.base.BaseResponse
import com.telmetor.data.CacheUtil
import com.telmetor.modules.mobile_payment.data.AppCollectionPropertyRecordsReq
import com.telmetor.modules.mobile_payment.data.AppCollectionRecordsReq
import com.telmetor.modules.mobile_payment.data.Buildings
import com.telmetor.modules.mobile_payment.data.CheckOrderStatusRes
import com.telmetor.modules.mobile_payment.data.CityTreeLists
import com.telmetor.modules.mobile_payment.data.CollectionCharesRes
import com.telmetor.modules.mobile_payment.data.CollectionPropertyRecordsRes
import com.telmetor.modules.mobile_payment.data.CollectionRecordsDetailRes
import com.telmetor.modules.mobile_payment.data.CollectionRecordsRes
import com.telmetor.modules.mobile_payment.data.CommunitysRes
import com.telmetor.modules.mobile_payment.data.CustomerAppSearch
import com.telmetor.modules.mobile_payment.data.CustomerByHouseIdRes
import com.telmetor.modules.mobile_payment.data.CustomerByPlaceIdRes
import com.telmetor.modules.mobile_payment.data.House
import com.telmetor.modules.mobile_payment.data.HouseAppSearchRes
import com.telmetor.modules.mobile_payment.data.OrderRecordsRes
import com.telmetor.modules.mobile_payment.data.OrderTrackingReq
import com.telmetor.modules.mobile_payment.data.OrderTrackingRes
import com.telmetor.modules.mobile_payment.data.ParkArea
import com.telmetor.modules.mobile_payment.data.ParkPlace
import com.telmetor.modules.mobile_payment.data.ParkPlaceSearchReq
import com.telmetor.modules.mobile_payment.data.ParkPlaceSearchRes
import com.telmetor.modules.mobile_payment.data.Parking
import com.telmetor.modules.mobile_payment.data.PaymentCount
import com.telmetor.modules.mobile_payment.data.PropertyPayStatus
import com.telmetor.modules.mobile_payment.data.PropertyStatus
import com.telmetor.modules.mobile_payment.data.ReceivableAnOrderReq
import com.telmetor.modules.mobile_payment.data.ReceivableAnOrderRes
import com.telmetor.modules.mobile_payment.data.ReceivableReq
import com.telmetor.modules.mobile_payment.data.ReceivableRes
import com.telmetor.modules.mobile_payment.data.TempAnOrderDetailRes
import com.telmetor.modules.mobile_payment.data.TempAnOrderReq
import com.telmetor.modules.mobile_payment.data.TempAnOrderRes
import com.telmetor.modules.mobile_payment.data.Units
import rxhttp.toBaseResponse
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.RxHttpJsonParam
import rxhttp.wrapper.param.RxHttpNoBodyParam

/**
 * Has no fields and needs no initialisation. Every function rebuilds its request from scratch, so
 * the only precondition is that CacheUtil already holds the session keys when a call is made.
 */
object ApiPayment {

    /**
     * Read fresh each time one of the three request builders runs. A token stored after login is
     * therefore sent on the very next call, and a cleared token is no longer sent from that point.
     */
    fun token(): String = CacheUtil.gString("token")

    /**
     * In the shown endpoints only provideApp sends this value, as the companyId query parameter.
     * Every other call relies on the token header and the community id to scope its data.
     */
    fun companyId(): String = CacheUtil.gString("company_id")

    fun companyName(): String = CacheUtil.gString("company_name")

    /**
     * Gives priority to the override key and falls back to the base key only when the override is
     * an empty string. For example, key_community_id "" with community_id "12" gives "12", and
     * key_community_id "7" gives "7" whatever community_id holds. buildingLists, parkLists,
     * customerAppSearch, houseAppSearch, provideApp and s all read it here, but parkPlacePage
     * sends the communityId carried in its request object instead.
     */
    fun communityId(): String = if (CacheUtil.gString("key_community_id").isEmpty()) {
        // Fallback branch, taken when no override community has been stored, so requests go to the
        // base community.
        CacheUtil.gString("community_id")
    } else {
        CacheUtil.gString("key_community_id")
    }

    /**
     * Follows the same override-then-base rule as communityId but with its own pair of keys. The
     * two are resolved independently: if key_community_id is set while key_community_name is
     * empty, the id comes from the override and the name from the base key, so they can describe
     * different communities.
     */
    fun communityName(): String = if (CacheUtil.gString("key_community_name").isEmpty()) {
        // Fallback branch, reached only when key_community_name holds an empty string.
        CacheUtil.gString("community_name")
    } else {
        CacheUtil.gString("key_community_name")
    }

    /**
     * Every GET in this object starts here. Values passed to .add are sent as URL query
     * parameters, and the token header is read at build time, so a request always carries the
     * token cached at that moment.
     */
    fun get(url: String): RxHttpNoBodyParam = RxHttp.get(url).addHeader("token", token())
    /**
     * Every JSON POST starts here. Each .add call becomes a field of the JSON body, so lists and
     * request objects such as baseInfo or propertyList travel as nested JSON values rather than
     * query strings.
     */
    fun postJson(url: String): RxHttpJsonParam = RxHttp.postJson(url).addHeader("token", token())
    /**
     * Builds the DELETE request that cancelOrder sends. It adds the same token header as the other
     * two builders, and cancelOrder passes the order id only in the URL path.
     */
    fun deleteJson(url: String): RxHttpJsonParam = RxHttp.deleteJson(url).addHeader("token", token())

    /**
     * 获取当前员工的收费概况
     */
    suspend fun paymentCount(): BaseResponse<PaymentCount> = get("http://api.example/charge/order/staff/overview")
        .toClass<BaseResponse<PaymentCount>>()
        .await()

    /**
     * Sends no community or company parameter, so the token header alone identifies the caller.
     * The payload comes back already unwrapped as the list.
     */
    suspend fun communityLists(): List<CommunitysRes> = get("http://api.example/basedata/base/community/list/granted").toBaseResponse<List<CommunitysRes>>().await()

    /**
     * Posts without adding any body fields. As with communityLists, the result depends only on the
     * token, and the city tree payload is returned unwrapped.
     */
    suspend fun cityTreeLists(): List<CityTreeLists> = postJson("http://api.example/basedata/base/community/userCityTreeList")
            .toBaseResponse<List<CityTreeLists>>().await()

    /**
     * 获取某个小区的建筑列表
     */
    suspend fun buildingLists(): MutableList<Buildings> = get("http://api.example/basedata/base/building/select")
            .add("communityId", communityId())
            .toBaseResponse<MutableList<Buildings>>().await()

    /**
     * 获取某个建筑的单元列表
     */
    suspend fun unitLists(buildId: String?): MutableList<Units> = get("http://api.example/basedata/base/unit/select")
            .add("buildId", buildId)
            .toBaseResponse<MutableList<Units>>().await()

    /**
     * 获取某个单元的房屋列表
     */
    suspend fun houseLists(unitId: String): List<House> = get("http://api.example/basedata/base/house/select")
            .add("unitId", unitId)
            .toBaseResponse<List<House>>().await()

    /**
     * 获取某个房屋/车位的缴费状态
     */
    suspend fun propertyStatus(p: PropertyStatus): List<PropertyPayStatus> = postJson("http://api.example/charge/order/staff/order/property/status")
            .add("propertyType", p.propertyType)
            .add("propertyIds", p.propertyIds)
            .toBaseResponse<List<PropertyPayStatus>>().await()

    /**
     * 获取当前小区的停车场列表
     */
    suspend fun parkLists(keywords: String = ""): MutableList<Parking> = get("http://api.example/park/api/place/parkInfo")
            .add("communityId", communityId())
            .toBaseResponse<MutableList<Parking>>().await()


    /**
     * 获取某个停车场的停车区域列表
     */
    suspend fun parkAreaLists(parkId: String): MutableList<ParkArea> = get("http://api.example/park/api/place/parkAreaList")
            .add("parkId", parkId)
            .toBaseResponse<MutableList<ParkArea>>().await()

    /**
     * 获取某个区域的车位列表
     */
    suspend fun parkPlaceLists(areaId: String): List<ParkPlace> = get("http://api.example/park/api/place/parkPlaceList")
            .add("areaId", areaId)
            .toBaseResponse<List<ParkPlace>>().await()

    /**
     * 条件查询业主
     */
    suspend fun customerAppSearch(keywords: String, page: Int, limit: Int): CustomerAppSearch = get("http://api.example/basedata/base/customer/customerAppSearch")
            .add("communityId", communityId())
            .add("keyword", keywords)
            .add("page", page)
            .add("limit", limit)
            .toBaseResponse<CustomerAppSearch>().await()

    /**
     * 条件查询房屋
     */
    suspend fun houseAppSearch(keywords: String, page: Int, limit: Int): HouseAppSearchRes = get("http://api.example/basedata/base/house/houseAppSearch")
            .add("communityId", communityId())
            .add("keyword", keywords)
            .add("page", page)
            .add("limit", limit)
            .toBaseResponse<HouseAppSearchRes>().await()

    /**
     * 条件查询车位
     */
    suspend fun parkPlacePage(parkPlaceSearchReq: ParkPlaceSearchReq): ParkPlaceSearchRes = postJson("http://api.example/park/api/place/parkPlacePage")
            .add("communityId", parkPlaceSearchReq.communityId)
            .add("limit", parkPlaceSearchReq.limit)
            .add("page", parkPlaceSearchReq.page)
            .add("placeName", parkPlaceSearchReq.placeName)
            .toBaseResponse<ParkPlaceSearchRes>().await()

    /**
     * 查询收费账单记录 -> 未缴费账单
     */
    suspend fun provideApp(
        customerId: String,
        customerName: String,
        iDNumber: String,
        containLateFee: Boolean = true,
        costStatus: String,
        feeItemIds: String,
        phone: String,
        propertyId: Int,
        propertyType: String,
        startDate: String = "",
        endDate: String = ""
    ): String = get("http://api.example/charge/receivable/accounts/details/list/provide-app")
            .add("IDNumber", iDNumber)
            .add("companyId", companyId())
            .add("communityId", communityId())
            .add("customerId", customerId)
            .add("customerName", customerName)
            .add("containLateFee", containLateFee)
            .add("costStatus", costStatus)
            .add("feeItemIds", feeItemIds)
            .add("phone", phone)
            .add("propertyId", propertyId)
            .add("propertyType", propertyType)
            .add("startDate", startDate)
            .add("endDate", endDate)
            .toBaseResponse<String>().await()

    /**
     * Sends every ReceivableReq in a single request, nested under the "list" field of the JSON
     * body. The server's answer is returned as a list of ReceivableRes, and an empty input still
     * makes the network call.
     */
    suspend fun getStaffReceivable(params: List<ReceivableReq>): List<ReceivableRes> = postJson("http://api.example/charge/receivable/accounts/getStaffReceivable")
            .add("list", params)
            .toBaseResponse<List<ReceivableRes>>().await()

    /**
     * 根据房屋ID获取对应的业主信息
     * @param houseId 房屋ID
     */
    suspend fun listCustomerByHouseId(houseId: String): List<CustomerByHouseIdRes> = get("http://api.example/basedata/base/customer/listStaffCustomerByHouseId")
            .add("houseId", houseId)
            .toBaseResponse<List<CustomerByHouseIdRes>>().await()

    /**
     * 根据车位ID获取对应的业主信息
     * @param placeId 车位ID
     */
    suspend fun listCustomerByPlaceId(placeId: String): CustomerByPlaceIdRes = get("http://api.example/park/api/place/getPlaceInfo")
            .add("placeId", placeId)
            .toBaseResponse<CustomerByPlaceIdRes>().await()

    //----------------------历史信息----------------------
    /**
     * 获取staff订单
     */
    suspend fun staffOrderRecords(req: AppCollectionRecordsReq): OrderRecordsRes = get("http://api.example/charge/order/staff/app/page")
            .add("page", req.page)
            .add("limit", req.limit)
            .add("startTime", req.startTime)
            .add("endTime", req.endTime)
            .toBaseResponse<OrderRecordsRes>().await()

    /**
     * 缴费记录列表
     */
    suspend fun appCollectionRecords(req: AppCollectionRecordsReq): CollectionRecordsRes = postJson("http://api.example/charge/order/staff/collection/page")
            .add("page", req.page)
            .add("limit", req.limit)
            .add("startTime", req.startTime)
            .add("endTime", req.endTime)
            .toBaseResponse<CollectionRecordsRes>().await()

    /**
     * 账户收费列表
     */
    suspend fun appCollectionPropertyRecords(records: AppCollectionPropertyRecordsReq): CollectionPropertyRecordsRes = postJson("http://api.example/charge/order/staff/collection/property/page")
            .add("page", records.page)
            .add("limit", records.limit)
            .add("list", records.list)
            .add("startTime", records.startTime)
            .add("endTime", records.endTime)
            .toBaseResponse<CollectionPropertyRecordsRes>().await()

    /**
     * 查看应收订单记录详情
     */
    suspend fun orderReceivableRecordsDetail(orderId: String): ReceivableAnOrderRes = get("http://api.example/charge/order/staff/receivable/detail/$orderId")
            .toBaseResponse<ReceivableAnOrderRes>().await()

    /**
     * 查看临时订单记录详情
     */
    suspend fun orderTempRecordsDetail(orderId: String): TempAnOrderDetailRes = get("http://api.example/charge/order/staff/temp/detail/$orderId")
            .toBaseResponse<TempAnOrderDetailRes>().await()

    /**
     * 获取订单记录的缴费详情
     */
    suspend fun collectionRecordsDetail(id: String): CollectionRecordsDetailRes = get("http://api.example/charge/order/staff/collection/property/detail/$id")
            .toBaseResponse<CollectionRecordsDetailRes>().await()

    /**
     * 获取收费标准
     */
    suspend fun getStandardApp(propertyId: String, propertyType: String): List<CollectionCharesRes> = get("http://api.example/charge/base/property/standard/getStandardApp")
            .add("propertyId", propertyId)
            .add("propertyType", propertyType)
            .toBaseResponse<List<CollectionCharesRes>>().await()

    /**
     * 是否跳过支付
     */
    suspend fun isSkipped(receivableIds: List<String>): Boolean = postJson("http://api.example/charge/order/staff/check/payment/order")
            .add("checkedReceivableIds", receivableIds)
            .toBaseResponse<Boolean>().await()

    /**
     * 生成应收订单
     */
    suspend fun preOorder4Receivables(receivableOrderReq: ReceivableAnOrderReq): BaseResponse<ReceivableAnOrderRes> = postJson("http://api.example/charge/order/staff/pre/order/receivable")
            .add("baseInfo", receivableOrderReq.baseInfo)
            .add("remark", receivableOrderReq.remark)
            .add("recordCheckStateList", receivableOrderReq.recordCheckStateList)
            .toClass<BaseResponse<ReceivableAnOrderRes>>().await()

    /**
     * 生成临时订单
     */
    suspend fun preOorder4TempReceivables(tempAnOrderReq: TempAnOrderReq): TempAnOrderRes = postJson("http://api.example/charge/order/staff/pre/order/temp")
            .add("baseInfo", tempAnOrderReq.baseInfo)
            .add("propertyId", tempAnOrderReq.propertyId)
            .add("propertyType", tempAnOrderReq.propertyType)
            .add("remark", tempAnOrderReq.remark)
            .add("standardIdAmountList", tempAnOrderReq.standardIdAmountList)
            .toBaseResponse<TempAnOrderRes>().await()

    /**
     * 未缴费账单
     */
    suspend fun orderTracking(req: OrderTrackingReq): MutableList<OrderTrackingRes> = postJson("http://api.example/charge/order/staff/unpaid/by/property")
            .add("orderType", req.orderType)
            .add("propertyList", req.propertyList)
            .toBaseResponse<MutableList<OrderTrackingRes>>().await()

    /**
     * 查询订单支付结果
     */
    suspend fun checkOrderStatus(orderId: String): CheckOrderStatusRes = get("http://api.example/charge/order/staff/order/status/$orderId")
            .toBaseResponse<CheckOrderStatusRes>().await()

    /**
     * 取消订单
     */
    suspend fun cancelOrder(orderId: String): com.evvaren.housekeeper.base.BaseResponse<String> = deleteJson("http://api.example/charge/order/staff/cancel/$orderId")
            .toClass<com.evvaren.housekeeper.base.BaseResponse<String>>().await()

    /**
     * 发起支付
     */
    suspend fun initiatePayment(): String = postJson("http://api.example/charge/order/staff/place/order")
            .toBaseResponse<String>().await()


    /**
     * Issues a GET to the service root with only the resolved communityId as a query parameter. It
     * returns the String payload unwrapped by toBaseResponse.
     */
    suspend fun s(): String = get("http://api.example/")
        .add("communityId", communityId())
            .toBaseResponse<String>().await()

}
