/*
 * Keeps one lazily created registry that maps string keys to GLiveData channels, so every caller
 * using the same key gets the same instance. Each with call creates the channel on first use and
 * returns it with an unchecked cast to the type the caller asks for.
 */
package com.telmetor.model

import android.util.Log
import java.util.HashMap

open class LiveDataManager private constructor() {
    private val map: MutableMap<String, GLiveData<Any>>

    fun <T> with(key: String): GLiveData<T>? {
        if (!map.containsKey(key))
            map[key] = GLiveData()
        return map[key] as GLiveData<T>?
    }

    fun <T> with(key: String, clazz: Class<T>): GLiveData<T>? {
        if (!map.containsKey(key))
            map[key] = GLiveData()
        return map[key] as GLiveData<T>?
    }

    init {

        map = HashMap()
        Log.e("TAG", "LiveDataManager执行构造方法")
    }

    companion object {
        private var liveDataManager: LiveDataManager? = null
        val instance: LiveDataManager?
            @JvmName("instance") get() {
                if (liveDataManager != null) {
                    return liveDataManager
                }
                // Locks only while no instance exists, then checks again, so two threads racing
                // here still create just one manager.
                synchronized(LiveDataManager::class.java) {
                    if (liveDataManager == null) {
                        liveDataManager = LiveDataManager()
                    }
                }
                return liveDataManager
            }

        /**
         * Java-style accessor that returns the same singleton as instance.
         */
        fun getInstance(): LiveDataManager? = instance
    }
}
