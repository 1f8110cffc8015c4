/*
 * Handles one incoming live-stream socket message for a LiveStreamViewModel. It parses the JSON
 * into a PrivateChatSocketData, turns that into a system chat item, and queues the item. It may
 * also request group data over the socket, and it caps the size of the group message list.
 */
package app.support;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

/**
 * Runs one deferred call chosen by kind. target and argument must have the types that case casts
 * them to. Every kind runs the live-stream message branch; the kinds 0 to 5, which nothing in the
 * app creates, are in TaskRunnable7Copies.
 */
public final class TaskRunnable7 implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public TaskRunnable7(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            default:
                LiveStreamViewModel viewModel = (LiveStreamViewModel) target;
                JsonObject message = (JsonObject) argument;
                NullChecks.checkParameter(viewModel, "this$0");
                NullChecks.checkParameter(message, "$message");
                Gson gson = viewModel.getGson();
                // A non-null Gson instance is parsed through the instrumentation wrapper rather
                // than being called directly.
                PrivateChatSocketData messageModel = (!(gson instanceof Gson) ? gson.fromJson(message, PrivateChatSocketData.class) : GsonInstrumentation.fromJson(gson, message, PrivateChatSocketData.class));
                NullChecks.checkExpression(messageModel, "messageModel");
                Resources resources = viewModel.getApplication().getResources();
                NullChecks.checkExpression(resources, "getApplication<Application>().resources");
                ChatItem systemMessage = LiveMessageMapper.toSystemMessage(messageModel, resources);
                // While isEventEnding is set, the item goes to the group message list; otherwise
                // it goes to the pending list.
                if (viewModel.isEventEnding) {
                    viewModel.getGroupMessages().add(systemMessage);
                } else {
                    viewModel.getPendingGroupMessages().add(systemMessage);
                }
                // Every chat type except 52 triggers a request, but only when a group room value
                // is present.
                if (messageModel.getChatType() != 52) {
                    LiveGroupRoom primary = viewModel.getGroupRoom().getValue();
                    if (primary != null) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("ct", (Number) 55);
                        // The request carries the current chat room id and the id of the group
                        // room just read, with ps_offset 0 and ps_limit 10.
                        jsonObject.addProperty("id", viewModel.getCurrentChatRoomId());
                        jsonObject.addProperty("gid", primary.getId());
                        jsonObject.addProperty("ps_offset", (Number) 0);
                        jsonObject.addProperty("ps_limit", (Number) 10);
                        String request = jsonObject.toString();
                        NullChecks.checkExpression(request, "JsonObject().apply {\n   \u2026\n            }.toString()");
                        viewModel.sendSocketMessage(request);
                    }
                }
                // Trimming happens only once the list exceeds the maximum, and it removes the
                // first min entries. For example, with max 100, min 50 and 101 items, indices 0 to
                // 49 are removed and 51 remain. Min must not exceed the list size, or subList
                // throws.
                if (viewModel.getGroupMessages().size() > viewModel.getMaxMessageCount()) {
                    viewModel.getGroupMessages().subList(0, viewModel.getMinMessageCount()).clear();
                    return;
                }
                return;
        }
    }
}
