/*
 * Turns local images into compressed JPEG files and, in two of its methods, uploads them, all as
 * RxJava streams started on the io scheduler. Each input is written into a compressedImage folder
 * under the app cache, named image plus its list index, so later calls overwrite files with the
 * same name. doCompress stops after writing the files. The two upload methods send all resulting
 * paths together in one multipart request, and for an empty list they emit a blank response
 * without touching disk or network.
 */
package com.telmetor.modules.double_sign.net

import android.content.Context
import android.graphics.Bitmap
import com.blankj.utilcode.util.FileUtils
import com.telmetor.modules.double_sign.net.res.PictureInfo
import com.telmetor.utils.ImageUtil
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.net.Api
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import java.io.File
import java.io.FileOutputStream

interface ImageHelper {

  /**
   * Emits a single list of compressed paths in input order; one failed compression ends the stream
   * with an error instead of a partial list, and an empty input yields an empty list.
   */
  fun doCompress(context: Context, paths: List<String>): Observable<List<String>> {
    return Observable.fromIterable(paths)
        .subscribeOn(Schedulers.io())
          .map {
            // 准备待上传的文件,压缩
            val cacheDir = File(context.cacheDir, "compressedImage")
            FileUtils.createOrExistsDir(cacheDir.absoluteFile)
            // indexOf returns the first match, so duplicate paths share one file: for a, b, a the
            // results are image0, image1, image0.
            val index = paths.indexOf(it)
            val f = File(cacheDir, "image${index}.jpg")
            FileUtils.createOrExistsFile(f)
            val compressed = ImageUtil.Compressor.toPreferSizeFile(context, File(it), f)
            if(compressed){
              f.absolutePath
            }else{
              throw RuntimeException("压缩时候出错了")
            }
          }.toList()
      .toObservable()
  }

  fun doCompressAndUploadPictures(context: Context, rawPaths: List<String>): Observable<BaseResponse<List<PictureInfo>>> {
    // Returning a default-constructed response keeps subscribers receiving exactly one item even
    // when there is nothing to upload.
    return if (rawPaths.isEmpty()) {
      Observable.just(BaseResponse<List<PictureInfo>>()).subscribeOn(Schedulers.io())
    } else{
      Observable.fromIterable(rawPaths)
        .subscribeOn(Schedulers.io())
        .map {
          // 准备待上传的文件,压缩
          val cacheDir = File(context.cacheDir, "compressedImage")
          FileUtils.createOrExistsDir(cacheDir.absoluteFile)
          // Uses the same first-match naming as doCompress, so duplicate paths again reuse one
          // file.
          val index = rawPaths.indexOf(it)
          val f = File(cacheDir, "image${index}.jpg")
          FileUtils.createOrExistsFile(f)
          val compressed = ImageUtil.Compressor.toPreferSizeFile(context, File(it), f)
          if(compressed){
            f.absolutePath
          }else{
            throw RuntimeException("压缩时候出错了")
          }
        }
        .toList()
        .toObservable()
        .flatMap {compressedPaths: List<String> ->

          val parts = mutableListOf<MultipartBody.Part>()
          for (path in compressedPaths) {
            // Every file uses the same part name, files.
            val part = Api.fileMultiPart("files", File(path))
            parts.add(part)
          }
          // This runs only after toList has collected every compressed path, so the upload never
          // starts with a partial set.
          Api.getDefault(1).uploadFiles(parts)
        }
    }
  }

  fun doUploadBitmaps(
    context: Context,
    bitmaps: List<Bitmap>
  ): Observable<BaseResponse<List<PictureInfo>>> {
    return if (bitmaps.isEmpty()) {
      Observable.just(BaseResponse<List<PictureInfo>>()).subscribeOn(Schedulers.io())
    } else {
      Observable.fromIterable(bitmaps)
          .subscribeOn(Schedulers.io())
          .map {

            // 准备待上传的文件,压缩
            val cacheDir = File(context.cacheDir, "compressedImage")
            FileUtils.createOrExistsDir(cacheDir.absoluteFile)
            // Listing the same Bitmap instance twice reuses its first index and therefore its
            // file.
            val index = bitmaps.indexOf(it)
            val f = File(cacheDir, "image$index.jpg")
            FileUtils.createOrExistsFile(f)

            // Writes JPEG at quality 80 and closes the stream before the path is returned, so the
            // file is fully written when the upload reads it.
            FileOutputStream(f).use { out -> it.compress(Bitmap.CompressFormat.JPEG, 80, out) }
            f.absolutePath
          }
          .toList()
          .toObservable()
          .flatMap { compressedPaths: List<String> ->

            val parts = mutableListOf<MultipartBody.Part>()
            for (path in compressedPaths) {
              val part = Api.fileMultiPart("files", File(path))
              parts.add(part)
            }
            Api.getDefault(1).uploadFiles(parts)
          }
    }
  }
}
