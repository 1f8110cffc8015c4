/*
 * Parses each raw chat socket message as JSON and routes it by its numeric code. Depending on the
 * code, the message goes to a view model handler, updates a LiveData value, starts a coroutine in
 * the view model scope, or becomes a runnable posted to the view model's mainHandler. Parsing and
 * dispatch run inside one try block that reports any throwable. Posted runnables and launched
 * coroutines run later, outside that block. Unknown codes are ignored.
 */
package com.telvazo.live.legacy.features.recordedevent

import androidx.lifecycle.viewModelScope
import app.support.CampaignData2
import app.support.ChatLimiterWrapper
import app.support.CommonUtils3
import app.support.DispatchRunnable5
import app.support.DispatchRunnable6
import app.support.DispatchTask2
import app.support.DispatchTask4
import app.support.LiveMessageMapper
import app.support.LogHub
import app.support.MutableLiveValue
import app.support.NewFollowerAnnounceData
import app.support.RunnableDispatcher
import app.support.TaggedRunnable
import app.support.TaskDispatcher
import app.support.TipMeterData
import app.support.VGLeaderboardData
import app.support.asMutable
import com.telvazo.live.legacy.data.model.socket.AnsweredQuestionData
import com.telvazo.live.legacy.data.model.socket.LeaderboardData
import com.telvazo.live.legacy.data.model.socket.LiveMerchandiseSocketModel
import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel
import com.telvazo.live.legacy.data.model.socket.QuestionData
import kotlinx.coroutines.launch

// Dispatches incoming chat socket messages by their "ct" (content type) code.
internal class SocketMessageHandler(private val receiver: RecordedEvent2ViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        try {
            // The raw text is logged before parsing, so it is recorded even when parsing fails.
            LogHub.debug("chat_socket_message: $text")
            val json = CommonUtils3.parseJsonObject(text)
            // If reading "ct" as an int throws, control jumps to the catch below and nothing is
            // dispatched.
            when (json.get("ct").asInt) {
                10 -> receiver.handleChatCredentials(json)
                20 -> receiver.handlePublicMessage(json)
                34 -> (receiver.isLive as MutableLiveValue<Boolean>).setValue(false)
                36 -> receiver.handleViewerCount(json)
                // These codes pass the parsed JSON to runnables posted on mainHandler, so their
                // handling runs later on that handler, not inside this call.
                37 -> receiver.mainHandler.post(DispatchRunnable5(4, json, receiver))
                38 -> receiver.mainHandler.post(DispatchTask4(7, json, receiver))
                50 -> receiver.mainHandler.post(RunnableDispatcher(5, json, receiver))
                51 -> receiver.mainHandler.post(DispatchTask2(6, json, receiver))
                // Codes 52, 53 and 54 are dispatched identically; any difference between them can
                // come only from the JSON passed along.
                52, 53, 54 -> receiver.mainHandler.post(
                    TaskDispatcher(
                        10,
                        receiver,
                        json,
                    ),
                )
                55 -> {
                    // Example: {"ct":55,"group":{"ps_cnt":12}} sets groupParticipantCount to 12.
                    // If group is not an object or ps_cnt yields null, the chain stops and nothing
                    // is set.
                    val jsonObject =
                        CommonUtils3.getAsJsonObjectOrNull(json.get("group"))
                    jsonObject
                        ?.get("ps_cnt")?.let { CommonUtils3.getAsIntOrNull(it) }
                        ?.toInt()
                        ?.let {
                            receiver.groupParticipantCount.asMutable()
                                .setValue(it)
                        }
                }
                60 -> {
                    // Parsing and mapping happen before posting, so their errors are still caught
                    // by this try block.
                    val orNull = receiver.gson.fromJson(json, LiveMerchandiseSocketModel::class.java)
                        .let(LiveMessageMapper::fromSocketModel)
                    receiver.mainHandler.post(DispatchRunnable6(7, receiver, orNull))
                }
                70 -> receiver.groupStatusLive.asMutable().setValue(receiver.gson.fromJson(json, QuestionData::class.java))
                // Code 71 is accepted and ignored, the same as unknown codes.
                71 -> {}
                72 -> receiver.errorLive.asMutable().setValue(receiver.gson.fromJson(json, AnsweredQuestionData::class.java))
                73 -> receiver.bannerLive.asMutable().setValue(receiver.gson.fromJson(json, LeaderboardData::class.java))
                81 -> {
                    // Example: {"ct":81,"ctr":3,"frm":"x"} sets chatRoomLimitLive to 3 and then
                    // launches handleFreeLikeCounter("x"). The limit is stored before frm is read,
                    // so a failure on frm keeps the new limit.
                    val asInt = json.get("ctr").asInt
                    receiver.chatRoomLimitLive.asMutable().setValue(asInt)
                    json.get("frm").asString?.let {
                        receiver.apply {
                            viewModelScope.launch {
                                handleFreeLikeCounter(it)
                            }
                        }
                    }
                }
                82 -> {
                    receiver.handlePaidGiftEvent(json)
                }
                84 -> {
                    val giftHistory = receiver.gson.fromJson(json, LivePaidGiftResponseModel::class.java)
                    receiver.apply {
                        // The counter is incremented synchronously before the coroutine starts, so
                        // it counts received messages even when their handling has not yet run or
                        // later fails.
                        receiver.historyCount++
                        receiver.viewModelScope.launch {
                            handleGiftHistoryAnswer(giftHistory)
                        }
                    }
                }
                85 -> {
                    receiver.apply {
                        val it = receiver.gson.fromJson(json, TipMeterData::class.java)
                        receiver.viewModelScope.launch {
                            handleTipMeter(it)
                        }
                    }
                }
                86 -> {
                    receiver.apply {
                        val vGLeaderboardData = receiver.gson.fromJson(json, VGLeaderboardData::class.java)
                        viewModelScope.launch {
                            handleVirtualGiftLeaderboardUpdate(vGLeaderboardData)
                        }
                    }
                }
                88 -> {
                    receiver.apply {
                        val campaignData = receiver.gson.fromJson(json, CampaignData2::class.java)
                        // Only campaigns of type "popup" trigger a nudge; other types are parsed
                        // and then dropped.
                        if (campaignData.getType() == "popup") {
                            receiver.viewModelScope.launch {
                                handleUserNudge(campaignData)
                            }
                        }
                    }
                }
                90 -> {
                    receiver.apply {
                        val mainHandler = receiver.mainHandler
                        val element = receiver.gson.fromJson(json, NewFollowerAnnounceData::class.java)
                        val merchandiseItem = LiveMessageMapper.toMerchandiseItem(element)
                        // Inside apply, this refers to the view model, so the runnable receives
                        // the same receiver as the other posted tasks.
                        mainHandler.post(TaggedRunnable(7, this, merchandiseItem))
                    }
                }
                92 -> receiver.activeGroupState.setValue(
                    receiver.gson.fromJson(
                        json,
                        ChatLimiterWrapper::class.java,
                    ).getChatLimiterData(),
                )
                94 -> receiver.handleMessageEvent(json)
                95 -> receiver.handleLeaderboardEvent(json)
                else -> {
                }
            }
        } catch (throwable: Throwable) {
            // The error is reported and invoke returns normally, so the socket caller never sees
            // the exception.
            LogHub.reportThrowable(throwable)
        }
    }
}
