/*
 * Builds an Instagram story share for a poster. The poster file is fetched and decoded on the IO
 * dispatcher, pixelated on Default, and written as a JPEG into the app cache. Both files are
 * exposed through the app's FileProvider authority: the blurred one becomes the intent's data and
 * the original becomes the interactive asset. If no activity resolves the intent, runOpenPlayStore
 * is called with the Instagram package name instead.
 */
package com.telvazo.android.presentation.detail.fragment

import app.support.LogHub
import adb.ShareEvent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Any exception thrown below, including I/O and FileProvider errors, is logged and abandons the share;
 * cancellation is passed on.
 */
internal suspend fun GoPlayDetailsFragment.shareInstagram(posterUrl: String?, title: String) {
    try {
        val backgroundPosterFile = withContext(Dispatchers.IO) {
            LoadPosterCoroutine(posterUrl)
        }
        val posterImageBitmap = withContext(Dispatchers.IO) {
            BitmapFactory.decodeFile(backgroundPosterFile.absolutePath)
        }
        // Shrinking to 1% and scaling back gives a coarse, blurred backdrop; e.g. 1080x1920
        // becomes 10x19, then 1080x1920 again. Each scaled side is kept at 1 px or more for small
        // images.
        val posterBitmap = withContext(Dispatchers.Default) {
            val width = posterImageBitmap.width
            val height = posterImageBitmap.height
            val dwidth: Int = (width * 0.01).toInt().coerceAtLeast(1)
            val dheight: Int = (height * 0.01).toInt().coerceAtLeast(1)
            var posterImage = Bitmap.createScaledBitmap(posterImageBitmap, dwidth, dheight, true)
            posterImage = Bitmap.createScaledBitmap(posterImage, width, height, true)
            posterImage
        }
        withContext(Dispatchers.Default) { blurDrawable(posterBitmap) }
        val blurPosterFile = withContext(Dispatchers.IO) {
            // The file name is fixed, so each share overwrites the previous blur-bg.jpg.
            val cacheDirectory = File(requireContext().getCacheDir(), "image_manager_disk_cache")
            val backgroundPosterFile = File(cacheDirectory, "blur-bg.jpg")
            // mkdir runs before the stream opens so FileOutputStream can create the file; it
            // returns false without error when the directory already exists.
            cacheDirectory.mkdir()
            FileOutputStream(backgroundPosterFile).use { fileOutputStream ->
                posterBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            }
            backgroundPosterFile
        }

        val packageName = requireContext().getPackageName()
        // getUriForFile throws when this authority or the file's directory is not configured for
        // the FileProvider, and the catch below turns that into a logged failure.
        val authority = packageName + ".fileprovider"

        val posterUri = FileProvider.getUriForFile(requireContext(), authority, backgroundPosterFile)
        val blurUri = FileProvider.getUriForFile(requireContext(), authority, blurPosterFile)
        LogHub.e("background URI $posterUri\nblur URI $blurUri")

        val intent = Intent("com.instagram.share.ADD_TO_STORY")
        intent.putExtra("source_application", packageName)
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(blurUri, "image/jpeg")
        intent.putExtra("interactive_asset_uri", posterUri)
        with(requireActivity()) {
            // FLAG_GRANT_READ_URI_PERMISSION on the intent covers only its data URI (blurUri).
            // posterUri travels as an extra, so it is granted to the Instagram package explicitly.
            this.grantUriPermission(
                "com.instagram.android",
                posterUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            // resolveActivity returns null when no installed app handles the action, and the share
            // event is logged only on the launching path.
            if (packageManager.resolveActivity(intent, 0) != null) {
                logEvent(ShareEvent(title, "Instagram"))
                startActivityForResult(intent, 0)
            } else {
                runOpenPlayStore("com.instagram.android")
            }
        }
    } catch (e: Exception) {
        // Rethrowing lets the enclosing scope see its own cancellation instead of having it
        // reported as a share failure.
        if (e is CancellationException) throw e
        // Sharing failures are logged and otherwise ignored.
        LogHub.e("Instagram share failed: $e")
    }
}
