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

    /** The scale of an amount of money: two places (yuan and fen). */
    const val funm = 2

    /** a + b to that scale, rounded half up, e.g. moneyAdd("1.005", "1", funm) is "2.01". */
    @JvmStatic
    fun moneyAdd(a: String?, b: String?, scale: Int): String = (number(a) + number(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString()

    /** An amount with two places, e.g. "12.5" is "12.50"; text that isn't a number is "0.00". */
    @JvmStatic
    fun decimalFormatMoney(text: String?): String = number(text).setScale(funm, RoundingMode.HALF_UP).toPlainString()

    /** text in a DecimalFormat pattern, rounded half up, e.g. ("87.25", "0.0") is "87.3". */
    @JvmStatic
    fun decimalFormatMoney(text: String?, pattern: String): String =
        DecimalFormat(pattern).apply { roundingMode = RoundingMode.HALF_UP }.format(number(text))

    /**
     * Surrounding spaces are trimmed. Null, empty or non-numeric text counts as 0.
     */
    private fun number(text: String?): BigDecimal = text?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
}
