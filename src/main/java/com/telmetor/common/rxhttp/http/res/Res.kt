/*
 * Plain data holders nested in Res: a URL set, a paged list of workbench records, image file
 * details and login error info; none has logic beyond the equals, hashCode and copy that data
 * classes generate.
 */
package com.telmetor.common.rxhttp.http.res

class Res {
  data class UrlData(
      val aboutUs: String,
      val biometricsUrl: String,
      val feedbackH5: String,
      val helpCenter: String,
      val privacyProtectionUrl: String,
      val serviceAgreement: String,
      val userService: String
  )

  /**
   * records defaults to an empty mutable list, so callers may omit it and still add entries later.
   */
  data class WorkMenus(
      val current: Int,
      val pages: Int,
      val records: MutableList<Record> = mutableListOf(),
      val searchCount: Boolean,
      val size: Int,
      val total: Int
  ) {
    /**
     * dealNum and needUpload are var, so they can change after creation; because this is a data
     * class, changing them also changes equals and hashCode results.
     */
    data class Record(
        val authStatus: String,
        val id: String,
        val orderNum: String,
        val permCode: String,
        val remark: String,
        val status: String,
        val useStatus: String,
        val workbenchIconId: String,
        val workbenchIconUrl: String,
        val workbenchName: String,
        val workbenchType: String,
        val workbenchUrl: String,
        var dealNum: Int,
        // 业务统计信息接口
        val statUrl: String,
        val statField: String,
        var needUpload: Boolean
    )
  }

  data class ImgFile(val createTime: String, val id: String, val remark: String, val typeCode: String,
      val url: String, val uuid: String)

  data class UserLoginInfo(val errCount: Long, val errTime: String)
}
