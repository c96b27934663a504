package com.telmetor.common.video_recorder

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.jaydenxiao.common.commonutils.ToastUtil
import com.yanzhenjie.permission.AndPermission

/**
 * Runs granted once all permissions are held, asking for them first when needed; a refusal shows
 * which permissions (label) are missing.
 */
fun rxRequestPermissions(activity: Activity, permissions: Array<String>, label: String, granted: () -> Unit) {
    // Already held: granted runs now, on this thread, without asking.
    if (AndPermission.hasPermissions(activity, *permissions)) {
        granted.invoke()
    } else {
        AndPermission.with(activity).runtime().permission(*permissions)
            .onGranted { granted.invoke() }
            .onDenied { ToastUtil.showShort("请开启${label}权限") }
            .start()
    }
}

/** As above, while owner is not yet destroyed. */
fun rxRequestPermissions(
    activity: Activity,
    owner: LifecycleOwner,
    permissions: Array<String>,
    label: String,
    granted: () -> Unit
) {
    rxRequestPermissions(activity, permissions, label) {
        // The answer can arrive after owner is gone; granted is skipped then.
        if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) granted.invoke()
    }
}
