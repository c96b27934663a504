/*
 * Keeps one lazily built MeDataBase in a companion field. The first newInstance call opens it
 * under the given name, and later calls return that instance and ignore the name.
 */
package com.telmetor.data.room

import android.content.Context

import com.telmetor.data.CacheUtil
import com.telmetor.data.room.database.MeDataBase

class RoomHelper {
    companion object {
        private var mMeDataBase: MeDataBase? = null

        @JvmOverloads
        fun newInstance(
            context: Context,
            name: String = CacheUtil.gString("user_name")
        ): MeDataBase {
            if (mMeDataBase == null) {
                mMeDataBase = MeDataBase.getDatabase(context, name)
            }
            return mMeDataBase!!
        }
    }

}
