package com.telmetor.utils

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.location.Geocoder
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.kongzue.dialog.v3.TipDialog
import androidx.core.content.ContextCompat
import com.coorchice.library.SuperTextView
import com.evvaren.housekeeper.App
import com.jaydenxiao.common.commonutils.ButtonUtils
import coil.decode.VideoFrameDecoder
import coil.load
import com.jaydenxiao.common.commonutils.FormatUtil
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.TimeUtil
import com.jaydenxiao.common.commonutils.ToastUtil
import com.telmetor.base.AppContext
import com.telmetor.common.base_recycler_adapter.StringUtils
import com.telmetor.data.CacheUtil
import github.xuqk.kdtablayout.widget.badge.KDTabEndRelativeBadge
import com.telmetor.widget.CommonDialog
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Small helpers shared by the screens.
 */
object Tools {

    /** Parses "yyyy-MM-dd HH:mm:ss"; text that doesn't parse gives the epoch. */
    fun getDate(text: String): Date = try {
        // Locale.CHINA fixes the digits whatever the device locale. Parsing is lenient, so an
        // out-of-range field such as month 13 rolls over instead of failing.
        SimpleDateFormat(TimeUtil.dateFormatYMDHMS, Locale.CHINA).parse(text) ?: Date(0)
    } catch (e: ParseException) {
        // Unparsable text never throws here. Callers get the epoch instead, so compare with
        // Date(0) to tell a bad time apart.
        Date(0)
    }

    /**
     * Java callers also get a one-argument overload that uses the full date-time pattern.
     */
    @JvmOverloads
    fun getTime(date: Date, pattern: String = TimeUtil.dateFormatYMDHMS): String =
        TimeUtil.getStringByFormat(date, pattern)

    /**
     * Null or empty text shows nothing rather than an empty toast.
     */
    fun showTip(msg: String?) {
        if (!msg.isNullOrEmpty()) ToastUtil.showShort(msg)
    }

    /** A tip with its icon over the screen for duration ms. */
    fun showTip(activity: AppCompatActivity, msg: String, duration: Int, type: TipDialog.TYPE) {
        // duration is in milliseconds and replaces the tip's default display time.
        TipDialog.show(activity, msg, type).setTipTime(duration)
    }

    fun isNotNull(obj: Any?): Boolean = obj != null

    /** An amount of money with two places; none is "0.00". */
    fun checkMoneyValue(value: String?): String = BigDecimalUtils.decimalFormatMoney(value)

    /** The full name of the house picked last (community-building-unit-room). */
    fun getRoomNo(): String = CacheUtil.gString("full_" + CacheUtil.gString("house_id"))

    /**
     * The app's dialog with no message: its tip line (tvTipView, hidden) and list (contentView)
     * are for the caller to fill; 确定 runs onYes.
     */
    fun showDialog(context: Context?, onYes: View.OnClickListener): CommonDialog? {
        // Without a context no dialog is made, and the caller gets null.
        context ?: return null
        // The message is empty. onYes is wrapped because CommonDialog takes a function, not a
        // listener.
        val dialog = CommonDialog(context, "")
        dialog.onYes = { onYes.onClick(it) }
        dialog.show()
        return dialog
    }

    /**
     * When ANDROID_ID is null, the caller gets an empty string.
     */
    fun getAndroidId(): String =
        Settings.Secure.getString(AppContext.getAppContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * flag defaults to false, so setIsVisible(view) hides the view. GONE also frees the space the
     * view took.
     */
    fun setIsVisible(view: View?, flag: Boolean = false) {
        view?.visibility = if (flag) View.VISIBLE else View.GONE
    }

    fun obtainNoNullText(content: String?, defaultContent: String): String =
        StringUtils.obtainNoNullText(content, defaultContent)

    /** The first frame of a recorded video file, or null when it can't be read. */
    fun getVideoPlayBitmap(path: String?): Bitmap? {
        // release in finally frees the retriever on every path, including a failed read.
        val retriever = MediaMetadataRetriever()
        return try {
            // A null, missing or unreadable path throws a RuntimeException here, and the caller
            // gets null.
            retriever.setDataSource(path)
            // With no time given this is a frame near the start; it can itself be null.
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
            // The video decoder makes Coil read a frame of the video instead of decoding url as an
            // image.
            imageView.load(url) { decoder(VideoFrameDecoder(imageView.context)) }
        }
    }

    fun gString(stringId: Int): String = AppContext.getAppContext().getString(stringId)

    fun gString(stringId: Int, vararg args: Any?): String = AppContext.getAppContext().getString(stringId, *args)

    fun getString(stringId: Int): String = gString(stringId)

    /**
     * Surrounding spaces are dropped, so a field holding only spaces reads as empty.
     */
    fun gText(editText: EditText): String = editText.text.toString().trim()

    /** Null becomes ""; with maxLength, longer text is cut to it and "...". */
    fun checkValue(value: String?): String = FormatUtil.checkValue(value)

    fun checkValue(value: String?, maxLength: Int): String = FormatUtil.checkValue(value, maxLength)

    /**
     * JvmName keeps this extension from clashing with checkValue(String?), since both would have
     * the same signature on the JVM.
     */
    @JvmName("checkValueOf")
    fun String?.checkValue(): String = checkValue(this)

    @JvmName("checkValueOfMax")
    fun String?.checkValue(maxLength: Int): String = checkValue(this, maxLength)

    /** Null or empty text becomes defaultText. */
    fun String?.checkValue(defaultText: String): String = if (isNullOrEmpty()) defaultText else this

    /** A number shown with at most two decimals and no trailing zeros ("85.50" is "85.5"); else "0". */
    fun decimalPlaces(value: String?): String =
        value?.trim()?.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)?.stripTrailingZeros()?.toPlainString() ?: "0"

    /**
     * Renamed for the same clash. "100" gives "100", because toPlainString never writes "1E+2".
     */
    @JvmName("decimalPlacesOf")
    fun String?.decimalPlaces(): String = decimalPlaces(this)

    /** a + b and a - b as decimal numbers; text that isn't a number counts as 0. */
    fun add(a: String, b: String): String = (number(a) + number(b)).stripTrailingZeros().toPlainString()

    /**
     * Example: "1.50" minus "0.5" gives "1", and "100" plus "0" gives "100". Text that is not a
     * number counts as 0.
     */
    fun sub(a: String, b: String): String = (number(a) - number(b)).stripTrailingZeros().toPlainString()

    /**
     * Spaces around the number are allowed; anything unreadable is zero.
     */
    private fun number(text: String): BigDecimal = text.trim().toBigDecimalOrNull() ?: BigDecimal.ZERO

    /**
     * Example: 10 dp at density 2.5 is 25 px.
     */
    fun dp2px(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, AppContext.getAppContext().resources.displayMetrics)

    /** The "yyyy-MM-dd" day of a "yyyy-MM-dd HH:mm:ss" time. */
    fun subDate(time: String?): String = time?.take(10) ?: ""

    /**
     * The time of day of a "yyyy-MM-dd HH:mm:ss" time: "HH:mm", "HH:mm:ss" with showSecond, or the
     * whole time in pattern when one is given; returnStartChar takes the start of a "HH:mm-HH:mm"
     * span. isTime, isHHmm and isShort ask for the plain "HH:mm".
     */
    fun subTime(
        time: String?, pattern: String? = null, isTime: Boolean = false, isHHmm: Boolean = false,
        isShort: Boolean = false, showSecond: Boolean = false, returnStartChar: Boolean = false
    ): String {
        // A null or empty time gives "" whatever the other flags are.
        if (time.isNullOrEmpty()) return ""
        // A pattern reformats the whole time. Unparsable text comes out as the epoch in that
        // pattern.
        if (pattern != null) return getTime(getDate(time), pattern)
        // Text without a space is taken whole as the clock part, so "09:00-10:00" with
        // returnStartChar gives "09:00".
        val clock = time.substringAfter(' ').let { if (returnStartChar) it.substringBefore('-') else it }
        // Example: a time ending "08:30:15" gives "08:30", or "08:30:15" with showSecond. Shorter
        // text comes back whole.
        return clock.take(if (showSecond) 8 else 5)
    }

    /** Today's day of the week as Calendar numbers it (Sunday 1, Monday 2, ...). */
    fun getDayOfWeek(): Int = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

    /** Today's day of the month, as getDayOfMonth() last read it. */
    @JvmField
    var dayOfMonth = 0

    /**
     * Each call also refreshes the shared dayOfMonth field.
     */
    fun getDayOfMonth(): Int {
        dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        return dayOfMonth
    }

    fun getTimeShort(date: Date): String = getTime(date, TimeUtil.dateFormatYMD)

    /** The start (00:00) of date's day. */
    fun getDay2(date: Date): Date = getDate(getTimeShort(date) + " 00:00:00")

    /** A count beside an entry, hidden when there is nothing to count. */
    fun loadStatistics(view: TextView, count: Int) {
        // Counts above 99 show as "99+". Zero and negative counts are hidden by the next line.
        view.text = if (count > 99) "99+" else count.toString()
        setIsVisible(view, count > 0)
    }

    /** Each tab's count on its badge, hidden at 0. */
    fun loadBadgeCount(counts: List<Int>, badges: List<KDTabEndRelativeBadge>) {
        // Badges past the end of counts show 0 and are hidden. Counts without a badge are ignored.
        badges.forEachIndexed { i, badge ->
            val count = counts.getOrElse(i) { 0 }
            badge.count = count
            badge.setIsVisible(count > 0)
        }
    }

    /** The picture in a dialog of its own. */
    fun showImage(context: Context, drawable: Drawable): AlertDialog? {
        val image = ImageView(context)
        image.setImageDrawable(drawable)
        // The returned dialog is already showing.
        return AlertDialog.Builder(context).setView(image).show()
    }

    /** Where photos of the quality inspection are kept before they are uploaded. */
    const val QualityInspectionImgDir = "quality_inspection"

    /**
     * Only the path is built; the directory is not created here.
     */
    fun getFileTypeCacheImagePath(dir: String): String = File(AppContext.getAppContext().cacheDir, dir).path

    fun gColor(colorId: Int): Int = ContextCompat.getColor(AppContext.getAppContext(), colorId)

    fun getColor(colorId: Int): Int = gColor(colorId)

    /**
     * With no parent given, the root's layout_ attributes are not applied.
     */
    fun getView(context: Context, layoutId: Int): View? = LayoutInflater.from(context).inflate(layoutId, null)

    /**
     * setIsVisible's default flag is false, so this hides the view.
     */
    fun setGone(view: View?) = setIsVisible(view)

    fun eventBusRegister(subscriber: Any) {
        // EventBus throws when a subscriber registers twice, so a repeat call is skipped.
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
        // The page loads inside the dialog itself. Cancelling the dialog runs neither handler, so
        // nothing is stored and the activity stays open.
        val web = WebView(activity)
        web.loadUrl(url)
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(web)
            .setPositiveButton(agreeText) { _, _ ->
                CacheUtil.sBool(key, true)
                // Consent is stored before push starts and before onAgree runs, so both see it
                // set.
                App.getInstance().initPush()
                onAgree?.invoke()
            }
            .setNegativeButton(refuseText) { _, _ ->
                if (finishOnRefuse) activity.finish()
            }
            .show()
    }

    fun checkPhoneValue(phone: String?): String = FormatUtil.checkValue(phone)

    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /** The list without repeats (by equals), in first-seen order. */
    fun <T> removeListDuplicate(list: List<T>): List<T> = list.distinct()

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
        // Callbacks are set before show. Each button dismisses the dialog before calling its
        // callback.
        val dialog = CommonDialog(activity, message)
        dialog.onYes = onYes
        dialog.onNo = onNo
        dialog.show()
        return dialog
    }

    /**
     * Stores the device's last known position ("lat", "long") and its address ("address", SP), which
     * checks and photo stamps show; without a known position or permission the stored ones stay.
     */
    fun getLocation(context: Context?) {
        // No context or no location service leaves the stored values as they are.
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        try {
            // Takes the first enabled provider that has a fix, in the order the system lists them,
            // not the newest fix. A missing permission throws SecurityException, which is caught
            // below.
            val location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.firstOrNull() ?: return
            SPUtils.setSharedStringData(context, "lat", location.latitude.toString())
            SPUtils.setSharedStringData(context, "long", location.longitude.toString())
            // Geocoder runs on the calling thread and may wait on the network. If it throws
            // IOException, lat and long are already stored.
            val address = Geocoder(context, Locale.CHINA).getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()?.getAddressLine(0)
            // When there is no address line, the "lat,long" text is stored in its place.
            SPUtils.setSharedStringData(context, "address", address ?: "${location.latitude},${location.longitude}")
        } catch (e: SecurityException) {
        } catch (e: IOException) {
        }
    }
}
