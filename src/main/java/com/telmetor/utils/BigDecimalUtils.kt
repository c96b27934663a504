package com.telmetor.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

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

    /** text in a DecimalFormat pattern, rounded half up, e.g. ("87.25", "0.0") is "87.3". */
    @JvmStatic
    fun decimalFormatMoney(text: String?, pattern: String): String =
        DecimalFormat(pattern).apply { roundingMode = RoundingMode.HALF_UP }.format(number(text))
}
