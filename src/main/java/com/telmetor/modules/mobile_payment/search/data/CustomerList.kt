/*
 * Holds one customer record in read-only properties; every field is a String except three lists:
 * one of strings and two of nested house and parking-place entries.
 */
package com.telmetor.modules.mobile_payment.search.data

/**
 * As a data class, its equals, hashCode, toString and copy use every constructor property, so two
 * records with the same id but any other differing field are unequal. No property is nullable, so
 * Kotlin callers must supply all of them.
 */
data class CustomerList(
    val address: String,
    val baseHouseDTOList: List<BaseHouseDTO>,
    val birthday: String,
    val cardAuth: String,
    val cardNumber: String,
    val cardPhoto1Attach: String,
    val cardPhoto1AttachId: String,
    val cardPhoto2Attach: String,
    val cardPhoto2AttachId: String,
    val cardType: String,
    val communityIds: String,
    val createCustId: String,
    val createId: String,
    val createName: String,
    val custClass: String,
    val custName: String,
    val custType: String,
    val dataResource: String,
    val description: String,
    val doorUserId: String,
    val email: String,
    val examineStatus: String,
    val examineTime: String,
    val handoverId: String,
    val houseAuth: String,
    val id: String,
    val isHandover: String,
    val liveDate: String,
    val loginPoString: List<String>,
    val ownerType: String,
    val parkPlaceDTOList: List<ParkPlaceDTO>,
    val postalCode: String,
    val registerDetail: String,
    val registerTime: String,
    val remark: String,
    val sex: String,
    val status: String,
    val tel1: String,
    val tel2: String,
    val updateId: String,
    val updateName: String,
    val updateTime: String,
    val visitStatus: String,
    val workTel: String
)
