package com.telmetor.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView

/**
 * 截屏工具
 */
object ScreenShotUtils {
    /**
     * 得到View生成的bitmap
     *
     * @param view
     * @return
     */
    fun getViewBitmap(view: View): Bitmap {
        // The drawing cache is enabled and never disabled or destroyed, so the view keeps the
        // cached bitmap; createBitmap copies it so the returned image outlives cache rebuilds.
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        var bmp: Bitmap? = null
        bmp = Bitmap.createBitmap(view.drawingCache)
        return bmp
    }


    /**
     * 获取 FrameLayout 的 长截图（图片）
     *
     * @see FrameLayout
     */
    fun getFrameLayoutBitmap(frameLayout: FrameLayout): Bitmap {
        frameLayout.measureAllChildren = true
        var h = frameLayout.height
        var bitmap: Bitmap? = null
        // 获取framentLayout及其下所有view的最大底部位置
        for (i in 0 until frameLayout.childCount) {
            // FrameLayout overlaps its children, so the height is the largest bottom edge
            // rather than the sum of child heights.
            h = maxOf(h, frameLayout.getChildAt(i).bottom)
        }
        // 创建并设置bitmap的大小，Bitmap.Config为创建Bitmap的类型
        bitmap = Bitmap.createBitmap(frameLayout.width, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap!!)
        frameLayout.draw(canvas)
        return bitmap
    }

    fun getLinearLayoutBitmap(linearLayout: LinearLayout): Bitmap {
        var h = linearLayout.height
        var bitmap: Bitmap? = null
        // 获取linearlayout及其下所有view的最大底部位置
        for (i in 0 until linearLayout.childCount) {
            // The layout's own height already includes margins, padding and dividers and
            // suits both orientations; a child's bottom edge is taken if it reaches further.
            h = maxOf(h, linearLayout.getChildAt(i).bottom)
        }
        // 创建并设置bitmap的大小
        bitmap = Bitmap.createBitmap(linearLayout.width, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap!!)
        linearLayout.draw(canvas)
        return bitmap
    }

    fun getScrollViewBitmap(scrollView: ScrollView): Bitmap {
        var h = 0
        var bitmap: Bitmap? = null
        for (i in 0 until scrollView.childCount) {
            // A ScrollView has one child, so h is its full scrolled height rather than the visible
            // height; drawing the ScrollView itself renders from its current scroll offset.
            h += scrollView.getChildAt(i).height
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        scrollView.draw(canvas)
        return bitmap
    }


}
