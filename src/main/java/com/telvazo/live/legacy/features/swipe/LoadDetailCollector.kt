/*
 * Handles each result of an event detail load by showing or clearing the loading state and, on
 * success, opening the next screen inside the swipe fragment. On success it copies the
 * registration and deep link values onto the loaded stream data and may save that data to the
 * profile. It then publishes the data to the shared host view model, sends analytics and
 * dispatches the event id. The same flag that decides whether to save also decides the screen: the
 * details and waiting room screen when registration info is present, otherwise the live stream
 * screen. Errors clear loading and show the error message in a toast.
 */
package com.telvazo.live.legacy.features.swipe

import kotlinx.coroutines.flow.FlowCollector
import android.widget.Toast
import app.support.AnalyticsEvents
import app.support.AuthSession
import androidx.core.os.bundleOf
import app.support.StringUtils
import app.support.EventOverlayListener
import app.support.EventSink
import app.support.IsoDateFormats
import app.support.LogHub
import app.support.PageViewEvent
import app.support.AnalyticsEvent7
import app.support.Resource
import app.support.StreamEventDispatcher
import app.support.StreamStatus
import com.telvazo.android.data.models.network.Status
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.features.home.details.EventDetailsAndWaitingRoomFragment
import com.telvazo.live.legacy.features.livecontainer.LiveHostViewModel
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment

/**
 * Handles the event detail result: shows the loading state, reports errors and
 * opens either the event details or the live stream screen.
 */
class LoadDetailCollector<T>(
    private val fragment: SwipeLiveFragment,
    private val eventId: String,
    private val voucherCode: String?,
    private val barcodeId: String?,
    private val userName: String?,
    private val saveToProfile: Boolean,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value must be a Resource carrying FullStreamData; the cast fails for any
        // other type.
        val pt = value as Resource<FullStreamData>
        when (pt.status) {
            Status.SUCCESS -> {
                fragment.swipeupViewModel.setLoading(false)

                // Built before the data is read, but only used on the details branch.
                val detailBundle = bundleOf(
                    "KEY_EVENT_ID" to eventId,
                    "KEY_VOUCHER_CODE" to voucherCode,
                    "KEY_BARCODE_ID" to barcodeId,
                    "DEEP_LINK" to fragment.deeplinkUrl,
                    "SOURCE_PAGE" to fragment.swipeupArgument.sourcePage
                )

                // With null data nothing is tracked or opened, though loading has already been
                // cleared.
                pt.data?.run {
                    // Null constructor values become empty strings so the stream data never holds
                    // null for these fields.
                    this.voucherCode = this@LoadDetailCollector.voucherCode.orEmpty()
                    this.barcodeId = this@LoadDetailCollector.barcodeId.orEmpty()
                    this.userName = this@LoadDetailCollector.userName.orEmpty()
                    this.deeplink = fragment.deeplinkUrl.orEmpty()

                    val deeplink = fragment.deeplinkUrl.orEmpty()
                    // True only when voucher and barcode are both non-empty and saving was
                    // requested. For example, voucher "A" with a null barcode gives false, so the
                    // profile is not saved and the live stream screen opens.
                    val hasRegInfo = !this@LoadDetailCollector.voucherCode.isNullOrEmpty()
                            && !this@LoadDetailCollector.barcodeId.isNullOrEmpty()
                            && saveToProfile
                    if (hasRegInfo) {
                        if (this.voucherCode.isNotEmpty() && this.barcodeId.isNotEmpty()) {
                            LogHub.debug("saving event details into profile ${this.userName}")
                            AuthSession.saveEventDetails(
                                this
                            )
                        }
                    }

                    // This flag is read again below to choose the next screen, so it must be set
                    // before that choice.
                    fragment.liveHostViewModel.isRefreshing = hasRegInfo
                    fragment.liveHostViewModel.fullStreamData.update(this)

                    // The stream time is multiplied by 1000 before formatting, so it is handled as
                    // seconds and converted to milliseconds.
                    EventSink.tracker?.track(
                        AnalyticsEvent7(this.id, this.eventId, this.title.orEmpty(),
                            StringUtils.formatDate(
                                this.time * 1000,
                                IsoDateFormats.isoDateFormat,
                                "rfc3339DateFormat.format( Date(timeInMillis) )"
                            ), this.barcodeId , AuthSession.userId().orEmpty(), deeplink, AuthSession.accountId().orEmpty(), fragment.remoteConfig.getString("event_reminder_type","remind_me"))
                    )
                    EventSink.tracker?.track(
                        PageViewEvent(this.id, this.eventId, this.title.orEmpty(),
                            StringUtils.formatDate(
                                this.time * 1000L,
                                IsoDateFormats.isoDateFormat,
                                "rfc3339DateFormat.format( Date(timeInMillis) )"
                            ), this.performer.name, this.barcodeId,  AuthSession.userId().orEmpty(), deeplink, AuthSession.accountId().orEmpty(), StreamStatus.getStatusLabel(this)
                        )
                    )

                    val origin = fragment.liveHostViewModel.localDataSource.getOrientation()
                    val sourcePage = fragment.requireArguments().getString("SOURCE_PAGE", "")
                    // The phase label is "post" only when the status is exactly "finished"; any
                    // other status, including null, gives "pre".
                    AnalyticsEvents.trackEventView(this, origin, sourcePage, deeplink, if (this.status == "finished") "post" else "pre", StreamStatus.getStatusLabel(this))

                    // Read from the launching activity's intent; it is only used on the live
                    // stream branch.
                    val uriDeepLink = fragment.requireActivity().intent.data?.toString()
                    val sharedViewModel = fragment.liveHostViewModel
                    (sharedViewModel as LiveHostViewModel).fullStreamData.update(this)
                    StreamEventDispatcher.instance.dispatch(
                        this.eventId
                    )
                    // Registration info present leads to the details and waiting room screen,
                    // which also gets the swipe argument in its bundle.
                    val nextFragment = if (fragment.liveHostViewModel.isRefreshing) {
                        val swipeArgument = fragment.swipeupArgument
                        detailBundle.putParcelable("SWIPE_ARG_KEY", swipeArgument)
                        EventDetailsAndWaitingRoomFragment().apply {
                            arguments = detailBundle
                        }
                    } else {
                        // On this branch the deep link set earlier is overwritten with the
                        // activity's intent URI, or empty when the intent has none.
                        this.deeplink = uriDeepLink.orEmpty()
                        val swipeArgument = fragment.swipeupArgument
                        val bundle = bundleOf(
                            "extra_data" to this,
                            "SWIPE_ARG_KEY" to swipeArgument
                        )
                        LiveStreamFragment().apply {
                            arguments = bundle
                            // The overlay listener is wired to the fragment's start and end
                            // overlay so the live screen can drive it.
                            coHostStatus = EventOverlayListener(fragment.binding.eventStartEndOverlay)
                        }
                    }
                    // The chosen screen replaces the current child fragment, which ends the
                    // success path.
                    fragment.replaceChildFragment(nextFragment)
                }

            }

            Status.ERROR -> {
                fragment.swipeupViewModel.setLoading(false)
                Toast.makeText(
                    fragment.requireContext(),
                    pt.error?.message.orEmpty(),
                    Toast.LENGTH_SHORT
                ).show()
            }

            Status.LOADING -> {
                fragment.swipeupViewModel.setLoading(true)
            }
        }
    }
}
