package com.zalvaro.jmm.ext

import android.content.ContentResolver
import android.content.ContentUris
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.util.Locale

/**
 * Where saved images go: the relative path of a MediaStore row from API 29 on, and the public
 * directory type before that.
 */
val albumDir: String = Environment.DIRECTORY_PICTURES

/**
 * The compress format that matches a file name's extension; JPEG for anything that is not PNG or
 * WebP.
 */
@Suppress("DEPRECATION")
fun compressFormatFor(fileName: String): Bitmap.CompressFormat {
    // Locale.ROOT keeps the lowering independent of the device language, so "Photo.PNG" still
    // matches ".png".
    val lowerName = fileName.lowercase(Locale.ROOT)
    return when {
        lowerName.endsWith(".png") -> Bitmap.CompressFormat.PNG
        // WEBP is deprecated from API 30, where the explicit lossy form replaces it.
        lowerName.endsWith(".webp") ->
            if (Build.VERSION.SDK_INT >= 30) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP
        else -> Bitmap.CompressFormat.JPEG
    }
}

/**
 * The content uri of the shared image stored at an absolute file path, or null when no row has
 * that path. Rows are matched on the _data column, which is how images are keyed before API 29.
 */
@Suppress("DEPRECATION")
fun queryImageUri(resolver: ContentResolver, path: String): Uri? {
    val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    resolver.query(
        collection,
        arrayOf(MediaStore.Images.Media._ID),
        "${MediaStore.Images.Media.DATA} = ?",
        arrayOf(path),
        null
    )?.use { cursor ->
        if (cursor.moveToFirst()) {
            // Column 0 is _ID, the only one projected. If several rows share the path, the first
            // one wins.
            return ContentUris.withAppendedId(collection, cursor.getLong(0))
        }
    }
    return null
}
