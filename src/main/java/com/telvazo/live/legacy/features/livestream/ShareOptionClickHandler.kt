package com.telvazo.live.legacy.features.livestream

import app.support.LogHub
import app.support.UnitValue
import com.telvazo.common.utils.ShareUtils
import com.telvazo.live.legacy.R

/**
 * The live stream's share sheet: shares the stream's share message, its viewer count filled in,
 * through the option picked (options are the share sheet's localized labels). It does nothing
 * without stream data or with a blank message.
 */
class ShareOptionClickHandler(private val fragment: LiveStreamFragment) : (String) -> UnitValue {
    override fun invoke(option: String): UnitValue {
        val data = fragment.liveStreamViewModel.streamData.value
        val message = data?.shareMessageInLivestream
            ?.replace("<viewer_count>", fragment.liveStreamViewModel.viewers.value ?: data.totalViewers.toString())
        LogHub.debug("share live stream to $option : $message")
        if (!message.isNullOrBlank()) {
            val activity = fragment.requireActivity()
            fragment.shareCard?.dismiss()
            when (option) {
                fragment.getString(R.string.share_option_more) ->
                    ShareUtils.shareText(activity, fragment.getString(R.string.app_name), message)
                fragment.getString(R.string.share_option_copy_link) -> ShareUtils.copyToClipboard(activity, message)
                fragment.getString(R.string.share_option_whatsapp) -> ShareUtils.shareToWhatsApp(activity, message) {}
            }
        }
        return UnitValue.instance
    }
}
