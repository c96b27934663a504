/*
 * Carries the company, community, checking user and app task status filters with limit and page
 * paging.
 */
package com.evvaren.housekeeper.net.req

data class QualityListReq(
    val companyId: String,//公司
    val communityId: String,//当前小区
    val limit: Int,
    val page: Int,
    val checkUserId: String,
    val appTaskStatus: String
)
