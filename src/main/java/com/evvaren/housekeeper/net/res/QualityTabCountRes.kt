/*
 * Bundles three read-only integer counts with generated equality and copy.
 */
package com.evvaren.housekeeper.net.res

data class QualityTabCountRes(
    val count: Int,
    val timeout: Int,
    val todayOver: Int
)
