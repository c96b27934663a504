/*
 * Base activity for the app's screens, bundling navigation, view and text helpers, toasts and
 * dialogs, runtime-permission requests, EventBus registration and screen-density adaptation.
 * Screens extend it and call these helpers directly. Text setters return the activity so that
 * calls can be chained. The EventBus subscription opens in onStart and closes in onDestroy, and
 * sticky Message events reach the open onMessageEvent hook on the main thread.
 */
package com.telmetor.base

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.telmetor.utils.NetUtils
import com.telmetor.utils.ToastUtil
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.base.AbstractActivity
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.v3.TipDialog
import com.yanzhenjie.permission.AndPermission
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import me.jessyan.autosize.AutoSizeCompat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class XActivity : AbstractActivity() {

    companion object {
        /**
         * Starts cls from another activity and, when isFinish is true, finishes that caller only
         * after the start has been issued.
         */
        fun newInstance(aty: AppCompatActivity, cls: Class<*>, isFinish: Boolean = false) {
            aty.startActivity(Intent(aty, cls))
            if (isFinish)
                aty.finish()

        }
    }

    private val defaultContent = "--"

    /**
     * Starts false and is only changed through setNetConnected; no code in this class updates it
     * from the real network state.
     */
    private var netConnected: Boolean = false

    /**
     * Registered while the activity is being constructed, which AndroidX requires to happen before
     * the activity is started. The single-argument showTip handles the result, so the message
     * appears as a long, centred toast.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                showTip("Permission is granted")
            } else {
                showTip("Permission is denied")
            }
        }

    /**
     * Shows one toast for each denied permission. If two are denied, two toasts follow; granted
     * entries show nothing.
     */
    private val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted: Map<String, Boolean> ->
            isGranted.forEach { (permissionName: String, isGranted: Boolean) ->
                if (!isGranted) {
                    showTip(permissionName + "\tPermission is denied")
                }
            }
        }

    lateinit var tipDialog: TipDialog

    fun getDefaultContent(): String {
        return defaultContent
    }

    fun getNetConnected(): Boolean {
        return netConnected
    }

    fun setNetConnected(netConnected: Boolean) {
        this.netConnected = netConnected
    }

    /**
     * Applies AutoSize's global density conversion to the resources each time they are requested,
     * so layouts are measured with the adapted density.
     */
    override fun getResources(): Resources {
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        return super.getResources()
    }

    override fun onStart() {
        super.onStart()
        Tools.eventBusRegister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Tools.eventBusUnregister(this)
    }

    /**
     * Every transAty overload goes through startActivity with an explicit Intent to cls.
     */
    protected fun transAty(cls: Class<*>) {
        startActivity(Intent(this, cls))
    }

    protected fun transAty(cls: Class<*>, isFinish: Boolean) {
        transAty(cls)
        if (isFinish)
            finish()
    }

    /**
     * The bundle is nested under the "data" extra, so the target must read it with
     * getBundleExtra("data") and not from the top-level extras.
     */
    protected fun transAty(cls: Class<*>, bundle: Bundle) {
        val intent = Intent(this, cls)
        intent.putExtra("data", bundle)
        startActivity(intent)
    }

    protected fun transAty(cls: Class<*>, bundle: Bundle, isFinish: Boolean) {
        transAty(cls, bundle)
        if (isFinish)
            finish()
    }

    fun setEnable(view: View?) {
        setEnable(view, false)
    }

    fun setEnable(view: View?, falg: Boolean) {
        view?.isEnabled = falg
    }

    fun setGone(view: View?) {
        view?.visibility = View.GONE
    }

    fun setVisible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /**
     * With the default flag of false the view becomes GONE and gives up its layout space;
     * setIsInvisible keeps that space by using INVISIBLE instead.
     */
    fun setIsVisible(view: View?, flag: Boolean = false) {
        view?.visibility = if (flag) View.VISIBLE else View.GONE
    }

    fun setInvisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    fun setIsInvisible(view: View?, flag: Boolean = false) {
        view?.visibility = if (flag) View.VISIBLE else View.INVISIBLE
    }

    /** The same helpers called on the view itself, as the screens write them. */
    @JvmName("setIsVisibleOf")
    fun View.setIsVisible(flag: Boolean = false) = setIsVisible(this, flag)

    /**
     * The JvmName annotations keep these member extensions from clashing with the member helpers
     * of the same name. An extension compiles to a method that takes the receiver as its first
     * parameter, which gives it the same JVM signature.
     */
    @JvmName("setEnableOf")
    fun View.setEnable(falg: Boolean) = setEnable(this, falg)

    @JvmName("setVisibleOf")
    fun View.setVisible() = setVisible(this)

    @JvmName("sTextOf")
    fun TextView.sText(content: String? = defaultContent) = sText(this, content)

    fun gtext(textView: TextView): String {
        return textView.text.toString()
    }

    fun gtext(editText: EditText): String {
        return editText.text.toString()
    }

    /**
     * Qualified with this@XActivity so that the call reaches the member gtext(TextView) and does
     * not recurse into this extension.
     */
    @JvmName("gtextOf")
    fun TextView.gtext(): String = this@XActivity.gtext(this)

    /**
     * Sets a scrolling movement method so long text can scroll inside the view. A null content is
     * passed to Tools together with the "--" default as the fallback.
     */
    fun sText(textView: TextView, content: String? = defaultContent): XActivity {
        if (isNull(textView))
            return this
        textView.movementMethod = ScrollingMovementMethod.getInstance()
        textView.text = Tools.obtainNoNullText(content, defaultContent)
        return this
    }

    protected fun sText(textView: EditText, content: String? = defaultContent): XActivity {
        if (isNull(textView))
            return this
        textView.movementMethod = ScrollingMovementMethod.getInstance()
        textView.setText(Tools.obtainNoNullText(content, defaultContent))
        return this
    }

    protected fun sTextColor(textView: TextView, colorId: Int): XActivity {
        if (isNull(textView))
            return this
        textView.setTextColor(colorId)
        return this
    }

    protected fun sTextSize(textView: TextView, size: Float): XActivity {
        if (isNull(textView))
            return this
        textView.textSize = size
        return this
    }

    protected fun sBackground(textView: TextView, background: Int): XActivity {
        if (isNull(textView))
            return this
        textView.setBackgroundResource(background)
        return this
    }

    fun isEmpty(str: String?): Boolean {
        return TextUtils.isEmpty(str)
    }

    /**
     * A call with only a string picks this overload, because Kotlin prefers the candidate that
     * needs no default arguments. The result is a centred long toast, and a null string shows
     * nothing.
     */
    fun showTip(str: String?) {
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0)
        str?.let {
            ToastUtils.showLong(it)
        }
    }

    /**
     * The return inside let exits showTip itself. A short toast is shown when isShort is true, and
     * a long one otherwise.
     */
    fun showTip(str: String?, isShort: Boolean = false) {
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0)
        str?.let {
            if (isShort) {
                ToastUtils.showShort(str)
                return
            } else {
                ToastUtils.showLong(str)
            }
        }
    }

    /**
     * Uses a plain platform Toast. It is shown only when the string is neither null nor empty.
     */
    fun showTip(str: String?, duration: Int = Toast.LENGTH_SHORT) {
        val toast = Toast.makeText(this, str, duration)
        toast.setGravity(Gravity.CENTER, 0, 0)
        if (str != null && str.length != 0) {
            toast.show()
        }
    }

    fun showTipInput(str: String) {
        showTip("请输入$str")
    }

    fun showTipInputContent(str: String) {
        showTip("请输入" + str + "内容")
    }

    fun showTipSelect(str: String) {
        showTip("请选择$str")
    }

    /**
     * The branches are checked in order. When there is no connection, the disconnected-network
     * message wins whatever the exception type. For example, a SocketTimeoutException raised while
     * offline still produces that first message.
     */
    fun showErrorMsg(e: Throwable) {
        ToastUtil.showLong(
            when {
                !NetUtils.isNetConnected(this) || e is UnknownHostException -> "网络中断，请检查您的网络状态"
                e is ConnectException -> "请求超时，请检查您的网络状态"
                e is SocketTimeoutException -> "响应超时，请检查您的网络状态"
                else -> "请求出错, 请重试"
            }
        )
    }

    /**
     * Assigns tipDialog, and dismissLoading needs that value. The duration in milliseconds is
     * passed to TipDialog.dismiss.
     */
    protected fun showLoading(message: String, duration: Int = 5000) {
        tipDialog = TipDialog.showWait(this@XActivity, message)
        TipDialog.dismiss(duration)
    }

    fun showTipImg(
        message: String, type: TipDialog.TYPE = TipDialog.TYPE.WARNING, duration: Int = 4000
    ): TipDialog = TipDialog.show(
        this@XActivity,
        message,
        type
    ).setTipTime(duration)

    fun showTipMsg(title: String = "", message: String): MessageDialog = MessageDialog.show(
        this@XActivity,
        title,
        message,
        "好的"
    )

    /**
     * Requires an earlier showLoading call. Otherwise reading the lateinit tipDialog throws
     * UninitializedPropertyAccessException.
     */
    fun dismissLoading() {
        tipDialog.setTipTime(200)
    }

    fun getLocation() {

    }

    /**
     * When every permission is already held, granted runs at once and in the same call. Otherwise
     * granted or denied runs later, from AndPermission's runtime request callbacks.
     */
    fun checkPermissons(
        groups: Array<String> = arrayOf(), granted: () -> Unit, denied: () -> Unit
    ) {
        if (AndPermission.hasPermissions(this@XActivity, groups)) {
            granted.invoke()
        } else {
            AndPermission.with(this@XActivity).runtime().permission(groups)
                .onGranted {
                    granted.invoke()
                }.onDenied {
                    denied.invoke()
                }.start()
        }
    }

    /** The same check for permissions spread out as arguments (`*Permission.Group.STORAGE`). */
    @JvmName("checkPermissonsOf")
    fun checkPermissons(vararg groups: String, granted: () -> Unit, denied: () -> Unit) =
        checkPermissons(arrayOf(*groups), granted, denied)

    /**
     * The dialog cannot be cancelled, so only the two buttons close it. "Cancel" simply dismisses
     * it, and "Settings" opens this app's details page.
     */
    fun showMissingPermissionDialog(message: String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this@XActivity)
        builder.setMessage("劲管家员工缺少" + message + "等必要权限，可能会导致部分功能无法使用\n\n请点击\"设置\"-\"权限\"-打开所需${message}等权限")
        // 拒绝
        builder.setNegativeButton(
            "取消"
        ) { dialog, which ->
        }

        // 设置
        builder.setPositiveButton(
            "设置"
        ) { dialog, which ->
            startAppSettings()
        }

        builder.setCancelable(false)
        builder.show()
    }

    private fun startAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package:" URI tells the settings intent which application's details page to open.
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }

    fun isNull(obj: Any?): Boolean {
        return obj == null
    }

    /**
     * Because the subscription is sticky, the last Message posted before registration is delivered
     * as soon as onStart registers the activity. Subclasses override this method to handle such
     * events.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(message: Message) {

    }

}
