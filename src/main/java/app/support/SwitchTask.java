/*
 * Runs one of three UI-side actions chosen by kind, casting target and arg to that case's types.
 * Kind 6 handles an incoming shout message, kind 7 attaches a text watcher to a fragment's search
 * field, and kind 8 appends a chat item to a recorded event's public messages. Every other kind
 * returns without doing anything.
 */
package app.support;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel;

import kotlin.Pair;

public final class SwitchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    @Override
    public final void run() {
        switch (this.kind) {
            case 6:
                JsonObject message = (JsonObject) this.target;
                MessagingViewModel messagingViewModel = (MessagingViewModel) this.arg;
                Intrinsics.checkNotNullParameter(message, "$message");
                Intrinsics.checkNotNullParameter(messagingViewModel, "this$0");
                // An ack of the user's own shout only lowers the shout quota. The result is clamped
                // at zero and a null quota is read as 0, so 3 becomes 2 and 0 stays 0.
                if (message.has("ack")) {
                    Integer unread = messagingViewModel.getShoutQuota().getValue();
                    LiveDataUtils.asMutable(messagingViewModel.getShoutQuota()).setValue(Math.max((unread == null ? 0 : unread.intValue()) - 1, 0));
                    return;
                }
                // For a message that is not an ack, the sender is read from frm and the text from
                // msg, and each falls back to an empty string when no string can be read from it.
                JsonElement jsonElement = message.get("frm");
                // Gson's get returns null for a missing key, so a message with no frm field throws
                // here, and the same holds for msg below.
                Intrinsics.checkNotNullExpressionValue(jsonElement, "message[\"frm\"]");
                String sender = CommonUtils3.getAsStringOrNull(jsonElement);
                String text = "";
                if (sender == null) {
                    sender = text;
                }
                JsonElement jsonElement2 = message.get("msg");
                Intrinsics.checkNotNullExpressionValue(jsonElement2, "message[\"msg\"]");
                String parsedText = CommonUtils3.getAsStringOrNull(jsonElement2);
                if (parsedText != null) {
                    text = parsedText;
                }
                // A message is dropped only when both parts are blank. If one part is blank it is
                // still listed, so sender "" with text "hi" becomes the pair ("", "hi").
                if (StringUtils.isBlank(sender) && StringUtils.isBlank(text)) {
                    return;
                }
                messagingViewModel.getShoutList().add(new Pair(sender, text));
                return;
            case 7:
                LiveStreamMessageActionsFragment fragment = (LiveStreamMessageActionsFragment) this.target;
                LineLimitWatcher2 searchTextWatcher = (LineLimitWatcher2) this.arg;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(searchTextWatcher, "this$1");
                // The fragment's binding must be set before this task runs. Otherwise
                // UninitializedPropertyAccessException is thrown naming binding.
                LiveStreamMessageActionsBinding dialogLiveStreamMessageActionsBinding = fragment.binding;
                if (dialogLiveStreamMessageActionsBinding != null) {
                    dialogLiveStreamMessageActionsBinding.searchField.addTextChangedListener(searchTextWatcher);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 8:
                RecordedEvent2ViewModel recordedEventViewModel = (RecordedEvent2ViewModel) this.target;
                ChatItem chatModel = (ChatItem) this.arg;
                Intrinsics.checkNotNullParameter(recordedEventViewModel, "this$0");
                Intrinsics.checkNotNullParameter(chatModel, "$chatModel");
                // The chat item is added to the public message list directly, with no filtering.
                recordedEventViewModel.getPublicMessages().add(chatModel);
                return;
            default:
                // Kinds 0-5, 9 and above (library-private callbacks) are in
                // SwitchTaskLibraryCopies, which stays out of the build.
                return;
        }
    }

    public SwitchTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
}
