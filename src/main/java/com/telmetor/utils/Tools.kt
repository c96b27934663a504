package com.telmetor.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.evvaren.housekeeper.App
import com.jaydenxiao.common.commonutils.ButtonUtils
import com.jaydenxiao.common.commonutils.FormatUtil
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.TimeUtil
import com.jaydenxiao.common.commonutils.ToastUtil
import com.telmetor.base.AppContext
import com.telmetor.common.base_recycler_adapter.StringUtils
import com.telmetor.data.CacheUtil
import com.telmetor.widget.CommonDialog
import org.greenrobot.eventbus.EventBus
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Small helpers shared by the screens.
 */
object Tools {

    /** Parses "yyyy-MM-dd HH:mm:ss"; text that doesn't parse gives the epoch. */
    fun getDate(text: String): Date = try {
        SimpleDateFormat(TimeUtil.dateFormatYMDHMS, Locale.CHINA).parse(text) ?: Date(0)
    } catch (e: ParseException) {
        Date(0)
    }

    @JvmOverloads
    fun getTime(date: Date, pattern: String = TimeUtil.dateFormatYMDHMS): String =
        TimeUtil.getStringByFormat(date, pattern)

    fun showTip(msg: String?) {
        if (!msg.isNullOrEmpty()) ToastUtil.showShort(msg)
    }

    fun getAndroidId(): String =
        Settings.Secure.getString(AppContext.getAppContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun setIsVisible(view: View?, flag: Boolean = false) {
        view?.visibility = if (flag) View.VISIBLE else View.GONE
    }

    fun obtainNoNullText(content: String?, defaultContent: String): String =
        StringUtils.obtainNoNullText(content, defaultContent)

    fun gString(stringId: Int): String = AppContext.getAppContext().getString(stringId)

    fun gColor(colorId: Int): Int = ContextCompat.getColor(AppContext.getAppContext(), colorId)

    fun eventBusRegister(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
    }

    fun eventBusUnregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }

    fun eventBusPost(event: Any) {
        EventBus.getDefault().post(event)
    }

    /** A tap within diff milliseconds of the last guarded one (ButtonUtils keeps the time). */
    fun isFastDoubleClick(diff: Long = 1000L): Boolean = ButtonUtils.isFastDoubleClick(diff)

    /**
     * Shows the page at url for consent. Agreeing stores true under key, starts push and runs
     * onAgree; refusing closes the dialog, and the activity too when finishOnRefuse.
     */
    fun showCheckWebAgree(
        activity: Activity,
        title: String,
        url: String,
        agreeText: String,
        refuseText: String,
        onAgree: (() -> Unit)?,
        key: String,
        finishOnRefuse: Boolean
    ): Dialog {
        val web = WebView(activity)
        web.loadUrl(url)
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(web)
            .setPositiveButton(agreeText) { _, _ ->
                CacheUtil.sBool(key, true)
                App.getInstance().initPush()
                onAgree?.invoke()
            }
            .setNegativeButton(refuseText) { _, _ ->
                if (finishOnRefuse) activity.finish()
            }
            .show()
    }

    /** Null becomes ""; with maxLength, longer text is cut and ends in "...". */
    fun checkValue(value: String?): String = FormatUtil.checkValue(value)

    fun checkValue(value: String?, maxLength: Int): String = FormatUtil.checkValue(value, maxLength)

    fun checkPhoneValue(phone: String?): String = FormatUtil.checkValue(phone)

    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    fun gText(editText: EditText): String = editText.text.toString().trim()

    fun getString(stringId: Int, vararg args: Any?): String = AppContext.getAppContext().getString(stringId, *args)

    /** Shows message with yes and no; each button closes the dialog, yes runs onYes. */
    fun showConfirmDialog(activity: Activity, message: String, onYes: (View?) -> Unit): CommonDialog =
        showConfirmDialog(activity, message, onYes, null)

    /** As above; no runs onNo. */
    fun showConfirmDialog(
        activity: Activity,
        message: String,
        onYes: ((View?) -> Unit)?,
        onNo: ((View?) -> Unit)?
    ): CommonDialog {
        val dialog = CommonDialog(activity, message)
        dialog.onYes = onYes
        dialog.onNo = onNo
        dialog.show()
        return dialog
    }

    /** Keeps the address of the last known position under SP "address", where one is known. */
    fun getLocation(context: Context?) {
        if (context == null) return
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        } ?: return
        val address = try {
            Geocoder(context, Locale.CHINA).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
        SPUtils.setSharedStringData(context, "address", address?.getAddressLine(0) ?: "${location.latitude},${location.longitude}")
    }
}
