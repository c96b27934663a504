package com.telmetor.data.room.database

import androidx.room.TypeConverter

import java.util.Date

/**
 * Room type converter for the @TypeConverters on MeDataBase: a Date is stored as its epoch time in
 * milliseconds (an INTEGER column) and read back from it. Null maps to null both ways.
 */
class DateConverter {
    /**
     * Epoch milliseconds, e.g. 1500 gives a Date 1.5 s after the epoch.
     */
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
