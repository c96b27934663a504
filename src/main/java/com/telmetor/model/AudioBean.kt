package com.telmetor.model

/**
 * A recording to play: its url, the position and the length as shown ("mm:ss") and in seconds.
 */
class AudioBean(var url: String? = null, var nowDuration: String = "00:00", var duration: String = "00:00") {
    /**
     * Set apart from the "mm:ss" strings; nothing here keeps the two in step.
     */
    var nowDurationStamp = 0
    var durationStamp = 0
}
