/*
 * Holds a handler choice that Gson parses from JSON: one preselected default handler and a list of
 * alternative options, each describing a user with their company, community and building. Every
 * property carries a SerializedName equal to its JSON key, so renaming a Kotlin property does not
 * change which key it reads.
 */
package com.telmetor.modules.double_sign_task.data.model

import com.google.gson.annotations.SerializedName

data class Handler(
    @SerializedName("defaultHandler")
    val defaultHandler: DefaultHandler,
    @SerializedName("optionList")
    val optionList: List<Option>
) {
    /**
     * The preselected handler, which mirrors Option field for field. It is a separate type, so a
     * DefaultHandler never equals an Option even when every value matches.
     */
    data class DefaultHandler(
        @SerializedName("companyId")
        val companyId: String,
        @SerializedName("companyName")
        val companyName: String,
        @SerializedName("communityId")
        val communityId: String,
        @SerializedName("communityName")
        val communityName: String,
        @SerializedName("buildId")
        val buildId: Int,
        @SerializedName("buildName")
        val buildName: String,
        @SerializedName("userId")
        val userId: String,
        @SerializedName("userName")
        val userName: String,
        @SerializedName("account")
        val account: String,
        @SerializedName("userList")
        val userList: String,
        @SerializedName("idList")
        val idList: String,
        @SerializedName("children")
        val children: String,
        @SerializedName("communityParentId")
        val communityParentId: String
    )

    /**
     * One selectable handler. buildId is the only numeric field, and userList, idList and children
     * stay plain strings that are not parsed further here.
     */
    data class Option(
        @SerializedName("companyId")
        val companyId: String,
        @SerializedName("companyName")
        val companyName: String,
        @SerializedName("communityId")
        val communityId: String,
        @SerializedName("communityName")
        val communityName: String,
        @SerializedName("buildId")
        val buildId: Int,
        @SerializedName("buildName")
        val buildName: String,
        @SerializedName("userId")
        val userId: String,
        @SerializedName("userName")
        val userName: String,
        @SerializedName("account")
        val account: String,
        @SerializedName("userList")
        val userList: String,
        @SerializedName("idList")
        val idList: String,
        @SerializedName("children")
        val children: String,
        @SerializedName("communityParentId")
        val communityParentId: String
    )
}
