/*
 * Timer task that tries to authenticate to a chat room socket. Each run logs the view model's chat
 * state, then it either cancels itself or sends a JSON auth message through the view model's
 * socket. It cancels when the socket is already connected or when the room token or name is empty.
 * The message carries the token, the room id and the auth state.
 */
package app.support;

import com.google.gson.JsonObject;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel;

import java.util.TimerTask;

public final class ChatSocketAuthTask extends TimerTask {
    public final RecordedEvent2ViewModel model;

    @Override
    public final void run() {
        StringBuilder sb = StringFormats.startStringBuilder("chat_socket supplied chat room credentials ");
        FullStreamData fullStreamData = this.model.getStreamData().getValue();
        sb.append(fullStreamData != null ? fullStreamData.getTitle() : null);
        sb.append(' ');
        sb.append(this.model.getSocketConnected());
        sb.append(' ');
        // Only whether the token and room name are non-empty is logged, not their values.
        sb.append(this.model.getChatRoomToken().length() > 0);
        sb.append(' ');
        sb.append(this.model.getChatRoomName().length() > 0);
        sb.append(' ');
        sb.append(this.model.getRoomName().getValue());
        LogHub.debug(sb.toString());
        RecordedEvent2ViewModel viewModel = this.model;
        // cancel() stops all later runs, so an empty token or room name ends the task for good; it
        // does not wait for credentials to arrive.
        if (viewModel.getSocketConnected() || !(viewModel.getChatRoomToken().length() > 0) || !(this.model.getChatRoomName().length() > 0)) {
            cancel();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        Intrinsics.checkNotNullParameter(10, "value");
        jsonObject.addProperty("ct", 10);
        ViewFinder2.addString(jsonObject, "token", this.model.getChatRoomToken());
        ViewFinder2.addString(jsonObject, "room_id", this.model.getChatRoomName());
        ViewFinder2.addAuthState(jsonObject, this.model.getChatAuthenticated());
        // Only the keys are logged so the chat room token stays out of the log.
        LogHub.debug("auth json " + jsonObject.keySet());
        RecordedEvent2ViewModel sender = this.model;
        String jsonElement = jsonObject.toString();
        Intrinsics.checkNotNullExpressionValue(jsonElement, "json.toString()");
        sender.sendSocketMessage(jsonElement);
    }

    public ChatSocketAuthTask(RecordedEvent2ViewModel model) {
        super();
        this.model = model;
    }
}
