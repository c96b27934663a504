package com.telmetor.data.model

/**
 * 质量巡检，接口描述：【APP_1.7.整改验收审核】接口
 *
 * @param attachId String 附件id
 * @param url String 附件url路径
 */
data class CheckImg(val attachId: String, val url: String)
