/*
 * Handles a tap on an event's remind control. If the item already has a reminder it launches an
 * un-remind coroutine, otherwise a collect-remind coroutine, both on the fragment's lifecycle
 * scope. Either branch first reads the stored access token. If that token is null or blank, the
 * user is sent to authentication with the "remind" source and no coroutine is launched. The
 * coroutine helpers receive the fragment, the event id and the item itself.
 */
package com.telvazo.android.presentation.home.fragment;

import kotlin.text.StringsKt;
import app.support.AppHelpers;
import app.support.LogHub;
import app.support.RemindClickListener;
import app.support.TextHelper;

import com.telvazo.android.GoPlay;
import com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem;

import kotlinx.coroutines.BuildersKt;

public final class ExploreTabRemindListener implements RemindClickListener {
    public final ExploreTabFragment exploreTabFragment;

    @Override
    public final void onRemindClicked(final EventItem eventItem) {
        // The reminder flag chooses the branch; both branches run the same token check before
        // acting.
        boolean isReminderSet = eventItem.isReminderSet();
        ExploreTabFragment exploreTabFragment = this.exploreTabFragment;
        if (isReminderSet) {
            GoPlay goPlay = GoPlay.instance;
            String accessToken = TextHelper.translate("accessToken");
            // Only whether the token is missing is logged, never the token itself.
            LogHub.verbose(new StringBuilder("accessToke isNull or blank: ").append(accessToken == null || StringsKt.isBlank(accessToken)).toString());
            // Signed-out users are sent to authentication first
            if (accessToken == null || StringsKt.isBlank(accessToken)) {
                exploreTabFragment.startAuthentication("remind");
                return;
            }
            final EventItem eventItem2 = eventItem;
            // The event id is read here, before the launch, so the lambda captures a fixed id
            // rather than reading it from the item later.
            final String eventId = eventItem2.getEventId();
            BuildersKt.launch(AppHelpers.getLifecycleScope(exploreTabFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> UnRemindMeBlockKt.unRemindMeBlock(exploreTabFragment, eventId, eventItem2, continuation));
            return;
        }
        GoPlay goPlay2 = GoPlay.instance;
        String accessToken2 = TextHelper.translate("accessToken");
        LogHub.verbose(new StringBuilder("accessToke isNull or blank: ").append(accessToken2 == null || StringsKt.isBlank(accessToken2)).toString());
        if (accessToken2 == null || StringsKt.isBlank(accessToken2)) {
            exploreTabFragment.startAuthentication("remind");
            return;
        }
        final EventItem eventItem3 = eventItem;
        // Same capture as the un-remind branch; this branch hands off to the collect-remind helper
        // instead.
        final String eventId2 = eventItem3.getEventId();
        BuildersKt.launch(AppHelpers.getLifecycleScope(exploreTabFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> CollectRemindMeKt.collectRemindMe(exploreTabFragment, eventId2, eventItem3, continuation));
    }

    public ExploreTabRemindListener(ExploreTabFragment exploreTabFragment) {
        this.exploreTabFragment = exploreTabFragment;
    }
}
