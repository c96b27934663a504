/*
 * Nested data classes holding visit-registration values: key-value rows with a display color,
 * photo references, and visitor details.
 */
package com.telmetor.modules.visit_registration.data

import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R

class Model {

    /**
     * Unless a color is passed, defColor comes from Tools.gColor at each construction, and it can
     * be reassigned later.
     */
    data class KeyValue(
        val key: String,
        val value: String,
        var defColor: Int = Tools.gColor(R.color.text_color_orange2)
    )

    data class Img(
        val photoId: String,
        val photoUrl: String
    )

    // 到访人信息
    data class VisitorInfo(
        val custName: String,
        val custType: String,
        val id: String,
        /**
         * 手机号码
         */
        val tel1: String
    )
}
