package app.support;

import com.google.gson.JsonObject;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel;

import java.util.TimerTask;

/**
 * The legacy chat's ChatAuthTask: each timer run resends the chat room credentials until the
 * socket authenticates, or while the key or room id is missing.
 */
public final class ChatAuthTask2 extends TimerTask {
    public final MessagingViewModel viewModel;

    public ChatAuthTask2(MessagingViewModel messagingViewModel) {
        this.viewModel = messagingViewModel;
    }

    @Override
    public final void run() {
        FullStreamData fullStreamData = this.viewModel.getStreamData().getValue();
        String roomId = this.viewModel.roomCredentials.getValue();
        if (roomId == null) {
            roomId = "";
        }
        LogHub.debug("chat_socket supplied chat room credentials " + (fullStreamData != null ? fullStreamData.getTitle() : null) + ' ' + this.viewModel.connected + ' ' + (this.viewModel.getChatRoomKey().length() > 0) + ' ' + (roomId.length() > 0));
        if (this.viewModel.connected || this.viewModel.getChatRoomKey().length() == 0 || roomId.length() == 0) {
            cancel();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ct", (Number) 10);
        ViewFinder2.addString(jsonObject, "token", this.viewModel.getChatRoomKey());
        ViewFinder2.addString(jsonObject, "room_id", roomId);
        ViewFinder2.addAuthState(jsonObject, this.viewModel.authenticating);
        // Only the keys are logged so the token stays out of the log
        LogHub.debug("auth json " + jsonObject.keySet());
        this.viewModel.sendSocketMessage(jsonObject.toString());
    }
}
