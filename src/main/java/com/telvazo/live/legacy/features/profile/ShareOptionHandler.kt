/*
 * Handles a chosen share option by its display label. It formats one share text from the streamer
 * name and web link, then compares the label against localized option strings and routes to the
 * matching ShareUtils call, Instagram story sharing or the clipboard. Labels are resolved with
 * getString at call time, so callers must pass strings from the same resources and locale.
 */
package com.telvazo.live.legacy.features.profile

import app.support.LogHub
import androidx.lifecycle.lifecycleScope
import com.telvazo.common.utils.ShareUtils
import com.telvazo.live.legacy.R

class ShareOptionHandler(private val fragment: StreamerProfileFragment) : (String) -> Unit {
    override fun invoke(optionName: String) {
        val content = fragment.getString(
            R.string.performer_profile_share_format,
            fragment.streamerName,
            fragment.webLink
        )
        LogHub.debug("share text to $optionName : $content")
        // when compares the label by string equality from top to bottom, and the first match wins;
        // Facebook and unrecognised labels only log.
        when (optionName) {
            // For the generic option, the app name is passed as the title alongside the share
            // text.
            fragment.getString(R.string.share_option_more) -> {
                ShareUtils.shareText(
                    fragment.requireActivity(),
                    fragment.getString(R.string.app_name),
                    content
                )
            }

            fragment.getString(R.string.share_option_facebook) -> {
                // No action for Facebook
            }

            fragment.getString(R.string.share_option_whatsapp) -> {
                ShareUtils.shareToWhatsApp(
                    fragment.requireActivity(),
                    content,
                    ShareWhatsAppAction(fragment)
                )
            }

            fragment.getString(R.string.share_option_ig_story) -> {
                LogHub.debug("poster URL ${fragment.profileDetails?.profilePicUrl.orEmpty()}")
                // Story sharing needs a profile picture, so with null details or an empty URL
                // nothing is shared and no feedback is given.
                if (fragment.profileDetails?.profilePicUrl.orEmpty().isNotEmpty()) {
                    // launchWhenStarted holds shareInstagram until the view is started and cancels
                    // it when the view's lifecycle is destroyed.
                    fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        fragment.shareInstagram()
                    }
                }
            }

            fragment.getString(R.string.share_option_twitter) -> {
                ShareUtils.shareToTwitter(
                    fragment.requireActivity(),
                    content,
                    ShareTwitterAction(fragment)
                )
            }

            fragment.getString(R.string.share_option_copy_link) -> {
                ShareUtils.copyToClipboard(fragment.requireActivity(), content)
            }

            else -> {
                LogHub.debug("share text to $optionName : $content")
            }
        }
    }
}
