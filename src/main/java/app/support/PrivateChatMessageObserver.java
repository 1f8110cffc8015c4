/*
 * Reacts to a group create-or-join error message from the private chat's view model. A non-null
 * message is shown in the create/join dialog, the dialog's progress bar is hidden, its OK button
 * re-enabled, and the message cleared from the view model. If stream data is loaded, an analytics
 * event carrying the message, stream details, the typed room name and the user id is then sent to
 * the tracker.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.text.Editable;
import android.view.View;

import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;

public final class PrivateChatMessageObserver<T> implements Observer {

    public final LiveStreamPrivateChat chat;

    public PrivateChatMessageObserver(LiveStreamPrivateChat liveStreamPrivateChat) {
        this.chat = liveStreamPrivateChat;
    }

    @Override
    public void onChanged(Object obj) {
        String value = (String) obj;
        // Null is skipped; it also arrives after the reset below, because setting the LiveData to
        // null notifies this observer again, so each message is handled once.
        if (value != null) {
            ChatListBinding chatListBinding = this.chat.binding;
            // The binding is re-read before each use; a null binding ends the call with an
            // exception, and the following throw null guarantees that even if the helper returns.
            if (chatListBinding == null) {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
            chatListBinding.createJoinDialog.tvError.setText(value);
            ChatListBinding chatListBinding2 = this.chat.binding;
            if (chatListBinding2 == null) {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
            View progressBar = chatListBinding2.createJoinDialog.progressBar;
            NullChecks.checkExpression(progressBar, "binding.inCreateJoin.progressBar");
            // GONE, so the spinner also stops taking layout space.
            progressBar.setVisibility(View.GONE);
            ChatListBinding chatListBinding3 = this.chat.binding;
            if (chatListBinding3 == null) {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
            chatListBinding3.createJoinDialog.btnOk.setEnabled(true);
            this.chat.getViewModel().getGroupCreateJoinErrorMessage().setValue(null);
            FullStreamData fullStreamData = this.chat.getViewModel().getStreamData().getValue();
            if (fullStreamData != null) {
                // The first-layout flag picks the event type: AnalyticsEvent8 when set, otherwise
                // AnalyticsEvent5, which takes one more argument, passed as null.
                if (this.chat.isFirstLayout) {
                    String performerName = fullStreamData.getPerformer().getName();
                    String eventId = fullStreamData.getEventId();
                    String barcodeId = fullStreamData.barcodeId;
                    String roomId = this.chat.getViewModel().streamSessionId;
                    ChatListBinding chatListBinding4 = this.chat.binding;
                    if (chatListBinding4 == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    Editable text = chatListBinding4.createJoinDialog.etRoomName.getText();
                    // An empty or missing room name field is sent as an empty string, never null.
                    String recipientName = text != null ? text.toString() : null;
                    if (recipientName == null) {
                        recipientName = "";
                    }
                    // Holds AuthSession's user id, sent as an empty string when none is set.
                    String authToken = AuthSession.getUserId();
                    if (authToken == null) {
                        authToken = "";
                    }
                    AnalyticsEvent8 event = new AnalyticsEvent8(performerName, eventId, barcodeId, roomId, recipientName, value, authToken);
                    EventSink tracker = EventSink.getTracker();
                    // With no tracker registered the event is built but dropped.
                    if (tracker != null) {
                        tracker.track(event);
                    }
                    // Returns so that only one event is sent per message.
                    return;
                }
                String performerName2 = fullStreamData.getPerformer().getName();
                String eventId2 = fullStreamData.getEventId();
                String barcodeId2 = fullStreamData.barcodeId;
                String roomId2 = this.chat.getViewModel().streamSessionId;
                ChatListBinding chatListBinding5 = this.chat.binding;
                if (chatListBinding5 == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                Editable text2 = chatListBinding5.createJoinDialog.etRoomName.getText();
                String sendMessageTo = text2 != null ? text2.toString() : null;
                if (sendMessageTo == null) {
                    sendMessageTo = "";
                }
                String authToken2 = AuthSession.getUserId();
                if (authToken2 == null) {
                    authToken2 = "";
                }
                AnalyticsEvent5 event2 = new AnalyticsEvent5(performerName2, eventId2, barcodeId2, roomId2, sendMessageTo, value, authToken2, null);
                EventSink tracker2 = EventSink.getTracker();
                if (tracker2 != null) {
                    tracker2.track(event2);
                }
            }
        }
    }
}
