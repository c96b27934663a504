package com.telmetor.utils

import java.math.BigDecimal

/**
 * Exact decimal sums and products of amounts and scores kept as text; text that isn't a number
 * (an empty total, say) counts as 0.
 */
object BigDecimalUtils {

    @JvmStatic
    fun moneyAdd(a: String?, b: String?): String = (number(a) + number(b)).stripTrailingZeros().toPlainString()

    @JvmStatic
    fun moneyMul(a: String?, b: String?): String = (number(a) * number(b)).stripTrailingZeros().toPlainString()

    private fun number(text: String?): BigDecimal = text?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
}
