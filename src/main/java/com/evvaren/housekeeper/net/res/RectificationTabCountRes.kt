/*
 * Immutable holder of three counts; equality and hashing use all three.
 */
package com.evvaren.housekeeper.net.res

data class RectificationTabCountRes(val count: Int, val timeout: Int, val todayOver: Int)
