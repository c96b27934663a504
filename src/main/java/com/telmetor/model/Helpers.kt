/*
 * Shares the manager singleton and its refresh channel; first access to this object posts true
 * once.
 */
package com.telmetor.model

object Helpers{
    val vmData: LiveDataManager? = LiveDataManager.instance
    val refrash: GLiveData<Boolean>? = LiveDataManager.instance?.with("key_refresh")
    val refrashRequst: Unit? = LiveDataManager.instance?.with<Boolean>("key_refresh")?.postValue(true)

}
