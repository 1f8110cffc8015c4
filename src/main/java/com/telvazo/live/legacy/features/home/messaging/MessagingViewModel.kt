/*
 * Runs the chat side of a live stream: it joins a chat room over a socket, turns incoming JSON
 * events into chat messages, and serves paged history to the chat list. joinChatRoom stores the
 * room id and token, connects socketRepo and schedules the public-message dequeuer once. The
 * socket listener clears connected on errors or abnormal closes and launches recovery work.
 * handleAuth sets connected when the server answers OK, and on the first such answer it requests
 * history. queryHistory, isEnabled and historyCount share the paging state, and disconnectChat
 * undoes what joinChatRoom set up.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.AnnouncementData
import app.support.ApplicationViewModel
import app.support.AuthSession
import app.support.ChatEvent
import app.support.ChatHistoryProvider
import app.support.ChatItem
import app.support.ChatMessage
import app.support.ChatNotificationData
import app.support.ChatNotificationTask
import app.support.ChatSocket
import app.support.DeviceUtils
import app.support.DisclaimerModel
import app.support.FlowEmitter
import app.support.FreeHeartForegroundConfig
import app.support.LiveGroupRoom
import app.support.IsoDateFormats
import app.support.LeaderboardRankEvent
import app.support.JoinChatListener
import app.support.LiveDataUtils
import app.support.LiveMessageMapper
import app.support.LiveStreamAuthData
import app.support.LogHub
import app.support.MessagePostTask
import app.support.MessagingState
import app.support.MoEngageHelper
import app.support.MutableLiveValue
import app.support.PaidGiftState
import app.support.SendTiming
import app.support.SentTimestamp
import app.support.TokenInfoModel
import app.support.VGLeaderboardData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.repo.token.TokenRepository
import com.telvazo.android.data.repo.token.api.TokenService
import com.telvazo.android.presentation.home.adapter.epoxy.l3.MarketingRentalsObserver
import com.telvazo.live.legacy.analytics.beacon.handler.FreeHeartClickEventHandlerImpl
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel
import com.telvazo.live.legacy.data.repository.ValidationSocketRepository
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListRepo
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import java.util.Timer

/**
 * Implements several listener and state interfaces whose paging members all read the same
 * historyCount and historyLimit, so a change to those fields affects every interface at once.
 */
class MessagingViewModel(application: Application) :
    ApplicationViewModel(application),
    JoinChatListener,
    MessagingState,
    FreeHeartForegroundConfig,
    PaidGiftState,
    ChatHistoryProvider
{
    @JvmField
    val gson = Gson()
    val analyticsHelper = DeviceUtils(application.applicationContext)
    // Only the first OK authentication sets off the delayed history request in handleAuth; later
    // OK answers leave this false and skip it.
    private var firstAuth = true

    // Started in the first init block on viewModelScope and stopped in onCleared, so its lifetime
    // matches the view model.
    private val freeHeartHandler = FreeHeartClickEventHandlerImpl()
    init {
        freeHeartHandler.start(viewModelScope, analyticsHelper)
    }

    // Holds the room id from the last accepted joinChatRoom call; streamToken reads it, with "" as
    // the fallback.
    @JvmField
    val roomCredentials = MutableLiveValue<String>()
    val pendingState = MutableStateFlow<Any?>(null)
    val viewerCount = MutableStateFlow(0)

    @JvmField
    val adapterHelper = MarketingRentalsObserver(this, 2)
    // Built lazily on first use, so a disconnectChat call before any join creates the socket only
    // to disconnect it.
    val socketRepo: ChatSocket by lazy { ChatSocket(SocketConnectionListener(), MessagingViewModelSocketRepoHandler(this)) }
    val streamData: LiveData<FullStreamData> by lazy { MutableLiveValue<FullStreamData>() }
    val shoutQuota: LiveData<Int> by lazy { MutableLiveValue<Int>() }
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    // Token from the last accepted join; a later call with the same token is ignored in
    // joinChatRoom, even when the room id differs.
    private var reconnectToken = ""

    // Set on an OK authentication to the gift counter the server sends with it.
    val chatRoomStatus = MutableLiveValue(0)
    val historyFlow = Channel<String>(1)
    // Every parsed paid gift is sent here from handlePaidGiftEvent, and getSentGifts wraps it for
    // readers; BUFFERED lets sends go through until the buffer fills.
    private val primaryGiftFlow = Channel<LivePaidGiftResponseModel>(Channel.BUFFERED)
    val secondaryGiftFlow = Channel<LivePaidGiftResponseModel>(Channel.BUFFERED)

    // Set true only by an OK authentication and false on socket error or close; queryHistory sends
    // nothing while it is false.
    @JvmField
    var connected = false
    val rankingState = MutableStateFlow<VGLeaderboardData?>(null)
    @JvmField
    var authenticating = false

    init {
        // created and not kept
        MutableStateFlow(false)
    }

    val newsTickerEvents = MutableLiveValue<ChatEvent>()
    val streamEvents = MutableSharedFlow<Any>()

    // Reset to 0 by each history request; isEnabled reads it to decide whether another page may
    // exist.
    var historyCount = 0
    var historyLimit = 5
    @JvmField
    var timer: Timer? = null

    val groupRoom: LiveData<LiveGroupRoom> by lazy { MutableLiveValue<LiveGroupRoom>() }
    val groupParticipantCount by lazy { MutableLiveValue<Int>() }
    val groupCreateJoinErrorMessage: MutableLiveValue<String> by lazy { MutableLiveValue<String>() }
    // Points to the most recent recovery coroutine from onError or onClosed; each new one replaces
    // the reference without cancelling the old one.
    @JvmField
    var reconnectJob: Job? = null

    var chatRoomKey = ""

    val chatPage by lazy { MutableLiveValue<Int>() }
    private val isGroupDimEnabled by lazy { MutableLiveValue<Boolean>() }

    val disclaimerModel by lazy { DisclaimerModel(application) }

    // Built on the first getTokenInfo call: a Retrofit client with an authenticated OkHttp client
    // and a Gson converter, plus the app's database instance.
    private val tokenRepository by lazy {
        val app: Application = getApplication()
        val liveApiClient = Retrofit.Builder()
            .baseUrl("https://api.service.example")
            .client(OkHttpClientProvider.createAuthenticatedClient(app))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val tokenService = liveApiClient.create(TokenService::class.java)
        val db = GoPlayDB.instanceProvider.getInstance(getApplication<Application>())
        TokenRepository(tokenService, db)
    }
    private val giftListRepo by lazy {
        GiftListRepo(application)
    }

    // Caps and batch size for the message lists; groupMessages also reserves maxPublicMessages of
    // capacity.
    val maxPublicMessages = 200
    val maxGroupMessages = 50
    val dequeueBatchSize = 3
    val maxShoutMessages = 50

    // Starts with the disclaimer as its first item, so the list is never empty before any chat
    // message arrives.
    val publicMessages: ObservableArrayList<ChatItem> by lazy {
        val items = ObservableArrayList<ChatItem>()
        items.ensureCapacity(maxPublicMessages)
        items.add(disclaimerModel)
        items
    }

    val publicMessageQueue by lazy { ArrayList<ChatMessage>() }
    val publicMyMessages by lazy { ArrayList<ChatMessage>() }

    // dequeueScheduled keeps this runnable posted at most once from joinChatRoom until
    // disconnectChat clears it.
    private val publicMessageDequeueRunnable by lazy { PublicMessageDequeuer(this) }
    private var dequeueScheduled = false

    val groupMessages: ObservableArrayList<ChatItem> by lazy {
        val items = ObservableArrayList<ChatItem>()
        items.ensureCapacity(maxPublicMessages)
        items
    }
    // Group messages collect here until the trigger runnable moves them all into groupMessages in
    // one addAll, clears this list and marks the group list ready.
    val pendingGroupMessages: ArrayList<ChatItem> by lazy { ArrayList<ChatItem>() }
    @JvmField
    var groupMessagesReady = false

    val openGroupMessageTriggerRunnable by lazy {
        Runnable {
            groupMessages.addAll(pendingGroupMessages)
            pendingGroupMessages.clear()
            groupMessagesReady = true
        }
    }

    private val newsTickerList by lazy { ArrayList<ChatItem>() }
    val shoutList by lazy(ShoutListFactory)
    // Both gift getters wrap a channel in FlowEmitter; this one exposes secondaryGiftFlow and
    // getSentGifts exposes primaryGiftFlow.
    override fun getPendingGifts(): Flow<LivePaidGiftResponseModel> {
        return FlowEmitter(secondaryGiftFlow)
    }

    override fun getSentGifts(): Flow<LivePaidGiftResponseModel> {
        return FlowEmitter(primaryGiftFlow)
    }


    val titleState = MutableLiveValue(false)

    var hasMoreHistory = false
    @JvmField
    var chatTitle = ""
    private val chatEnabled = true
    val viewers by lazy { MutableLiveValue<String>() }

    override val streamTitle: String
        get() = chatTitle

    val streamToken: String
        get() = roomCredentials.value ?: ""

    // streamData.time is in seconds and the clock is in milliseconds; for example, time 50 and a
    // clock of 150000 ms give (150000 - 50000) / 1000 = 100 seconds. With no stream data the age
    // is 0.
    override val streamAgeSeconds: Long
        get() {
            val ageSeconds = if (streamData.value != null) {
                val currentTimeMillis = System.currentTimeMillis()
                (currentTimeMillis - streamData.value!!.time * 1000) / 1000
            } else {
                0L
            }
            LogHub.debug("current stream timestamp seconds $ageSeconds")
            return ageSeconds
        }

    override val minimumHistory: Int
        get() = 0

    override val historyPageSize: Int
        get() = historyLimit

    // PaidGiftState's names for the history page request and the page size.
    override fun isInRange(startIndex: Int, endIndex: Int): Boolean = queryHistory(startIndex, endIndex)

    // The page size reported here is historyLimit, through historyPageSize.
    override fun size(): Int = historyPageSize

    // An absent session token becomes "" and still goes to the repository; the balance flow is
    // then wrapped first by the status flow and then by the data flow.
    fun getTokenInfo(): Flow<TokenInfoModel> {
        val token = AuthSession.getToken() ?: ""
        return TokenInfoDataFlow(TokenInfoStatusFlow(tokenRepository.getTokenBalanceFlow(token, false)))
    }

    override val indicatorType: SentTimestamp
        get() = SentTimestamp.Default

    override fun getCount(): Int = historyCount

    // Joins the streamer's user name and the current millisecond time, e.g. "host1" at 1234 gives
    // "host1_1234"; with no stream data it gives "_1234". The key is also stored in chatRoomKey.
    fun generateRoomKey(): String {
        var streamerId: String? = null
        val data = streamData.value
        if (data != null) {
            streamerId = data.userName
        }
        chatRoomKey = (streamerId ?: "") + "_" + System.currentTimeMillis()
        return chatRoomKey
    }

    // A "Failed" status returns at once, and any status other than OK also changes nothing. An OK
    // status marks the chat connected and authenticating, and on the first OK it waits 1000 ms
    // before asking for the newest page, with before 0 and limit historyLimit.
    fun handleAuth(livemsgSrc: JsonObject) {
        LogHub.debug("CHAT_TEST supplied chat room credentials message $livemsgSrc")
        val status = gson.fromJson(livemsgSrc, LiveStreamAuthData::class.java)
        LogHub.debug("CHAT_TEST supplied chat room credentials status $status ${status.getStatus().equals("OK", ignoreCase = true)}")
        if (status.getStatus().equals("Failed", ignoreCase = true)) {
            return
        }
        if (status.getStatus().equals("OK", ignoreCase = true)) {
            LogHub.debug("CHAT_TEST supplied chat room credentials authenticating true")
            connected = true
            authenticating = true
            LiveDataUtils.asMutable(chatRoomStatus).value = status.getInitGiftCounter()
            if (firstAuth) {
                firstAuth = false
                viewModelScope.launch {
                    delay(1000)
                    queryHistory(0, historyLimit)
                }
            }
        }
    }

    // Scans the current leaderboard in order and returns the first matching entry's position; it
    // returns 0 when there is no leaderboard, no list or no match.
    override fun indexOf(senderGUID: String): Int {
        val leaderboard = rankingState.asStateFlow().value
        if (leaderboard != null) {
            val list = leaderboard.getLeaderboard()
            if (list != null) {
                for (entry in list) {
                    if (entry.id == senderGUID) {
                        return entry.position
                    }
                }
            }
        }
        return 0
    }

    // Parses the announcement, builds its localized title and posts a type-4 message task to the
    // main thread.
    fun handleNewsEvent(newsPayload: JsonObject) {
        val model = gson.fromJson(newsPayload, AnnouncementData::class.java)
        val message = LiveMessageMapper.buildLocalizedTitle(model, getApplication<Application>())
        mainHandler.post(MessagePostTask(4, this, message))
    }

    // Tracking runs only for type "leaderboard", subtype "b", with stream data set; the position
    // falls back to 0 without metadata, and the stream time is formatted as RFC 3339. The message
    // summary below is posted for every notification, whatever its type.
    fun handleLeaderboardEvent(leaderboardPayload: JsonObject) {
        val response = gson.fromJson(leaderboardPayload, ChatNotificationData::class.java)
        if (response.getNotificationType() == "leaderboard" && response.getNotificationSubtype() == "b") {
            var position = 0
            val metadata = response.getMetadata()
            if (metadata != null) {
                position = metadata.getPosition()
            }
            val message = response.getMessage()
            val data = streamData.value
            if (data != null) {
                val streamID: String = data.eventId
                var title = data.title
                if (title == null) {
                    title = ""
                }
                val currentTime = IsoDateFormats.rfc3339DateFormat.format(Date(data.time * 1000))
                MoEngageHelper.sharedState?.track(
                    LeaderboardRankEvent(streamID, title, currentTime, position, message)
                )
            }
        }
        val message = LiveMessageMapper.toMessageSummary(response)
        mainHandler.post(ChatNotificationTask(6, this, message))
    }

    // The sender's leaderboard position comes from indexOf, so a sender who is not ranked gets 0.
    // The gift is sent to the channel in a coroutine, so a full buffer suspends only that
    // coroutine while the message task is still posted.
    fun handlePaidGiftEvent(paidGiftPayload: JsonObject) {
        val gift = gson.fromJson(paidGiftPayload, LivePaidGiftResponseModel::class.java)
        val message = LiveMessageMapper.fromPaidGift(gift, indexOf(gift.senderGUID))
        viewModelScope.launch {
            primaryGiftFlow.send(gift)
        }
        mainHandler.post(MessagePostTask(3, this, message))
    }

    // Returns whatever the socket reports for the send, so false means the message was not queued.
    fun sendSocketMessage(message: String): Boolean {
        LogHub.debug("send_socket_message : $message")
        return socketRepo.sendMessage(message)
    }

    // When connected, it sends, for example, {"ct":83,"before":0,"limit":5} and resets
    // historyCount. When not connected it returns false and leaves historyCount as it is.
    override fun queryHistory(before: Int, limit: Int): Boolean {
        var sent = false
        if (connected) {
            // history request: message type 83 with paging arguments
            val jsMessage = JsonObject()
            jsMessage.addProperty("ct", 83)
            jsMessage.addProperty("before", before)
            jsMessage.addProperty("limit", limit)
            LogHub.debug("can query more history reset")
            historyCount = 0
            val message = jsMessage.toString()
            sent = sendSocketMessage(message)
        }
        return sent
    }

    // Both helpers return true only when stream data is set and its isEnableChat is true.
    fun hasStreamFlags(): Boolean {
        return isLiveStreamFlagged() || isLiveStreamEnabled()
    }

    fun isLiveStreamEnabled(): Boolean {
        val data = streamData.value
        return data != null && data.isEnableChat
    }

    fun isLiveStreamFlagged(): Boolean {
        val data = streamData.value
        return data != null && data.isEnableChat
    }

    override val currentStreamData: FullStreamData?
        get() = streamData.value

    // The chat list's reads of the stream (ChatHistoryProvider): this chat keeps no viewing
    // session, so the duration is the stream's age and the status is "watching", as
    // MessageActionsFragment sends it.
    override fun getStreamDataValue(): FullStreamData? = currentStreamData
    override fun getStreamTimestamp(): Long = streamAgeSeconds
    override fun getStreamDurationSeconds(): Int = streamAgeSeconds.toInt()
    override fun getStreamSessionIdValue(): String = ""
    override fun getVanguardStatus(): SendTiming = SendTiming("watching")

    // More history is offered only when a full multiple of the page size has arrived: with limit
    // 5, counts of 5 or 10 give true, while 0 or 7 give false.
    override fun isEnabled(): Boolean {
        val canLoadMore = historyCount > 0 && historyCount % historyLimit == 0
        LogHub.debug("can query more history $historyCount $canLoadMore")
        return canLoadMore
    }

    // A join is skipped when it names the current room while connected, or repeats the last token.
    // Otherwise it stores both values, connects, and posts the dequeuer after 3000 ms unless it is
    // already scheduled.
    override fun joinChatRoom(roomId: String, token: String) {
        LogHub.debug("reconnect validation join chat room $roomId")
        LogHub.debug(
            "liveguard supplied chat room creds\n${roomCredentials.value} - $roomId\n$reconnectToken - $token"
        )
        if ((roomCredentials.value == roomId && connected) || reconnectToken == token) {
            return
        }
        roomCredentials.value = roomId
        reconnectToken = token
        LogHub.debug("reconnect validation socket repo connecting $roomId $connected $dequeueScheduled")
        socketRepo.connect()
        if (!dequeueScheduled) {
            mainHandler.postDelayed(publicMessageDequeueRunnable, 3000)
            dequeueScheduled = true
        }

    }

    // Unregisters from the validation repository, closes the socket and drops the pending
    // dequeuer. It resets the flag so the next join schedules the dequeuer again.
    fun disconnectChat() {
        ValidationSocketRepository.removeJoinChatListener(this)
        socketRepo.disconnect()
        mainHandler.removeCallbacks(publicMessageDequeueRunnable)
        dequeueScheduled = false
    }

    // Tears down the chat connection and stops the free-heart handler after the base cleanup.
    override fun onCleared() {
        super.onCleared()
        disconnectChat()
        freeHeartHandler.stop()
    }

    // Socket callbacks: onConnected runs handleConnected on the main dispatcher, while failures
    // and closes clear connected before launching recovery.
    inner class SocketConnectionListener : ChatSocket.ChatListener {

        override fun onConnected() {
            LogHub.debug("chat_socket connected")

            viewModelScope.launch(Dispatchers.Main) { handleConnected() }
        }

        override fun onConnecting() {
            LogHub.debug("chat_socket connecting")
        }

        override fun onError(t: Throwable, response: Response?) {
            LogHub.info("chat_socket_message connect failed\n$response\n$t")
            connected = false
            reconnectJob = viewModelScope.launch { handleFailure() }
        }

        override fun onClosed(code: Int, reason: String) {
            LogHub.debug("chat_socket disconnected $code $reason")
            connected = false
            // WebSocket close code 1000 is a normal closure, so only codes above 1000 start
            // handleDisconnected; a normal close just marks the chat disconnected.
            if (code > 1000) {
                reconnectJob = viewModelScope.launch { handleDisconnected() }
            }
        }

        override fun onDisconnect() {
        }
    }
}
