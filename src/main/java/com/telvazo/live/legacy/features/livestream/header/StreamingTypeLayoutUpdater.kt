/*
 * Reconfigures the stream header for each streaming type it receives. LIVE starts a delay for the
 * tip-meter tooltip, may show a one-time settings tooltip, unlocks the widgets, shows the viewers
 * and the settings button, and switches to the landscape icons. WAITING unlocks the widgets, hides
 * the viewers and settings, and shows the pre-live timer. RECORDED locks the widgets, hides the
 * viewers, settings and timer, and switches to the fullscreen icons. Null leaves the header
 * untouched.
 */
package com.telvazo.live.legacy.features.livestream.header

import app.support.RemoteConfigProvider
import app.support.markFtueViewed
import com.obvaria.asphalt.aloha.onboarding.tooltip.AlohaTooltip
import com.obvaria.asphalt.aloha.onboarding.tooltip.Floating
import com.obvaria.asphalt.aloha.onboarding.tooltip.Right
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipTarget
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.constant.StreamingType
import java.util.concurrent.TimeUnit

internal class StreamingTypeLayoutUpdater(
    private val fragment: LiveStreamHeaderFragment
) : (StreamingType?) -> Unit {
    override fun invoke(streamingType: StreamingType?) {
        when (streamingType) {
            StreamingType.LIVE -> {
                val applicationContext = fragment.requireContext().applicationContext
                // The application object must implement RemoteConfigProvider. If it does not, LIVE
                // fails with IllegalStateException before any view changes.
                if (applicationContext !is RemoteConfigProvider) {
                    throw IllegalStateException("The application context you have passed does not implement RemoteConfigProvider")
                }
                // The value is read in seconds. With the default of 30, the call below receives
                // 30,000 ms.
                val tipMeterTooltipDelayInSeconds =
                    applicationContext.remoteConfig.getInt("tooltip_tipmeter_duration", 30)
                fragment.tipMeterTooltipTimingInterface.startDelayFromScreenInit(
                    TimeUnit.SECONDS.toMillis(
                        tipMeterTooltipDelayInSeconds.toLong()
                    )
                )
                val sharedPrefs = fragment.sharedPrefsUtils

                // The tooltip appears only when the stored int equals 2 and the settings FTUE flag
                // is still false. markFtueViewed then receives that same 2.
                if (sharedPrefs.getInt(
                        key = "",
                        defaultValue = 0
                    ) == 2 &&
                    !sharedPrefs.getBoolean(
                        "has_viewed_live_setting_ftue_key",
                        false
                    )
                ) {
                    // The tooltip is kept on the fragment so it stays reachable after this call
                    // returns, and it is shown at once.
                    fragment.alohaTooltip = AlohaTooltip(
                        fragment.requireActivity(),
                        TooltipData(
                            Floating(TooltipNotchDirection.UP, Right()),
                            TooltipTarget(fragment.binding.btnActionSettings),
                            false,
                            fragment.getString(R.string.live_host_guide_setting_title),
                            fragment.getString(R.string.live_host_guide_setting_message),
                            fragment.showSettingToolTipListener()
                        )
                    ).also { it.show() }
                    fragment.swipeViewModel.isRegistered = true
                    markFtueViewed(
                        fragment.sharedPrefsUtils,
                        2
                    )
                }
                // These steps run on every LIVE emission, whether or not the tooltip was shown.
                fragment.setWidgetsLocked(false)
                fragment.updateViewersView(true)
                fragment.setActionSettingsVisible(true)
                // The icon set is assigned before updateFullscreenIcon so that the refresh picks
                // it up.
                fragment.currentIcons = fragment.landscapeIcons
                fragment.updateFullscreenIcon()
                fragment.setPreLiveTimerVisible(false)
            }

            // WAITING leaves the icon set as it was and is the only case that shows the timer.
            StreamingType.WAITING -> {
                fragment.setWidgetsLocked(false)
                fragment.updateViewersView(false)
                fragment.setActionSettingsVisible(false)
                fragment.setPreLiveTimerVisible(true)
            }

            // RECORDED is the only case that locks the widgets.
            StreamingType.RECORDED -> {
                fragment.setWidgetsLocked(true)
                fragment.updateViewersView(false)
                fragment.setActionSettingsVisible(false)
                fragment.currentIcons = fragment.fullscreenIcons
                fragment.updateFullscreenIcon()
                fragment.setPreLiveTimerVisible(false)
            }

            else -> Unit
        }
    }

}
