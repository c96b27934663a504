package com.telmetor.utils

import com.jaydenxiao.common.compressorutils.FileUtil
import java.io.File

object FileSizeUtil {
    /**
     * Size of the file, or of the folder with all in it, at filePath, in the unit sizeType: 1 B,
     * 2 KB, 3 MB, 4 GB. A path that can't be read counts 0.
     */
    @JvmStatic
    fun getFileOrFilesSize(filePath: String, sizeType: Int): Double {
        val bytes = try {
            FileUtil.getFileSize(File(filePath)).toDouble()
        } catch (e: Exception) {
            0.0
        }
        // 1536 bytes with sizeType 2 gives 1.5. Any sizeType other than 2, 3 or 4 gives bytes.
        return when (sizeType) {
            2 -> bytes / 1024
            3 -> bytes / (1024 * 1024)
            // 1024 * 1024 * 1024 is 1073741824, which still fits in an Int.
            4 -> bytes / (1024 * 1024 * 1024)
            else -> bytes
        }
    }
}
