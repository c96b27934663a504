/*
 * Request code and result-type values that VideoInfoActy's onActivityResult compares against.
 */
package com.telmetor.common.video_recorder

val REQUEST_VIDEO = 99
val TYPE_VIDEO = 0
val TYPE_IMAGE = 1
