/*
 * Shows an AlertDialog with one EditText that capitalizes its input and takes at most eight
 * characters. Use show(manager, callback) to pass a callback. When callback is null, the confirm
 * button falls back to the parent fragment and then to the activity, if either implements
 * Callback.
 */
package com.telmetor.widget

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Asks for a vehicle plate. Confirming hands the callback the plate in capitals, or null when
 * nothing was typed; cancelling hands it nothing.
 */
class PlateInputDialog : DialogFragment() {

    interface Callback {
        fun onPlateInput(plate: String?)
    }

    private var callback: Callback? = null

    fun show(manager: FragmentManager, callback: Callback) {
        this.callback = callback
        show(manager, "plate")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        input.hint = "如：粤B12345"
        input.filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(8))
        // Text of only spaces trims to empty and is passed to the callback as null.
        return AlertDialog.Builder(requireContext())
            .setTitle("请输入车牌号")
            .setView(input)
            .setPositiveButton("确定") { _, _ ->
                (callback ?: parentFragment as? Callback ?: activity as? Callback)
                    ?.onPlateInput(input.text.toString().trim().uppercase().ifEmpty { null })
            }
            .setNegativeButton("取消", null)
            .create()
    }
}
