/*
 * Moves one element of the list to a new index in place, using a chain of adjacent swaps so that
 * the elements in between shift by one.
 */
package com.evvaren.housekeeper.util

import java.util.Collections

object CollectionsUtils {
    /**
     * 交换元素
     */
    @JvmStatic
    fun <T> swap(list: List<T>?, oldPosition: Int, newPosition: Int) {
        // A null list fails here with IllegalStateException. Equal positions skip both loops and
        // leave the list unchanged.
        checkNotNull(list) { "The list can not be empty..." }
        if (oldPosition < newPosition) {
            // Moving index 0 to index 2 in [a,b,c,d] swaps (0,1) and then (1,2), which gives
            // [b,c,a,d].
            for (i in oldPosition until newPosition) {
                Collections.swap(list, i, i + 1)
            }
        }
        if (oldPosition > newPosition) {
            for (i in oldPosition downTo newPosition + 1) {
                Collections.swap(list, i, i - 1)
            }
        }
    }
}
