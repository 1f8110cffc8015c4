/*
 * A screen model for a recorded event: it keeps the stream state, chat lists and gift streams that
 * the screen observes, and it runs two sockets. onStreamStarted stores the stream data, registers
 * this object for the shared validation socket's callbacks and opens that socket. A later
 * joinChatRoom call starts the chat socket. Each chat frame is parsed and routed by its integer
 * "ct" field in onSocketMessage; the handlers append items to publicMessages through the
 * main-thread handler. The first successful authentication reply joins the group room if one is
 * known and requests history after one second. onCleared unregisters the listeners and closes both
 * sockets and the channels.
 */
package com.telvazo.live.legacy.features.recordedevent

import app.support.EventSink
import app.support.ApplicationViewModel
import app.support.AuthSession
import app.support.AnalyticsEvent as BaseAnalyticsEvent
import app.support.ChatHistoryProvider
import app.support.CampaignData2
import app.support.ChatItem
import app.support.ChatTracker
import app.support.ChatCounter
import app.support.AnalyticsEvent5 as ChatSentEvent
import app.support.ChatSocket as ChatSocketRepository
import app.support.LogHub
import app.support.DeviceUtils as DeviceIdProvider
import app.support.DisclaimerModel as DisclaimerChatItem
import app.support.GiftOrderInfo as GiftOrderState
import app.support.GiftPurchaseOption
import app.support.ViewerRankList as GroupParticipants
import app.support.RoomEventResponse as InteractiveEventModel
import app.support.JoinChatListener
import app.support.CommonUtils3 as JsonUtils
import app.support.AnalyticsEvent13 as LeaderboardEvent
import app.support.EventStateListener as LiveEventListener
import app.support.LiveGroupRoom
import app.support.LiveMessageMapper
import app.support.LiveSessionMarker
import app.support.LiveStreamAuthData
import app.support.NumberFormatter
import app.support.CleanModeEvent as PageViewEvent
import app.support.PaidGiftState
import app.support.ResponseCallback
import app.support.SendTiming as SentTimestamp
import app.support.StreamStatus
import app.support.ChatMessage
import app.support.PrivateChatSocketData
import app.support.AnalyticsEvent14 as StreamUrlChangedEvent
import app.support.SystemChatMessageModel
import app.support.TokenInfoModel
import app.support.TrackingEvent
import app.support.EventStartListener as ViewerNumberListener
import app.support.asMutable
import app.support.IsoDateFormats.rfc3339DateFormat

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper

import androidx.databinding.ObservableArrayList
import app.support.ChatLimiter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.repo.token.TokenRepository
import com.telvazo.android.data.repo.token.api.TokenService
import com.telvazo.live.legacy.analytics.beacon.handler.FreeHeartClickEventHandlerImpl
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel
import com.telvazo.live.legacy.data.repository.ValidationSocketRepository
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftItemOrderPostModel
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListRepo
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult
import com.telvazo.live.legacy.features.recommendation.RecommendationRepo
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider

import java.util.Date
import java.util.Timer
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Besides the screen state, this class answers the listener and provider callbacks of the shared
 * ValidationSocketRepository and the chat and gift widgets. Those callbacks read and change the
 * same fields as the public methods.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class RecordedEvent2ViewModel(application: Application) : ApplicationViewModel(application), LiveEventListener,
    JoinChatListener, ViewerNumberListener, ResponseCallback, PaidGiftState, LiveSessionMarker,
    ChatHistoryProvider {

    /**
     * Reset to 0 whenever a history request is sent. isEnabled and getCount read it to decide
     * whether another page can be asked for.
     */
    var historyCount = 0
    /**
     * Cancelled in onCleared if it was set.
     */
    var timer: Timer? = null
    /**
     * Assigned by SocketConnectionListener when the chat socket fails or closes abnormally. Kept
     * so that stopReconnect can cancel that coroutine.
     */
    var reconnectJob: Job? = null
    var groupMessagesOpened = false
    /**
     * Set in onStreamStarted. It is the zero point of getStreamDurationSeconds.
     */
    private var streamStartTime = 0L
    /**
     * True only after an "OK" authentication reply; false again after any chat socket error or
     * close. isInRange sends nothing while it is false, and joinChatRoom reconnects when it is
     * false.
     */
    var socketConnected = false
    /**
     * Each onStreamStarted call assigns a fresh random UUID. getStreamSessionIdValue returns ""
     * while this is still unassigned.
     */
    lateinit var streamSessionId: String
    var chatAuthenticated = false
    /**
     * Makes the socket and listener teardown in onCleared run once, even if onCleared is called
     * again.
     */
    private var cleared = false

    val freeHeartClickHandler = FreeHeartClickEventHandlerImpl()
    private val deviceIdProvider = DeviceIdProvider(application)

    init {
        // The heart-click handler runs in viewModelScope, so it ends with this object. onCleared
        // also stops it explicitly.
        freeHeartClickHandler.start(viewModelScope, deviceIdProvider)
    }

    /**
     * Lets only the first successful authentication trigger the delayed history request in
     * handleAuth.
     */
    private var firstAuth = true
    /**
     * ObservableArrayList changes reach bound views, so socket callbacks post list mutations to
     * the main looper. onCleared drops any posts still queued.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Built on first access. Every incoming text frame is parsed into a JsonObject and dispatched
     * by onSocketMessage. Connection events go to the inner SocketConnectionListener.
     */
    val socketRepo: ChatSocketRepository by lazy {
        ChatSocketRepository(SocketConnectionListener()) { onSocketMessage(JsonUtils.parseJsonObject(it)) }
    }

    val giftListRepo: GiftListRepo by lazy { GiftListRepo(application) }
    val recommendationRepo = RecommendationRepo(application.applicationContext)
    val gson = Gson()
    val roomName = MutableLiveData<String>()
    private val chatObserver = Observer<String> { }
    /**
     * The auth token of the last chat room joined. joinChatRoom skips reconnecting when the same
     * token arrives again.
     */
    var chatRoomToken = ""
    /**
     * Capacity 1. Closed in onCleared.
     */
    val messageChannel = Channel<String>(1)
    /**
     * Paid gifts parsed from the chat socket are sent here and exposed by getSentGifts. With
     * receiveAsFlow, each element goes to only one collector.
     */
    private val paidGiftChannel = Channel<LivePaidGiftResponseModel>(Channel.BUFFERED)
    /**
     * Exposed by getPendingGifts and closed in onCleared.
     */
    val giftEventChannel = Channel<LivePaidGiftResponseModel>(Channel.BUFFERED)
    /**
     * Holds the group's ranking. indexOf looks senders up here; while it is null every sender gets
     * rank 0.
     */
    private val groupRoomFlow = MutableStateFlow<GroupParticipants?>(null)
    private val tokenInfoState = MutableStateFlow<TokenInfoModel?>(null)
    private val refreshEvents = MutableSharedFlow<Unit>()
    /** The user nudges (campaigns) the socket delivers; emitUserNudge adds to it, the chat bar shows them. */
    val refreshFlow = MutableSharedFlow<CampaignData2>()
    /** The chat send cooldown countdown the chat bar shows. */
    val counterState = MutableStateFlow(0)

    init {
        MutableStateFlow(true)
    }

    /**
     * The number of history messages requested per page. It is also the divisor in isEnabled and
     * the value size() returns.
     */
    var historyPageSize = 5

    /**
     * Posts Pair(false, reason) when the chat socket reports a failed authentication.
     */
    val isAllowedToJoin: LiveData<Pair<Boolean, String>> by lazy { MutableLiveData<Pair<Boolean, String>>() }
    /**
     * Updated by handleLeaderboardEvent when a count message carries a different playback URL.
     */
    val eventHlsUrl: LiveData<String> = MutableLiveData()

    init {
        MutableLiveData(false)
    }

    /**
     * "" while the stream is not finished. It becomes "finished" on start data with that status,
     * or the reason passed to onEventEnded.
     */
    val eventStatus: LiveData<String> = MutableLiveData("")
    val viewers: LiveData<String> by lazy { MutableLiveData<String>() }
    val newsTickerList: LiveData<ObservableArrayList<String>> by lazy { MutableLiveData(createNewsTickerList()) }
    val shoutList: LiveData<ObservableArrayList<Pair<String, String>>> by lazy { MutableLiveData(createShoutList()) }
    val isPanelShown = MutableLiveData(false)
    val isCleanMode: LiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val questionOrLeaderboardIsShowing: LiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    // chat is hidden while clean mode or a question/leaderboard is showing
    val shouldHideChat: LiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            value = false
            val observer = Observer<Boolean> {
                postValue(isCleanMode.value == true || questionOrLeaderboardIsShowing.value == true)
            }
            addSource(isCleanMode, observer)
            addSource(questionOrLeaderboardIsShowing, observer)
        }
    }

    val isLive: LiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val chatPage: LiveData<Int> by lazy { MutableLiveData<Int>() }
    private val isGroupDimEnabled: LiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val streamData: LiveData<FullStreamData> by lazy { MutableLiveData<FullStreamData>() }
    val videoLargestWidth: LiveData<Int> by lazy { MutableLiveData<Int>() }
    val videoLargestHeight: LiveData<Int> by lazy { MutableLiveData<Int>() }

    /**
     * Portrait only when the height is strictly greater than the width, with a missing size
     * counted as 0. For example 720x1280 gives true, and 1080x1080 gives false.
     */
    val isVideoPortrait: LiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            value = false
            val observer = Observer<Int> {
                postValue((videoLargestWidth.value ?: 0) < (videoLargestHeight.value ?: 0))
            }
            addSource(videoLargestWidth, observer)
            addSource(videoLargestHeight, observer)
        }
    }

    /**
     * Set from the initGiftCounter field of a successful authentication reply.
     */
    val viewerCount: LiveData<Int> = MutableLiveData(0)
    val shoutQuota: LiveData<Int> by lazy { MutableLiveData<Int>() }
    /**
     * Both limits serve only as capacity hints for the lists below; ensureCapacity pre-sizes the
     * list and does not cap it.
     */
    val maxMessages = 200
    val maxGroupMessages = 50

    /**
     * Created on first access with the disclaimer as its first item. Every socket handler appends
     * to it on the main thread.
     */
    val publicMessages: ObservableArrayList<ChatItem> by lazy {
        ObservableArrayList<ChatItem>().apply {
            ensureCapacity(maxMessages)
            add(disclaimerModel)
        }
    }

    /**
     * Created on first access and not read by any of the methods in this class.
     */
    private val publicMessageQueue: ArrayList<ChatItem> by lazy { ArrayList<ChatItem>() }

    val groupMessages: ObservableArrayList<ChatItem> by lazy {
        ObservableArrayList<ChatItem>().apply {
            ensureCapacity(maxMessages)
        }
    }

    /**
     * Group messages held back until openGroupMessageTriggerRunnable moves them into
     * groupMessages.
     */
    val pendingGroupMessages: ArrayList<ChatItem> by lazy { ArrayList<ChatItem>() }

    // moves the pending group messages into the visible list
    val openGroupMessageTriggerRunnable: Runnable by lazy {
        Runnable {
            groupMessages.addAll(pendingGroupMessages)
            pendingGroupMessages.clear()
            groupMessagesOpened = true
        }
    }

    val groupCreateResult = MutableLiveData<Boolean>()
    val groupJoinResult = MutableLiveData<Boolean>()
    val groupLeaveResult = MutableLiveData<Boolean>()

    init {
        MutableLiveData<Boolean>()
    }

    val errorMessageLive = MutableLiveData<String>()
    val groupRoom: LiveData<LiveGroupRoom> by lazy { MutableLiveData<LiveGroupRoom>() }
    val groupParticipantCount: LiveData<Int> by lazy { MutableLiveData<Int>() }
    val groupCreateJoinErrorMessage: LiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * Blank until the first group join. handleAuth rewrites it on every join as the stream's
     * userName, an underscore and the current milliseconds. A non-blank value marks the next join
     * as a reconnect.
     */
    var streamSessionIdOrEmpty = ""

    /**
     * Holds the per-event keys "rtacc_<eventId>" and "prev_session_<eventId>". onEventEnded
     * removes both.
     */
    private val prefStream: SharedPreferences by lazy {
        application.getSharedPreferences(
            "prefs",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Built lazily from the application. It is always the first item of publicMessages.
     */
    val disclaimerModel: DisclaimerChatItem by lazy { DisclaimerChatItem(application) }
    /**
     * Set by createGiftItemOrder. It is null when the stream has no title.
     */
    val giftOrderLive = MutableLiveData<GiftOrderState?>()
    /** Chat limits of the recorded event's chat: longest message and wait between messages. */
    val cooldownState = MutableStateFlow<ChatLimiter?>(null)

    init {
        MutableStateFlow<Any?>(null)
    }

    /**
     * Starts at -1.
     */
    val statusState = MutableStateFlow(-1)

    init {
        MutableStateFlow(false)
    }

    /**
     * Built on first use. It combines a Retrofit service that uses the authenticated OkHttp client
     * and Gson parsing with the app database instance. getTokenInfo reads token balances through
     * it.
     */
    private val tokenRepository: TokenRepository by lazy {
        val retrofit =
            Retrofit.Builder()
                .baseUrl("https://api.service.example")
                .client(OkHttpClientProvider.createAuthenticatedClient(getApplication<Application>()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val tokenService = retrofit.create(TokenService::class.java)
        val db = GoPlayDB.instanceProvider.getInstance(getApplication<Application>())
        TokenRepository(tokenService, db)
    }

    init {
        application.applicationContext
        MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
            .flatMapLatest { recommendationRepo.recommendationPagingFlow() }
            .map { pagingData -> pagingData }
            .map { pagingData -> pagingData }
            .cachedIn(viewModelScope)
    }

    /**
     * Starts as "watching" and becomes "finished" in onEventEnded. getVanguardStatus returns it
     * for chat-sent analytics.
     */
    private var vanguardStatus: SentTimestamp = SentTimestamp("watching")

    /**
     * "" until a room name has been posted by joinChatRoom.
     */
    val chatRoomName: String
        get() = roomName.value ?: ""

    /**
     * Routes each chat frame by its integer "ct". 51 goes to the authentication reply, 20 and 52
     * (the codes sendChat and sendGroupChat use) to the public list, and 60 to paid gifts. Any
     * other value is dropped.
     */
    private fun onSocketMessage(message: JsonObject) {
        when (JsonUtils.getAsInt(message.get("ct"))) {
            51 -> handleAuth(message)
            20, 52 -> handlePublicMessage(message)
            60 -> handlePaidGiftEvent(message)
        }
    }

    /**
     * Uses "" as the guid when the session has none. Emissions whose data is null are filtered
     * out, so collectors only ever receive loaded TokenInfoModel values.
     */
    fun getTokenInfo(): Flow<TokenInfoModel> {
        val guid = AuthSession.getGuid()
        return tokenRepository.getTokenBalanceFlow(guid ?: "", false)
            .filter { it.data != null }
            .map { it.data!! }
    }

    /**
     * Only the statuses "Failed" and "OK" lead to action; any other status is only logged.
     * "Failed" posts the reason to isAllowedToJoin and stops. "OK" marks the socket connected and
     * authenticated, publishes the initial counter, joins the group room if one is known, and on
     * the first success schedules history.
     */
    fun handleAuth(message: JsonObject) {
        LogHub.verbose("CHAT_TEST supplied chat room credentials message received")
        val authData = gson.fromJson(message, LiveStreamAuthData::class.java)
        LogHub.verbose(
            "CHAT_TEST supplied chat room credentials status " + authData.status + " " + (authData.status == "OK")
        )
        if (authData.status == "Failed") {
            isAllowedToJoin.asMutable().postValue(Pair(false, "Failed to authenticate " + authData.message))
            return
        }
        if (authData.status == "OK") {
            LogHub.verbose("CHAT_TEST supplied chat room credentials authenticating true")
            LogHub.verbose("request join chat is authenticated ")
            socketConnected = true
            chatAuthenticated = true
            // postValue is used because this runs on the socket's callback thread.
            viewerCount.asMutable().postValue(authData.initGiftCounter)
            val chatRoom = groupRoom.value
            if (chatRoom != null) {
                val name = chatRoom.name
                if (socketConnected) {
                    // Read before the id is rewritten below. The first join therefore sends
                    // recon=false, and every later join sends true.
                    val reconnectNeeded = streamSessionIdOrEmpty.isNotBlank()
                    LogHub.info("Join to : $name | recon : $reconnectNeeded")
                    val joinMessage = JsonObject().apply {
                        addProperty("ct", 51)
                        streamSessionIdOrEmpty =
                            (streamData.value?.userName ?: "") + '_' + System.currentTimeMillis()
                        addProperty("id", streamSessionIdOrEmpty)
                        addProperty("name", name)
                        addProperty("recon", reconnectNeeded)
                    }.toString()
                    sendSocketMessage(joinMessage)
                }
            }
            // The one-second delay is followed by a request for the newest page: before 0, limit
            // historyPageSize. Later authentications after a reconnect skip this step.
            if (firstAuth) {
                firstAuth = false
                viewModelScope.launch {
                    delay(1000L)
                    isInRange(0, historyPageSize)
                }
            }
        }
    }

    /**
     * Converts the socket payload to a system chat item using the app resources, then appends it
     * on the main thread.
     */
    fun handleSystemMessage(message: JsonObject) {
        val model = gson.fromJson(message, PrivateChatSocketData::class.java)
        val item = LiveMessageMapper.toSystemMessage(model, getApplication<Application>().resources)
        mainHandler.post { publicMessages.add(item) }
    }

    /**
     * A system line with the event title is appended for every interactive event. Only leaderboard
     * events with subType "b" are also tracked, and only when stream data exists.
     */
    fun handleInteractiveEvent(message: JsonObject) {
        val event = gson.fromJson(message, InteractiveEventModel::class.java)
        if (event.type == "leaderboard" && event.subType == "b") {
            // A missing leaderboard value is tracked as position 0.
            val position = event.leaderboard?.value ?: 0
            val id = event.title
            val data = streamData.value
            if (data != null) {
                val leaderboardEvent = LeaderboardEvent(
                    data.eventId,
                    data.title ?: "",
                    rfc3339DateFormat.format(Date(data.time * 1000)),
                    position,
                    id
                )
                EventSink.tracker?.track(leaderboardEvent)
            }
        }
        val item = SystemChatMessageModel(event.title)
        mainHandler.post { publicMessages.add(item) }
    }

    /**
     * The sender's rank comes from indexOf and is 0 when the sender is not in groupRoomFlow. The
     * gift is passed to paidGiftChannel from a coroutine, so a full buffer suspends that coroutine
     * instead of the socket thread.
     */
    fun handlePaidGiftEvent(message: JsonObject) {
        val livePaidGiftResponseModel = gson.fromJson(message, LivePaidGiftResponseModel::class.java)
        val item = LiveMessageMapper.fromPaidGift(
            livePaidGiftResponseModel,
            indexOf(livePaidGiftResponseModel.senderGUID)
        )
        viewModelScope.launch {
            paidGiftChannel.send(livePaidGiftResponseModel)
        }
        mainHandler.post { publicMessages.add(item) }
    }

    /**
     * Public and group frames both become plain message items with rank 0.
     */
    fun handlePublicMessage(message: JsonObject) {
        LogHub.verbose("public message received $message ${isLiveNow()}")
        mainHandler.post { publicMessages.add(LiveMessageMapper.toMessageItem(gson.fromJson(message, ChatMessage::class.java), 0)) }
    }

    /**
     * Counts above 99999 go through formatCount. Smaller counts go through formatCurrency with an
     * empty symbol and '.' as separator. For example, 123456 takes the first branch and 4500 the
     * second.
     */
    fun handleLeaderboardEvent(message: JsonObject) {
        val count = JsonUtils.getAsInt(message.get("cnt"))
        val formattedCount =
            if (count > 99999) NumberFormatter.formatCount(count.toLong()) else NumberFormatter.formatCurrency(count.toDouble(), "", '.')
        viewers.asMutable().postValue(formattedCount)
        if (message.has("url")) {
            // Both URLs are compared with their query strings removed. An incoming URL that
            // differs only in its query parameters therefore does not switch playback.
            val incomingUrl = Uri.parse(message.get("url").asString).buildUpon().clearQuery().toString()
            val currentUrl = Uri.parse(eventHlsUrl.value ?: "").buildUpon().clearQuery().toString()
            LogHub.verbose("incoming url from count ticker = $incomingUrl , current playback url is $currentUrl")
            val isDifferentUrl = currentUrl != incomingUrl
            // When the URL differs and is not empty, the full incoming URL, query included, is
            // posted. The change is tracked with the stripped old and new URLs.
            if (isDifferentUrl and (incomingUrl.length > 0)) {
                eventHlsUrl.asMutable().postValue(message.get("url").asString)
                val startDate = streamData.value?.let {
                    rfc3339DateFormat.format(Date(it.time * 1000))
                } ?: ""
                val eventId = streamData.value?.eventId ?: ""
                val title = streamData.value?.title ?: ""
                val userId = AuthSession.getUserId() ?: ""
                val performerName = streamData.value?.performer?.name ?: ""
                val urlChangedEvent = StreamUrlChangedEvent(
                    eventId, title, startDate, performerName, userId, currentUrl, incomingUrl
                )
                EventSink.tracker?.track(urlChangedEvent)
            }
        }
    }

    /**
     * Uses setValue, so it must run on the main thread. It starts a new session id and start time,
     * publishes the stream data and status, and registers this object for four kinds of validation
     * socket callbacks. It then connects to the stream's guard URL and opens the socket.
     */
    fun onStreamStarted(streamData: FullStreamData) {
        streamSessionId = UUID.randomUUID().toString()
        this.streamData.asMutable().value = streamData
        LogHub.info("stream data enable chat " + streamData.title)
        shoutQuota.asMutable().value = streamData.shoutQuota
        streamStartTime = System.currentTimeMillis()
        // Any status other than "finished" publishes "".
        eventStatus.asMutable().value = if (streamData.status != "finished") "" else "finished"
        LogHub.verbose("request join chat add listeners " + hashCode())
        // These registrations are undone in onCleared. Without that, the shared repository would
        // keep calling this object.
        ValidationSocketRepository.addEventStateListener(this)
        ValidationSocketRepository.addJoinChatListener(this)
        ValidationSocketRepository.addViewerNumberListener(this)
        ValidationSocketRepository.addConnectivityListener(this)
        this.streamData.value?.let { data ->
            val isDifferentGuardUrl = ValidationSocketRepository.guardUrl != data.guardUrl
            LogHub.verbose(
                "stream data enable chat is different guard URL\ntrue\n"
                        + (ValidationSocketRepository.webSocket != null) + " " + isDifferentGuardUrl + "\nfalse"
            )
            // Falls back to the literal "test_username" when the session has no username.
            ValidationSocketRepository.connect(data.guardUrl, AuthSession.getUsername() ?: "test_username")
            ValidationSocketRepository.openSocket()
            viewModelScope.launch(Dispatchers.IO) {
            }
        }
    }

    /**
     * Sends a "ct" 20 frame. Only when the socket accepts it and stream data exists does it count
     * the chat, track an analytics event and report the message on the IO dispatcher. The socket
     * result is returned either way.
     */
    fun sendChat(message: String): Boolean {
        val chatMessage = JsonObject()
        chatMessage.addProperty("msg", message)
        chatMessage.addProperty("ct", 20)
        val success = sendSocketMessage(chatMessage.toString())
        // A send the socket rejects records nothing.
        if (success) {
            streamData.value?.let { data ->
                ChatCounter.onChatSent(streamData.value?.barcodeId.toString())
                val chatSentEvent = ChatSentEvent(
                    data.eventId,
                    data.title ?: "",
                    rfc3339DateFormat.format(Date(data.time * 1000)),
                    data.performer.name,
                    data.barcodeId,
                    data.userName,
                    getStreamTimestamp(),
                    getStreamDurationSeconds(),
                    streamSessionId,
                    message,
                    AuthSession.getUserId() ?: "",
                    getVanguardStatus()
                )
                EventSink.tracker?.track(chatSentEvent)
                viewModelScope.launch(Dispatchers.IO) {
                    ChatTracker.trackMessageSent(
                        deviceIdProvider.getDeviceId(),
                        data.eventId,
                        data.title ?: "",
                        data.id,
                        "Recorded Event Stream",
                        roomName.value ?: "",
                        message
                    )
                }
            }
        }
        return success
    }

    /**
     * The same flow as sendChat with a "ct" 52 frame addressed to the current group. The analytics
     * payload carries the group name instead of the stream timing fields.
     */
    fun sendGroupChat(message: String): Boolean {
        val chatMessage = JsonObject().apply {
            addProperty("ct", 52)
            // Null when no group room is set. Gson then writes a JSON null for "gid".
            addProperty("gid", groupRoom.value?.id)
            addProperty("msg", message)
        }.toString()
        val success = sendSocketMessage(chatMessage)
        if (success) {
            streamData.value?.let { data ->
                ChatCounter.onChatSent(streamData.value?.barcodeId.toString())
                val groupChatEvent = TrackingEvent(
                    data.performer.name,
                    data.eventId,
                    data.barcodeId,
                    streamSessionId,
                    groupRoom.value?.name ?: "",
                    message,
                    AuthSession.getUserId() ?: ""
                )
                EventSink.tracker?.track(groupChatEvent)
                viewModelScope.launch(Dispatchers.IO) {
                    ChatTracker.trackMessageSent(
                        deviceIdProvider.getDeviceId(),
                        data.eventId,
                        data.title ?: "",
                        data.id,
                        "Recorded Event Stream",
                        roomName.value ?: "",
                        message
                    )
                }
            }
        }
        return success
    }

    /**
     * Every outbound chat frame passes through here. The result is whatever the chat socket
     * repository reports for the send.
     */
    fun sendSocketMessage(message: String): Boolean {
        LogHub.verbose("send_socket_message : $message")
        return socketRepo.sendMessage(message)
    }

    /**
     * Tracks entering or leaving clean mode with the current stream timestamp when stream data
     * exists. The flag is posted in either case, and shouldHideChat recomputes from it.
     */
    fun setCleanMode(isClean: Boolean) {
        val data = streamData.value
        if (data != null) {
            val event: BaseAnalyticsEvent = if (isClean) {
                TrackingEvent(
                    data.performer.name, data.eventId, data.barcodeId,
                    getStreamTimestamp(), streamSessionId, AuthSession.getUserId() ?: ""
                )
            } else {
                PageViewEvent(
                    data.performer.name, data.eventId, data.barcodeId,
                    getStreamTimestamp(), streamSessionId, AuthSession.getUserId() ?: ""
                )
            }
            EventSink.tracker?.track(event)
        }
        isCleanMode.asMutable().postValue(isClean)
    }

    /**
     * Cancels the coroutine stored by the last socket failure or abnormal close, if any.
     * Cancellation errors are swallowed by runCatching.
     */
    fun stopReconnect() {
        val job = reconnectJob
        if (job != null) {
            LogHub.verbose("Stop Reconnect")
            runCatching { job.cancel() }
        }
        // chatObserver is detached from roomName here.
        roomName.removeObserver(chatObserver)
    }

    override fun isEnabled(): Boolean {
        // More history is offered only after a non-empty, full multiple of the page size. With
        // size 5, a count of 10 gives true, while 7 or 0 gives false.
        val canQueryMore = historyCount > 0 && historyCount % historyPageSize == 0
        LogHub.verbose("can query more history $historyCount $canQueryMore")
        return canQueryMore
    }

    /**
     * Backed by giftEventChannel.
     */
    override fun getPendingGifts(): Flow<LivePaidGiftResponseModel> {
        return giftEventChannel.receiveAsFlow()
    }

    /**
     * Emits the paid gifts that handlePaidGiftEvent parsed from the chat socket.
     */
    override fun getSentGifts(): Flow<LivePaidGiftResponseModel> {
        return paidGiftChannel.receiveAsFlow()
    }

    /**
     * Posts the failure message, which may be null, to errorMessageLive.
     */
    override fun onResponse(response: Response?) {
        LogHub.verbose("liveguard_socket_message failure " + response?.message)
        errorMessageLive.postValue(response?.message)
    }

    /**
     * Uses the first rank entry whose guid matches. It returns 0 when there is no ranking yet or
     * the sender is absent.
     */
    override fun indexOf(senderGUID: String): Int {
        return groupRoomFlow.asStateFlow().value
            ?.ranks
            ?.firstOrNull { it.guid == senderGUID }
            ?.rank
            ?: 0
    }

    /**
     * Whole seconds since onStreamStarted, truncated: 90,500 ms gives 90.
     */
    override fun getStreamDurationSeconds(): Int {
        val durationSeconds = ((System.currentTimeMillis() - streamStartTime) / 1000).toInt()
        LogHub.verbose("current stream duration seconds $durationSeconds")
        return durationSeconds
    }

    override fun getVanguardStatus(): SentTimestamp {
        LogHub.verbose("vanguard status key " + vanguardStatus.name)
        return vanguardStatus
    }

    /**
     * Sends a history request ("ct" 83, with before and limit) only while socketConnected is true.
     * It returns whether a frame was actually sent.
     */
    override fun isInRange(before: Int, limit: Int): Boolean {
        var sent = false
        if (socketConnected) {
            val json = JsonObject()
            json.addProperty("ct", 83)
            json.addProperty("before", before)
            json.addProperty("limit", limit)
            LogHub.verbose("can query more history reset")
            // The counter restarts before each request.
            historyCount = 0
            sent = sendSocketMessage(json.toString())
        }
        return sent
    }

    /**
     * Tears down the chat socket, pending main-thread posts and the listener registrations once.
     * It closes the shared validation socket with code 1000, leaving the repository with no socket
     * and access not granted. The channels are closed and the heart handler is stopped on every
     * call.
     */
    override fun onCleared() {
        LogHub.verbose("do on cleared validation_socket_message closed stop_cohosting $cleared")
        if (!cleared) {
            cleared = true
            timer?.cancel()
            stopReconnect()
            socketRepo.disconnect()
            mainHandler.removeCallbacksAndMessages(null)
            LogHub.verbose("request join chat clear listeners " + hashCode())
            ValidationSocketRepository.removeEventStateListener(this)
            ValidationSocketRepository.removeJoinChatListener(this)
            ValidationSocketRepository.removeViewerNumberListener(this)
            ValidationSocketRepository.removeConnectivityListener(this)
            ValidationSocketRepository.validationListener?.cleanup()
            ValidationSocketRepository.webSocket?.close(1000, "")
            ValidationSocketRepository.webSocket = null
            ValidationSocketRepository.accessGranted = false
        }
        // Closing the channels completes the flows that were created from them by receiveAsFlow.
        messageChannel.close()
        paidGiftChannel.close()
        giftEventChannel.close()
        freeHeartClickHandler.stop()
    }

    /**
     * Leaves clean mode, publishes the end reason and marks the vanguard status "finished". It
     * removes the stored per-event keys, but only when an event id is known.
     */
    override fun onEventEnded(reason: String) {
        isCleanMode.asMutable().postValue(false)
        eventStatus.asMutable().postValue(reason)
        vanguardStatus = SentTimestamp("finished")
        val eventId = streamData.value?.eventId
        if (!eventId.isNullOrBlank()) {
            prefStream.edit()
                .remove("rtacc_" + streamData.value?.eventId)
                .remove("prev_session_" + streamData.value?.eventId)
                .apply()
        }
    }

    /**
     * Reopens the validation socket once the event reports as started.
     */
    override fun onEventStarted(eventId: String) {
        LogHub.verbose("validation_socket_message on event started")
        LogHub.verbose("LiveStream provider Liveguard event started")
        ValidationSocketRepository.openSocket()
    }

    /**
     * The formatted count is published only when stream data exists and StreamStatus.isStarted
     * reports false for it. Formatting matches handleLeaderboardEvent.
     */
    override fun onViewerCount(count: Int) {
        val data = streamData.value
        if (data != null && !StreamStatus.isStarted(data)) {
            val formattedCount =
                if (count > 99999) NumberFormatter.formatCount(count.toLong()) else NumberFormatter.formatCurrency(count.toDouble(), "", '.')
            viewers.asMutable().postValue(formattedCount)
        }
    }

    /**
     * data.time is in seconds. The result is the seconds elapsed since it, for example 300 for a
     * time five minutes ago, or 0 without stream data.
     */
    override fun getStreamTimestamp(): Long {
        val streamTimestampSeconds = if (streamData.value != null) {
            (System.currentTimeMillis() - streamData.value!!.time * 1000) / 1000
        } else {
            0L
        }
        LogHub.verbose("current stream timestamp seconds $streamTimestampSeconds")
        return streamTimestampSeconds
    }

    /**
     * Called by the validation socket with the room to join. The room and token are stored and the
     * chat socket connects only when the token is new and either the room changed or the socket is
     * down. A repeated token never reconnects.
     */
    override fun joinChatRoom(roomName: String, authToken: String) {
        LogHub.verbose("LiveStream provider Liveguard chat room joined " + hashCode())
        LogHub.verbose("stream data enable chat join chat success")
        LogHub.verbose(
            "LiveStream provider Liveguard chat room " + (this.roomName.value == roomName && socketConnected)
                    + ' ' + (chatRoomToken == authToken)
        )
        // Both conditions must hold. A new room with the same token is ignored.
        if ((this.roomName.value != roomName || !socketConnected) && chatRoomToken != authToken) {
            this.roomName.postValue(roomName)
            chatRoomToken = authToken
            socketRepo.connect()
        }
    }

    /**
     * Picks the plan whose paymentPlatform matches the option. PayWithMidtrans options use their
     * own platform string; every other option uses "token". first throws if no plan matches.
     * Without stream data a null request is passed on.
     */
    fun createGiftItemOrder(command: GiftPurchaseOption): LiveData<GiftListResult> {
        val data = streamData.value
        val orderRequest = if (data != null) {
            val paymentPlan = command.giftListItemModel.giftListItemPlansModel.first {
                it.paymentPlatform == when (command) {
                    is GiftPurchaseOption.PayWithMidtrans -> "midtrans"
                    else -> "token"
                }
            }
            LogHub.verbose("gift list API response plan token $paymentPlan")
            val hideUserName = command.hideUserName
            val gift = command.giftListItemModel
            val title = data.title
            // setValue, so this method must be called on the main thread.
            giftOrderLive.value = if (title != null) GiftOrderState(title, gift, paymentPlan, hideUserName) else null
            GiftItemOrderPostModel(
                paymentPlan.giftSKU,
                data.eventId,
                "live",
                command.hideUserName,
                command.userMessage,
                paymentPlan.giftPlanId
            )
        } else {
            null
        }
        // The result begins with a Loading item before the repository's results and is tied to
        // viewModelScope.
        return giftListRepo.createGiftOrder2(orderRequest)
            .onStart { emit(GiftListResult.Loading.instance) }
            .asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * True only when stream data exists and StreamStatus.isStarted accepts it.
     */
    fun isLiveNow(): Boolean {
        val data = streamData.value
        return data != null && StreamStatus.isStarted(data)
    }

    /**
     * Exposes historyCount to the history pager.
     */
    override fun getCount(): Int {
        return historyCount
    }

    override fun getStreamDataValue(): FullStreamData? {
        return streamData.value
    }

    override fun onEventBroadcasted(eventId: String) {
        ValidationSocketRepository.openSocket()
    }

    override fun onEventNotStarted(eventId: String) {
    }

    /**
     * Avoids reading the lateinit field before onStreamStarted has assigned it.
     */
    override fun getStreamSessionIdValue(): String {
        return if (::streamSessionId.isInitialized) streamSessionId else ""
    }

    /**
     * Exposes historyPageSize to the history pager.
     */
    override fun size(): Int {
        return historyPageSize
    }

    override fun onRetry() {
        ValidationSocketRepository.openSocket()
    }

    /**
     * An inner class, so the callbacks can change socketConnected and reconnectJob on this object.
     */
    inner class SocketConnectionListener : ChatSocketRepository.ChatListener {
        /**
         * Any connect or transport failure marks the socket down and launches a history request in
         * viewModelScope.
         */
        override fun onError(t: Throwable, response: Response?) {
            LogHub.error("chat_socket_message connect failed\n$response\n$t")
            socketConnected = false
            reconnectJob = viewModelScope.launch { isInRange(0, historyPageSize) }
        }

        override fun onClosed(code: Int, reason: String) {
            LogHub.verbose(
                "chat_socket disconnected " + streamData.value?.title + ' ' + code + ' ' + reason
            )
            socketConnected = false
            // Code 1000 is a normal WebSocket closure and gets no retry. Only codes above it
            // schedule the history request (isInRange).
            if (code > 1000) {
                reconnectJob = viewModelScope.launch { isInRange(0, historyPageSize) }
            }
        }

        /**
         * Only logs the connection; the coroutine launched here has an empty body.
         */
        override fun onConnected() {
            LogHub.verbose("chat_socket connected " + streamData.value?.title)
            viewModelScope.launch(Dispatchers.Main) {
            }
        }

        override fun onDisconnect() {}

        override fun onConnecting() {
            LogHub.verbose("chat_socket connecting")
        }
    }
}
