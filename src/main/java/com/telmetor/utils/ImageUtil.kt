package com.telmetor.utils

import android.content.Context
import java.io.File
import java.io.IOException

/**
 * Image helpers.
 */
object ImageUtil {

    object Compressor {
        /**
         * Writes src to dst as a JPEG of at most 1280x1280 (the compressor keeps its proportions);
         * false when src can't be read as an image.
         */
        fun toPreferSizeFile(context: Context, src: File, dst: File): Boolean = try {
            // The compressor writes into dst's folder under dst's name.
            id.zelory.compressor.Compressor(context).setMaxWidth(1280).setMaxHeight(1280)
                .setDestinationDirectoryPath(dst.parent).compressToFile(src, dst.name).exists()
        } catch (e: IOException) {
            false
        } catch (e: RuntimeException) {
            false
        }
    }
}
