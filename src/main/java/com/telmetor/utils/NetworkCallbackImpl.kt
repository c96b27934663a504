/*
 * Once registered with ConnectivityManager, it posts true to NETWORK_IS_AVAILABLE when a network
 * becomes available and false when one is lost; postValue lets these callbacks run off the main
 * thread.
 */
package com.telmetor.utils

import android.net.ConnectivityManager
import android.net.Network
import com.telmetor.common.Keys
import com.telmetor.model.LiveDataManager

/**
 * Publishes network availability on LiveData for the screens that observe it.
 */
class NetworkCallbackImpl : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        LiveDataManager.instance?.with<Boolean>(Keys.NETWORK_IS_AVAILABLE)?.postValue(true)
    }

    override fun onLost(network: Network) {
        LiveDataManager.instance?.with<Boolean>(Keys.NETWORK_IS_AVAILABLE)?.postValue(false)
    }
}
