/*
 * Runs one deferred call chosen by type, with first and second cast to whatever that case expects.
 * Cases 0 to 3 pass the two objects on to static helpers of library classes. Case 6 handles the
 * reply to a group create-or-join request for a live-stream view model, and case 8 appends a recap
 * chat item to a recorded-event view model. Every other type, including 4, 5 and 7, initialises an
 * SDK instance's storage manager with a context. The second constructor fixes type 2 and stores
 * its arguments swapped, which matches how case 2 reads them.
 */
package app.support;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.facebook.appevents.codeless.ViewIndexer;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

/**
 * The cases of TaskRunnable5 that nothing in the app creates, moved out of it: copies of
 * library-private lambdas (Facebook's view indexer, ExoPlayer's DRM and video event dispatchers,
 * firebase-perf's CPU gauge), another version's group-join handler of the live stream view model
 * and recap message of the recorded one (this version's view models handle those messages
 * themselves), and MoEngage's storage initialisation (internals the stand-in does not hold). This
 * file stays out of the build (README).
 */
public final class TaskRunnable5Copies implements Runnable {
    /**
     * Selects the switch branch and is never range-checked, so any value without its own case
     * falls through to the storage initialisation in default.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public TaskRunnable5Copies(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ViewIndexer.a((String) this.first, (ViewIndexer) this.second);
                return;
            case 1:
                DrmSessionEventListener.EventDispatcher.d((DrmSessionEventListener.EventDispatcher) this.first, (DrmSessionEventListener) this.second);
                return;
            case 2:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) this.second, (String) this.first);
                return;
            case 3:
                CpuGaugeCollector.b((CpuGaugeCollector) this.first, (Timer) this.second);
                return;
            // Expects first to be the JSON message and second the view model. Only a status of
            // exactly "ok" takes the success path. A missing status becomes "" and is therefore
            // reported as an error.
            case 6: {
                JsonObject message = (JsonObject) this.first;
                LiveStreamViewModel liveStreamViewModel = (LiveStreamViewModel) this.second;
                Intrinsics.checkNotNullParameter(message, "$message");
                Intrinsics.checkNotNullParameter(liveStreamViewModel, "this$0");
                String safeAsString3 = CommonUtils3.getAsStringOrNull(message.get("status"));
                if (StringUtils.areEqual(safeAsString3 != null ? safeAsString3 : "", "ok")) {
                    // Clears any earlier join error before the new group is applied.
                    liveStreamViewModel.getGroupCreateJoinError().i(null);
                    Gson gson = liveStreamViewModel.gson;
                    // Parses the message's "group" member into a LiveGroupRoom. When the view
                    // model's gson is a Gson, the call goes through the instrumentation wrapper.
                    LiveGroupRoom groupRoom = (LiveGroupRoom) (!(gson instanceof Gson) ? gson.fromJson(message.get("group"), LiveGroupRoom.class) : GsonInstrumentation.fromJson(gson, message.get("group"), LiveGroupRoom.class));
                    LiveDataUtils.asMutable((LiveData) liveStreamViewModel.groupParticipantCount.getValue()).i(groupRoom.getParticipantCount());
                    LiveGroupRoom currentGroup = (LiveGroupRoom) liveStreamViewModel.getGroupRoom().d();
                    // The state is reset only when the joined group's id differs from the current
                    // group's id, or when no group is set yet. The reset replaces the room, clears
                    // pending and shown messages, puts the disclaimer at index 0, clears the
                    // ending flag and posts the open-group runnable after 3000 ms. Rejoining the
                    // same group keeps its messages.
                    if (!Intrinsics.areEqual(currentGroup != null ? currentGroup.getId() : null, groupRoom.getId())) {
                        LiveDataUtils.asMutable(liveStreamViewModel.getGroupRoom()).i(groupRoom);
                        liveStreamViewModel.getPendingGroupMessages().clear();
                        liveStreamViewModel.getGroupMessages().clear();
                        liveStreamViewModel.getGroupMessages().add(0, (ChatItem) liveStreamViewModel.disclaimerModel.getValue());
                        liveStreamViewModel.isEventEnding = false;
                        liveStreamViewModel.mainHandler.postDelayed((Runnable) liveStreamViewModel.openGroupMessageRunnable.getValue(), 3000);
                    }
                    // The analytics event is built only when stream data is present. A null
                    // prefixed auth token is sent as "".
                    FullStreamData streamData = (FullStreamData) liveStreamViewModel.getStreamData().d();
                    if (streamData != null) {
                        String authToken;
                        AnalyticsEvent14 analyticsEvent142 = new AnalyticsEvent14(streamData.getStreamer().getId(), streamData.getTitle(), streamData.category, liveStreamViewModel.getChatTitle(), groupRoom.getName(), (authToken = AppUtils2.getAuthTokenPrefixed()) == null ? "" : authToken);
                        // With no shared event sink set, the event is dropped and run returns.
                        EventSink eventSink2 = MoEngageHelper.sharedState;
                        if (eventSink2 != null) {
                            eventSink2.track(analyticsEvent142);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Failure path: the error shown is the message's "msg" string, or "Failed to join
                // room" when that is absent.
                MutableLiveValue<String> groupCreateJoinError2 = liveStreamViewModel.getGroupCreateJoinError();
                String safeAsString4 = CommonUtils3.getAsStringOrNull(message.get("msg"));
                if (safeAsString4 == null) {
                    safeAsString4 = "Failed to join room";
                }
                groupCreateJoinError2.i(safeAsString4);
                return;
            }
            // Appends the recap model to the end of the recorded event's message list. Both casts
            // throw if first and second were given in the other order.
            case 8: {
                RecordedEvent2ViewModel recordedEventViewModel = (RecordedEvent2ViewModel) this.first;
                LiveChatVGRecapModel chatModel = (LiveChatVGRecapModel) this.second;
                Intrinsics.checkNotNullParameter(recordedEventViewModel, "this$0");
                Intrinsics.checkNotNullParameter(chatModel, "$chatModel");
                recordedEventViewModel.getMessages().add(chatModel);
                return;
            }
            // Reached by types 4, 5, 7 and any unlisted value. first must be the SDK components
            // and second a Context, otherwise a cast fails before anything runs.
            default: {
                final SdkComponents sdkComponents = (SdkComponents) this.first;
                final Context context = (Context) this.second;
                Intrinsics.checkNotNullParameter(sdkComponents, "$sdkInstance");
                Intrinsics.checkNotNullParameter(context, "$context");
                StorageManager storageManager = SdkRegistry.getStorageManager(sdkComponents);
                storageManager.initialize(context);
                return;
            }
        }
    }

    /**
     * Fixes type 2 and stores the dispatcher in second and the string in first, the slots case 2
     * reads them from.
     */
    public TaskRunnable5Copies(VideoRendererEventListener.EventDispatcher eventDispatcher, String str) {
        this.type = 2;
        this.second = eventDispatcher;
        this.first = str;
    }
}
