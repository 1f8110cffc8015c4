/*
 * Carries out the share option the user picked on the details screen. It matches the option's
 * label against localized option strings and sends the formatted title-and-link message to the
 * chosen target.
 */
package com.telvazo.android.presentation.detail.fragment

import app.support.LogHub
import androidx.lifecycle.lifecycleScope
import com.telvazo.android.R
import com.telvazo.common.utils.ShareUtils

class ShareOptionHandler(
    private val receiver: GoPlayDetailsFragment2
) : (String) -> Unit {

    override fun invoke(option: String) {
        // The title and the link fall back to an empty string when they are missing.
        val shareMessage = receiver.shareMessage.format(
            receiver.viewModel.contentTitle.value ?: "",
            receiver.viewModel.shareUrl.value ?: ""
        )
        LogHub.debug("share text to $option : $shareMessage")
        // Options are matched by exact text against string resources, so a label that differs from
        // the current locale's string falls through to the debug branch.
        when (option) {
            receiver.getString(R.string.share_option_more) -> ShareUtils.shareText(
                receiver.requireActivity(),
                receiver.getString(R.string.app_name),
                shareMessage
            )
            receiver.getString(R.string.share_option_copy_link) -> ShareUtils.copyToClipboard(
                receiver.requireActivity(),
                shareMessage
            )
            receiver.getString(R.string.share_option_facebook) -> {
            }
            // WhatsApp, Instagram story and Twitter shares need poster data; while it is null,
            // these options do nothing.
            receiver.getString(R.string.share_option_whatsapp) -> receiver.viewModel.posterData.value?.let {
                ShareUtils.shareToWhatsApp(
                    receiver.requireActivity(),
                    shareMessage,
                    WhatsAppShareAction(
                        receiver,
                        it
                    )
                )
            }
            // Without a poster image URL, the ?: return leaves invoke, so no story share is
            // started.
            receiver.getString(R.string.share_option_ig_story) -> receiver.viewModel.posterData.value?.let {
                // The story share runs in the fragment's lifecycle scope and is suspended until
                // the fragment is at least started.
                InstagramStoryShare(
                    receiver,
                    it.title,
                    it.poster?.poster ?: return
                ).also { action ->
                    receiver.lifecycleScope.launchWhenStarted { action() }
                }
            }
            receiver.getString(R.string.share_option_twitter) -> receiver.viewModel.posterData.value?.let {
                ShareUtils.shareToTwitter(
                    receiver.requireActivity(),
                    shareMessage,
                    TwitterShareAction(receiver, it)
                )
            }
            else -> LogHub.debug("share text to $option : $shareMessage")
        }
    }
}
