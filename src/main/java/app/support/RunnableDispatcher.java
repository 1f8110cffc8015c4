/*
 * Defers one of several UI or view-model actions as a Runnable. kind selects the branch, and
 * target and argument hold the objects that branch casts and uses. Kind 5 applies a room
 * create-or-join reply to a recorded-event view model. Kind 6 attaches a line-limit watcher to a
 * fragment's message input, and kind 7 puts an error page into a swipe host's pager. Values
 * outside 5 to 7 match no case here and return at once.
 */
package app.support;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.facebook.FacebookSdk;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.errordetail.ErrorDetailFragment;
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel;
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity;
import com.moengage.inapp.internal.ConfigurationChangeHandler;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.List;

import app.support.Intrinsics;
import kotlin.Pair;

public final class RunnableDispatcher implements Runnable
{
    public final int kind;
    /**
     * Kinds expect these pairings: 5 takes a JsonObject and a view model, 6 takes a fragment and a
     * watcher, and 7 takes an activity and a String id.
     */
    public final Object target, argument;

    public RunnableDispatcher( int kind, Object target, Object argument)
    {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run()
    {
        // A wrong type pairing is not caught at construction. It throws ClassCastException only
        // when run reaches the cast. Kinds 0 to 4 and the default stand in RunnableDispatcherCopies.
        switch(this.kind)
        {
            case 5:
                JsonObject msg = (JsonObject) this.target;
                RecordedEvent2ViewModel recordedEventViewModel = (RecordedEvent2ViewModel) this.argument;
                Intrinsics.checkNotNullParameter(msg, "$message");
                Intrinsics.checkNotNullParameter(recordedEventViewModel, "this$0");
                JsonElement groupCreateJoinErrorMessages = msg.get("status");
                Intrinsics.checkNotNullExpressionValue(groupCreateJoinErrorMessages, "message[\"status\"]");
                String status = CommonUtils3.getAsStringOrNull(groupCreateJoinErrorMessages);
                // A status that comes back null becomes empty, which fails the "ok" match and
                // takes the error branch.
                if (status == null) status = "";
                if (StringUtils.matches(status, "ok"))
                {
                    // Clears any earlier error before the room data is published.
                    LiveDataUtils.asMutable(recordedEventViewModel.getGroupCreateJoinErrorMessage()).setValue(null);
                    Gson gson = recordedEventViewModel.getGson();
                    JsonElement group = msg.get("group");
                    // A non-null Gson parses through GsonInstrumentation.fromJson; otherwise the
                    // instance's own fromJson is called.
                    LiveGroupRoom liveGroup = (!(gson instanceof Gson) ? gson.fromJson(group, LiveGroupRoom.class) : GsonInstrumentation.fromJson(gson, group, LiveGroupRoom.class));
                    LogHub.debug("room group parse result " + liveGroup + " " + msg.get("group") + " ");
                    LiveDataUtils.asMutable(recordedEventViewModel.getGroupParticipantCount()).setValue(liveGroup.getParticipantCount());
                    LiveDataUtils.asMutable(recordedEventViewModel.getGroupRoom()).setValue(liveGroup);
                    // The new room starts with an empty history: pending and shown messages are
                    // dropped and only the disclaimer is left at index 0.
                    recordedEventViewModel.getPendingGroupMessages().clear();
                    recordedEventViewModel.getGroupMessages().clear();
                    recordedEventViewModel.getGroupMessages().add(0, recordedEventViewModel.getDisclaimerModel());
                    recordedEventViewModel.setGroupMessagesOpened(false);
                    // Resets the opened flag, then posts the open trigger to the main handler to
                    // run after 3000 ms, that is 3 seconds.
                    recordedEventViewModel.getMainHandler().postDelayed(recordedEventViewModel.getOpenGroupMessageTriggerRunnable(), 3000L);
                    // The room-created event is tracked only when stream data is present. A
                    // missing user id is sent as an empty string.
                    FullStreamData fullStreamData = recordedEventViewModel.getStreamData().getValue();
                    if (fullStreamData != null)
                    {
                        String userId;
                        AnalyticsEvent12 roomCreatedEvent = new AnalyticsEvent12(fullStreamData.getPerformer().getName(), fullStreamData.getEventId(), fullStreamData.barcodeId, recordedEventViewModel.getStreamSessionId(), liveGroup.getName(), (userId = AuthSession.getUserId()) == null ? "" : userId);
                        EventSink config = MoEngageHelper.sharedState;
                        // When no shared sink is set, the event is dropped without error.
                        if (config != null)
                            config.track(roomCreatedEvent);
                        return;
                    }
                    return;
                } else
                {
                    MutableLiveData liveData = LiveDataUtils.asMutable(recordedEventViewModel.getGroupCreateJoinErrorMessage());
                    JsonElement errorMsg = msg.get("msg");
                    Intrinsics.checkNotNullExpressionValue(errorMsg, "message[\"msg\"]");
                    String errorText = CommonUtils3.getAsStringOrNull(errorMsg);
                    // When msg gives no string, observers see the fixed text "Failed to create
                    // room".
                    if (errorText == null) errorText = "Failed to create room";
                    liveData.setValue(errorText);
                    return;
                }

            case 6:
                RecordedMessageActionsFragment recordedMessageFragment = (RecordedMessageActionsFragment) this.target;
                LineLimitWatcher lineLimitWatcher = (LineLimitWatcher) this.argument;
                Intrinsics.checkNotNullParameter(recordedMessageFragment, "this$0");
                Intrinsics.checkNotNullParameter(lineLimitWatcher, "this$1");
                RecordedMessageActionsBinding recordedMessageActionBind = recordedMessageFragment.binding;
                // The binding is null until the fragment's view has been bound.
                if (recordedMessageActionBind != null)
                {
                    // Each run registers the watcher once more on the input.
                    recordedMessageActionBind.messageInput.addTextChangedListener(lineLimitWatcher);
                    return;
                }
                // A null binding always ends in an exception. If Intrinsics.throwUninitializedPropertyAccessException returns, throw null raises
                // NullPointerException.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;

            case 7:
                SwipeHostActivity swipeHostActivity = (SwipeHostActivity) this.target;
                String id = (String) this.argument;
                Intrinsics.checkNotNullParameter(swipeHostActivity, "this$0");
                Intrinsics.checkNotNullParameter(id, "$id");
                FragmentTabAdapter pagerAdapter = swipeHostActivity.getPagerAdapter();
                // The index comes from the host's current page. With three pages and index 1, the
                // second page becomes the error page; with no pages and index 0, the page is
                // appended.
                int index = swipeHostActivity.getCurrentIndex();
                ErrorDetailFragment errorDetailFragment = new ErrorDetailFragment();
                List fragments = pagerAdapter.fragments;
                // The page at currentIndex is replaced in place by an error page keyed by id; a host
                // opened from a link has no page yet, and the error page becomes its first.
                if (index < fragments.size()) fragments.set(index, new Pair(id, errorDetailFragment));
                else fragments.add(new Pair(id, errorDetailFragment));
                // Tells the pager its pages changed so the replaced or added page is shown.
                pagerAdapter.notifyDataSetChanged();
                return;

        }
    }
}
