/*
 * Click listener with two roles chosen by kind. Kind 0 sends the text typed in the
 * MessageActionsFragment input as a shout when shout mode is on, as a group-chat message when the
 * group page is selected, and otherwise as a regular chat message. Each branch builds a JSON
 * payload for the view model's sendPayload and, only when that succeeds and stream data exists,
 * dispatches a stream event, sends an analytics event and launches a background follow-up. A
 * shared tail then reports the outcome, clears the input and may start a cooldown timer. Any other
 * kind clears the pinned merchandise of a MessagingPublicChat.
 */
package com.telvazo.live.legacy.features.home.messaging;

import app.support.AppDispatchers;
import app.support.AuthSession;
import app.support.ChatScrollHelper;
import app.support.ChatSentEvent;
import app.support.CooldownState;
import app.support.DateFormatting;
import app.support.EventSink;
import app.support.EventTracker;
import app.support.FormattingKt;
import app.support.Intrinsics;
import app.support.IsoDateFormats;
import app.support.JsonHelpers;
import app.support.LiveGroupRoom;
import app.support.LiveValues;
import app.support.MainLayoutBinding;
import app.support.MessagingCountdownTimer;
import app.support.SentTime;
import app.support.ShoutSentEvent;
import app.support.StreamEventDispatcher;
import app.support.StringUtils;
import app.support.TrackingEvent;
import app.support.UiActionRunnable;
import app.support.ViewModelExtensions;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.data.model.api.FullStreamData;

import kotlin.Pair;

public final class SendMessageClickListener implements View.OnClickListener {
    // 0: send from MessageActionsFragment, otherwise clear pinned merch in MessagingPublicChat
    public final int kind;
    public final Fragment fragment;

    public SendMessageClickListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MessageActionsFragment messageActionsFragment = (MessageActionsFragment) this.fragment;
                int i = MessageActionsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(messageActionsFragment, "this$0");
                // While isSendLocked is true the click is ignored entirely: nothing is read, sent
                // or shown.
                if (!messageActionsFragment.isSendLocked) {
                    // Shout mode first checks the count held in getGroupParticipantCount; a value
                    // of 0 or below shows shout_quota_reached and returns before the input is
                    // read, so the typed text stays in place. The value is expected non-null,
                    // since it is checked and then cast to Number.
                    if (messageActionsFragment.onShoutClicked) {
                        Object value = messageActionsFragment.getViewModel().getGroupParticipantCount().getValue();
                        Intrinsics.checkNotNull(value);
                        if (((Number) value).intValue() <= 0) {
                            Context requireContext = messageActionsFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                            FormattingKt.showToast(R.string.shout_quota_reached, requireContext);
                            return;
                        }
                    }
                    MainLayoutBinding mainLayoutBinding = messageActionsFragment.binding;
                    if (mainLayoutBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Text that StringUtils.isBlank reports as blank becomes null, and the null
                    // check below then skips sending, toasts, clearing and scrolling.
                    String obj = mainLayoutBinding.messageInput.getText().toString();
                    if (StringUtils.isBlank(obj)) {
                        obj = null;
                    }
                    if (obj != null) {
                        // z records whether sendPayload accepted the payload; every branch assigns
                        // it, and the shared tail uses it to choose between success handling and
                        // the no-connection toast.
                        boolean z;
                        if (messageActionsFragment.onShoutClicked) {
                            MessagingViewModel viewModel = messageActionsFragment.getViewModel();
                            // Shout payload: the text is written under "msg" through
                            // JsonHelpers.putString, then content type 38 under "ct", and the
                            // object is serialized to a string.
                            JsonObject jsonObject = new JsonObject();
                            JsonHelpers.putString(jsonObject, "msg", obj);
                            Integer contentType = 38;
                            Intrinsics.checkNotNullParameter(contentType, "value");
                            jsonObject.addProperty("ct", contentType);
                            String jsonObject2 = jsonObject.toString();
                            Intrinsics.checkNotNullExpressionValue(jsonObject2, "jsMessage.toString()");
                            z = viewModel.sendPayload(jsonObject2);
                            if (z) {
                                // With no stream data the send still counts as successful but no
                                // dispatch, analytics or follow-up happens. The stream is then
                                // read a second time for the dispatcher; String.valueOf turns a
                                // null stream or null barcode id into the text "null".
                                FullStreamData value2 = (FullStreamData) viewModel.getStreamData().getValue();
                                if (value2 != null) {
                                    FullStreamData currentStream = (FullStreamData) viewModel.getStreamData().getValue();
                                    StreamEventDispatcher.instance.dispatchShout(String.valueOf(currentStream != null ? currentStream.barcodeId : null));
                                    String eventId = value2.getEventId();
                                    String title = value2.getTitle();
                                    if (title == null) {
                                        title = "";
                                    }
                                    // getTime is multiplied by 1000 before formatting, so it is
                                    // taken as seconds; for example 90 becomes 90000 ms.
                                    String formatDate = DateFormatting.formatDate(1000 * value2.getTime(), IsoDateFormats.isoDateFormat, "rfc3339DateFormat.format( Date(timeInMillis) )");
                                    String name = value2.getPerformer().getName();
                                    String str2 = value2.barcodeId;
                                    String str3 = value2.userName;
                                    long streamAgeSeconds = viewModel.getStreamAgeSeconds();
                                    String str4 = viewModel.chatTitle;
                                    Object value3 = viewModel.getGroupParticipantCount().getValue();
                                    Intrinsics.checkNotNull(value3);
                                    int intValue = ((Number) value3).intValue();
                                    String accessToken = AuthSession.getAccessToken();
                                    if (accessToken == null) {
                                        accessToken = "";
                                    }
                                    // The shout event carries the stream fields, stream age, the
                                    // literal 0, the chat title, the message text, the count read
                                    // again from the view model, the token (empty when missing)
                                    // and the default send-time source.
                                    ShoutSentEvent shoutSentEvent = new ShoutSentEvent(eventId, title, formatDate, name, str2, str3, streamAgeSeconds, 0, str4, obj, intValue, accessToken, SentTime.Source.DEFAULT);
                                    EventSink eventSink = EventSink.getTracker();
                                    if (eventSink != null) {
                                        eventSink.send(shoutSentEvent);
                                    }
                                    // The follow-up is launched in the view model's scope with
                                    // AppDispatchers.background, the same pattern used by the
                                    // other two branches.
                                    kotlinx.coroutines.BuildersKt.launch(ViewModelExtensions.getViewModelScope(viewModel), AppDispatchers.background, kotlinx.coroutines.CoroutineStart.DEFAULT, new MessagingViewModel$sendShout$1$1$1(value2, viewModel, obj, null));
                                }
                            }
                        } else if (messageActionsFragment.isGroupChatSelected()) {
                            // Group payload: content type 52, the group room id under "gid" and
                            // the text under "msg" added with addProperty rather than
                            // JsonHelpers.putString; with no room, Gson stores "gid" as JSON null.
                            MessagingViewModel viewModel2 = messageActionsFragment.getViewModel();
                            JsonObject jsonObject3 = new JsonObject();
                            jsonObject3.addProperty("ct", Integer.valueOf(52));
                            LiveGroupRoom value4 = (LiveGroupRoom) viewModel2.getGroupRoom().getValue();
                            jsonObject3.addProperty("gid", value4 != null ? value4.getId() : null);
                            jsonObject3.addProperty("msg", obj);
                            String jsonObject4 = jsonObject3.toString();
                            Intrinsics.checkNotNullExpressionValue(jsonObject4, "JsonObject().apply {\n   \u2026             }.toString()");
                            z = viewModel2.sendPayload(jsonObject4);
                            if (z) {
                                FullStreamData value5 = (FullStreamData) viewModel2.getStreamData().getValue();
                                if (value5 != null) {
                                    FullStreamData currentStream2 = (FullStreamData) viewModel2.getStreamData().getValue();
                                    // Group chats dispatch the same chat event as regular chats;
                                    // only the analytics event and follow-up differ.
                                    StreamEventDispatcher.instance.dispatchChat(String.valueOf(currentStream2 != null ? currentStream2.barcodeId : null));
                                    String name2 = value5.getPerformer().getName();
                                    String eventId2 = value5.getEventId();
                                    String str5 = value5.barcodeId;
                                    String str6 = viewModel2.chatTitle;
                                    LiveGroupRoom value6 = (LiveGroupRoom) viewModel2.getGroupRoom().getValue();
                                    String name3 = value6 != null ? value6.getName() : null;
                                    // A missing room name or token becomes an empty string in the
                                    // tracking event.
                                    String str7 = name3 == null ? "" : name3;
                                    String accessToken2 = AuthSession.getAccessToken();
                                    TrackingEvent trackingEvent = new TrackingEvent(name2, eventId2, str5, str6, str7, obj, accessToken2 == null ? "" : accessToken2);
                                    EventSink eventSink2 = EventSink.getTracker();
                                    if (eventSink2 != null) {
                                        eventSink2.send(trackingEvent);
                                    }
                                    kotlinx.coroutines.BuildersKt.launch(ViewModelExtensions.getViewModelScope(viewModel2), AppDispatchers.background, kotlinx.coroutines.CoroutineStart.DEFAULT, new MessagingViewModel$sendGroupChat$2$1$1(viewModel2, value5, obj, null));
                                }
                            }
                        } else {
                            // Regular chat payload is built like the shout one, with content type
                            // 20 instead of 38.
                            MessagingViewModel viewModel3 = messageActionsFragment.getViewModel();
                            JsonObject jsonObject5 = new JsonObject();
                            JsonHelpers.putString(jsonObject5, "msg", obj);
                            Integer contentType2 = 20;
                            Intrinsics.checkNotNullParameter(contentType2, "value");
                            jsonObject5.addProperty("ct", contentType2);
                            String jsonObject6 = jsonObject5.toString();
                            Intrinsics.checkNotNullExpressionValue(jsonObject6, "jsMessage.toString()");
                            z = viewModel3.sendPayload(jsonObject6);
                            if (z) {
                                FullStreamData value7 = (FullStreamData) viewModel3.getStreamData().getValue();
                                if (value7 != null) {
                                    FullStreamData currentStream3 = (FullStreamData) viewModel3.getStreamData().getValue();
                                    StreamEventDispatcher.instance.dispatchChat(String.valueOf(currentStream3 != null ? currentStream3.barcodeId : null));
                                    String eventId3 = value7.getEventId();
                                    String title2 = value7.getTitle();
                                    if (title2 == null) {
                                        title2 = "";
                                    }
                                    String formatDate2 = DateFormatting.formatDate(value7.getTime() * 1000, IsoDateFormats.isoDateFormat, "rfc3339DateFormat.format( Date(timeInMillis) )");
                                    String name4 = value7.getPerformer().getName();
                                    String str8 = value7.barcodeId;
                                    String str9 = value7.userName;
                                    long streamAgeSeconds2 = viewModel3.getStreamAgeSeconds();
                                    String str10 = viewModel3.chatTitle;
                                    String accessToken3 = AuthSession.getAccessToken();
                                    if (accessToken3 == null) {
                                        accessToken3 = "";
                                    }
                                    // Same fields as the shout event except the count.
                                    ChatSentEvent chatSentEvent = new ChatSentEvent(eventId3, title2, formatDate2, name4, str8, str9, streamAgeSeconds2, 0, str10, obj, accessToken3, SentTime.Source.DEFAULT);
                                    EventSink eventSink3 = EventSink.getTracker();
                                    if (eventSink3 != null) {
                                        eventSink3.send(chatSentEvent);
                                    }
                                    kotlinx.coroutines.BuildersKt.launch(ViewModelExtensions.getViewModelScope(viewModel3), AppDispatchers.background, kotlinx.coroutines.CoroutineStart.DEFAULT, new MessagingViewModel$sendChat$1$1$1(viewModel3, value7, obj, null));
                                }
                            }
                        }
                        // Shared tail. On success shouts show a shout_sent toast, while chats
                        // record LiveStream.JustSentChat with extra_type 0 for group chat and 1
                        // for regular chat.
                        if (z) {
                            if (messageActionsFragment.onShoutClicked) {
                                Context requireContext2 = messageActionsFragment.requireContext();
                                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                                FormattingKt.showToast(R.string.shout_sent, requireContext2);
                            } else if (messageActionsFragment.isGroupChatSelected()) {
                                Context requireContext3 = messageActionsFragment.requireContext();
                                Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                                Pair[] pairs = new Pair[1];
                                Integer extraType = 0;
                                pairs[0] = new Pair<>("extra_type", extraType);
                                EventTracker.track(requireContext3, "LiveStream.JustSentChat", pairs);
                            } else {
                                Context requireContext4 = messageActionsFragment.requireContext();
                                Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                                Pair[] pairs2 = new Pair[1];
                                Integer extraType2 = 1;
                                pairs2[0] = new Pair<>("extra_type", extraType2);
                                EventTracker.track(requireContext4, "LiveStream.JustSentChat", pairs2);
                            }
                            MainLayoutBinding mainLayoutBinding2 = messageActionsFragment.binding;
                            if (mainLayoutBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The input and onLikeClicked are cleared only after a successful
                            // send, so a failed send keeps the typed text for another try.
                            mainLayoutBinding2.messageInput.setText("");
                            messageActionsFragment.onLikeClicked = "";
                            MessagingViewModel viewModel4 = messageActionsFragment.getViewModel();
                            // If the view model's pending state holds a CooldownState, a countdown
                            // timer of its duration starts; for example a duration of 5 seconds
                            // gives a 5000 ms timer. With no state no timer starts.
                            CooldownState value8 = (CooldownState) LiveValues.of(viewModel4.pendingState).getValue();
                            CountDownTimer countDownTimer;
                            if (value8 != null) {
                                long durationMillis = value8.getDurationSeconds() * 1000L;
                                countDownTimer = new MessagingCountdownTimer(viewModel4, durationMillis);
                            } else {
                                countDownTimer = null;
                            }
                            if (countDownTimer != null) {
                                countDownTimer.start();
                            }
                        } else {
                            // A rejected payload shows the no-connection toast and leaves the
                            // input untouched.
                            Context requireContext5 = messageActionsFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext()");
                            String string = messageActionsFragment.getString(R.string.no_connection_to_server);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_connection_to_server)");
                            Toast.makeText(requireContext5, string, 0).show();
                        }
                        // In shout mode the list scrolls to the bottom and a UI task is posted to
                        // the input, whether the send succeeded or not.
                        if (messageActionsFragment.onShoutClicked) {
                            ChatScrollHelper.scrollToBottom(messageActionsFragment, null);
                            MainLayoutBinding mainLayoutBinding3 = messageActionsFragment.binding;
                            if (mainLayoutBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            mainLayoutBinding3.messageInput.post(new UiActionRunnable(messageActionsFragment, 5));
                        }
                    }
                }
                return;
            }
            default: {
                MessagingPublicChat messagingPublicChat = (MessagingPublicChat) this.fragment;
                int unsetValue = MessagingPublicChat.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(messagingPublicChat, "this$0");
                // The pinned-merch map is emptied before the pinned banner is hidden.
                messagingPublicChat.getPinnedMerchMap().clear();
                messagingPublicChat.hidePinnedMerch();
                return;
            }
        }
    }
}
