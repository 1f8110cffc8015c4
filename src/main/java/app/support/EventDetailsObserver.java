/*
 * Fills the event details screen from each FullStreamData update. A stream whose status is
 * "started" hands over to the live stream screen instead. Otherwise the data is pushed into the
 * messaging view model and the live stream connection is made. The header, lists, share button and
 * status label are refreshed next. On the first update while isSetupPending is false, two
 * analytics events plus an event-view record are sent, and the flag is then set. Each binding
 * access needs the fragment's binding to be initialized; otherwise the matching else branch at the
 * end throws.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.data.model.api.ExclusiveFeature;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.home.details.EventDetailsAndWaitingRoomFragment;
import com.telvazo.live.legacy.features.home.front.EventPartner;
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel;

import java.util.List;

public final class EventDetailsObserver<T> implements Observer {
    public EventDetailsObserver(EventDetailsAndWaitingRoomFragment eventDetailsAndWaitingRoomFragment) {
        this.fragment = eventDetailsAndWaitingRoomFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // A null value fails with NullPointerException at getStatus just below.
        FullStreamData streamData = (FullStreamData) obj;
        // A started (live) stream hands over to the live stream screen and skips every update below.
        if (Intrinsics.areEqual(streamData.getStatus(), "started")) {
            this.fragment.goToLiveStream(false);
            return;
        }
        MessagingViewModel messagingViewModel = this.fragment.getMessagingViewModel();
        // LiveData.setValue must run on the main thread, where observer callbacks are delivered.
        LiveDataUtils.asMutable(messagingViewModel.getStreamData()).setValue(streamData);
        LogHub.verbose("CHAT_TEST enable chat " + streamData.isEnableChat() + " " + streamData.isEnableShout());
        // The group participant count takes the stream's shout quota.
        LiveDataUtils.asMutable(messagingViewModel.getGroupParticipantCount()).setValue(streamData.getShoutQuota());
        // Runs on every update that is not "started", before any view is refreshed.
        this.fragment.connectToLiveStream();
        // The binding is read from the fragment again before each use, and every read has its own
        // check.
        EventDetailBinding eventDetailBinding2 = this.fragment.binding;
        if (eventDetailBinding2 != null) {
            View view = eventDetailBinding2.contentFrame;
            // This view is the progress layout; hiding it marks that data has arrived.
            Intrinsics.checkNotNullExpressionValue(view, "binding.eventDetailsRetrievalProgressLayout");
            // Hides the progress layout once data has arrived.
            view.setVisibility(View.GONE);
            EventDetailBinding eventDetailBinding3 = this.fragment.binding;
            if (eventDetailBinding3 != null) {
                View view2 = eventDetailBinding3.shareButton;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.eventDetailsPageShareBtnToolbar");
                // The share button is VISIBLE only when sharing is enabled, and GONE otherwise.
                view2.setVisibility(streamData.isEnableShare() ? View.VISIBLE : View.GONE);
                List<FullStreamData.Merchandise> merchandises = streamData.getMerchandises();
                // A null list leaves the adapter's current items in place, while an empty list
                // clears them.
                if (merchandises != null) {
                    EventDetailsAndWaitingRoomFragment eventDetailsAndWaitingRoomFragment = this.fragment;
                    eventDetailsAndWaitingRoomFragment.getShopAdapter().submitList(merchandises);
                }
                List<ExclusiveFeature> exclusiveFeatures = streamData.getExclusiveFeatures();
                if (exclusiveFeatures != null) {
                    EventDetailsAndWaitingRoomFragment eventDetailsAndWaitingRoomFragment2 = this.fragment;
                    eventDetailsAndWaitingRoomFragment2.getExclusiveFeaturesAdapter().submitList(exclusiveFeatures);
                }
                List<EventPartner> partners = streamData.getPartners();
                if (partners != null) {
                    EventDetailsAndWaitingRoomFragment eventDetailsAndWaitingRoomFragment3 = this.fragment;
                    EventPartnerAdapter value = eventDetailsAndWaitingRoomFragment3.getPaidEventPageAdapter();
                    // The partners are stored directly, and the adapter is redrawn only while it
                    // has an attached view.
                    value.partners = partners;
                    if (value.attachedView != null) {
                        value.refresh();
                    }
                }
                // Loads the performer's picture as a bitmap with a default profile placeholder and
                // a circle crop. The result is delivered to an EventBannerTarget wrapping the
                // header image view.
                RequestBuilder<Bitmap> requestBuilder = Glide.with(this.fragment).asBitmap().load(streamData.getPerformer().getProfilePicture()).placeholder(R.drawable.ic_profile_image_default).circleCrop();
                EventDetailBinding eventDetailBinding4 = this.fragment.binding;
                if (eventDetailBinding4 != null) {
                    requestBuilder.into(new EventBannerTarget(this.fragment, eventDetailBinding4.includedHeader.performerImage));
                    EventDetailBinding eventDetailBinding5 = this.fragment.binding;
                    if (eventDetailBinding5 != null) {
                        eventDetailBinding5.includedHeader.performerNameText.setText(streamData.getPerformer().getName());
                        EventDetailsAndWaitingRoomFragment eventDetailsAndWaitingRoomFragment4 = this.fragment;
                        EventDetailBinding eventDetailBinding6 = eventDetailsAndWaitingRoomFragment4.binding;
                        if (eventDetailBinding6 != null) {
                            // The header click listener captures this update's stream data and is
                            // replaced on every update.
                            eventDetailBinding6.includedHeader.getRoot().setOnClickListener(new EventDetailsClickListener(eventDetailsAndWaitingRoomFragment4, streamData));
                            EventDetailBinding eventDetailBinding7 = this.fragment.binding;
                            if (eventDetailBinding7 != null) {
                                TextView textView = eventDetailBinding7.hostLabel;
                                String status = streamData.getStatus();
                                String str;
                                // "finished" and "cancelled" both turn off swipe-up and show their
                                // own text. Any other status shows the starts-soon text and leaves
                                // the swipe setting as it was.
                                if (Intrinsics.areEqual(status, "finished")) {
                                    this.fragment.getSwipeupViewModel().setSwipeAllowed(false);
                                    str = this.fragment.getResources().getString(R.string.stream_already_finish);
                                } else if (Intrinsics.areEqual(status, "cancelled")) {
                                    this.fragment.getSwipeupViewModel().setSwipeAllowed(false);
                                    str = this.fragment.getResources().getString(R.string.stream_canceled);
                                } else {
                                    str = this.fragment.getResources().getString(R.string.stream_starts_soon2);
                                }
                                textView.setText(str);
                                // Gates the analytics so it runs only while isSetupPending is
                                // false. The flag is set to true at the end of this block, so
                                // later updates skip it.
                                if (!this.fragment.isSetupPending) {
                                    String id = streamData.getId();
                                    String eventId = streamData.getEventId();
                                    String title = streamData.getTitle();
                                    if (title == null) {
                                        title = "";
                                    }
                                    // The stream time is multiplied by 1000 to get milliseconds
                                    // for formatting; for example, 1700000000 becomes
                                    // 1700000000000.
                                    long time = streamData.getTime() * 1000;
                                    String streamTitle = title;
                                    String startTime = StringUtils.formatDate(time, IsoDateFormats.isoDateFormat, "rfc3339DateFormat.format( Date(timeInMillis) )");
                                    String barcodeId = streamData.barcodeId;
                                    String userId = AuthSession.getUserId();
                                    // Null user ID, deep link and user name become empty strings,
                                    // so the events always receive non-null text.
                                    if (userId == null) {
                                        userId = "";
                                    }
                                    String deepLink = this.fragment.pendingDeepLink;
                                    if (deepLink == null) {
                                        deepLink = "";
                                    }
                                    String userName = AuthSession.getUserName();
                                    if (userName == null) {
                                        userName = "";
                                    }
                                    SettingsStore remoteConfig = this.fragment.remoteConfig;
                                    // remoteConfig must be initialized; otherwise this throws
                                    // before any event is sent, and the flag stays false.
                                    if (remoteConfig != null) {
                                        // The reminder type comes from the "event_reminder_type"
                                        // key, with "remind_me" as the default.
                                        String reminderType = remoteConfig.getString("event_reminder_type", "remind_me");
                                        AnalyticsEvent7 eventParams = new AnalyticsEvent7(id, eventId, streamTitle, startTime, barcodeId, userId, deepLink, userName, reminderType);
                                        EventSink config = MoEngageHelper.sharedState;
                                        // When the shared event sink is null, the event is dropped
                                        // without an error.
                                        if (config != null) {
                                            config.track(eventParams);
                                        }
                                        // The second event repeats the same fields and adds the
                                        // performer name and a status label.
                                        String id2 = streamData.getId();
                                        String eventId2 = streamData.getEventId();
                                        String title2 = streamData.getTitle();
                                        if (title2 == null) {
                                            title2 = "";
                                        }
                                        long j = 1000;
                                        String streamTitle2 = title2;
                                        String startTime2 = StringUtils.formatDate(streamData.getTime() * j, IsoDateFormats.isoDateFormat, "rfc3339DateFormat.format( Date(timeInMillis) )");
                                        String performerName = streamData.getPerformer().getName();
                                        String barcodeId2 = streamData.barcodeId;
                                        String userId2 = AuthSession.getUserId();
                                        if (userId2 == null) {
                                            userId2 = "";
                                        }
                                        String deepLink2 = this.fragment.pendingDeepLink;
                                        if (deepLink2 == null) {
                                            deepLink2 = "";
                                        }
                                        String userName2 = AuthSession.getUserName();
                                        if (userName2 == null) {
                                            userName2 = "";
                                        }
                                        String statusLabel = StreamStatus.getStatusLabel(streamData);
                                        PageViewEvent pageViewEvent = new PageViewEvent(id2, eventId2, streamTitle2, startTime2, performerName, barcodeId2, userId2, deepLink2, userName2, statusLabel);
                                        // The shared sink is read again before the page view event
                                        // is tracked.
                                        config = MoEngageHelper.sharedState;
                                        if (config != null) {
                                            config.track(pageViewEvent);
                                        }
                                        String screenName = "Event Detail";
                                        // requireArguments throws if the fragment has no
                                        // arguments, while a missing SOURCE_PAGE key gives an
                                        // empty string.
                                        String sourcePage = this.fragment.requireArguments().getString("SOURCE_PAGE", "");
                                        Intrinsics.checkNotNullExpressionValue(sourcePage, "requireArguments().getString(\"SOURCE_PAGE\", \"\")");
                                        String deepLink3 = this.fragment.pendingDeepLink;
                                        if (deepLink3 == null) {
                                            deepLink3 = "";
                                        }
                                        // Only "finished" maps to "post"; every other status,
                                        // "cancelled" included, maps to "pre".
                                        String phase = Intrinsics.areEqual(streamData.getStatus(), "finished") ? "post" : "pre";
                                        String statusLabel2 = StreamStatus.getStatusLabel(streamData);
                                        AnalyticsEvents.trackEventView(streamData, screenName, sourcePage, deepLink3, phase, statusLabel2);
                                        // Set only after all three tracking calls, so an exception
                                        // earlier in the block leaves the events to run again on
                                        // the next update.
                                        this.fragment.isSetupPending = true;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                                        throw null;
                                    }
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * The screen this observer reads and updates.
     */
    public final EventDetailsAndWaitingRoomFragment fragment;

}
