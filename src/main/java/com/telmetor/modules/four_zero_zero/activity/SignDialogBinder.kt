/*
 * Sets up the signature dialog, titled for the handler or the owner according to activity.type,
 * with redo, undo, cancel and confirm buttons on the handwriting board. Confirm needs a signature
 * bitmap, closes the dialog, stores the bitmap on the activity and shows it in the matching image
 * view. Once storage permission is granted, a capture of the board is saved to a temp file, its
 * path goes into activity.filePath, and then activity.loadEnclosure() runs.
 */
package com.telmetor.modules.four_zero_zero.activity

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import coil.load
import com.telmetor.data.enums.Enums
import com.telmetor.utils.BitmapUtils
import com.telmetor.utils.ScreenShotUtils
import com.telmetor.widget.HandwritingBoardView
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.Constant
import com.kongzue.dialog.v3.CustomDialog
import com.yanzhenjie.permission.runtime.Permission
import java.io.File

class SignDialogBinder(private val activity: FourZeroDealActivity) : CustomDialog.OnBindView {
    override fun onBind(dialog: CustomDialog, view: View) {
        val tvSignTitle = view.findViewById<AppCompatTextView>(com.evvaren.housekeeper.beta.R.id.tv_title)
        val signBoard = view.findViewById<HandwritingBoardView>(com.evvaren.housekeeper.beta.R.id.ll_sign_panel)
        val redoButton = view.findViewById<AppCompatButton>(R.id.btn_redo)
        val undoButton = view.findViewById<AppCompatButton>(R.id.btn_undo)
        val confirmButton = view.findViewById<AppCompatButton>(R.id.btn_sign_canfirm)
        val cancelButton = view.findViewById<AppCompatButton>(R.id.btn_sign_concel)
        // Any type other than HANDLE_SIGN gets the owner title.
        tvSignTitle.text = "${if (activity.type == Enums.SignType.HANDLE_SIGN) "处理人" else "业主"}签名"
        redoButton.setOnClickListener { signBoard.redo() }
        undoButton.setOnClickListener { signBoard.undo() }
        cancelButton.setOnClickListener { dialog.doDismiss() }
        confirmButton.setOnClickListener {
            // A null bitmap shows a tip and keeps the dialog open for another try; otherwise the
            // dialog closes before the branch below runs.
            if (signBoard.getBitmap() == null) {
                activity.showTip("请先签名")
                return@setOnClickListener
            } else {
                dialog.doDismiss()
            }
            // The type picks both the target image view and the save path; any other type closes
            // the dialog without storing anything.
            when (activity.type) {
                Enums.SignType.HANDLE_SIGN -> signBoard.getBitmap()?.let { signBitmap ->
                    activity.bitmapHandler = signBitmap
                    // The preview appears right away from the in-memory bitmap, so it stays
                    // visible even if storage permission is denied.
                    activity.findViewById<ImageView>(R.id.img_handle).run {
                        visibility = View.VISIBLE
                        load(activity.bitmapHandler)
                    }
                    // 检查存储权限
                    activity.checkPermissons(*Permission.Group.STORAGE, granted = {
                        activity.filePath = BitmapUtils.saveTempBitmap(
                                activity,
                                ScreenShotUtils.getViewBitmap(signBoard),
                                Constant.IMAGE_HANDLER_PATH
                        )
                        // the saved signature is shown and attached once permission is granted
                        activity.findViewById<ImageView>(R.id.img_handle).run {
                            // activity.filePath is shared by both branches, so it holds whichever
                            // signature was saved last when loadEnclosure runs.
                            load(File(activity.filePath))
                        }
                        activity.loadEnclosure()
                    }, denied = {/* 权限被拒绝之后的操作 */})
                }
                // Same flow as the handler branch, but it uses bitmapOwner, img_customer and the
                // owner path.
                Enums.SignType.OWNER_SIGN -> signBoard.getBitmap()?.let { signBitmap ->
                    activity.bitmapOwner = signBitmap
                    activity.findViewById<ImageView>(R.id.img_customer).run {
                        visibility = View.VISIBLE
                        load(activity.bitmapOwner)
                    }
                    // 检查存储权限
                    activity.checkPermissons(*Permission.Group.STORAGE, granted = {
                        activity.filePath = BitmapUtils.saveTempBitmap(
                                activity,
                                ScreenShotUtils.getViewBitmap(signBoard),
                                Constant.IMAGE_OWNER_PATH
                        )
                        // the saved signature is shown and attached once permission is granted
                        activity.findViewById<ImageView>(R.id.img_customer).run {
                            load(File(activity.filePath))
                        }
                        activity.loadEnclosure()
                    }, denied = {/* 权限被拒绝之后的操作 */})
                }
                else -> {
                }
            }
        }
        // Makes the dialog non-cancelable, so the cancel and confirm buttons are the ways to close
        // it.
        dialog.setCancelable(false)
    }
}
