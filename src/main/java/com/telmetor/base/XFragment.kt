/*
 * Base class for the app's fragments that holds shared helpers for views, navigation, toasts and
 * dialogs. Android calls onAttach before onCreate, so mContext is set first; onCreate then fetches
 * a view model scoped to the host activity and a text-to-speech instance. The text setters return
 * the fragment so calls can be chained. showLoading keeps its dialog in tipDialog, and
 * dismissLoading reuses it, so the two must be called in that order.
 */
package com.telmetor.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.blankj.utilcode.util.ToastUtils
import com.telmetor.common.base_recycler_adapter.StringUtils
import com.telmetor.model.ViewModelWithLiveData
import com.telmetor.utils.NetUtils
import com.telmetor.utils.SharedPreUtils
import com.telmetor.utils.SystemTTS
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.v3.TipDialog

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class XFragment : Fragment() {
    var viewModel: ViewModelWithLiveData? = null
    protected var TAG = this.javaClass.toString()
    /**
     * Resolved when the fragment object is constructed, before any lifecycle callback; the !!
     * throws if getInstance returns null.
     */
    protected var SpUtils: SharedPreUtils = SharedPreUtils.getInstance(AppContext.appContext)!!
    /**
     * Assigned only by showLoading, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tipDialog: TipDialog

    var mContext: Context? = null

    protected var tts: SystemTTS? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is keyed on the activity, so all fragments of one activity get the same
        // ViewModelWithLiveData; it stays null when no activity is attached.
        viewModel = activity?.let { ViewModelProviders.of(it).get(ViewModelWithLiveData::class.java) }
        this.tts = context?.let { SystemTTS.getInstance(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    open fun getThis(): XFragment = this

    protected fun transAty(cls: Class<*>?) {
        startActivity(Intent(activity, cls))
    }

    protected fun transAty(cls: Class<*>?, bundle: Bundle?) {
        val intent = Intent(activity, cls)
        // The whole bundle travels as one extra under the "data" key, so the target activity must
        // read it back by that key.
        intent.putExtra("data", bundle)
        startActivity(intent)
    }

    fun setEnable(view: View?) {
        // The one-argument form always disables the view.
        setEnable(view, false)
    }

    fun setEnable(view: View?, falg: Boolean) {
        if (view != null) view.isEnabled = falg
    }

    fun setGone(view: View) {
        view.visibility = View.GONE
    }

    fun setVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * With the default flag the view is hidden with GONE, which frees its layout space, rather
     * than INVISIBLE.
     */
    fun setIsVisible(view: View?, flag: Boolean = false) {
        view?.visibility = if (flag) View.VISIBLE else View.GONE
    }

    fun setInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    /** The same helpers called on the view itself, as the screens write them. */
    @JvmName("setIsVisibleOf")
    fun View.setIsVisible(flag: Boolean = false) = setIsVisible(this, flag)

    /**
     * The JvmName is needed because the extension compiles to the same JVM signature as the member
     * it calls.
     */
    @JvmName("setInvisibleOf")
    fun View.setInvisible() = setInvisible(this)

    @JvmName("sTextOf")
    fun TextView.sText(content: String?) = sText(this, content)

    /** Runs once the fragment's views exist; the generated `X_` builders' fragments call it. */
    open fun onCreateAfterViews() {
    }

    /** The same, under the name the search tabs give it. */
    open fun createView() {
    }

    fun gText(textView: TextView): String {
        return textView.text.toString()
    }

    fun gText(editText: EditText): String {
        return editText.text.toString()
    }


    protected fun sHint(textView: TextView, content: String?): XFragment {
        if (isNull(textView)) return this
        // A null content falls back to the empty hint.
        textView.hint = StringUtils.obtainNoNullText(content ?: "", "")
        return this
    }

    protected fun sHintColor(textView: TextView, colorId: Int): XFragment {
        if (isNull(textView)) return this
        textView.setHintTextColor(colorId)
        return this
    }

    protected fun sText(textView: TextView, content: String?): XFragment {
        if (isNull(textView)) return this
        // A null content falls back to the empty text.
        textView.text = StringUtils.obtainNoNullText(content ?: "", "")
        return this
    }

    protected fun sTextColor(textView: TextView, colorId: Int): XFragment {
        if (isNull(textView)) return this
        textView.setTextColor(colorId)
        return this
    }

    protected fun sTextSize(textView: TextView, size: Float): XFragment {
        if (isNull(textView)) return this
        textView.textSize = size
        return this
    }

    fun isNotNull(obj: Any?): Boolean {
        return obj != null
    }

    fun isNull(obj: Any?): Boolean {
        return obj == null
    }

    fun isEmpty(str: String?): Boolean {
        return TextUtils.isEmpty(str)
    }

    fun showTip(str: String?) {
        // Gravity is set on the shared default maker before each toast, even when str is null and
        // no toast is shown.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0)
        if (str != null) ToastUtils.showLong(str)
    }

    fun showTipInput(str: String) {
        // Wraps the field name in a prompt asking the user to enter its content.
        showTip("请输入${str}内容")
    }

    fun showTipSelect(str: String) {
        showTip("请选择${str}")
    }

    fun showErrorMsg(e: Throwable) {
        // Nothing is shown once the fragment is detached. A lost connection is reported before the
        // exception type is checked, so a timeout while offline shows the network-down text.
        val ctx = context ?: return
        // NetUtils returning null counts as offline. For example, a ConnectException while
        // connected shows the request-timeout text, and any other error shows the generic retry
        // text.
        showTip(if (NetUtils.isNetConnected(ctx) != true || e is UnknownHostException) {
            "网络中断，请检查您的网络状态"
        } else if (e is ConnectException) {
            "请求超时，请检查您的网络状态"
        } else if (e is SocketTimeoutException) {
            "响应超时，请检查您的网络状态"
        } else {
            "请求出错, 请重试"
        })
    }

    protected fun showLoading(aty:AppCompatActivity,message: String,duration: Int=5000){
        tipDialog=TipDialog.showWait(aty, message)
        // Hands the duration in milliseconds, 5000 by default, to TipDialog.dismiss.
        TipDialog.dismiss(duration)
    }

    fun showTipImg(aty:AppCompatActivity,message: String,type: TipDialog.TYPE=TipDialog.TYPE.WARNING,duration: Int=4000):TipDialog{
        // The dialog is returned so the caller can adjust it further.
        return TipDialog.show(aty, message, type).setTipTime(duration)
    }

    /**
     * Shows a dialog with a single confirm button and an empty title by default.
     */
    fun showTipMsg(aty:AppCompatActivity,title: String="",message: String):MessageDialog{
        return MessageDialog.show(aty, title, message, "好的")
    }

    // Shortens the remaining display time so the loading dialog closes shortly
    fun dismissLoading(){
        // Throws if showLoading has not run in this fragment.
        tipDialog.setTipTime(200)
    }


}
