package com.telmetor.modules.abouts.data.adpData

/**
 * “App版本记录” 数据
 **/
data class AppVersionRecord(
    /**
     * 标题
     */
    var title: String,
    /**
     * 标题时间
     */
    var time: String,
    /**
     * 内容
     */
    var content: String
)
