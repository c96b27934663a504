/*
 * Builds the app's confirm dialog from the dialog_common_confirm layout when the dialog is
 * created. The view fields are bound only in onCreate, so reading them before the first show()
 * throws. Callers set onYes and onNo before that. A tap dismisses the dialog first and then runs
 * the matching callback, which may be null.
 */
package com.telmetor.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvaren.housekeeper.R

/**
 * The app's dialog with a title bar, a message and a yes and a no button; each button closes it.
 */
class CommonDialog(context: Context, private val message: String) : Dialog(context) {

    lateinit var rlTitleView: View
    lateinit var btnYes: Button
    lateinit var btnNo: Button
    lateinit var tvTipView: TextView
    lateinit var contentView: RecyclerView
    var onYes: ((View?) -> Unit)? = null
    var onNo: ((View?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_common_confirm)
        rlTitleView = findViewById(R.id.rlTitleView)
        btnYes = findViewById(R.id.btnYes)
        btnNo = findViewById(R.id.btnNo)
        tvTipView = findViewById(R.id.tv_tip_view)
        contentView = findViewById(R.id.rcl_dialog_content)
        findViewById<TextView>(R.id.tv_message).text = message
        btnYes.setOnClickListener {
            // The dialog closes before the callback runs, so onYes and onNo run with the dialog
            // already gone.
            dismiss()
            onYes?.invoke(it)
        }
        btnNo.setOnClickListener {
            dismiss()
            onNo?.invoke(it)
        }
    }

    /** Whether a tap outside the dialog closes it. */
    fun setOutside(cancel: Boolean) {
        setCanceledOnTouchOutside(cancel)
    }
}
