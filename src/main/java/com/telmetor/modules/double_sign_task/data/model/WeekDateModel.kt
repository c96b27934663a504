/*
 * Pairs a date string and time string with a mutable checked flag.
 */
package com.telmetor.modules.double_sign_task.data.model

data class WeekDateModel(var isChecked: Boolean, var date: String, var time: String)
