/*
 * Parses each raw chat socket message as JSON, reads its integer "ct" code and routes the message
 * to one branch of the when by that code. Branches either call a handler on the view model, post
 * work to the view model's main handler so chat lists change on that thread, post a parsed value
 * to a LiveData with postValue, or launch an action in viewModelScope. A code with no branch is
 * ignored. Exceptions thrown synchronously while parsing or dispatching are caught and reported,
 * so one bad message does not stop later ones. The handler keeps no state of its own and only
 * reads or writes view model fields such as onStateChanged and queriedHistoryCount.
 */
package com.telvazo.live.legacy.features.livestream

import androidx.lifecycle.viewModelScope
import app.support.AddModelRunnable
import app.support.TaskDispatcher as ChatEventRunnable
import app.support.TaskDispatcher2 as ChatTaskRunnable
import app.support.CommonUtils3 as JsonUtils
import app.support.LiveDataUtils
import app.support.LiveMessageMapper
import app.support.LogHub
import app.support.NewFollowerAnnounceData
import app.support.StreamStatus
import app.support.TipMeterData
import app.support.CampaignData2 as UserNudgeData
import app.support.VGLeaderboardData
import app.support.TaskRunnable7 as ViewModelTaskRunnable
import com.google.gson.JsonObject
import com.telvazo.live.legacy.data.model.socket.AnsweredQuestionData
import com.telvazo.live.legacy.data.model.socket.LeaderboardData
import com.telvazo.live.legacy.data.model.socket.LiveMerchandiseSocketModel
import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel
import com.telvazo.live.legacy.data.model.socket.QuestionData
import kotlinx.coroutines.launch

internal class LiveStreamSocketMessageHandler(private val viewModel: LiveStreamViewModel) :
    (String) -> Unit {

    /**
     * Called once per socket message; the raw text is logged before parsing, so malformed messages
     * still show up in the debug log.
     */
    override fun invoke(message: String) {
        try {
            LogHub.debug("chat_socket_message: $message")
            val jsonMessage: JsonObject = JsonUtils.parseJsonObject(message)
            // A missing "ct" makes get return null, and asInt on it throws, which lands in the
            // catch below.
            val ct = jsonMessage.get("ct").asInt
            when (ct) {
                10 ->
                    viewModel.handleAuth(jsonMessage)

                20 ->
                    viewModel.handlePublicMessage(jsonMessage)

                // postValue hands the value to the main thread, so this works from whichever
                // thread delivers socket messages.
                34 ->
                    LiveDataUtils.asMutable(viewModel.isLive).postValue(false)

                36 ->
                    viewModel.handleCountTicker(jsonMessage)

                37 ->
                    viewModel.mainHandler.post { viewModel.newsTickerList.add(jsonMessage.get("msg").asString) }

                38 ->
                    viewModel.mainHandler.post(ChatEventRunnable(9, jsonMessage, viewModel))

                // Codes 52, 53 and 54 are handled alike, by one task built with the same
                // arguments.
                52,
                53,
                54 -> viewModel.mainHandler.post(ViewModelTaskRunnable(6, viewModel, jsonMessage))

                // Merchandise messages are parsed with the view model's Gson, mapped to a chat
                // model and added by a runnable on the main handler.
                60 -> {
                    viewModel.gson.fromJson(jsonMessage, LiveMerchandiseSocketModel::class.java)
                        .let { LiveMessageMapper.fromSocketModel(it) }
                        .run { viewModel.mainHandler.post(AddModelRunnable(viewModel, this)) }
                }

                70 -> {
                    viewModel.gson.fromJson(jsonMessage, QuestionData::class.java)
                        .run { LiveDataUtils.asMutable(viewModel.chatErrorEvent).postValue(this) }
                }

                71 -> {
                    // The pending one-shot callback gets true only when "status" is exactly "Ok";
                    // clearing it afterwards means a second 71 calls nothing.
                    viewModel.onStateChanged?.invoke(jsonMessage.get("status").asString == "Ok")
                    viewModel.onStateChanged = null
                }

                72 -> {
                    viewModel.gson.fromJson(jsonMessage, AnsweredQuestionData::class.java)
                        .run { LiveDataUtils.asMutable(viewModel.statusEvent).postValue(this) }
                }

                73 -> {
                    LiveDataUtils.asMutable(viewModel.toastEvent)
                        .postValue(viewModel.gson.fromJson(jsonMessage, LeaderboardData::class.java))
                }

                81 -> {
                    // The "ctr" counter is posted first, so it is already set even if reading
                    // "frm" below throws.
                    jsonMessage.get("ctr").asInt
                        .run { LiveDataUtils.asMutable(viewModel.authQuota).postValue(this) }

                    jsonMessage.get("frm").asString
                        ?.run { viewModel.viewModelScope.launch { FreeLikeCounterAction(viewModel, this@run).invoke(this) } }
                }

                82 -> viewModel.handlePaidGiftEvent(jsonMessage)

                84 -> {
                    // History replies are flagged isFromHistory, and queriedHistoryCount is raised
                    // here synchronously, before the launched GiftHistoryAnswerAction runs.
                    viewModel.gson.fromJson(jsonMessage, LivePaidGiftResponseModel::class.java)
                        .apply { isFromHistory = true }
                        .run {
                            viewModel.queriedHistoryCount++
                            viewModel.viewModelScope.launch { GiftHistoryAnswerAction(viewModel, this@run).invoke(this) }
                        }
                }

                85 -> {
                    viewModel.gson.fromJson(jsonMessage, TipMeterData::class.java)
                        .run { viewModel.viewModelScope.launch { TipMeterAction(viewModel, this@run).invoke(this) } }
                }

                86 -> {
                    viewModel.gson.fromJson(jsonMessage, VGLeaderboardData::class.java)
                        .run { viewModel.viewModelScope.launch { handleVirtualGiftLeaderboardUpdate(this@run, viewModel) } }
                }

                88 -> {
                    viewModel.gson.fromJson(jsonMessage, UserNudgeData::class.java)
                        .let {
                            // Nudges are acted on only when streamData holds a value and
                            // StreamStatus.isStarted is true for it; otherwise the parsed nudge is
                            // dropped.
                            if (viewModel.streamData.value?.let { data -> StreamStatus.isStarted(data) } == true)
                                viewModel.viewModelScope.launch {
                                    UserNudgeAction(viewModel, it).invoke(this)
                                }
                        }
                }

                90 -> {
                    // New follower notices are mapped to a list item and appended to
                    // publicMessages on the main handler.
                    viewModel.gson.fromJson(jsonMessage, NewFollowerAnnounceData::class.java)
                        .let { LiveMessageMapper.toMerchandiseItem(it) }
                        .run { viewModel.mainHandler.post { viewModel.publicMessages.add(this) } }
                }

                92 -> {
                    viewModel.handleChatLimiter(jsonMessage)
                }

                94 -> {
                    viewModel.handleSystemNotification(jsonMessage)
                }

                95 -> viewModel.handleRoomEvent(jsonMessage)

                // Codes 50 and 51 post the same task with identical arguments.
                50 -> viewModel.mainHandler.post(ChatTaskRunnable(6, jsonMessage, viewModel))

                51 -> viewModel.mainHandler.post(ChatTaskRunnable(6, jsonMessage, viewModel))

                // Each ?. step stops the chain on null, so a missing "group" or "ps_cnt" leaves
                // the participant count untouched.
                55 -> {
                    // participant count is nested in the "group" object
                    JsonUtils.getAsJsonObjectOrNull(jsonMessage.get("group"))
                        ?.get("ps_cnt")
                        ?.let { JsonUtils.getAsIntOrNull(it) }
                        ?.run { LiveDataUtils.asMutable(viewModel.groupParticipantCount.value).postValue(toInt()) }
                }
            }
        } catch (t: Throwable) {
            // Any Throwable, Errors included, is reported and not rethrown, so invoke always
            // returns normally.
            LogHub.reportThrowable(t)
        }
    }
}
