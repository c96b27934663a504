package com.telmetor.data.model

/**
 * 质量巡检，接口描述：【APP_1.7.整改验收审核】接口请求
 *
 * @property id String
 *
 * @property checkResult String 验收结果 0=未通过 1=通过 2=复制整改（如果验收 不通过，使用此参数，表示重新进行整改）
 * @property checkRemark String 验收说明 不通过的说明 ，可以 留空
 * @property checkImgs MutableList<CheckImg> 验收附件对象，如果验收不通过，则不能为 空，其他情况可以为空 key:attachId 为附件id、url 为附件url
 *
 * @constructor 构造器
 */
data class RectifyAndAcceptanceAuditReq(
    var checkImgs: MutableList<CheckImg> = mutableListOf(),
    var checkRemark: String = "",
    var checkResult: String = "",
    var id: String = ""
)
