/*
 * Defines the request body for saving a visitor record. A data class nested in a subclass of the
 * shared HTTP request base holds every field. Gson serializes each property under the JSON key
 * named by its SerializedName annotation. Each attached photo is a nested Image object inside the
 * imageList array.
 */
package com.telmetor.modules.visit_registration.data

import com.google.gson.annotations.SerializedName

/**
 * Declares no members of its own. It only groups this module's request payloads under the shared
 * request base type.
 */
class Req : com.telmetor.common.rxhttp.http.req.Req() {
    /**
     * Every property is non-null and has no default, so callers must pass all of them. The times
     * are plain strings, and this class checks no format on them.
     */
    data class SaveVisitorRecord(
        @SerializedName("buildId")
        val buildId: String,
        @SerializedName("buildName")
        val buildName: String,
        @SerializedName("communityId")
        val communityId: String,
        @SerializedName("communityName")
        val communityName: String,
        @SerializedName("companyId")
        val companyId: String,
        @SerializedName("companyName")
        val companyName: String,
        @SerializedName("houseId")
        val houseId: String,
        @SerializedName("imageList")
        val imageList: List<Image>,
        @SerializedName("leaveTime")
        val leaveTime: String,
        @SerializedName("remark")
        val remark: String,
        @SerializedName("roomNo")
        val roomNo: String,
        @SerializedName("unitId")
        val unitId: String,
        @SerializedName("unitName")
        val unitName: String,
        @SerializedName("visitNumber")
        val visitNumber: String,
        @SerializedName("visitReason")
        val visitReason: String,
        @SerializedName("visitTime")
        val visitTime: String,
        @SerializedName("visitType")
        val visitType: String,
        @SerializedName("visitedCustId")
        val visitedCustId: String,
        @SerializedName("visitedCustMobile")
        val visitedCustMobile: String,
        @SerializedName("visitedCustName")
        val visitedCustName: String,
        @SerializedName("visitorCarNumbers")
        val visitorCarNumbers: String,
        @SerializedName("visitorCardNumber")
        val visitorCardNumber: String,
        @SerializedName("visitorMobile")
        val visitorMobile: String,
        @SerializedName("visitorName")
        val visitorName: String
    ) {
        // One attached photo. It serializes as an object in the imageList array with photoId and
        // photoUrl keys.
        data class Image(
            @SerializedName("photoId")
            val photoId: String,
            @SerializedName("photoUrl")
            val photoUrl: String
        )
    }
}
