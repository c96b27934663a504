/*
 * One instance, made on first use, wraps the private share_data file. put picks the editor method
 * by the value's runtime type and get picks the getter by the default's type, so a key has to be
 * read with a default of the type it was written with.
 */
package com.telmetor.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences over one file, with get/put of a value and its default.
 */
class SharedPreUtils private constructor(context: Context) {

    private val sp: SharedPreferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE)

    /**
     * Any other type is stored as its toString, e.g. a Double 1.5 becomes "1.5", which get reads
     * back when the default is a Double.
     */
    fun put(key: String, value: Any) {
        val editor = sp.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes to disk in the background and reports no failure.
        editor.apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, defaultValue: T): T {
        return when (defaultValue) {
            is String -> sp.getString(key, defaultValue)
            is Int -> sp.getInt(key, defaultValue)
            is Boolean -> sp.getBoolean(key, defaultValue)
            is Float -> sp.getFloat(key, defaultValue)
            is Long -> sp.getLong(key, defaultValue)
            is Double -> sp.getString(key, null)?.toDoubleOrNull() ?: defaultValue
            else -> sp.getString(key, defaultValue?.toString())
        } as T
    }

    companion object {
        private var instance: SharedPreUtils? = null

        /**
         * Holding the application context keeps the singleton from holding an activity.
         */
        fun getInstance(context: Context): SharedPreUtils =
            instance ?: SharedPreUtils(context.applicationContext).also { instance = it }
    }
}
