/*
 * Holds one record as an immutable value that carries nested lists of BaseHouseDTO and
 * ParkPlaceDTO entries; it has no behaviour of its own, so whatever builds it must supply every
 * field.
 */
package com.telmetor.modules.mobile_payment.search.data

/**
 * As a data class, its equals, hashCode, toString and copy cover all these constructor properties,
 * including both lists. The many fields typed Any accept any non-null value but give no typed
 * access, so code that reads them must cast them first.
 */
data class RecordItem(
    val address: Any,
    val baseHouseDTOList: List<BaseHouseDTO>,
    val birthday: String,
    val cardAuth: Any,
    val cardNumber: String,
    val cardPhoto1Attach: Any,
    val cardPhoto1AttachId: Any,
    val cardPhoto2Attach: Any,
    val cardPhoto2AttachId: Any,
    val cardType: Long,
    val communityIds: Any,
    val createCustId: Long,
    val createId: Long,
    val createName: String,
    val custClass: Any,
    val custName: String,
    val custType: Long,
    val dataResource: Any,
    val description: Any,
    val doorUserId: Any,
    val email: Any,
    val examineStatus: Long,
    val examineTime: Any,
    val handoverId: Any,
    val houseAuth: Any,
    val id: Long,
    val isHandover: Any,
    val liveDate: Any,
    val loginPoint: Any,
    val ownerType: Any,
    val parkPlaceDTOList: List<ParkPlaceDTO>,
    val postalCode: Any,
    val registerDetail: Any,
    val registerTime: Any,
    val remark: Any,
    val sex: Long,
    val status: Long,
    val tel1: String,
    val tel2: Any,
    val updateId: Long,
    val updateName: String,
    val updateTime: String,
    val visitStatus: Any,
    val workTel: Any
)
