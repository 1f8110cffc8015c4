/*
 * Sends app content out through other apps: copying text to the clipboard, the system share
 * chooser, targeted plain-text sends, and an Instagram story share. Each targeted send pins an
 * ACTION_SEND intent to the first matching activity whose package name contains a package string
 * from resources, and falls back to openPlayStore for that string when none matches. The Instagram
 * path is a suspend function that downloads a file with Glide, builds a scaled, blurred background
 * saved to cache, and shares both through FileProvider URIs.
 */
package com.telvazo.common.utils

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.obvaria.asphalt.aloha.toast.ToastDuration
import com.obvaria.asphalt.aloha.toast.showToast
import com.obvaria.asphalt.aloha.utils.ActivityThemeWrapper
import com.telvazo.android.presentation.detail.fragment.InstagramBlurTask
import com.telvazo.android.presentation.detail.fragment.shareInstagramBackgroundBitmap
import com.telvazo.android.presentation.detail.fragment.shareInstagramBackgroundCache
import com.telvazo.android.presentation.detail.fragment.shareInstagramScaledBitmap
import com.telvazo.common.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ShareUtils {

    @JvmStatic
    fun copyToClipboard(activity: FragmentActivity, shareText: String) {
        val clipBoard = activity
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label only describes the clip; shareText is the copied content.
        val dataToCopy = ClipData.newPlainText("Live Everywhere Share Text", shareText)
        clipBoard.setPrimaryClip(dataToCopy)
        // The theme wrapper makes the toast use the given style instead of the activity's own
        // theme.
        showToast(ActivityThemeWrapper(activity, R.style.AsphaltAloha_PinkThemeDark),
            ToastDuration.SHORT, activity.getString(R.string.link_copied_to_clipboard))
    }

    @JvmStatic
    fun shareText(activity: FragmentActivity, subject: String?, shareText: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        // A null title leaves the chooser with its default title.
        activity.startActivity(Intent.createChooser(shareIntent, null))
    }

    @JvmStatic
    fun openPlayStore(context: Context, packageName: String) {
        // The market scheme needs an installed store app; without one, ActivityNotFoundException
        // switches to the web details page.
        try {
            val anIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
            // NEW_TASK is required because context may not be an activity.
            anIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(anIntent)
        } catch (anfe: ActivityNotFoundException) {
            val anIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
            anIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(anIntent)
        }
    }

    @JvmStatic
    fun shareToTwitter(
        activity: FragmentActivity,
        textToShare: String,
        onSuccess: () -> Unit
    ) {
        val shareDstPackName = activity.getString(R.string.share_dst_package_twitter)
        var isPresent = false
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, textToShare)
            type = "text/plain"
        }
        // MATCH_DEFAULT_ONLY keeps only activities in CATEGORY_DEFAULT, and the first match in
        // list order wins. Matching uses contains, so a configured "com.x" also matches
        // "com.x.lite".
        for (it in activity.packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
            if (it.activityInfo.packageName.contains(shareDstPackName)) {
                isPresent = true
                shareIntent.setClassName(it.activityInfo.packageName, it.activityInfo.name)
                break
            }
        }
        // onSuccess runs only after startActivity returns; with no match it is not called and the
        // store page opens instead.
        if (isPresent) {
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(shareIntent)
            onSuccess()
            return
        }
        openPlayStore(activity, shareDstPackName)
    }

    @JvmStatic
    fun shareToWhatsApp(activity: FragmentActivity, textToShare: String, onSuccess: () -> Unit) {
        val packageName = activity.getString(R.string.share_dst_package_whatsapp)
        var isPresent = false
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            // The subject is this app's own label.
            putExtra(
                Intent.EXTRA_SUBJECT,
                activity.applicationInfo.loadLabel(activity.packageManager).toString()
            )
            putExtra(Intent.EXTRA_TEXT, textToShare)
            type = "text/plain"
        }
        for (it in activity.packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
            if (it.activityInfo.packageName.contains(packageName)) {
                isPresent = true
                shareIntent.setClassName(it.activityInfo.packageName, it.activityInfo.name)
                break
            }
        }

        if (isPresent) {
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(shareIntent)
            onSuccess()
            return
        }
        // Same fallback as the other targeted send: open the store page for the configured
        // package.
        openPlayStore(activity, packageName)
    }

    /**
     * Each step runs on a dispatcher suited to its work, and later steps use the earlier results.
     * The function must be called from a coroutine.
     */
    suspend fun shareInstagram(
        activity: FragmentActivity,
        text: String?,
        onSuccess: () -> Unit
    ) {
        val instagram = activity.getString(R.string.share_dst_package_ig_share)
        try {
            val background = withContext(Dispatchers.IO) {
                // text is used as the Glide model, a URL or path; submit().get() blocks, which is
                // why this runs on IO.
                Glide.with(activity).asFile().load(text).submit().get()
            }
            val backgroundBitmap = withContext(Dispatchers.IO) {
                shareInstagramBackgroundBitmap(background)
            }
            val scaledBitmap = withContext(Dispatchers.Default) {
                shareInstagramScaledBitmap(backgroundBitmap)
            }
            // The return value is discarded; scaledBitmap is what gets cached next.
            withContext(Dispatchers.Default) {
                InstagramBlurTask(scaledBitmap).invoke()
            }
            val backgroundCache = withContext(Dispatchers.IO) {
                activity.shareInstagramBackgroundCache(scaledBitmap)
            }
            // Both files must fall under a FileProvider declared with this authority. Otherwise
            // getUriForFile throws, and the catch below silently drops the share.
            val authority = activity.packageName + ".fileprovider"
            val oldUri = FileProvider.getUriForFile(activity, authority, background)
            val cachedUri = FileProvider.getUriForFile(activity, authority, backgroundCache)
            // cachedUri is the background layer, and oldUri is the downloaded file sent as the
            // interactive asset.
            val shareIntent = Intent("com.instagram.share.ADD_TO_STORY").apply {
                putExtra("source_application", activity.packageName)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                setDataAndType(cachedUri, "image/jpeg")
                putExtra("interactive_asset_uri", oldUri)
            }
            // The intent flag covers only its data URI, so the extra URI needs an explicit grant
            // to the target package.
            activity.grantUriPermission(
                instagram,
                oldUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            val resolvedActivity = activity.packageManager.resolveActivity(shareIntent, 0)
            // Unlike the plain-text sends, onSuccess here runs before the activity is started.
            if (resolvedActivity != null) {
                onSuccess()
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // The result arrives in the activity's onActivityResult with request code 0.
                activity.startActivityForResult(shareIntent, 0)
                return
            }
            openPlayStore(activity, instagram)
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates to the caller.
            if (e is CancellationException) throw e
            // Other failures while preparing or sending the story are ignored
        }
    }

}
