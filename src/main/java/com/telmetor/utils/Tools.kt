package com.telmetor.utils

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.LocationManager
import android.media.MediaMetadataRetriever
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import coil.decode.VideoFrameDecoder
import coil.load
import com.evvaren.housekeeper.App
import com.jaydenxiao.common.commonutils.FormatUtil
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.TimeUtil
import com.jaydenxiao.common.commonutils.ToastUtil
import com.telmetor.base.AppContext
import com.telmetor.common.base_recycler_adapter.StringUtils
import com.telmetor.data.CacheUtil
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

    /** Null becomes an empty string. */
    fun checkValue(value: String?): String = FormatUtil.checkValue(value)

    /**
     * Keeps the last known position ("lat", "long") for the screens that stamp it on a check;
     * nothing is kept without the location permission or a fix.
     */
    fun getLocation(context: Context?) {
        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) return
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return
        SPUtils.setSharedStringData(context, "lat", location.latitude.toString())
        SPUtils.setSharedStringData(context, "long", location.longitude.toString())
    }

    /** The first frame of a recorded video file, or null when it can't be read. */
    fun getVideoPlayBitmap(path: String?): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.frameAtTime
        } catch (e: RuntimeException) {
            null
        } finally {
            retriever.release()
        }
    }

    /** Shows a frame of the video at url in imageView; an empty url leaves it as it is. */
    fun getTheThumbnail4VideoOnline(url: String, imageView: ImageView) {
        if (url.isNotEmpty()) {
            imageView.load(url) { decoder(VideoFrameDecoder(imageView.context)) }
        }
    }

    fun gString(stringId: Int): String = AppContext.getAppContext().getString(stringId)

    fun gColor(colorId: Int): Int = ContextCompat.getColor(AppContext.getAppContext(), colorId)

    fun eventBusRegister(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
    }

    fun eventBusUnregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }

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
}
