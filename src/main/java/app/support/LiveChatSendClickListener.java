/*
 * Click handler for the create-or-join dialog of the private live stream chat. It reads the typed
 * name and then either joins that group or asks the server over the socket to create one. On
 * success it shows the dialog's progress bar and disables OK. On failure it shows a no-connection
 * toast and leaves the dialog usable.
 */
package app.support;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;

public final class LiveChatSendClickListener implements View.OnClickListener {
    public final LiveStreamPrivateChat chat;

    public LiveChatSendClickListener(LiveStreamPrivateChat liveStreamPrivateChat) {
        this.chat = liveStreamPrivateChat;
    }

    @Override
    public final void onClick(View view) {
        LiveStreamPrivateChat chat = this.chat;
        ChatListBinding binding = chat.binding;
        Editable text = binding.createJoinDialog.etRoomName.getText();
        // An empty field still goes through, because only null text stops the handler.
        if (text != null) {
            String s = text.toString();
            if (s != null) {
                // A PrivateChatTask is posted to the view before any send is attempted, whatever
                // the outcome.
                chat.requireView().post(new PrivateChatTask(chat, 1));
                sent: {
                    // In join mode, joinGroup returning true counts as success. If it returns
                    // false, the create branch below is skipped because join mode is on, and the
                    // toast is shown.
                    if (!chat.getJoinMode() || !chat.getViewModel().joinGroup(s)) {
                        if (!chat.getJoinMode()) {
                            LiveStreamViewModel model = chat.getViewModel();
                            boolean messageSent;
                            // Without chat authentication nothing is sent and the attempt counts
                            // as failed.
                            if (model.isChatAuthenticated) {
                                JsonObject object = new JsonObject();
                                // The create request is a JSON object with a ct value of 50, a
                                // newly generated group session id and the typed name.
                                object.addProperty("ct", Integer.valueOf(50));
                                object.addProperty("id", model.generateGroupSessionId());
                                object.addProperty("name", s);
                                String payload = object.toString();
                                messageSent = model.sendSocketMessage(payload);
                            } else {
                                messageSent = false;
                            }
                            if (messageSent) {
                                // Leaving the labeled block skips the toast and moves on to the
                                // progress state.
                                break sent;
                            }
                        }
                        Context context = chat.requireContext();
                        String errorMessage = chat.getString(R.string.no_connection_to_server);
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                        // Returns before the progress bar is shown and OK is disabled, so the user
                        // can try again.
                        return;
                    }
                }
                ChatListBinding binding2 = chat.binding;
                ProgressBar progressBar = binding2.createJoinDialog.progressBar;
                ViewUtils.show(progressBar);
                ChatListBinding binding3 = chat.binding;
                binding3.createJoinDialog.btnOk.setEnabled(false);
            }
        }
    }
}
