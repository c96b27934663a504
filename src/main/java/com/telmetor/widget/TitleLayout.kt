package com.telmetor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.evvaren.housekeeper.R

/**
 * Holder of a screen's title bar; getTitle() gives the title text of the one laid out last.
 */
class TitleLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        // The newest layout built takes over, even before it is attached.
        current = this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (current == null) current = this
    }

    override fun onDetachedFromWindow() {
        // Detaching the current one leaves none until another attaches; attaching only fills an
        // empty slot.
        if (current === this) current = null
        super.onDetachedFromWindow()
    }

    companion object {
        private var current: TitleLayout? = null

        /**
         * Null when no layout is current or it lacks page_text_title.
         */
        fun getTitle(): TextView? = current?.findViewById(R.id.page_text_title)
    }
}
