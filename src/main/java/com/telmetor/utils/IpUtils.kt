package com.telmetor.utils

import android.content.Context
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * The device's IP address, sent with requests.
 */
object IpUtils {

    /** The first IPv4 address of an interface that is up and not loopback, or "" without one. */
    fun getIpAddress(context: Context?): String {
        // getNetworkInterfaces returns null when there are no interfaces, which gives "". IPv6
        // addresses are skipped.
        return NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }?.hostAddress ?: ""
    }
}
