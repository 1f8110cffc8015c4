/*
 * Runnable that carries a type code and two untyped arguments, and for type 6 handles the live
 * stream's reply to a group room create or join request. When the status starts with ok, it parses
 * the group into a room, publishes the room and its participant count, resets the group chat to
 * just the disclaimer, schedules the open-group-message runnable and sends an analytics event. Any
 * other status publishes an error message.
 */
package app.support;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

public final class TaskDispatcher2 implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        // Only the live stream's group room answer is handed out; the other kinds, which nothing
        // in the app creates, are in TaskDispatcher2Copies.
        switch (this.type) {
            // first must be the JSON message and second the view model, or these casts throw.
            case 6:
                JsonObject message = (JsonObject) this.first;
                LiveStreamViewModel viewModel = (LiveStreamViewModel) this.second;
                Intrinsics.checkNotNullParameter(message, "$message");
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                String status = CommonUtils3.getAsStringOrNull(message.get("status"));
                // A missing status is treated as empty and so takes the error path.
                if (StringUtils.startsWith(status == null ? "" : status, "ok", false)) {
                    // Clears any error left from an earlier attempt.
                    viewModel.getGroupCreateJoinErrorMessage().setValue(null);
                    Gson gson = viewModel.getGson();
                    JsonElement group = message.get("group");
                    LiveGroupRoom room = (!(gson instanceof Gson) ? gson.fromJson(group, LiveGroupRoom.class)
                            : GsonInstrumentation.fromJson(gson, group, LiveGroupRoom.class));
                    LogHub.debug(new StringBuilder().append("room group parse result ").append(room).append(' ').append(message.get("group")).append(' ').toString());
                    // The count goes into the live data held as the value of the participant-count
                    // live data.
                    LiveDataUtils.asMutable((LiveData) viewModel.getGroupParticipantCount().getValue()).setValue(room.getParticipantCount());
                    LiveDataUtils.asMutable(viewModel.getGroupRoom()).setValue(room);
                    // Both message lists are emptied before the disclaimer is added at index 0, so
                    // it ends up as the only entry.
                    viewModel.getPendingGroupMessages().clear();
                    viewModel.getGroupMessages().clear();
                    viewModel.getGroupMessages().add(0, viewModel.getDisclaimerModel());
                    viewModel.isEventEnding = false;
                    viewModel.getMainHandler().postDelayed(viewModel.getOpenGroupMessageTriggerRunnable(), 3000);
                    FullStreamData data = viewModel.getStreamData().getValue();
                    // Without stream data no analytics event is sent, but the room has already
                    // been published.
                    if (data != null) {
                        String authToken;
                        // A missing auth token becomes an empty string.
                        AnalyticsEvent12 event = new AnalyticsEvent12(data.getPerformer().getName(), data.getEventId(), data.barcodeId, viewModel.streamSessionIdOrEmpty(), room.getName(), (authToken = AuthSession.getAuthToken()) == null ? "" : authToken);
                        EventSink sharedState = MoEngageHelper.sharedState;
                        // If the shared event sink is not set, the event is dropped.
                        if (sharedState != null) {
                            sharedState.send(event);
                            return;
                        }
                        return;
                    }
                    return;
                }
                MutableLiveData<String> groupError = viewModel.getGroupCreateJoinErrorMessage();
                String error = CommonUtils3.getAsStringOrNull(message.get("msg"));
                // Falls back to a fixed message when the reply has no msg.
                groupError.setValue(error == null ? "Failed to create room" : error);
                return;
        }
    }

    public TaskDispatcher2(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
