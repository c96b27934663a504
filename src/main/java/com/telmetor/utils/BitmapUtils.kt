package com.telmetor.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import com.telmetor.common.Keys
import com.telmetor.model.LiveDataManager
import java.io.File
import java.io.FileOutputStream

/**
 * Saving, loading and decoding bitmaps.
 */
object BitmapUtils {
    /**
     * Writes the bitmap as a PNG with a new name into the folder dirPath (made when missing) and
     * returns the file's path.
     */
    @JvmStatic
    fun saveTempBitmap(context: Context, bitmap: Bitmap, dirPath: String): String {
        val dir = File(dirPath)
        // If the folder can't be made, the FileOutputStream below throws.
        if (!dir.exists()) dir.mkdirs()
        // Files are named by the millisecond, so two saves in the same millisecond write the same
        // file.
        val file = File(dir, "${System.currentTimeMillis()}.png")
        // PNG is lossless, so the quality 100 is ignored.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /** A drawable resource as a bitmap. */
    @JvmStatic
    fun getResBitmap(context: Context, resId: Int): Bitmap? = BitmapFactory.decodeResource(context.resources, resId)

    /**
     * Saves the bitmap as a JPEG under the app's pictures folder (named by the time when name is
     * empty) and tells KEY_SAVE_PIC, whose observer closes the saving tip.
     */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap, name: String) {
        // When external storage isn't available, getExternalFilesDir returns null and the app's
        // internal files folder is used.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        dir.mkdirs()
        val file = File(dir, name.ifEmpty { "${System.currentTimeMillis()}.jpg" })
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // This is posted only after the write succeeds. An exception while writing leaves the
        // saving tip open.
        LiveDataManager.instance?.with<Boolean>(Keys.KEY_SAVE_PIC)?.postValue(true)
    }

    /** The image the bytes hold, or null when they hold none. */
    @JvmStatic
    fun byteArray2Bitmap(bytes: ByteArray): Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}
