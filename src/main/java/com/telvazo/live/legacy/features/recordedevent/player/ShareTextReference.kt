/*
 * Carries out a chosen share option for the current recorded stream. It builds the share message
 * from the stream's template and sends it to the system share sheet, WhatsApp, Twitter, an
 * Instagram story job or the clipboard. Options are matched against localized string resources, so
 * the caller must pass exactly those labels. Nothing happens when there is no stream state or when
 * the message is null or blank.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import androidx.lifecycle.lifecycleScope
import app.support.LogHub
import com.telvazo.common.utils.ShareUtils
import com.telvazo.live.legacy.R

internal class ShareTextReference(private val receiver: RecordedEventPlayerFragment2) :
    Function1<String, Unit> {
    override fun invoke(shareOption: String) {
        val streamContent = receiver.recordedEvent2ViewModel.streamState.value
        if (streamContent != null) {
            // The <viewer_count> placeholder is always filled with 0, so "<viewer_count> watching"
            // becomes "0 watching".
            val shareContent = streamContent.shareMessageInLivestream?.replace("<viewer_count>", "0")
            if (!shareContent.isNullOrBlank()) {
                // The title falls back to an empty string and is used only by the story share.
                val contentTitle = streamContent.title ?: ""

                when (shareOption) {
                    // The branches are tested in order, so if two labels resolve to the same
                    // string, the earlier branch wins.
                    receiver.getString(R.string.share_option_more) -> {
                        ShareUtils.shareText(
                            receiver.requireActivity(),
                            receiver.getString(R.string.app_name),
                            shareContent
                        )
                    }

                    receiver.getString(R.string.share_option_facebook) -> {
                        // No-op for Facebook.
                    }

                    receiver.getString(R.string.share_option_whatsapp) -> {
                        ShareUtils.shareToWhatsApp(
                            receiver.requireActivity(),
                            shareContent,
                            whatsAppShareCallback(streamContent)
                        )
                    }

                    receiver.getString(R.string.share_option_ig_story) -> {
                        // Story sharing is skipped when the stream has no preview image; otherwise
                        // a storyShareText job is passed to receiver.lifecycleScope.c.
                        streamContent.imagePreview?.let { imageUrl ->
                            receiver.lifecycleScope.c(
                                storyShareText(receiver, contentTitle, imageUrl)
                            )
                        }
                    }

                    receiver.getString(R.string.share_option_twitter) -> {
                        ShareUtils.shareToTwitter(
                            receiver.requireActivity(),
                            shareContent,
                            twitterShareCallback(streamContent)
                        )
                    }

                    receiver.getString(R.string.share_option_copy_link) -> {
                        ShareUtils.copyToClipboard(receiver.requireActivity(), shareContent)
                    }

                    else -> {
                        // An option that matches no label is only logged, together with the
                        // message.
                        LogHub.debug("share text to $shareOption : $shareContent")
                    }
                }
            }
        }
    }
}
