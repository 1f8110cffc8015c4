/*
 * Runnable that applies a queued result to a view model, choosing the branch by the type code
 * given at construction. Code 4 handles a group create reply for messaging, code 5 appends a chat
 * notification to a live stream's public messages, and any other code handles a group join reply
 * for a recorded event. The two group branches read a JSON reply with status, group and msg
 * fields. They update live data for the room, the participant count and the error text, reset the
 * group message lists, and send an analytics event when stream data is loaded.
 */
package app.support;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.SessionEventsState;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel;
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.Collections;

public final class DispatchTask2 implements Runnable {
    /**
     * Selects the branch in run; first and second hold that branch's two arguments, and their
     * types depend on this code.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public DispatchTask2(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch(this.type) {
            case 4: {
                JsonObject message = (JsonObject) this.first;
                MessagingViewModel viewModel = (MessagingViewModel) this.second;
                JsonElement statusElement = message.get("status");
                String status = CommonUtils3.getAsStringOrNull(statusElement);
                // Status is matched to ok ignoring case; a null status becomes an empty string and
                // so takes the error branch.
                if(kotlin.text.StringsKt.equals((status == null ? "" : status), "ok", true)) {
                    // A success clears any earlier error message before the room is parsed.
                    viewModel.getGroupCreateJoinErrorMessage().setValue(null);
                    Gson gson = viewModel.gson;
                    JsonElement groupElement = message.get("group");
                    // Parses the group object into a room, going through GsonInstrumentation when
                    // the field holds a Gson instance.
                    LiveGroupRoom room = !(gson instanceof Gson) ? gson.fromJson(groupElement, LiveGroupRoom.class)
                            : GsonInstrumentation.fromJson(gson, groupElement, LiveGroupRoom.class);
                    LogHub.debug("room group parse result " + room + " " + message.get("group") + " ");
                    viewModel.getGroupParticipantCount().setValue(room.getParticipantCount());
                    LiveDataUtils.asMutable(viewModel.getGroupRoom()).setValue(room);
                    // The create branch resets the lists on every success, whatever room was
                    // active: pending and shown messages are cleared and the disclaimer is put
                    // back at index 0.
                    viewModel.getPendingGroupMessages().clear();
                    viewModel.getGroupMessages().clear();
                    viewModel.getGroupMessages().add(0, viewModel.getDisclaimerModel());
                    // Marks messages as not ready; after 3000 ms the view model's open-trigger
                    // runnable runs on its main handler.
                    viewModel.groupMessagesReady = false;
                    viewModel.mainHandler.postDelayed(viewModel.getOpenGroupMessageTriggerRunnable(), 3000L);
                    FullStreamData streamData = viewModel.getStreamData().getValue();
                    // Analytics fire only once stream data has loaded. A missing user id is sent
                    // as an empty string, and nothing is sent when the shared event sink is null.
                    if(streamData != null) {
                        String userId;
                        AnalyticsEvent12 event = new AnalyticsEvent12(streamData.getPerformer().getName(), streamData.getEventId(),
                                streamData.barcodeId, viewModel.chatTitle, room.getName(),
                                (userId = AuthSession.getUserId()) == null ? "" : userId);
                        EventSink eventSink = MoEngageHelper.sharedState;
                        if(eventSink != null) {
                            eventSink.track(event);
                        }
                    }
                }
                else {
                    MutableLiveValue<String> errorMessage = viewModel.getGroupCreateJoinErrorMessage();
                    JsonElement msgElement = message.get("msg");
                    String errorText = CommonUtils3.getAsStringOrNull(msgElement);
                    // Uses the reply's msg text when present, else a fixed create failure message.
                    errorMessage.setValue(errorText == null ? "Failed to create room" : errorText);
                }
                return;
            }
            case 5: {
                // Code 5 only appends the notification; nothing else in the view model changes.
                LiveStreamViewModel liveStreamViewModel = (LiveStreamViewModel) this.first;
                LiveChatNotification chatModel = (LiveChatNotification) this.second;
                liveStreamViewModel.getPublicMessages().add(chatModel);
                return;
            }
            // Every code other than 4 and 5 lands here, so a new code needs its own case or its
            // arguments will be cast as a recorded event reply.
            default: {
                JsonObject message = (JsonObject) this.first;
                RecordedEvent2ViewModel viewModel = (RecordedEvent2ViewModel) this.second;
                JsonElement statusElement = message.get("status");
                String status = CommonUtils3.getAsStringOrNull(statusElement);
                if(kotlin.text.StringsKt.equals((status == null ? "" : status), "ok", true)) {
                    LiveDataUtils.asMutable(viewModel.getGroupCreateJoinErrorMessage()).setValue(null);
                    Gson gson = viewModel.getGson();
                    JsonElement groupElement = message.get("group");
                    LiveGroupRoom room = !(gson instanceof Gson) ? gson.fromJson(groupElement, LiveGroupRoom.class)
                            : GsonInstrumentation.fromJson(gson, groupElement, LiveGroupRoom.class);
                    // The participant count updates on each success, even when the room stays the
                    // same.
                    LiveDataUtils.asMutable(viewModel.getGroupParticipantCount()).setValue(room.getParticipantCount());
                    // Room ids are compared null-safely: with no current room the reset runs
                    // unless the new room's id is also null.
                    LiveGroupRoom currentRoom = viewModel.getGroupRoom().getValue();
                    // only reset the group chat when joining a different room
                    if(!Intrinsics.areEqual((currentRoom != null ? currentRoom.getId() : null), room.getId())) {
                        LiveDataUtils.asMutable(viewModel.getGroupRoom()).setValue(room);
                        viewModel.getPendingGroupMessages().clear();
                        viewModel.getGroupMessages().clear();
                        viewModel.getGroupMessages().add(0, viewModel.getDisclaimerModel());
                        viewModel.setGroupMessagesOpened(false);
                        viewModel.getMainHandler().postDelayed(viewModel.getOpenGroupMessageTriggerRunnable(), 3000L);
                    }
                    // Same analytics rule as the create branch, but the event carries the stream
                    // session id instead of the chat title.
                    FullStreamData streamData = viewModel.getStreamData().getValue();
                    if(streamData != null) {
                        String userId;
                        AnalyticsEvent14 event = new AnalyticsEvent14(streamData.getPerformer().getName(), streamData.getEventId(),
                                streamData.barcodeId, viewModel.getStreamSessionId(), room.getName(),
                                (userId = AuthSession.getUserId()) == null ? "" : userId);
                        EventSink eventSink = MoEngageHelper.sharedState;
                        if(eventSink != null) {
                            eventSink.track(event);
                        }
                    }
                }
                else {
                    MutableLiveData<String> errorMessage = LiveDataUtils.asMutable(viewModel.getGroupCreateJoinErrorMessage());
                    JsonElement msgElement = message.get("msg");
                    String errorText = CommonUtils3.getAsStringOrNull(msgElement);
                    // Falls back to a join failure message when the reply has no msg text.
                    errorMessage.setValue(errorText == null ? "Failed to join room" : errorText);
                }
                return;
            }
        }
    }
}
