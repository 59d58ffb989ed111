/*
 * Writes a bitmap into the shared image collection as a JPEG at quality 75, then shows a toast
 * saying whether it worked. On API 29 and up it inserts a pending MediaStore row under albumDir
 * and clears the pending flag once the bytes are written. On older releases it creates the public
 * albumDir folder, picks an unused file name and inserts a row pointing at that path. It then
 * records the file size and broadcasts a media-scan intent. Both paths end in one stream-write
 * step keyed by imageUri, and that variable's final value decides the toast.
 */
package com.zalvaro.jmm.ui_mine.mine.invite

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.velnono.lib.base.utils.ToastUtils
import com.huawei.hmf.tasks.c
import com.zalvaro.jmm.ext.albumDir
import com.zalvaro.jmm.ext.compressFormatFor
import com.zalvaro.jmm.ext.queryImageUri
import java.io.File
import java.io.FileNotFoundException
import java.io.OutputStream
import java.util.Locale

class SaveBitmapAction(val bitmap: Bitmap, val activity: InviteSharePageActivity) :
    (List<String>, Boolean) -> Unit {
    override fun invoke(permissions: List<String>, allGranted: Boolean) {
        val fileName = "邀请好友_${System.currentTimeMillis()}.jpg"
        val resolver = activity.contentResolver
        var imageUri: Uri? = null
        // holds the target file on pre-Q devices so its size can be written after saving
        val outputFileTaker = c(null)
        val values = ContentValues()
        val lowerName = fileName.lowercase(Locale.ROOT)
        // fileName always ends in ".jpg", so this chain resolves to image/jpeg and the other
        // branches are not reached with the current name pattern.
        val mimeType = if (lowerName.endsWith(".png")) {
            "image/png"
        } else if (lowerName.endsWith(".jpg") || lowerName.endsWith(".jpeg")) {
            "image/jpeg"
        } else if (lowerName.endsWith(".webp")) {
            "image/webp"
        } else if (lowerName.endsWith(".gif")) {
            "image/gif"
        } else {
            null
        }
        if (mimeType != null) {
            values.put("mime_type", mimeType)
        }
        // MediaStore date columns hold seconds since the epoch, hence the division of the
        // millisecond clock by 1000.
        val date = System.currentTimeMillis() / 1000
        values.put("date_added", date)
        values.put("date_modified", date)
        if (Build.VERSION.SDK_INT >= 29) {
            values.put("_display_name", fileName)
            values.put("relative_path", albumDir)
            // A pending row stays hidden from other apps until is_pending is reset to 0 after the
            // stream has been written.
            values.put("is_pending", 1)
            val contentUri = MediaStore.Images.Media.getContentUri("external_primary")
            imageUri = resolver.insert(contentUri, values)
        } else {
            val pictures = Environment.getExternalStoragePublicDirectory(albumDir)
            if (!pictures.exists() && !pictures.mkdirs()) {
                Log.e("SaveImageExt", "save: error: can't create Pictures directory")
            } else {
                var imageFile = File(pictures, fileName)
                val baseName = imageFile.nameWithoutExtension
                val extension = imageFile.extension
                var existingUri = queryImageUri(resolver, imageFile.absolutePath)
                var suffix = 1
                // pick a free name like "name(1).jpg" when the file already exists
                while (existingUri != null) {
                    // Each pass tries the next suffix. If name.jpg is taken it tries name(1).jpg,
                    // then name(2).jpg, and it stops at the first path for which queryImageUri
                    // returns null.
                    val newName = "$baseName($suffix).$extension"
                    imageFile = File(pictures, newName)
                    existingUri = queryImageUri(resolver, imageFile.absolutePath)
                    suffix++
                }
                values.put("_display_name", imageFile.name)
                values.put("_data", imageFile.absolutePath)
                outputFileTaker.a = imageFile
                val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                imageUri = resolver.insert(contentUri, values)
            }
        }
        // imageUri is null here when the insert failed or the pre-Q folder could not be created,
        // and either case ends in the failure toast.
        if (imageUri == null) {
            Log.w("SaveImageExt", "insert: error: uri == null")
        } else {
            val outputStream: OutputStream? = try {
                resolver.openOutputStream(imageUri)
            } catch (e: FileNotFoundException) {
                Log.e("SaveImageExt", "save: open stream error: $e")
                null
            }
            if (outputStream != null) {
                // use closes the stream even if compress throws, so the row is finalised only
                // after the output is closed.
                outputStream.use {
                    bitmap.compress(compressFormatFor(fileName), 75, it)
                }
                val imageFile = outputFileTaker.a as File?
                val finishValues = ContentValues()
                if (Build.VERSION.SDK_INT >= 29) {
                    finishValues.put("is_pending", 0)
                    resolver.update(imageUri, finishValues, null, null)
                } else {
                    if (imageFile != null) {
                        // The size is read after the stream has been closed, so it counts the
                        // bytes just written.
                        finishValues.put("_size", imageFile.length())
                    }
                    resolver.update(imageUri, finishValues, null, null)
                    activity.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", imageUri))
                }
            } else {
                // Clearing imageUri sends a stream-open failure to the failure toast even though a
                // row was inserted.
                imageUri = null
            }
        }
        if (imageUri != null) {
            ToastUtils.show("保存成功")
        } else {
            ToastUtils.show("保存失败")
        }
    }
}
