package com.telmetor.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * QR codes drawn as bitmaps (zxing's encoder).
 */
object EncodingUtils {

    /**
     * The content as a width x height QR code, black on white, with the logo (when given) in the
     * middle fifth; the high error correction keeps it readable under the logo.
     */
    @JvmStatic
    fun createQRCode(content: String, width: Int, height: Int, logo: Bitmap?): Bitmap {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        // Pixels run row by row. With width 300, index 301 is column 1, row 1.
        val pixels = IntArray(width * height) { if (matrix[it % width, it / width]) Color.BLACK else Color.WHITE }
        // A bitmap made from pixels is immutable. The mutable copy lets the Canvas draw the logo
        // onto it.
        val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true)
        if (logo != null) {
            // With a 300x300 code the logo takes 60x60, from (120,120) to (180,180).
            val w = width / 5
            val h = height / 5
            Canvas(bitmap).drawBitmap(logo, null, Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2), null)
        }
        return bitmap
    }
}
