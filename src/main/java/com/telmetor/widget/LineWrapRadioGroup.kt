/*
 * Lays out the RadioGroup's children left to right and wraps to a new row when the next child,
 * with its margins, would pass the available width. onMeasure measures every child and runs flow
 * without placing to get the size used. onLayout runs the same flow with placing on, so the
 * measured size and the positions come from one calculation. Gone children take no space.
 */
package com.telmetor.widget

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup

/**
 * A RadioGroup that lays its buttons out in rows, starting a new row when one is full.
 */
class LineWrapRadioGroup(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured first because flow reads their measured sizes.
        for (i in 0 until childCount) measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0)
        // When the spec's size is 0, every child lands on a row of its own.
        val used = flow(MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight, false)
        setMeasuredDimension(
            resolveSize(used.x + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(used.y + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        flow(r - l - paddingLeft - paddingRight, true)
    }

    /** Goes through the buttons row by row within maxWidth, placing each when place; gives the width and height used. */
    private fun flow(maxWidth: Int, place: Boolean): Point {
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as LayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            // The x > 0 test lets a child wider than maxWidth sit alone at the start of a row
            // instead of first leaving an empty row. For example, with maxWidth 300 and widths
            // 120, 120, 120, the first row holds 240 and the third child wraps, since 360 > 300.
            if (x > 0 && x + w > maxWidth) {
                x = 0
                y += rowHeight
                rowHeight = 0
            }
            if (place) {
                val left = paddingLeft + x + lp.leftMargin
                val top = paddingTop + y + lp.topMargin
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            }
            x += w
            widest = maxOf(widest, x)
            rowHeight = maxOf(rowHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
        // The last row's height has not been added to y yet, so it is added here.
        return Point(widest, y + rowHeight)
    }
}
