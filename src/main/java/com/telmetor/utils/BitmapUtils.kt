package com.telmetor.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {
    /**
     * Writes the bitmap as a PNG with a new name into the folder dirPath (made when missing) and
     * returns the file's path.
     */
    @JvmStatic
    fun saveTempBitmap(context: Context, bitmap: Bitmap, dirPath: String): String {
        val dir = File(dirPath)
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /** The image the bytes hold, or null when they hold none. */
    @JvmStatic
    fun byteArray2Bitmap(bytes: ByteArray): Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}
