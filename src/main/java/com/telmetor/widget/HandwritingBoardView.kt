/*
 * Collects freehand touch strokes and can render them to a bitmap. Each ACTION_DOWN starts a Path
 * that goes straight into strokes, and MOVE and UP extend it through current. onDraw and getBitmap
 * repaint every stored path with the one shared paint. undo moves the last path from strokes to
 * undone, and redo moves it back. A new stroke clears undone, so redo only restores strokes taken
 * back since the last drawing.
 */
package com.telmetor.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A signature pad: each touch stroke is kept as a path; undo takes back the last stroke and redo
 * puts back the last one taken.
 */
class HandwritingBoardView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        // The width is 4 dp converted to pixels, so it is 12 px at density 3.
        strokeWidth = 4 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val strokes = mutableListOf<Path>()
    private val undone = mutableListOf<Path>()
    private var current: Path? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The path is added at once, so it is drawn while the finger is still moving.
                current = Path().apply { moveTo(event.x, event.y) }.also { strokes.add(it) }
                undone.clear()
            }
            // current is null after UP or CANCEL, so a stray move draws nothing.
            MotionEvent.ACTION_MOVE -> current?.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                current?.lineTo(event.x, event.y)
                current = null
            }
        }
        invalidate()
        // Returning true claims the gesture, so MOVE and UP keep arriving after DOWN.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        strokes.forEach { canvas.drawPath(it, paint) }
    }

    fun undo() {
        if (strokes.isNotEmpty()) undone.add(strokes.removeAt(strokes.size - 1))
        invalidate()
    }

    fun redo() {
        if (undone.isNotEmpty()) strokes.add(undone.removeAt(undone.size - 1))
        invalidate()
    }

    /** The strokes on white at the board's size, or null while nothing is drawn. */
    fun getBitmap(): Bitmap? {
        // A board not yet laid out has a size of 0, which createBitmap rejects.
        if (strokes.isEmpty() || width == 0 || height == 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        strokes.forEach { canvas.drawPath(it, paint) }
        return bitmap
    }
}
