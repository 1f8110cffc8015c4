/*
 * Timer task that tries to authenticate the live-stream chat socket by sending a JSON auth message
 * built from the view model's chat room key and current room id. Each run first logs the current
 * stream and credential state. It cancels itself once chat is authenticated or when either
 * credential is empty.
 */
package app.support;

import com.google.gson.JsonObject;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;

import java.util.TimerTask;

public final class ChatAuthTask extends TimerTask {
    public final LiveStreamViewModel viewModel;

    public ChatAuthTask(LiveStreamViewModel liveStreamViewModel) {
        this.viewModel = liveStreamViewModel;
    }

    @Override
    public final void run() {
        StringBuilder builder = AppUtils2.startStringBuilder("chat_socket supplied chat room credentials ");
        FullStreamData fullStreamData = this.viewModel.getStreamData().getValue();
        // Only whether the key and room id are non-empty is logged, never their values.
        LogHub.debug(builder.append(fullStreamData != null ? fullStreamData.getTitle() : null).append(' ').append(this.viewModel.isChatAuthenticated).append(' ').append(this.viewModel.chatRoomKey.length() > 0).append(' ').append(this.viewModel.getCurrentChatRoomId().length() > 0).append(' ').append(this.viewModel.getChatRoomId().getValue()).toString());
        LiveStreamViewModel liveStreamViewModel = this.viewModel;
        // Cancelling here stops any later scheduled runs, so an empty key or room id ends the task
        // without sending a message.
        if (liveStreamViewModel.isChatAuthenticated || !(this.viewModel.chatRoomKey.length() > 0) || !(this.viewModel.getCurrentChatRoomId().length() > 0)) {
            cancel();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ct", (Number) 10);
        ViewFinder2.addString(jsonObject, "token", this.viewModel.chatRoomKey);
        ViewFinder2.addString(jsonObject, "room_id", this.viewModel.getCurrentChatRoomId());
        // The auth state flag is taken from hasChatAuthenticated, which is a separate field from
        // the isChatAuthenticated flag checked above.
        ViewFinder2.addAuthState(jsonObject, this.viewModel.hasChatAuthenticated);
        // Only the keys are logged so the token stays out of the log
        LogHub.debug("auth json " + jsonObject.keySet());
        LiveStreamViewModel liveStreamViewModel2 = this.viewModel;
        String json = jsonObject.toString();
        // Nothing here records whether the send worked; a later run stops only once
        // isChatAuthenticated has become true.
        liveStreamViewModel2.sendSocketMessage(json);
    }
}
