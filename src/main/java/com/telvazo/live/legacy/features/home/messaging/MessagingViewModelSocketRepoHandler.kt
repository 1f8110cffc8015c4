/*
 * Parses each raw socket message as a JSON object and dispatches on its integer "ct" field to the
 * MessagingViewModel held as receiver. Some codes update the receiver's LiveData directly, some
 * post work to its main handler, and some launch coroutines in the view model's scope that call
 * its suspend handlers. Codes not listed are ignored. Any exception thrown while parsing or
 * dispatching, such as one from a missing "ct" field, is reported through LogHub and the message
 * is dropped.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.CampaignData2
import app.support.ChatLimiterWrapper
import app.support.CommonUtils3
import app.support.DispatchRunnable5
import app.support.DispatchTask2
import app.support.LiveDataUtils
import app.support.LiveMessageMapper
import app.support.LogHub
import app.support.NumberFormatter
import app.support.SwitchTask
import app.support.TaskDispatcher
import app.support.TaskRunnable5
import app.support.VGLeaderboardData
import androidx.lifecycle.viewModelScope
import com.telvazo.live.legacy.data.model.socket.LiveMerchandiseSocketModel
import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel
import kotlinx.coroutines.launch

internal class MessagingViewModelSocketRepoHandler(
    receiver: MessagingViewModel
) :
    (String) -> Unit {
    private val receiver = receiver

    override fun invoke(socketMessage: String) {
        try {
            LogHub.debug("chat_socket_message: $socketMessage")
            val message = CommonUtils3.parseJsonObject(socketMessage)
            // "ct" carries the socket message type
            when (message.get("ct").asInt) {
                10 -> receiver.handleAuth(message)

                20 -> this@MessagingViewModelSocketRepoHandler.receiver.mainHandler.post(
                    DispatchRunnable5(2, this.receiver, message)
                )

                36 -> {
                    // A count of 100000 uses the short form, while 99999 and below go through
                    // formatCurrency with an empty second argument.
                    val count = CommonUtils3.getAsInt(message.get("cnt"))
                    // large counts use the short form, others are grouped with '.'
                    LiveDataUtils.toMutable(receiver.viewers)
                        .setValue(
                            if (count > 99999)
                                NumberFormatter.formatCount(count.toLong())
                            else
                                NumberFormatter.formatCurrency(count.toDouble(), "", '.')
                        )
                }

                38 -> this@MessagingViewModelSocketRepoHandler.receiver.mainHandler.post(
                    SwitchTask(6, message, this.receiver)
                )

                60 -> LiveMessageMapper.fromSocketModel(
                    receiver.gson.fromJson(
                        message,
                        LiveMerchandiseSocketModel::class.java
                    )
                ).let { liveMessageWrapper ->
                    receiver.mainHandler.post {
                        // The wrapper is mapped on the calling thread, and only the LiveData
                        // assignment itself is posted to the main handler.
                        receiver.newsTickerEvents.value = liveMessageWrapper
                    }
                }

                84 -> {
                    val model = receiver.gson.fromJson(message, LivePaidGiftResponseModel::class.java)
                    // The history counter is bumped synchronously, before the launched coroutine
                    // runs sendGiftHistoryAnswer with the parsed model.
                    receiver.historyCount++
                    this.receiver.viewModelScope.launch {
                        receiver.sendGiftHistoryAnswer(model)
                    }
                }

                86 -> {
                    val data = receiver.gson.fromJson(
                        message,
                        VGLeaderboardData::class.java
                    )
                    receiver.viewModelScope.launch {
                        receiver.handleVirtualGiftLeaderboardUpdate(data)
                    }
                }

                88 -> {
                    val data = receiver.gson.fromJson(
                        message,
                        CampaignData2::class.java
                    )
                    // Only campaign data of type "popup" triggers a nudge; any other type is
                    // parsed and then ignored.
                    when (data.type) {
                        "popup" -> {
                            receiver.viewModelScope.launch {
                                receiver.sendUserNudge(data)
                            }
                        }
                    }
                }

                92 -> {
                    // Only the chatLimiterData part of the parsed wrapper is kept as the pending
                    // state.
                    receiver.pendingState.value = receiver.gson.fromJson(
                        message,
                        ChatLimiterWrapper::class.java
                    )
                        .chatLimiterData
                }

                81 -> {
                    val chatRoomStatus2 = message["ctr"].asInt

                    // The room status is set before "frm" is read, so it stays set even if reading
                    // "frm" throws and the catch block reports the error.
                    LiveDataUtils.toMutable(receiver.chatRoomStatus).value = chatRoomStatus2
                    message["frm"].asString?.let {
                        receiver.viewModelScope.launch {
                            receiver.handleFreeLikeCounter(it)
                        }
                    }
                }

                82 -> receiver.handlePaidGiftEvent(
                    message
                )

                94 -> receiver.handleNewsEvent(message)
                95 -> receiver.handleLeaderboardEvent(message)
                50 -> receiver.mainHandler.post(DispatchTask2(4, message, receiver))
                51 -> receiver.mainHandler.post(TaskRunnable5(5, message, receiver))
                // All three codes post the same TaskDispatcher with identical arguments.
                52, 53, 54 -> receiver.mainHandler.post(TaskDispatcher(8, receiver, message))
                // The participant count changes only when "group" is a JSON object with an
                // integer-readable "ps_cnt"; otherwise the count is left unchanged.
                55 -> CommonUtils3.getAsJsonObjectOrNull(message.get("group"))?.let {
                    it.get("ps_cnt")?.let { element ->
                        CommonUtils3.getAsIntOrNull(element)
                            .let { cnt ->
                                if (cnt != null) {
                                    LiveDataUtils.toMutable(receiver.groupParticipantCount).value = cnt.toInt()
                                }
                            }
                    }
                }
            }

        } catch (th: Throwable) {
            LogHub.reportThrowable(th)
        }
    }
}
