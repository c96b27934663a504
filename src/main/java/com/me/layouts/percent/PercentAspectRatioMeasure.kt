package com.me.layouts.percent

import android.view.View
import android.view.ViewGroup

object PercentAspectRatioMeasure {
    /**
     * @param widthPadding   : the padding width
     * @param heightPadding ： the padding height
     * @param spec  : in WRAP_CONTENT mode, new width or height value will be assigned
     */
    @JvmStatic
    fun updateMeasureSpec(spec: Spec, aspectRatio: Float, layoutParams: ViewGroup.LayoutParams?, widthPadding: Int, heightPadding: Int) {
        // Update spec if needed
        if (aspectRatio <= 0 || layoutParams == null) return
        // Height wins when both dimensions are 0 or WRAP_CONTENT. Example: width 300, padding 20,
        // ratio 2.0 gives height (300-20)/2 = 140.
        if (shouldAdjust(layoutParams.height)) {
            val w = View.MeasureSpec.getSize(spec.width) // 宽度的大小
            val h = ((w - widthPadding) / aspectRatio + heightPadding).toInt()
            // resolveSize keeps the computed size within the parent's limit, and the result is
            // always EXACTLY.
            spec.height = View.MeasureSpec.makeMeasureSpec(View.resolveSize(h, spec.height), View.MeasureSpec.EXACTLY)
        } else if (shouldAdjust(layoutParams.width)) {
            val h = View.MeasureSpec.getSize(spec.height)
            val w = ((h - heightPadding) * aspectRatio + widthPadding).toInt()
            spec.width = View.MeasureSpec.makeMeasureSpec(View.resolveSize(w, spec.width), View.MeasureSpec.EXACTLY)
        }
    }

    private fun shouldAdjust(layoutDimension: Int): Boolean {
        // 0 is a zero size and -2 is WRAP_CONTENT; MATCH_PARENT (-1) and fixed sizes are left
        // alone.
        return layoutDimension == 0 || layoutDimension == -2
    }

    class Spec {
        @JvmField
        var width = 0
        @JvmField
        var height = 0
    }
}
