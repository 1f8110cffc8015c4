package app.support;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;

import androidx.lifecycle.LiveData;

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

import app.support.fx1;
import kotlin.Pair;

/**
 * One Runnable serves several deferred actions, picked by kind. Target and argument must have the
 * types that branch casts to.
 */
public final class RunnableDispatcher implements Runnable
{
    public final int kind;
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
        // when run reaches the cast.
        switch(this.kind)
        {
            case 0:
                FacebookSdk.f((Context) this.target, (String) this.argument);
                return;

            case 1:
                JobInfoSchedulerService.a((JobInfoSchedulerService) this.target, (JobParameters) this.argument);
                return;

            case 2:
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) this.target,
                        (Exception) this.argument);
                return;

            case 3:
                MessagingViewModel messagingViewModel = (MessagingViewModel) this.target;
                LiveChatSuperLikeModel liveChatModel = (LiveChatSuperLikeModel) this.argument;
                fx1.f(messagingViewModel, "this$0");
                fx1.f(liveChatModel, "$liveChatSuperLikeModel");
                // Every super like is stored. It is also made visible only while the active chat
                // value is non-null.
                messagingViewModel.getAllSuperLikes().add(liveChatModel);
                if (messagingViewModel.getActiveChatLive().d() != null)
                {
                    messagingViewModel.getVisibleSuperLikes().add(liveChatModel);
                    return;
                }
                return;

            case 4:
                LiveStreamViewModel livePlayViewModel = (LiveStreamViewModel) this.target;
                LiveChatNewFollowerAnnounceModel chatModal = (LiveChatNewFollowerAnnounceModel) this.argument;
                fx1.f(livePlayViewModel, "this$0");
                fx1.f(chatModal, "$chatModel");
                livePlayViewModel.getChatModels().add(chatModal);
                return;

            case 5:
                JsonObject msg = (JsonObject) this.target;
                RecordedEvent2ViewModel recordedEventViewModel = (RecordedEvent2ViewModel) this.argument;
                fx1.f(msg, "$message");
                fx1.f(recordedEventViewModel, "this$0");
                JsonElement groupCreateJoinErrorMessages = msg.get("status");
                fx1.e(groupCreateJoinErrorMessages, "message[\"status\"]");
                String str = JsonUtils.getAsStringOrNull(groupCreateJoinErrorMessages);
                // A missing or non-string status becomes "", so the comparison never sees null.
                if (str == null) str = "";
                if (StringUtils.matches(str, "ok"))
                {
                    ((MutableLiveValue) recordedEventViewModel.groupCreateJoinErrorMessage.getValue()).i(null);
                    Gson gson = recordedEventViewModel.gson;
                    JsonElement group = msg.get("group");
                    LiveGroupRoom liveGroup = (LiveGroupRoom) (!(gson instanceof Gson) ? gson.fromJson(group, LiveGroupRoom.class) : GsonInstrumentation.fromJson(gson, group, LiveGroupRoom.class));
                    LogHub.debug("room group parse result " + liveGroup + " " + msg.get("group") + " ");
                    LiveDataUtils.asMutable((LiveData) recordedEventViewModel.groupParticipantCount.getValue()).i(liveGroup.getParticipantCount());
                    LiveDataUtils.asMutable(recordedEventViewModel.getGroupRoomLive()).i(liveGroup);
                    // Pending and existing group messages are dropped, so the new room starts with
                    // only the disclaimer at index 0.
                    recordedEventViewModel.getPendingGroupMessages().clear();
                    recordedEventViewModel.getGroupMessages().clear();
                    recordedEventViewModel.getGroupMessages().add(0, (SystemChatMessageModel) recordedEventViewModel.disclaimerModel.getValue());
                    recordedEventViewModel.groupMessagesOpened = false;
                    // The open trigger runs 3000 ms (3 s) after groupMessagesOpened is reset to
                    // false.
                    recordedEventViewModel.mainHandler.postDelayed((Runnable) recordedEventViewModel.openGroupMessageTrigger.getValue(), 3000L);
                    FullStreamData fullStreamData = (FullStreamData) recordedEventViewModel.getStreamDataLive().d();
                    // The creation event is tracked only when stream data is loaded and the shared
                    // config exists. A null user id is sent as "".
                    if (fullStreamData != null)
                    {
                        String userId;
                        GroupRoomCreatedEvent roomCreatedEvent = new GroupRoomCreatedEvent(fullStreamData.getStreamer().getId(), fullStreamData.getStreamId(), fullStreamData.streamTitle, recordedEventViewModel.getStreamSessionId(), liveGroup.getName(), (userId = AuthSession.getUserId()) == null ? "" : userId);
                        Config config = MoEngageHelper.sharedState;
                        if (config != null)
                            config.track(roomCreatedEvent);
                        return;
                    }
                    return;
                } else
                {
                    MutableLiveValue liveData = (MutableLiveValue) recordedEventViewModel.groupCreateJoinErrorMessage.getValue();
                    JsonElement errorMsg = msg.get("msg");
                    fx1.e(errorMsg, "message[\"msg\"]");
                    String errorText = JsonUtils.getAsStringOrNull(errorMsg);
                    // A missing message falls back to fixed text, so this branch never posts a
                    // null error.
                    if (errorText == null) errorText = "Failed to create room";
                    liveData.i(errorText);
                    return;
                }

            case 6:
                RecordedMessageActionsFragment recordedMessageFragment = (RecordedMessageActionsFragment) this.target;
                LineLimitWatcher lineLimitWatcher = (LineLimitWatcher) this.argument;
                fx1.f(recordedMessageFragment, "this$0");
                fx1.f(lineLimitWatcher, "this$1");
                RecordedMessageActionsBinding recordedMessageActionBind = recordedMessageFragment.binding;
                if (recordedMessageActionBind != null)
                {
                    recordedMessageActionBind.messageInput.addTextChangedListener(lineLimitWatcher);
                    return;
                }
                // A null binding always ends in an exception. If fx1.m returns, throw null raises
                // NullPointerException.
                fx1.m("binding");
                throw null;

            case 7:
                SwipeHostActivity swipeHostActivity = (SwipeHostActivity) this.target;
                String id = (String) this.argument;
                fx1.f(swipeHostActivity, "this$0");
                fx1.f(id, "$id");
                FragmentTabAdapter pagerAdapter = swipeHostActivity.getPagerAdapter();
                int index = swipeHostActivity.getCurrentIndex();
                ErrorDetailFragment errorDetailFragment = new ErrorDetailFragment();
                List fragments = pagerAdapter.fragments;
                // The page at currentIndex is replaced in place by an error page keyed by id. An
                // index outside the list throws.
                fragments.set(index, new Pair(id, errorDetailFragment));
                pagerAdapter.notifyDataSetChanged();
                return;

            default:
                Activity activity = (Activity) this.target;
                NotificationPayload notificationPayload = (NotificationPayload) this.argument;
                fx1.f(activity, "$activity");
                fx1.f(notificationPayload, "$sdkInstance");
                ConfigurationChangeHandler configChangeHandler = ConfigurationChangeHandler.c;
                // The field is read again under the class lock, so threads that reach the lock
                // create at most one handler between them.
                if (configChangeHandler == null)
                {
                    synchronized(ConfigurationChangeHandler.class)
                    {
                        configChangeHandler = ConfigurationChangeHandler.c;
                        if(configChangeHandler == null)
                            configChangeHandler = new ConfigurationChangeHandler();

                        ConfigurationChangeHandler.c = configChangeHandler;
                    }
                }
                configChangeHandler.b(activity, notificationPayload);
                return;
        }
    }
}
