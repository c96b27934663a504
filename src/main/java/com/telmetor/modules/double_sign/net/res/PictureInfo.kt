package com.telmetor.modules.double_sign.net.res

/**
 * An uploaded picture: its attachment id and url.
 */
data class PictureInfo(val id: String, val url: String)
