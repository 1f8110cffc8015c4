/*
 * Backs the live stream player screen: it holds the current stream's data, connects this screen to
 * the shared validation socket and to its own chat socket, drives the Agora RTC engine, and sends
 * analytics and beacon events. Control enters through initWebsockets, which registers the view
 * model on ValidationSocketRepository. Access grants then arrive in onGranted, which decodes the
 * playback URLs and posts join info for the main channel and the sub channel, and joinChatRoom
 * opens the chat socket. The chat socket's auth reply (handleAuth) unlocks every chat send, runs
 * the one queued action and requests the first history page. streamData must be set before most
 * methods do anything, and streamSessionId must be assigned before the tracking methods that read
 * it directly. Teardown runs once, through onCleared, doOnCleared, releaseResources and
 * clearListeners.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.AgoraChannelController
import app.support.AgoraManager
import app.support.EventSink
import app.support.AnalyticsEvent
import app.support.LogHub as AppLog
import app.support.LiveStreamAuthData as ChatAuthResponse
import app.support.ChatCounter
import app.support.ChatHistoryProvider
import app.support.TrackingEvent as ChatInteractionEvent
import app.support.ChatItem
import app.support.ChatLimiter
import app.support.ChatLimiterResponse
import app.support.LiveMessageMapper as ChatMessageMapper
import app.support.AnalyticsEvent5 as ChatSentEvent
import app.support.ChatSocket as ChatSocketClient
import app.support.ChatTracker
import app.support.CleanModeEvent
import app.support.CoHostMessageListener
import app.support.DeviceUtils as DeviceIdProvider
import app.support.SystemChatMessageModel as DisclaimerItem
import app.support.GiftOrderInfo
import app.support.GiftPurchaseOption
import app.support.LiveGroupRoom as GroupRoom
import app.support.HostListItem
import app.support.ChatMessage
import app.support.SystemChatMessageModel
import app.support.EventStateListener
import app.support.EventStartListener
import app.support.LiveAccessListener
import app.support.JoinChatListener
import app.support.MessageCallback
import app.support.PrivyInputField
import app.support.PaidGiftState
import app.support.ViewerKickListener
import app.support.ResponseCallback
import app.support.CommonUtils3 as JsonHelper
import app.support.AnalyticsEvent13 as LeaderboardEvent
import app.support.AnalyticsEvent7 as LeaveChannelEvent
import app.support.LiveDataUtils as LiveDataExt
import app.support.NumberFormatter
import app.support.AnalyticsEvent14 as PlaybackUrlChangedEvent
import app.support.SharedPrefsUtils as PreferenceStore
import app.support.Resolution
import app.support.RoomEventResponse
import app.support.AnalyticsEvent16 as ShoutSentEvent
import app.support.PrivateChatSocketData as SocketNotificationModel
import app.support.StreamStatus
import app.support.AnalyticsEvent8 as StreamStartedEvent
import app.support.formatTimestamp
import app.support.TokenInfoModel as TokenInfo
import app.support.AuthSession as UserSession
import app.support.SendTiming as VanguardStatus
import app.support.VideoConfig
import app.support.ViewerRankList
import app.support.TipMeterData
import app.support.IsoDateFormats.rfc3339DateFormat
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.util.Base64Utils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.repo.token.TokenRepository
import com.telvazo.android.data.repo.token.api.TokenService
import com.telvazo.beacon.model.Event
import com.telvazo.common.ext.LiveDataCombiner
import com.telvazo.live.legacy.analytics.beacon.handler.FreeHeartClickEventHandlerImpl
import com.telvazo.live.legacy.constant.StreamingType
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.data.model.socket.LeaderboardData
import com.telvazo.live.legacy.data.model.socket.AnsweredQuestionData
import com.telvazo.live.legacy.data.model.socket.QuestionData
import com.telvazo.live.legacy.data.model.socket.GrantedResponse
import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel
import com.telvazo.live.legacy.data.repository.ValidationSocketRepository
import com.telvazo.live.legacy.features.EventOverallStatus
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftItemOrderPostModel
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListRepo
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult
import com.telvazo.live.legacy.features.livestream.remindme.EventReminderHandlerImpl
import com.telvazo.live.legacy.features.livestream.remindme.RemindMeRepository
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import com.newrelic.agent.android.instrumentation.Instrumented
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.video.VideoEncoderConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import java.util.Timer

/**
 * View model for one stream page; it implements the validation socket's listener interfaces and
 * the chat list's provider interfaces, so the repository and the chat code call back into the
 * methods below.
 */
@Instrumented
class LiveStreamViewModel(application: Application) :
    AndroidViewModel(application),
    LiveAccessListener,
    ResponseCallback,
    JoinChatListener,
    EventStartListener,
    ViewerKickListener,
    PaidGiftState,
    EventStateListener,
    MessageCallback,
    ChatHistoryProvider {

    /**
     * When true, onGranted re-posts the main and sub channel join info even if the app id and
     * channel names are unchanged; every onGranted resets it to false.
     */
    var needsRejoin = false
    var isRequestingPermission = false
    val isLeftInPip = MutableLiveData(false)
    var coHostJob: Job? = null
    var isCoHostRequested = false
    /**
     * The viewing-beacon loop; null means no loop is running, and a non-null job keeps
     * trackJoinedAndStartHeartbeat from starting a second loop.
     */
    var heartbeatJob: Job? = null
    var isReady = false
    var onStateChanged: ((Boolean) -> Unit)? = null
    var giftList: List<GiftListItemModel>? = null
    var selectedGift: GiftListItemModel? = null
    var isGiftSelected = false
    /**
     * Last access grant, stored by onGranted before any channel work.
     */
    var grantedResponse: GrantedResponse? = null
    /**
     * Read directly by the tracking and event methods, so it must be assigned before they run;
     * reading it earlier throws UninitializedPropertyAccessException. getStreamSessionIdValue and
     * streamSessionIdOrEmpty return "" instead.
     */
    lateinit var streamSessionId: String
    /**
     * History rows counted so far; isInRange resets it to 0 whenever it sends a history request,
     * and isEnabled checks it against historyPageSize.
     */
    var queriedHistoryCount = 0
    var hasJoinedRoom = false
    /** Whether the private chat shows its room's messages (set when a room is joined, cleared on leaving). */
    @JvmField
    var chatListShown = false
    /** Whether the group room's messages show at once (set by the trigger 3 s after a room is set). */
    @JvmField
    var isEventEnding = false
    /**
     * Makes trackStreamingStarted report at most once per view model.
     */
    var isStreamStartTracked = false
    /**
     * Epoch milliseconds at which the stream started playing here. With 0,
     * getStreamDurationSeconds returns seconds since the epoch, and every paid gift counts as live
     * rather than history.
     */
    var streamStartTime = 0L
    var isHistoryRequested = false
    /**
     * Set by handleAuth on an OK reply and cleared whenever the chat socket errors or closes.
     * isInRange, joinGroup and enqueueViewModelEvent send nothing while it is false.
     */
    @JvmField
    var isChatAuthenticated = false
    /**
     * Set with isChatAuthenticated on the first OK auth, but no code in this class clears it.
     */
    @JvmField
    var hasChatAuthenticated = false
    /**
     * Start tick of the next viewing beacon; trackJoinedAndStartHeartbeat and trackViewingLive
     * move it to the moment each beacon is sent.
     */
    var lastBeaconTime = 0L
    /**
     * Set by stopCoHosting; the next onGranted for an unchanged main channel renews the token and
     * calls switchToAudience, which clears it.
     */
    var shouldReturnToAudience = false
    /**
     * Whether the last host list contained the current user; updateHostList stops co-hosting when
     * this flips from true to false.
     */
    var wasCoHost = false
    /**
     * Cancelled in releaseResources.
     */
    @JvmField
    var timer: Timer? = null
    /**
     * Reconnect coroutine started by SocketConnectionListener; stopReconnect cancels it.
     */
    var reconnectJob: Job? = null
    /**
     * Holds only one action: a second enqueueViewModelEvent before authentication replaces the
     * first, and handleAuth runs it and then drops it.
     */
    var pendingAction: (() -> Unit)? = null
    /**
     * Makes doOnCleared run only once, even though onCleared and other callers may both reach it.
     */
    var isCleared = false

    /**
     * Started with viewModelScope in init and stopped in onCleared.
     */
    val freeHeartClickHandler = FreeHeartClickEventHandlerImpl()
    val eventReminderHandler = EventReminderHandlerImpl()
    val deviceIdProvider = DeviceIdProvider(application.applicationContext)

    /**
     * Both handlers get viewModelScope here, so their work is cancelled with this view model.
     */
    init {
        val repository = RemindMeRepository(application.applicationContext)
        freeHeartClickHandler.start(viewModelScope, deviceIdProvider)
        eventReminderHandler.viewModelScope = viewModelScope
        eventReminderHandler.repository = repository
    }

    /**
     * Only the first successful auth schedules the initial history request; later re-auths after a
     * reconnect do not.
     */
    var isFirstAuth = true
    /**
     * Chat lists are changed only through posts to this handler, so ObservableArrayList listeners
     * run on the main thread. releaseResources removes every post still queued.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Built on first use with the connection listener below and a message handler bound to this
     * view model. releaseResources calls disconnect on it, which creates it if nothing used it
     * before.
     */
    val socketRepo: ChatSocketClient by lazy {
        ChatSocketClient(SocketConnectionListener(), LiveStreamSocketMessageHandler(this))
    }

    val giftListRepo by lazy { GiftListRepo(application) }

    val gson = Gson()
    /**
     * Turns true once doOnCleared has run.
     */
    val clearedState = MutableStateFlow(false)
    /**
     * Current chat room id, posted by joinChatRoom; chatRoomIdObserver reacts to it, and
     * sent-message tracking reads it.
     */
    val chatRoomId = MutableLiveData<String>()
    /**
     * Updated from each chat limiter socket message together with isChatAllowed.
     */
    val chatLimiterState = MutableStateFlow<ChatLimiter?>(null)
    /** Seconds left before the next chat may be sent (LiveStreamCountdownTimer counts it down). */
    val sendDelayFlow = MutableStateFlow(0)
    /** Height of the chat above the recommendation row, in dp. */
    val chatHeight = MutableStateFlow(0)
    /** Uids of the co-hosts whose video is shown. */
    @JvmField
    val coHostIds = MutableStateFlow<Set<Int>>(emptySet())
    /** Id of the cast that the player shows; sizes reported for other casts are ignored. */
    @JvmField
    var liveCastId = 0
    val pendingGiftId: LiveData<Int> = MutableLiveData()
    /** Token, user account and resolution of the main channel. */
    val mainResolutionEvent = MutableLiveData<Triple<String, String, Int>>()
    val activeState = MutableStateFlow(false)
    var ignoreRequestGiftAnon = false
        private set

    /** A guest who closed the gift request is not asked again in this stream. */
    fun setIgnoreRequestGiftAnon(ignore: Boolean) {
        ignoreRequestGiftAnon = ignore
    }
    val isChatAllowed = MutableStateFlow(true)
    val badgeCount = MutableStateFlow(0)
    /**
     * Both shared flows have no replay, so only collectors active at the moment of emit get a
     * value.
     */
    val uiEvents = MutableSharedFlow<Unit>(0)
    val eventStatusFlow = MutableSharedFlow<Pair<String, EventOverallStatus>>(0)
    var sourcePage = ""
    /**
     * Set false when the event starts or broadcasts, true when it ends, each time from a
     * coroutine.
     */
    var isEventEnded = MutableLiveData(false)
    /** Once the socket connects, each chat room id restarts the timer that sends its credentials. */
    val chatRoomIdObserver = StreamEventObserver(this, 1)
    /**
     * Key of the room last joined; joinChatRoom refuses a repeat of the same key.
     */
    @JvmField
    var chatRoomKey = ""
    /**
     * Capacity one; closed in onCleared.
     */
    val messageChannel = Channel<String>(1)
    /**
     * Filled by handlePaidGiftEvent and read through getSentGifts; receiveAsFlow hands each gift
     * to a single collector, and closing the channel in onCleared ends that flow.
     */
    val paidGiftChannel = Channel<LivePaidGiftResponseModel>(Channel.BUFFERED)
    /**
     * Read through getPendingGifts; closed in onCleared like the other channels.
     */
    val comboGiftChannel = Channel<LivePaidGiftResponseModel>(Channel.BUFFERED)
    val viewerRanks = MutableStateFlow<ViewerRankList?>(null)
    val hostList = MutableStateFlow<List<HostListItem>>(emptyList())
    /**
     * Read-only snapshot of participantStates keyed by uid, as (video on, audio on); every change
     * publishes a fresh map so the StateFlow sees a new value.
     */
    val participantMediaStatus = MutableStateFlow<Map<Int, Pair<Boolean, Boolean>>>(emptyMap())
    /**
     * Mutable working copy that keeps insertion order; only updateHostList adds or removes uids,
     * and the two status setters edit existing entries.
     */
    val participantStates = LinkedHashMap<Int, Pair<Boolean, Boolean>>()
    /**
     * "grid_layout" picks the grid list and the wider encoder dimensions; any other value the
     * co-host socket sends counts as the floating layout.
     */
    val layoutMode = MutableStateFlow("grid_layout")
    var hostUid = -22041
    /**
     * Replaced by updateHostList with the uid of the host entry marked as self.
     */
    var selfUid = -22041
    val focusedUser = MutableStateFlow<Any?>(null)
    val coHostInviteErrors = MutableSharedFlow<String>()
    /**
     * Page size for chat history: the limit of the first request, the divisor in isEnabled, and
     * the value size() reports.
     */
    var historyPageSize = 5

    /**
     * Exposed read-only; handleAuth writes (false, reason) through LiveDataExt.asMutable when the
     * chat socket refuses the credentials.
     */
    val isAllowedToJoin: LiveData<Pair<Boolean, String>> by lazy { MutableLiveData<Pair<Boolean, String>>() }
    /**
     * Playback URL for the HLS player; handleCountTicker and onError2 replace it.
     */
    val eventHlsUrl = MutableLiveData<String>()
    /**
     * Turned true by onCancel.
     */
    val accessExpired = MutableLiveData(false)
    /**
     * Non-empty once the event has ended; setCleanMode does nothing while it holds a reason, and
     * onEventBroadcasted clears it.
     */
    val eventEndReason = MutableLiveData("")
    val isBroadcastStarted = MutableLiveData(false)
    /**
     * True from onEventEnded until onEventBroadcasted.
     */
    val eventFinishedState = MutableStateFlow(false)
    /**
     * Viewer count as display text, written by handleCountTicker and onViewerCount.
     */
    val viewers: LiveData<String> by lazy { MutableLiveData<String>() }
    val newsTickerList by lazy { ObservableArrayList<String>() }
    /** Shouts as (sender, message), added by the chat socket's shout handler. */
    val shoutList = lazy { ObservableArrayList<Pair<String, String>>() }
    val isPanelExpanded = MutableLiveData(false)
    val toastEvent: LiveData<LeaderboardData> by lazy { MutableLiveData<LeaderboardData>() }
    /** The quiz's current question (socket code 70) and its answered question (code 72). */
    @JvmField val chatErrorEvent: LiveData<QuestionData> = MutableLiveData()
    @JvmField val statusEvent: LiveData<AnsweredQuestionData> = MutableLiveData()
    val tipMeterData = MutableStateFlow<TipMeterData?>(null)
    /** The virtual-gift leaderboard (socket code 86) and the user nudges (code 88). */
    val participantState = MutableStateFlow<app.support.VGLeaderboardData?>(null)
    val streamDataFlow = MutableSharedFlow<app.support.CampaignData2>()
    /**
     * Written by setCleanMode and forced false by onEventEnded.
     */
    val isCleanMode: LiveData<Boolean> by lazy { MutableLiveData(false) }
    val questionOrLeaderboardIsShowing: LiveData<Boolean> by lazy { MutableLiveData(false) }

    /**
     * The observer recomputes the OR of both sources whenever either changes, so the chat hides
     * while clean mode is on or a question or leaderboard shows; postValue means the result lands
     * on the main thread later.
     */
    val shouldHideChat: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            value = false
            val observer = Observer<Boolean> {
                postValue(isCleanMode.value == true || questionOrLeaderboardIsShowing.value == true)
            }
            addSource(isCleanMode, observer)
            addSource(questionOrLeaderboardIsShowing, observer)
        }
    }

    val isLive: LiveData<Boolean> by lazy { MutableLiveData(false) }
    val isInPictureInPicture: LiveData<Boolean> by lazy { MutableLiveData(false) }
    val chatPage: MutableLiveData<Int> by lazy { MutableLiveData(0) }
    val isGroupDimEnabled: LiveData<Boolean> by lazy { MutableLiveData(false) }
    /**
     * The stream record most methods read through value; a null value makes them skip tracking and
     * return defaults.
     */
    val streamData: MutableLiveData<FullStreamData> by lazy { MutableLiveData<FullStreamData>() }
    val videoLargestWidth: MutableLiveData<Int> by lazy { MutableLiveData(0) }
    val videoLargestHeight: MutableLiveData<Int> by lazy { MutableLiveData(0) }

    /**
     * True only when the record's orientation is exactly "portrait".
     */
    val isVideoPortrait: LiveData<Boolean> by lazy {
        streamData.map { it.orientation == "portrait" }
    }

    /**
     * True only for a live stream that is not portrait; a recorded stream never shows the button.
     */
    val isButtonOrientationVisible: LiveData<Boolean> by lazy {
        LiveDataCombiner.combineLatest(isVideoPortrait, streamType) { isPortrait, type ->
            isPortrait == false && type != StreamingType.RECORDED
        }
    }

    /**
     * Filled from the auth reply's gift counter in handleAuth.
     */
    val authQuota = MutableLiveData(0)
    /**
     * sendShout reads this quota into its analytics event.
     */
    val shoutQuota: LiveData<Int> by lazy { MutableLiveData<Int>() }
    val isUserKickedByPerformer: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    /**
     * Capacity reserved for both chat lists at creation.
     */
    val maxMessageCount = 200
    val minMessageCount = 50

    /**
     * Starts with the disclaimer as its first item; clearChat removes the disclaimer too.
     */
    val publicMessages: ObservableArrayList<ChatItem> by lazy {
        ObservableArrayList<ChatItem>().apply {
            ensureCapacity(maxMessageCount)
            add(disclaimerModel)
        }
    }

    val groupMessages: ObservableArrayList<ChatItem> by lazy {
        ObservableArrayList<ChatItem>().apply {
            ensureCapacity(maxMessageCount)
        }
    }

    /**
     * Emptied by clearChat along with the two visible lists.
     */
    val pendingGroupMessages: ArrayList<ChatItem> by lazy { ArrayList<ChatItem>() }

    val openGroupMessageTriggerRunnable: Runnable by lazy(OpenGroupMessageTriggerRunnableProvider(this))

    val groupCreatedEvent = MutableLiveData<Any>()
    val groupJoinedEvent = MutableLiveData<Any>()
    val groupLeftEvent = MutableLiveData<Any>()
    /**
     * -1 until a count is posted.
     */
    val groupMessageCount = MutableLiveData(-1)
    /**
     * Each post pairs the received messages with their group id (onGroupHistoryReceived).
     */
    val groupHistory = MutableLiveData<Pair<List<ChatItem>, String>>()
    val liveGuardMessage = MutableLiveData<String>()
    val liveGuardFailure = MutableLiveData<String>()
    /** The guard's challenge: its fields and verification type, for the fragment's sheet (PrivyChallengeObserver). */
    val privyChallenge = MutableLiveData<Pair<List<PrivyInputField>, String>>()
    /**
     * handleAuth rejoins this room after every successful auth, and sendGroupChat sends to its id.
     */
    val groupRoom: LiveData<GroupRoom> by lazy { MutableLiveData<GroupRoom>() }
    val groupParticipantCount: Lazy<LiveData<Int>> = lazy { MutableLiveData<Int>() }
    val groupCreateJoinErrorMessage: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * Blank until the first group join; joinGroup treats a non-blank value as a reconnect and then
     * replaces it.
     */
    var groupSessionId = ""
    /** Whether the private room form creates a room (true) or joins one; set by its create and join buttons. */
    var creatingRoom = false

    /**
     * Holds per-event keys ("rtacc_" and "prev_session_" plus the event id) that onEventEnded
     * removes.
     */
    private val prefStream: SharedPreferences by lazy {
        application.getSharedPreferences("pref_stream", Context.MODE_PRIVATE)
    }

    val disclaimerModel: DisclaimerItem by lazy { DisclaimerModelFactory(application)() }

    val giftOrderInfo = MutableLiveData<GiftOrderInfo>()
    val isGiftSheetOpen = MutableLiveData(false)
    /** Whether a super VG combo is running; the combo's end animation sets it false. */
    @JvmField val comboLiveData = MutableLiveData(false)
    /**
     * The app id, main channel and sub channel last joined; onGranted compares each grant against
     * them to decide whether to rebuild the engine and rejoin.
     */
    var agoraAppId = ""
    var subChannelName = ""
    var mainChannelName = ""
    /**
     * Event id for which onError2 last switched to the "wowza" provider, so the switch happens
     * once per event.
     */
    var wowzaEventId = ""
    val isCoHostVisible = MutableStateFlow(true)

    /**
     * Computed once on first read; later changes to streamData do not update it, unlike
     * streamType.
     */
    val isRecordedEvent: Boolean by lazy {
        val data = streamData.value
        data != null && StreamStatus.isRecordingAvailable(data)
    }

    /**
     * Recomputed on every streamData change: RECORDED when a recording is available, LIVE
     * otherwise.
     */
    val streamType: LiveData<StreamingType> by lazy {
        val mediator = MediatorLiveData<StreamingType>()
        mediator.addSource(streamData) { data ->
            mediator.value = if (StreamStatus.isRecordingAvailable(data)) StreamingType.RECORDED else StreamingType.LIVE
        }
        mediator
    }

    /**
     * Uids dropped from the co-host lists in combinedCoHostFlow; doOnCleared empties it.
     */
    val hiddenCoHostUids = MutableStateFlow<Set<Int>>(emptySet())
    /**
     * Each join info is (channel, token, uid), posted by onGranted.
     */
    val subChannelJoinInfo = MutableLiveData<Triple<String, String?, Int?>>()
    val mainChannelJoinInfo = MutableLiveData<Triple<String, String?, Int?>>()
    /**
     * Pairs the latest main and sub join info for the screen that joins both channels.
     */
    val combinedInitialChannelsLiveData = LiveDataCombiner.combineLatest(mainChannelJoinInfo, subChannelJoinInfo) { main, sub ->
        Pair(main, sub)
    }
    /**
     * (channel, uid) from the co-host socket's success message.
     */
    val coHostInviteSuccess = MutableLiveData<Pair<String, Int>>()
    val coHostChangeInfo = MutableLiveData<Triple<String, String, Boolean>>()
    val streamProvider = MutableLiveData<String>()
    /**
     * -1 until the co-host socket delivers an invite uid.
     */
    val coHostInvite = MutableLiveData(-1)
    val coHostChangeFlow = MutableSharedFlow<Pair<String, Boolean>>()
    val isButtonCoHostControllerActive = MutableStateFlow(false)
    /**
     * The layout only triggers re-emission: every layout change delivers the current flag again,
     * so observers refresh after a layout switch.
     */
    val isButtonCoHostControllerActiveLiveData = combine(isButtonCoHostControllerActive, layoutMode) { isActive, _ ->
        isActive
    }.asLiveData(Dispatchers.Main)

    /**
     * Built on first use from a Retrofit client with the authenticated OkHttp client, a Gson
     * converter and the local database.
     */
    private val tokenRepository: TokenRepository by lazy {
        val retrofit = Retrofit.Builder().baseUrl("https://api.streaming.example")
            .client(OkHttpClientProvider.createAuthenticatedClient(getApplication()))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val service = retrofit.create(TokenService::class.java)
        val db = GoPlayDB.instanceProvider.getInstance(getApplication())
        TokenRepository(service, db)
    }

    /**
     * Keeps the label of the chosen resolution across sessions (selectResolution).
     */
    val preferenceStore = PreferenceStore(application.applicationContext)
    val coHostKickedFlow = MutableSharedFlow<Boolean>()
    val coHostDisconnectedFlow = MutableSharedFlow<Boolean>()

    /**
     * Set as the repository's co-host callback in initWebsockets and cleared in clearListeners.
     */
    private val coHostMessageHandler = object : CoHostMessageListener {
        // Stores the layout, then picks encoder dimensions index 1 for the grid and 0 for any
        // other layout and pushes the config to the engine; when no encoder config exists, the
        // safe calls skip the assignments.
        override fun notifyName(layout: String) {
            layoutMode.value = layout
            val index = if (layout == "grid_layout") 1 else 0
            AgoraManager.encoderConfig?.dimensions = VideoConfig.videoDimensions[index]
            AgoraManager.encoderConfig?.orientationMode =
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
            AgoraManager.getEngine()?.setVideoEncoderConfiguration(AgoraManager.encoderConfig)
        }

        // An empty list is dropped, so this path never reaches updateHostList's empty-list branch.
        override fun notifyItems(list: List<HostListItem>) {
            if (list.isEmpty()) {
                return
            }
            updateHostList(list)
        }

        // A reset counts as a kick and is announced to the screen, hence (true, false, true).
        override fun notifyReset() {
            AppLog.debug("cohost list kicked")
            stopCoHosting(true, false, true)
        }

        override fun notifyCount(uid: Int) {
            AppLog.debug("cohost list received invite $uid")
            coHostInvite.postValue(uid)
        }

        override fun notifyStatus(uid: Int, channel: String) {
            AppLog.debug("cohost list received success")
            isButtonCoHostControllerActive.value = true
            coHostInviteSuccess.postValue(Pair(channel, uid))
        }

        override fun notifyMessage(message: String) {
            AppLog.debug("cohost list received error $message")
            viewModelScope.launch {
                coHostInviteErrors.emit(message)
            }
        }
    }

    /**
     * "watching" until onEventEnded sets "finished"; chat and shout analytics carry it.
     */
    private var vanguardStatus: VanguardStatus = VanguardStatus("watching")
    val activeSpeakerUid = MutableStateFlow(-1)

    /**
     * Sends one JOINED beacon at once, but only while the stream has started, and marks that
     * moment as the start of the next viewing beacon. The loop then calls trackViewingLive every
     * 60 s on IO until stopWatchTimer, releaseResources or the end of viewModelScope. Joining at T
     * gives a first viewing beacon at T+60 s that covers T to T+60 s.
     */
    fun trackJoinedAndStartHeartbeat() {
        val data = streamData.value
        if (data != null && StreamStatus.isStarted(data)) {
            val currentTimeMillis = System.currentTimeMillis()
            val title = data.title ?: ""
            val event = Event(
                data.id,
                "LIVE_EVENT",
                "JOINED",
                "LIVE_EVENT_PLAYER_PAGE",
                currentTimeMillis.formatTimestamp(),
                mapOf("title" to title)
            )
            AppLog.debug("tracking beacon event immediate $event")
            EventSink.tracker?.sendBeaconImmediately(event)
            lastBeaconTime = currentTimeMillis
        }
        // The loop is started even if the stream has not started; trackViewingLive itself skips
        // beacons until it has.
        if (heartbeatJob == null) {
            heartbeatJob = viewModelScope.launch(Dispatchers.IO) {
                while (true) {
                    delay(60_000L)
                    trackViewingLive()
                }
            }
        }
    }

    /**
     * Started wins over recording: a started stream that also has a recording is still reported as
     * "Live Stream"; no stream data gives "".
     */
    fun getScreenName(): String {
        val data = streamData.value ?: return ""
        return if (StreamStatus.isStarted(data)) {
            "Live Stream"
        } else if (StreamStatus.isRecordingAvailable(data)) {
            "Recorded Event Stream"
        } else {
            "Event Detail"
        }
    }

    /**
     * Uses the gift's plan for "midtrans" on PayWithMidtrans and for "token" on every other
     * option; first throws NoSuchElementException when no plan matches. With no stream data the
     * repository gets a null order. The LiveData emits Loading before the repository's results.
     */
    fun createGiftItemOrder(command: GiftPurchaseOption): LiveData<GiftListResult> {
        val data = streamData.value
        val orderModel = if (data != null) {
            val plan = command.giftListItemModel.giftListItemPlansModel.first {
                it.paymentPlatform == when (command) {
                    is GiftPurchaseOption.PayWithMidtrans -> "midtrans"
                    else -> "token"
                }
            }
            AppLog.debug("gift list API response plan token $plan")
            val isDirectCheckout = command.hideUserName
            val gift = command.giftListItemModel
            // Becomes null when the stream has no title.
            giftOrderInfo.value = data.title?.let { GiftOrderInfo(it, gift, plan, isDirectCheckout) }
            GiftItemOrderPostModel(
                plan.giftSKU,
                data.eventId,
                "live",
                command.hideUserName,
                command.userMessage,
                plan.giftPlanId
            )
        } else {
            null
        }
        return giftListRepo.createGiftOrder2(orderModel)
            .onStart { emit(GiftListResult.Loading.instance) }
            .asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * Ignored once the event has an end reason; otherwise it tracks one event type for enabling
     * and another for disabling, each with the same stream fields, and then posts the new mode.
     */
    fun setCleanMode(enabled: Boolean) {
        val reason = eventEndReason.value
        if (reason != null && reason.length > 0) {
            return
        }
        val data = streamData.value
        if (data != null) {
            val event: AnalyticsEvent = if (enabled) {
                ChatInteractionEvent(
                    data.performer.userId, data.eventId, data.barcodeId, getStreamTimestampSeconds(),
                    streamSessionId, UserSession.getUserId() ?: ""
                )
            } else {
                CleanModeEvent(
                    data.performer.userId, data.eventId, data.barcodeId, getStreamTimestampSeconds(),
                    streamSessionId, UserSession.getUserId() ?: ""
                )
            }
            EventSink.tracker?.track(event)
        }
        LiveDataExt.asMutable(isCleanMode).postValue(enabled)
    }

    /**
     * Stopping reconnects before disconnecting keeps a pending reconnect from reopening the
     * socket, and clearing the handler drops queued chat additions. The validation socket lives in
     * a shared repository object, so closing it with 1000 (normal closure) and resetting its
     * fields leaves the next screen to connect again from scratch.
     */
    fun releaseResources() {
        timer?.cancel()
        stopReconnect()
        socketRepo.disconnect()
        mainHandler.removeCallbacksAndMessages(null)
        heartbeatJob?.cancel()
        heartbeatJob = null
        clearListeners()
        ValidationSocketRepository.validationListener?.cleanup()
        ValidationSocketRepository.webSocket?.close(1000, "")
        ValidationSocketRepository.webSocket = null
        ValidationSocketRepository.accessGranted = false
    }

    /** Stops the watch heartbeat that trackJoinedAndStartHeartbeat started; the next join starts it again. */
    fun stopWatchTimer() {
        heartbeatJob?.cancel()
        heartbeatJob = null
    }

    /** Empties the public and group chat, as a new page starts without the last stream's messages. */
    fun clearChat() {
        publicMessages.clear()
        groupMessages.clear()
        pendingGroupMessages.clear()
    }

    /**
     * Role 2 is the audience role in the Agora SDK; leaving the channel and clearing the
     * publishing flags ends the user's co-host presence, and the controller button goes inactive.
     */
    fun switchToAudience() {
        AgoraManager.getEngine()?.setClientRole(2)
        AgoraChannelController.leaveCurrentChannel()
        AgoraChannelController.audioPublishing = false
        AgoraChannelController.channelActive = false
        shouldReturnToAudience = false
        isButtonCoHostControllerActive.value = false
    }

    /**
     * Runs once: it stops co-hosting silently (no kick, no disconnect, no notice), releases
     * everything, then leaves the Agora channel. A leave result of 0 tracks nothing. Any other
     * result is tracked with its text: -5 gives "-5" and "Join channel request refused", while
     * null gives "null" and the text for 0, "No error".
     */
    fun doOnCleared() {
        AppLog.debug("do on cleared validation_socket_message closed stop_cohosting $isCleared")
        if (isCleared) {
            return
        }
        isCleared = true
        isCoHostRequested = false
        stopCoHosting(false, false, false)
        releaseResources()
        clearedState.value = true
        heartbeatJob?.cancel()
        heartbeatJob = null
        hiddenCoHostUids.value = emptySet()
        val errorCode = AgoraChannelController.leaveChannelResult()
        if (errorCode == null || errorCode != 0) {
            val data = streamData.value
            if (data != null) {
                val event = LeaveChannelEvent(
                    data.eventId,
                    data.title ?: "",
                    rfc3339DateFormat.format(Date(data.time * 1000)),
                    data.performer.userId,
                    data.barcodeId,
                    data.userName,
                    getStreamTimestampSeconds(),
                    getStreamDurationSeconds(),
                    streamSessionId,
                    errorCode.toString(),
                    agoraErrorMessage(errorCode ?: 0),
                    UserSession.getUserId() ?: "",
                    "Leaving channel"
                )
                EventSink.tracker?.track(event)
            }
        }
    }

    /**
     * The kicked flow fires only when notifyKick is set, while the disconnected flow always fires.
     * Over the validation socket, stop_cohosting goes first and connect_to_live_event follows, so
     * access is requested again as a viewer. shouldReturnToAudience then makes the next grant
     * switch the engine role.
     */
    fun stopCoHosting(wasThisAKick: Boolean, wasThisADisconnect: Boolean, notifyKick: Boolean) {
        AppLog.debug("was a kick source $wasThisAKick $wasThisADisconnect $notifyKick")
        if (notifyKick) {
            viewModelScope.launch {
                coHostKickedFlow.emit(wasThisAKick)
            }
        }
        viewModelScope.launch {
            coHostDisconnectedFlow.emit(wasThisADisconnect)
        }
        if (ValidationSocketRepository.validationListener != null) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("action_type", "stop_cohosting")
            ValidationSocketRepository.ValidationSocketListener.sendMessage(jsonObject.toString())
        }
        if (ValidationSocketRepository.validationListener != null) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("action_type", "connect_to_live_event")
            ValidationSocketRepository.ValidationSocketListener.sendMessage(jsonObject.toString())
        }
        shouldReturnToAudience = true
    }

    /**
     * Mirror of gridLayoutRemoteList: hosts only while the layout is not the grid, an empty list
     * in the grid.
     */
    fun floatingLayoutRemoteList(): Flow<List<HostListItem>> {
        return combine(combinedCoHostFlow(), layoutMode) { hosts, layout ->
            if (layout != "grid_layout") hosts else emptyList()
        }
    }

    /**
     * Cancellation is wrapped in runCatching so teardown goes on even if cancel throws; the
     * observer is removed so later room id changes no longer restart the credential timer.
     */
    fun stopReconnect() {
        val job = reconnectJob
        if (job != null) {
            AppLog.debug("Stop Reconnect")
            runCatching { job.cancel(null) }
        }
        chatRoomId.removeObserver(chatRoomIdObserver)
    }

    /**
     * Stores and returns the user name, an underscore and the current epoch millis; a user name
     * "host1" at 123456 ms gives "host1_123456", and a null name gives "_123456".
     */
    fun generateGroupSessionId(): String {
        val prefix = streamData.value?.userName
        groupSessionId = "${prefix ?: ""}_${System.currentTimeMillis()}"
        return groupSessionId
    }

    /**
     * Sends a tracked start event and a PLAYED beacon whose start and finish ticks are the same
     * moment. The flag is set even when streamData is null, so a call before the data arrives
     * blocks later calls from reporting.
     */
    fun trackStreamingStarted() {
        if (isStreamStartTracked) {
            return
        }
        val data = streamData.value
        if (data != null) {
            AppLog.info("Track Streaming Started Deeplink : ${data.deeplink}")
            val startedEvent = StreamStartedEvent(
                getStreamTimestampSeconds(),
                data.id,
                data.eventId,
                data.title ?: "",
                rfc3339DateFormat.format(Date(data.time * 1000)),
                data.performer.userId,
                data.genre,
                data.barcodeId,
                streamSessionId,
                UserSession.getUserId() ?: "",
                data.deeplink
            )
            EventSink.tracker?.track(startedEvent)
            val sessionId = streamSessionId
            val page = sourcePage
            val deeplink = data.deeplink
            val deviceId = deviceIdProvider.getDeviceId()
            AppLog.debug("tracking beacon event start streaming")
            val tick = System.currentTimeMillis().formatTimestamp()
            val uuid = data.id
            val timestamp = System.currentTimeMillis().formatTimestamp()
            val params = mapOf(
                "start_tick" to tick,
                "finish_tick" to tick,
                "live_event_uuid" to data.id,
                "live_event_id" to data.eventId,
                "live_event_title" to (data.title ?: ""),
                "stream_session_id" to sessionId,
                "source_page" to page,
                "deeplink" to deeplink,
                "device_id" to deviceId,
                "event_triggered_name" to "LV Streaming Started"
            )
            val event = Event(uuid, "LIVE_EVENT", "PLAYED", "LIVE_EVENT_PLAYER_PAGE", timestamp, params)
            AppLog.debug("tracking beacon event $event")
            EventSink.tracker?.sendBeacon(event)
        }
        isStreamStartTracked = true
    }

    /**
     * Reports the span from lastBeaconTime to now, then moves lastBeaconTime to now so consecutive
     * beacons cover adjacent spans. If no JOINED beacon set it, the start tick is the formatted
     * value of 0. Nothing is sent unless the stream has started.
     */
    fun trackViewingLive() {
        val data = streamData.value
        if (data != null && StreamStatus.isStarted(data)) {
            val currentTimeMillis = System.currentTimeMillis()
            val sessionId = streamSessionId
            val page = sourcePage
            val deeplink = data.deeplink
            val deviceId = deviceIdProvider.getDeviceId()
            val previousBeaconTime = lastBeaconTime
            AppLog.debug("tracking beacon event viewing live")
            val finishTick = currentTimeMillis.formatTimestamp()
            val startTick = previousBeaconTime.formatTimestamp()
            val uuid = data.id
            val timestamp = System.currentTimeMillis().formatTimestamp()
            val params = mapOf(
                "start_tick" to startTick,
                "finish_tick" to finishTick,
                "live_event_uuid" to data.id,
                "live_event_id" to data.eventId,
                "live_event_title" to (data.title ?: ""),
                "stream_session_id" to sessionId,
                "source_page" to page,
                "deeplink" to deeplink,
                "device_id" to deviceId
            )
            val event = Event(uuid, "LIVE_EVENT", "PLAYED", "LIVE_EVENT_PLAYER_PAGE", timestamp, params)
            AppLog.debug("tracking beacon event immediate $event")
            EventSink.tracker?.sendBeaconImmediately(event)
            lastBeaconTime = currentTimeMillis
        }
    }

    /**
     * Only uids already added by updateHostList are updated; an unknown uid changes nothing,
     * though the snapshot is still republished. The pair's second element is audio.
     */
    fun setControllerAudioStatus(uid: Int, audioStatus: Boolean) {
        AppLog.debug("AGORA: user audio status $uid $audioStatus")
        val state = participantStates[uid]
        if (state != null) {
            participantStates[uid] = state.copy(state.first, audioStatus)
        }
        participantMediaStatus.value = participantStates.toMap()
    }

    /**
     * Same as the audio setter, but for the pair's first element, video.
     */
    fun setControllerVideoStatus(uid: Int, videoStatus: Boolean) {
        AppLog.debug("AGORA: user video status $uid $videoStatus")
        val state = participantStates[uid]
        if (state != null) {
            participantStates[uid] = state.copy(videoStatus, state.second)
        }
        participantMediaStatus.value = participantStates.toMap()
    }

    /**
     * Runs the action now if the chat socket is authenticated; otherwise it waits in pendingAction
     * for the next OK auth.
     */
    fun enqueueViewModelEvent(action: () -> Unit) {
        AppLog.debug("view model event queue ${hashCode()} $isChatAuthenticated $action $socketRepo")
        if (isChatAuthenticated) {
            action.invoke()
        } else {
            pendingAction = action
        }
    }

    /**
     * Only landscape streams get an offset: top plus width times the player's height ratio (0.5625
     * recorded, 0.588 live), truncated. With top 100 and width 1080, live gives 100+635 = 735 and
     * recorded gives 100+607 = 707; any other orientation gives -1.
     */
    fun getLandscapeOffset(top: Int, width: Int): Int {
        val ratio = if (streamType.value == StreamingType.RECORDED) 0.5625f else 0.588f
        return if (streamData.value?.orientation == "landscape") top + (width * ratio).toInt() else -1
    }

    fun getCurrentChatRoomId(): String {
        return chatRoomId.value ?: ""
    }

    /**
     * With no stored label it returns the default entry without saving anything. With a stored
     * label it takes the matching entry, or the default if that label is gone, and saves the
     * chosen label. A stored "720p" missing from the list falls back to the default, whose label
     * then replaces "720p". An empty list or no default gives null.
     */
    fun selectResolution(resolutionResponses: List<Resolution>): Resolution? {
        val selected = preferenceStore.getString("agora_resolution_selected")
        if (selected.isNullOrEmpty()) {
            return resolutionResponses.firstOrNull { it.isDefault == true }
        }
        var resolution = resolutionResponses.firstOrNull { it.label == selected }
        if (resolution == null) {
            resolution = resolutionResponses.firstOrNull { it.isDefault == true }
        }
        if (resolution != null) {
            val label = resolution.label
            if (label != null) {
                preferenceStore.putString("agora_resolution_selected", label)
            }
        }
        return resolution
    }

    /**
     * A missing guid becomes ""; results without data are filtered out before the non-null
     * assertion.
     */
    fun getTokenInfo(): Flow<TokenInfo> {
        val token = UserSession.getGuid()
        return tokenRepository.getTokenBalanceFlow(token ?: "", false)
            .filter { it.data != null }
            .map { it.data!! }
    }

    /**
     * Hosts only in the grid layout, an empty list otherwise, so exactly one of the two layout
     * lists is filled at a time.
     */
    fun gridLayoutRemoteList(): Flow<List<HostListItem>> {
        return combine(combinedCoHostFlow(), layoutMode) { hosts, layout ->
            if (layout == "grid_layout") hosts else emptyList()
        }
    }

    /**
     * Status is compared ignoring case; "Failed" blocks joining, and any status other than
     * "Failed" or "OK" is ignored. On OK the order matters: flags first so the group join, the
     * history request and the pending action can send.
     */
    fun handleAuth(message: JsonObject) {
        AppLog.debug("CHAT_TEST supplied chat room credentials message $message")
        val response = gson.fromJson(message, ChatAuthResponse::class.java)
        AppLog.debug("CHAT_TEST supplied chat room credentials status $response ${response.status.equals("OK", true)}")
        if (response.status.equals("Failed", true)) {
            LiveDataExt.asMutable(isAllowedToJoin).postValue(Pair(false, "Failed to authenticate ${response.message}"))
            return
        }
        if (response.status.equals("OK", true)) {
            AppLog.debug("CHAT_TEST supplied chat room credentials authenticating true")
            AppLog.debug("request join chat is authenticated ")
            isChatAuthenticated = true
            hasChatAuthenticated = true
            LiveDataExt.asMutable(authQuota).postValue(response.initGiftCounter)
            groupRoom.value?.let { joinGroup(it.name) }
            // The 1 s delay runs after auth; isInRange then sends the first history page of
            // historyPageSize rows from offset 0.
            if (isFirstAuth) {
                isFirstAuth = false
                viewModelScope.launch {
                    delay(1000L)
                    isInRange(0, historyPageSize)
                }
            }
            if (pendingAction != null) {
                AppLog.debug("view model event queue $pendingAction")
                pendingAction?.invoke()
                pendingAction = null
            }
        }
    }

    /**
     * The limiter and the allowed flag come from one reply and are updated together.
     */
    fun handleChatLimiter(message: JsonObject) {
        val response = gson.fromJson(message, ChatLimiterResponse::class.java)
        val limiter = response.limiter
        AppLog.debug("chat limiter data $message\n$response")
        chatLimiterState.value = limiter
        isChatAllowed.value = response.isAllowed
    }

    /**
     * Mapped with the app's resources and added on the main thread.
     */
    fun handleSystemNotification(message: JsonObject) {
        val model = gson.fromJson(message, SocketNotificationModel::class.java)
        val item = ChatMessageMapper.toSystemMessage(model, getApplication<Application>().resources)
        mainHandler.post { publicMessages.add(item) }
    }

    /**
     * Only leaderboard events with subType "b" are tracked, with position 0 when missing; every
     * room event, tracked or not, is shown as a system message with its title.
     */
    fun handleRoomEvent(message: JsonObject) {
        val roomEvent = gson.fromJson(message, RoomEventResponse::class.java)
        if (roomEvent.type == "leaderboard" && roomEvent.subType == "b") {
            val position = roomEvent.leaderboard?.value ?: 0
            val title = roomEvent.title
            val data = streamData.value
            if (data != null) {
                val event = LeaderboardEvent(
                    data.eventId,
                    data.title ?: "",
                    rfc3339DateFormat.format(Date(data.time * 1000)),
                    position,
                    title
                )
                EventSink.tracker?.track(event)
            }
        }
        val item = SystemChatMessageModel(roomEvent.title)
        mainHandler.post { publicMessages.add(item) }
    }

    /**
     * A gift counts as history when its timestamp, in seconds, is at or before the stream start:
     * start 1_000_500 ms gives 1000 s, so a gift at 1000 is history and one at 1001 is live. The
     * sender's rank comes from indexOf, the gift is queued for getSentGifts, and the chat line is
     * added on the main thread.
     */
    fun handlePaidGiftEvent(message: JsonObject) {
        AppLog.info("Paid Gift Event : $message")
        val livePaidGiftResponseModel = gson.fromJson(message, LivePaidGiftResponseModel::class.java)
        livePaidGiftResponseModel.isFromHistory = livePaidGiftResponseModel.timestamp <= streamStartTime / 1000
        AppLog.debug(
            "is from history ${livePaidGiftResponseModel.timestamp} ${streamStartTime / 1000} ${livePaidGiftResponseModel.isFromHistory}"
        )
        val item = ChatMessageMapper.fromPaidGift(
            livePaidGiftResponseModel,
            indexOf(livePaidGiftResponseModel.senderGUID)
        )
        // The channel is buffered, so this coroutine waits only when the buffer is full.
        viewModelScope.launch {
            paidGiftChannel.send(livePaidGiftResponseModel)
        }
        mainHandler.post { publicMessages.add(item) }
    }

    /**
     * More history may be queried only when the count is a positive multiple of the page size:
     * with size 5, counts 5 and 10 give true, while 0 and 7 give false.
     */
    override fun isEnabled(): Boolean {
        val count = queriedHistoryCount
        val canQuery = count > 0 && count % historyPageSize == 0
        AppLog.debug("can query more history $queriedHistoryCount $canQuery")
        return canQuery
    }

    /**
     * Public messages are mapped with rank 0, unlike paid gifts, which look up the sender's rank.
     */
    fun handlePublicMessage(message: JsonObject) {
        AppLog.debug("public message received $message ${isStreamEnded()}")
        mainHandler.post { publicMessages.add(ChatMessageMapper.toMessageItem(gson.fromJson(message, ChatMessage::class.java), 0)) }
    }

    /**
     * Counts above 99999 use the compact count format, smaller ones the number format with no
     * symbol and '.' as separator. The URL check ignores query strings and case, so
     * ".../a.m3u8?t=1" and ".../a.m3u8?t=2" count as the same. A different non-empty URL is posted
     * with its query kept and tracked with the old and new values.
     */
    fun handleCountTicker(message: JsonObject) {
        val count = JsonHelper.getAsInt(message.get("cnt"))
        val formatted = if (count > 99999) NumberFormatter.formatCount(count.toLong()) else NumberFormatter.formatCurrency(count.toDouble(), "", '.')
        LiveDataExt.asMutable(viewers).postValue(formatted)
        if (message.has("url")) {
            val incomingUrl = Uri.parse(message.get("url").asString).buildUpon().clearQuery().toString()
            val currentUrl = Uri.parse(eventHlsUrl.value ?: "").buildUpon().clearQuery().toString()
            AppLog.debug("incoming url from count ticker = $incomingUrl , current playback url is $currentUrl")
            val isDifferentUrl = !currentUrl.equals(incomingUrl, true)
            if (isDifferentUrl and (incomingUrl.length > 0)) {
                LiveDataExt.asMutable(eventHlsUrl).postValue(message.get("url").asString)
                val startTime = streamData.value?.let {
                    rfc3339DateFormat.format(Date(it.time * 1000))
                } ?: ""
                val eventId = streamData.value?.eventId ?: ""
                val title = streamData.value?.title ?: ""
                val userId = UserSession.getUserId() ?: ""
                val performerId = streamData.value?.performer?.userId ?: ""
                val event = PlaybackUrlChangedEvent(eventId, title, startTime, performerId, userId, currentUrl, incomingUrl)
                EventSink.tracker?.track(event)
            }
        }
    }

    /**
     * Registration is repeatable: access listeners and challenge listeners are added only if
     * absent. A newly added access listener also gets the last grant message replayed, and a host
     * list stored before this callback existed is delivered once and then cleared.
     */
    fun initWebsockets(requestAccessOnly: Boolean) {
        AppLog.debug("request join chat add listeners ${hashCode()}")
        ValidationSocketRepository.addConnectivityListener(this)
        val accessListeners = ValidationSocketRepository.accessListeners
        AppLog.debug("validation add event access listener ${accessListeners.contains(this)}")
        if (!accessListeners.contains(this)) {
            synchronized(accessListeners) { accessListeners.add(this) }
            val lastAccessMessage = ValidationSocketRepository.pendingGrantMessage
            if (lastAccessMessage != null && ValidationSocketRepository.validationListener != null) {
                ValidationSocketRepository.ValidationSocketListener.handlePlaybackAccess(lastAccessMessage)
            }
            AppLog.debug("validation add event access listener result\n$accessListeners")
        }
        ValidationSocketRepository.addJoinChatListener(this)
        ValidationSocketRepository.addViewerNumberListener(this)
        ValidationSocketRepository.addEventStateListener(this)
        synchronized(ValidationSocketRepository.challengeListeners) { if (!ValidationSocketRepository.challengeListeners.contains(this)) ValidationSocketRepository.challengeListeners.add(this) }
        ValidationSocketRepository.viewerKickCallback = this
        val listener = coHostMessageHandler
        AppLog.debug("host list deserialized listener $listener")
        ValidationSocketRepository.cohostCallback = listener
        val pendingHostList = ValidationSocketRepository.hostList
        if (pendingHostList != null) {
            AppLog.debug("host list deserialized listener update first")
            ValidationSocketRepository.cohostCallback?.notifyItems(pendingHostList)
            ValidationSocketRepository.hostList = null
        }
        val data = streamData.value
        if (data != null) {
            val guardUrl = data.guardUrl
            val isDifferentGuardUrl = ValidationSocketRepository.guardUrl != guardUrl
            val isConnected = ValidationSocketRepository.webSocket != null
            AppLog.debug("stream data enable chat is different guard URL\n$requestAccessOnly\n$isConnected $isDifferentGuardUrl\nfalse")
            // A full start connects when there is no socket or the guard URL changed; a
            // request-only call just asks for access again. A full start on an open socket with
            // the same URL sends nothing.
            if (!requestAccessOnly && (!isConnected || isDifferentGuardUrl)) {
                AppLog.debug("stream data enable chat reconnect validation websocket ${data.title}")
                ValidationSocketRepository.connect(data.guardUrl, UserSession.getUsername() ?: "test_username")
            } else if (requestAccessOnly) {
                AppLog.debug("stream data enable chat\nno connect just request access")
                ValidationSocketRepository.sendConnectMessage()
            }
            viewModelScope.launch(Dispatchers.IO) { }
        }
    }

    override fun getPendingGifts(): Flow<LivePaidGiftResponseModel> {
        return comboGiftChannel.receiveAsFlow()
    }

    /**
     * Any existing engine is destroyed before a new one is created with the shared event handler.
     * The channel profile is 1, Agora's live-broadcasting profile, and role 2 is the audience
     * role. Video is on for receiving, while local capture and publishing stay off. Exceptions are
     * logged and go no further; nothing happens without stream data.
     */
    fun initializeAgoraEngine(appId: String) {
        AppLog.debug("create subchannel RTC engine")
        val data = streamData.value
        if (data != null) {
            val applicationContext = getApplication<Application>().applicationContext
            val onSuccess: () -> Unit = { }
            val onError: (String) -> Unit = { }
            AppLog.debug("AGORA: creating RTC engine $appId")
            try {
                AppLog.debug("AGORA: destroying RTC engine")
                RtcEngine.destroy()
                AppLog.debug("AGORA: destroyed RTC engine ${Unit}")
                val engine = RtcEngine.create(
                    applicationContext.applicationContext,
                    appId,
                    AgoraManager.eventHandler
                ) as RtcEngineEx
                AgoraManager.rtcEngine = engine
                engine.setChannelProfile(1)
                engine.setClientRole(2)
                engine.enableVideo()
                engine.enableLocalVideo(false)
                engine.enableLocalAudio(false)
                engine.muteLocalVideoStream(true)
                engine.muteLocalAudioStream(true)
                AgoraManager.configureVideo()
                onSuccess.invoke()
                AppLog.debug("AGORA: creating RTC engine success ${AgoraManager.rtcEngine}")
                AppLog.debug("AGORA: create subchannel engine success")
            } catch (e: Exception) {
                AppLog.debug("AGORA: creating RTC engine failed ${e.message}")
                AppLog.error(e.toString())
                onError.invoke("NEED TO check rtc sdk init fatal error $e")
            }
        }
    }

    override fun getSentGifts(): Flow<LivePaidGiftResponseModel> {
        return paidGiftChannel.receiveAsFlow()
    }

    fun onGroupHistoryReceived(groupId: String, messages: ArrayList<ChatItem>) {
        groupHistory.postValue(Pair(messages, groupId))
    }

    /**
     * The failure message may be null when there is no response.
     */
    override fun onResponse(response: Response?) {
        AppLog.debug("liveguard_socket_message failure ${response?.message}")
        liveGuardFailure.postValue(response?.message)
    }

    /**
     * Switches to the "wowza" provider and its playback URL only once per event id; repeat calls
     * for the same event do nothing.
     */
    override fun onError2(playbackUrl: String?) {
        AppLog.debug("LiveStream provider Liveguard wowza")
        if (streamData.value?.eventId != wowzaEventId) {
            wowzaEventId = streamData.value?.eventId ?: ""
            streamProvider.postValue("wowza")
            LiveDataExt.asMutable(eventHlsUrl).postValue(playbackUrl)
        }
    }

    /**
     * Rank of the sender in the current viewer ranks, or 0 when ranks are missing or the sender is
     * unranked.
     */
    override fun indexOf(senderGUID: String): Int {
        val value = viewerRanks.asStateFlow().value
        if (value != null) {
            val ranks = value.ranks
            if (ranks != null) {
                val rank = ranks.firstOrNull { it.guid == senderGUID }
                if (rank != null) {
                    return rank.rank
                }
            }
        }
        return 0
    }

    /**
     * Both URLs are JWT-shaped: the second dot-separated part decodes to claims holding appid,
     * channel, token and uid. With no resolutions, both main and sub use playbackUrl. An unchanged
     * main channel only renews the token and returns to the audience after co-hosting. A new app
     * id or channel rebuilds the engine and posts main join info, and a changed sub channel posts
     * sub join info.
     */
    override fun onGranted(response: GrantedResponse) {
        AppLog.debug("LiveStream provider Liveguard agora as audience")
        grantedResponse = response
        val resolutions = response.resolutions
        val mainPlaybackUrl = if (resolutions == null || resolutions.isEmpty()) {
            response.playbackUrl
        } else {
            // The first resolution flagged as main; if none is flagged the main URL is null and
            // the main channel step is skipped.
            resolutions.filter { it.isMain == true }.map { it.url }.firstOrNull()
        }
        if (mainPlaybackUrl != null) {
            val tokenBody = Base64Utils.decodeUrlSafeNoPadding(mainPlaybackUrl.split(".")[1])
            val jwt = JsonHelper.parseJsonObject(String(tokenBody, Charsets.UTF_8))
            // Only the claim names are logged, the token itself stays out of the log
            AppLog.debug("jwt as json ${jwt.keySet()}")
            val appId = jwt.get("appid")?.asString
            val channel = jwt.get("channel")?.asString ?: ""
            val token = jwt.get("token")?.asString
            jwt.get("tokenUser")?.asString
            val uid = jwt.get("uid")?.asInt
            AppLog.debug(
                "user left need rejoin create subchannel main\n" +
                    "${appId != agoraAppId || channel != mainChannelName}\n" +
                    "$needsRejoin\n" +
                    "${appId != agoraAppId || channel != mainChannelName || needsRejoin}"
            )
            // Rejoin is skipped only when both the app id and the channel match and no rejoin was
            // requested.
            if (appId == agoraAppId && channel == mainChannelName && !needsRejoin) {
                AppLog.debug("AGORA: local stream stop resolution selected")
                if (shouldReturnToAudience) {
                    AgoraChannelController.renewToken(token!!)
                    switchToAudience()
                }
            } else {
                streamProvider.postValue("agora")
                val newAppId = appId ?: ""
                agoraAppId = newAppId
                mainChannelName = channel
                initializeAgoraEngine(newAppId)
                grantedResponse = response
                mainChannelJoinInfo.postValue(Triple(channel, token, uid))
            }
        }
        val subPlaybackUrl = if (resolutions == null || resolutions.isEmpty()) {
            response.playbackUrl
        } else {
            // The saved or default resolution, else the first one listed.
            selectResolution(resolutions)?.url ?: resolutions.map { it.url }.firstOrNull()
        }
        if (subPlaybackUrl != null) {
            val tokenBody = Base64Utils.decodeUrlSafeNoPadding(subPlaybackUrl.split(".")[1])
            val jwt = JsonHelper.parseJsonObject(String(tokenBody, Charsets.UTF_8))
            AppLog.debug("jwt as json ${jwt.keySet()}")
            val appId = jwt.get("appid")?.asString
            var channel = jwt.get("channel")?.asString
            val token = jwt.get("token")?.asString
            jwt.get("tokenUser")?.asString
            val uid = jwt.get("uid")?.asInt
            AppLog.debug("AGORA: resolution selected $appId $channel $uid")
            if (appId != agoraAppId || channel != subChannelName || needsRejoin) {
                AppLog.debug("user left need rejoin create subchannel sub")
                if (channel == null) {
                    channel = ""
                }
                subChannelName = channel
                subChannelJoinInfo.postValue(Triple(channel, token, uid))
            }
        }
        needsRejoin = false
    }

    /**
     * Whole seconds since streamStartTime, truncated: a start 90_500 ms ago gives 90.
     */
    override fun getStreamDurationSeconds(): Int {
        val seconds = ((System.currentTimeMillis() - streamStartTime) / 1000).toInt()
        AppLog.debug("current stream duration seconds $seconds")
        return seconds
    }

    override fun getVanguardStatus(): VanguardStatus {
        AppLog.debug("vanguard status key ${vanguardStatus.name}")
        return vanguardStatus
    }

    /**
     * Sends a history request (ct 83) with the given offset and limit only after chat auth, resets
     * the counter first, and returns whether the socket accepted it.
     */
    override fun isInRange(before: Int, limit: Int): Boolean {
        var sent = false
        if (isChatAuthenticated) {
            val jsMessage = JsonObject()
            jsMessage.addProperty("ct", 83)
            jsMessage.addProperty("before", before)
            jsMessage.addProperty("limit", limit)
            AppLog.debug("can query more history reset")
            queriedHistoryCount = 0
            sent = sendSocketMessage(jsMessage.toString())
        }
        return sent
    }

    /**
     * Teardown runs before the channels close, so the gift flows complete only after every
     * listener is gone.
     */
    override fun onCleared() {
        doOnCleared()
        messageChannel.close()
        paidGiftChannel.close()
        comboGiftChannel.close()
        freeHeartClickHandler.stop()
    }

    /**
     * Emits STARTED_NO_STREAM at once and, if the stream is already started, STARTED_STREAMING 2 s
     * later. The end state is cleared and access is requested again. isBroadcastStarted turns true
     * only for an "assigned" or "scheduled" stream.
     */
    override fun onEventBroadcasted(eventId: String) {
        viewModelScope.launch {
            eventStatusFlow.emit(Pair(streamData.value?.eventId ?: "", EventOverallStatus.STARTED_NO_STREAM))
            val data = streamData.value
            if (data != null && StreamStatus.isStarted(data)) {
                delay(2000L)
                eventStatusFlow.emit(Pair(streamData.value?.eventId ?: "", EventOverallStatus.STARTED_STREAMING))
            }
            isEventEnded.postValue(false)
        }
        LiveDataExt.asMutable(eventEndReason).postValue("")
        eventFinishedState.value = false
        ValidationSocketRepository.sendConnectMessage()
        // The early return applies when the status is neither "assigned" nor "scheduled",
        // including when there is no stream data.
        if (streamData.value?.status != "assigned") {
            val data = streamData.value
            if (!(data != null && data.status == "scheduled")) {
                return
            }
        }
        isBroadcastStarted.postValue(true)
    }

    /**
     * Ends the event locally: clean mode off, end reason and finished state set, vanguard status
     * "finished". The same stream object is marked "finished" and re-posted so observers see the
     * change. Its per-event preference keys are removed unless the event id is null or blank.
     */
    override fun onEventEnded(reason: String) {
        viewModelScope.launch {
            eventStatusFlow.emit(Pair(streamData.value?.eventId ?: "", EventOverallStatus.FINISHED_NO_RECORDING))
            isEventEnded.postValue(true)
        }
        LiveDataExt.asMutable(isCleanMode).postValue(false)
        LiveDataExt.asMutable(eventEndReason).postValue(reason)
        eventFinishedState.value = true
        vanguardStatus = VanguardStatus("finished")
        viewModelScope.launch {
            streamData.value?.let { data ->
                data.status = "finished"
                streamData.postValue(data)
            }
        }
        val eventId = streamData.value?.eventId
        if (!(eventId == null || eventId.isBlank())) {
            prefStream.edit()
                .remove("rtacc_${streamData.value?.eventId}")
                .remove("prev_session_${streamData.value?.eventId}")
                .apply()
        }
    }

    override fun onEventStarted(eventId: String) {
        viewModelScope.launch {
            eventStatusFlow.emit(Pair(streamData.value?.eventId ?: "", EventOverallStatus.STARTED_STREAMING))
            isEventEnded.postValue(false)
        }
        ValidationSocketRepository.sendConnectMessage()
    }

    /**
     * Counts arriving after the stream is finished, or before stream data exists, are ignored; the
     * format matches handleCountTicker.
     */
    override fun onViewerCount(count: Int) {
        val data = streamData.value
        if (data != null && data.status != "finished") {
            val formatted = if (count > 99999) NumberFormatter.formatCount(count.toLong()) else NumberFormatter.formatCurrency(count.toDouble(), "", '.')
            LiveDataExt.asMutable(viewers).postValue(formatted)
        }
    }

    /**
     * Only after chat auth: sends ct 51 with a new session id, the room name and whether this is a
     * reconnect, and returns whether it was sent.
     */
    fun joinGroup(name: String): Boolean {
        if (isChatAuthenticated) {
            // Read before generateGroupSessionId overwrites the id: the first join sends recon
            // false, and every later join sends true.
            val isReconnect = !groupSessionId.isBlank()
            AppLog.info("Join to : $name | recon : $isReconnect")
            val message = JsonObject().apply {
                addProperty("ct", 51)
                addProperty("id", generateGroupSessionId())
                addProperty("name", name)
                addProperty("recon", isReconnect)
            }.toString()
            return sendSocketMessage(message)
        }
        return false
    }

    override fun onKickedByPerformer() {
        isUserKickedByPerformer.postValue(true)
    }

    /**
     * The self uid comes from the first entry marked self. A co-host missing from the new list
     * stops co-hosting as a disconnect. Removed uids lose their media state, with a notice unless
     * they are the host or the user. New uids start with video and audio on, with a notice naming
     * "You" for the user.
     */
    fun updateHostList(hostList: List<HostListItem>) {
        val previousHosts = this.hostList.value
        this.hostList.value = hostList
        for (host in hostList) {
            if (host.isSelf()) {
                selfUid = host.uid()
                break
            }
        }
        val isCurrentUserHost = hostList.map { it.userId() == (UserSession.getUserId() ?: "") }.contains(true)
        if (wasCoHost && !isCurrentUserHost) {
            stopCoHosting(false, true, false)
        }
        wasCoHost = isCurrentUserHost
        if (hostList.isEmpty()) {
            participantStates.clear()
        } else {
            val currentUids = hostList.map { it.uid() }
            val previousUids = previousHosts.map { it.uid() }
            for (uid in previousUids) {
                if (!currentUids.contains(uid)) {
                    // The uid came from the previous list, so this filter always finds at least
                    // one entry.
                    val removedHost = previousHosts.filter { it.uid() == uid }[0]
                    if (removedHost.badge() != "host" && !removedHost.isSelf()) {
                        val name = removedHost.displayName()
                        viewModelScope.launch {
                            coHostChangeFlow.emit(Pair(name, false))
                        }
                    }
                    participantStates.remove(uid)
                }
            }
        }
        for (host in hostList) {
            if (participantStates[host.uid()] == null) {
                participantStates[host.uid()] = Pair(true, true)
                if (host.badge() != "host") {
                    val name = if (host.isSelf()) "You" else host.displayName()
                    viewModelScope.launch {
                        coHostChangeFlow.emit(Pair(name, true))
                    }
                }
            }
        }
        participantMediaStatus.value = participantStates.toMap()
    }

    fun getGiftList(id: String): LiveData<GiftListResult> {
        return giftListRepo.getGiftListCategoriesForEvent2(id).asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * The stream's time is in epoch seconds: a start at 1000 s read at 1_065_400 ms gives
     * (1_065_400 - 1_000_000) / 1000 = 65; no stream data gives 0.
     */
    fun getStreamTimestampSeconds(): Long {
        val seconds = if (streamData.value != null) {
            val currentTimeMillis = System.currentTimeMillis()
            val startTime = streamData.value!!.time
            (currentTimeMillis - startTime * 1000) / 1000
        } else {
            0L
        }
        AppLog.debug("current stream timestamp seconds $seconds")
        return seconds
    }

    /**
     * Undoes initWebsockets on the shared repository, so its callbacks stop reaching this view
     * model.
     */
    fun clearListeners() {
        AppLog.debug("request join chat clear listeners ${hashCode()}")
        ValidationSocketRepository.removeConnectivityListener(this)
        val accessListeners = ValidationSocketRepository.accessListeners
        AppLog.debug("validation remove event access listener ${accessListeners.contains(this)}")
        if (accessListeners.contains(this)) {
            synchronized(accessListeners) { accessListeners.remove(this) }
        }
        ValidationSocketRepository.removeJoinChatListener(this)
        ValidationSocketRepository.removeViewerNumberListener(this)
        ValidationSocketRepository.removeEventStateListener(this)
        synchronized(ValidationSocketRepository.challengeListeners) { ValidationSocketRepository.challengeListeners.remove(this) }
        ValidationSocketRepository.cohostCallback = null
        ValidationSocketRepository.viewerKickCallback = null
    }

    /**
     * Sends ct 20 with the text; only when the socket accepts it and stream data exists is the
     * chat counted and tracked, the second tracker running on IO.
     */
    fun sendChat(message: String): Boolean {
        val jsMessage = JsonObject()
        jsMessage.addProperty("msg", message)
        jsMessage.addProperty("ct", 20)
        val sent = sendSocketMessage(jsMessage.toString())
        if (sent) {
            val data = streamData.value
            if (data != null) {
                ChatCounter.onChatSent(streamData.value?.barcodeId.toString())
                val event = ChatSentEvent(
                    data.eventId,
                    data.title ?: "",
                    rfc3339DateFormat.format(Date(data.time * 1000)),
                    data.performer.userId,
                    data.barcodeId,
                    data.userName,
                    getStreamTimestampSeconds(),
                    getStreamDurationSeconds(),
                    streamSessionId,
                    message,
                    UserSession.getUserId() ?: "",
                    getVanguardStatus()
                )
                EventSink.tracker?.track(event)
                viewModelScope.launch(Dispatchers.IO) {
                    ChatTracker.trackMessageSent(
                        deviceIdProvider.getDeviceId(),
                        data.eventId,
                        data.title ?: "",
                        data.id,
                        getScreenName(),
                        chatRoomId.value ?: "",
                        message
                    )
                }
            }
        }
        return sent
    }

    /**
     * Connects only when the key is new and either the room id differs or chat is not
     * authenticated; repeating the same key is always ignored, even with a different room id.
     */
    override fun joinChatRoom(roomId: String, roomKey: String) {
        AppLog.debug("LiveStream provider Liveguard chat room joined ${hashCode()}")
        AppLog.debug(
            "LiveStream provider Liveguard chat room ${chatRoomId.value == roomId && isChatAuthenticated} ${chatRoomKey == roomKey}"
        )
        if ((chatRoomId.value != roomId || !isChatAuthenticated) && chatRoomKey != roomKey) {
            chatRoomId.postValue(roomId)
            chatRoomKey = roomKey
            socketRepo.connect()
        }
    }

    /**
     * Sends ct 52 to the current group; with no group room the gid property is written as JSON
     * null. Tracking follows the same sent-and-data rule as sendChat.
     */
    fun sendGroupChat(message: String): Boolean {
        val jsonMessage = JsonObject().apply {
            addProperty("ct", 52)
            addProperty("gid", groupRoom.value?.id)
            addProperty("msg", message)
        }.toString()
        val sent = sendSocketMessage(jsonMessage)
        if (sent) {
            val data = streamData.value
            if (data != null) {
                ChatCounter.onChatSent(streamData.value?.barcodeId.toString())
                val event = ChatInteractionEvent(
                    data.performer.userId,
                    data.eventId,
                    data.barcodeId,
                    streamSessionId,
                    groupRoom.value?.name ?: "",
                    message,
                    UserSession.getUserId() ?: ""
                )
                EventSink.tracker?.track(event)
                viewModelScope.launch(Dispatchers.IO) {
                    ChatTracker.trackMessageSent(
                        deviceIdProvider.getDeviceId(),
                        data.eventId,
                        data.title ?: "",
                        data.id,
                        getScreenName(),
                        chatRoomId.value ?: "",
                        message
                    )
                }
            }
        }
        return sent
    }

    /**
     * Returns whether the chat socket accepted the message.
     */
    fun sendSocketMessage(message: String): Boolean {
        AppLog.debug("send_socket_message : $message")
        return socketRepo.sendMessage(message)
    }

    /**
     * Media status and visibility only trigger re-emission; the list itself is the hosts minus
     * hidden uids, so collectors redraw whenever a participant's audio or video changes.
     */
    fun combinedCoHostFlow(): Flow<List<HostListItem>> {
        return combine(
            hostList,
            participantMediaStatus,
            isCoHostVisible,
            hiddenCoHostUids.asStateFlow()
        ) { hosts, _, _, hiddenUids ->
            hosts.filterNot { hiddenUids.contains(it.uid()) }
        }
    }

    /**
     * Finds the combo's gift by id in the loaded gift list and orders it again with tokens;
     * nothing happens when the gift list is missing or lacks that id.
     */
    fun sendSameGiftAsCombo(comboGift: LivePaidGiftResponseModel) {
        val gift = giftList?.firstOrNull { it.id == comboGift.giftItemId.toInt() }
        getTokenInfo()
        if (gift != null) {
            val order = createGiftItemOrder(GiftPurchaseOption.PayWithTokens(gift, false, "", "Combo Button"))
            // observeForever needs no lifecycle, so the wrapper observer decides when it stops
            // listening.
            order.observeForever(StreamEventObserver(SendSameGiftAsComboObserver(this), 0))
        }
    }

    /**
     * Sends ct 38; on success the shout is counted and tracked with the current shout quota.
     */
    fun sendShout(message: String): Boolean {
        val jsMessage = JsonObject()
        jsMessage.addProperty("msg", message)
        jsMessage.addProperty("ct", 38)
        val sent = sendSocketMessage(jsMessage.toString())
        if (sent) {
            val data = streamData.value
            if (data != null) {
                ChatCounter.onShoutSent(streamData.value?.barcodeId.toString())
                val event = ShoutSentEvent(
                    data.eventId,
                    data.title ?: "",
                    rfc3339DateFormat.format(Date(data.time * 1000)),
                    data.performer.userId,
                    data.barcodeId,
                    data.userName,
                    getStreamTimestampSeconds(),
                    getStreamDurationSeconds(),
                    streamSessionId,
                    message,
                    shoutQuota.value!!,
                    UserSession.getUserId() ?: "",
                    getVanguardStatus()
                )
                EventSink.tracker?.track(event)
                viewModelScope.launch(Dispatchers.IO) {
                    ChatTracker.trackMessageSent(
                        deviceIdProvider.getDeviceId(),
                        data.eventId,
                        data.title ?: "",
                        data.id,
                        getScreenName(),
                        chatRoomId.value ?: "",
                        message
                    )
                }
            }
        }
        return sent
    }

    override fun getCount(): Int {
        return queriedHistoryCount
    }

    fun isEventOver(): Boolean {
        return isStreamEnded() || isEventFinished()
    }

    fun coHostControllerActive(): StateFlow<Boolean> {
        return isButtonCoHostControllerActive.asStateFlow()
    }

    /**
     * Finished when either the stream status or the end reason is "finished".
     */
    fun hasEventFinished(): Boolean {
        return streamData.value?.status == "finished" || eventEndReason.value == "finished"
    }

    fun isEventFinished(): Boolean {
        val data = streamData.value
        return data != null && data.status == "finished"
    }

    fun onLiveGuardMessage(message: String) {
        liveGuardMessage.postValue(message)
    }

    /**
     * The repository supplies the fields untyped; they are cast without checking and posted with
     * the verification type.
     */
    override fun onMessages(verificationType: String, inputFields: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST")
        privyChallenge.postValue(Pair(inputFields as List<PrivyInputField>, verificationType))
    }

    /** The guard refused the challenge's answer (challenge_failed): its error message. */
    override fun onError(errorMessage: String) {
        onLiveGuardMessage(errorMessage)
    }

    fun isInPip(): Boolean {
        return isInPictureInPicture.value ?: false
    }

    fun isStreamEnded(): Boolean {
        val data = streamData.value
        return data != null && data.status == "finished"
    }

    /**
     * True only for a started stream that has co-hosting enabled.
     */
    fun isCoHostAvailable(): Boolean {
        var available = false
        val data = streamData.value
        if (data != null && data.isCoHostEnabled) {
            val liveData = streamData.value
            if (liveData != null && StreamStatus.isStarted(liveData)) {
                available = true
            }
        }
        return available
    }

    fun isAgoraProvider(): Boolean {
        return streamProvider.value == "agora"
    }

    fun currentStreamData(): FullStreamData? {
        return streamData.value
    }

    // The chat list's reads of the stream (ChatHistoryProvider), under this view model's names.
    override fun getStreamDataValue(): FullStreamData? = currentStreamData()
    override fun getStreamTimestamp(): Long = getStreamTimestampSeconds()
    /**
     * Returns "" until streamSessionId is assigned instead of throwing.
     */
    override fun getStreamSessionIdValue(): String = if (::streamSessionId.isInitialized) streamSessionId else ""

    /**
     * Emits WAITING for an "assigned" or "scheduled" stream, FINISHED_HAS_RECORDING when a
     * recording exists, and nothing otherwise.
     */
    override fun onEventNotStarted(eventId: String) {
        viewModelScope.launch {
            val data = streamData.value
            val isAssigned = data != null && data.status == "assigned"
            val upcomingData = streamData.value
            if (isAssigned || (upcomingData != null && upcomingData.status == "scheduled")) {
                eventStatusFlow.emit(Pair(streamData.value?.eventId ?: "", EventOverallStatus.WAITING))
            } else {
                val recordedData = streamData.value
                if (recordedData != null && StreamStatus.isRecordingAvailable(recordedData)) {
                    eventStatusFlow.emit(
                        Pair(streamData.value?.eventId ?: "", EventOverallStatus.FINISHED_HAS_RECORDING)
                    )
                }
            }
        }
    }

    fun streamSessionIdOrEmpty(): String {
        return if (::streamSessionId.isInitialized) streamSessionId else ""
    }

    fun notifyStreamStarted() {
        viewModelScope.launch {
            eventStatusFlow.emit(Pair(streamData.value?.eventId ?: "", EventOverallStatus.STARTED_STREAMING))
        }
    }

    /**
     * The guard reports that access was cancelled; the screen reacts to accessExpired.
     */
    override fun onCancel() {
        LiveDataExt.asMutable(accessExpired).postValue(true)
    }

    override fun size(): Int {
        return historyPageSize
    }

    /**
     * Asks the validation socket for access again.
     */
    override fun onRetry() {
        ValidationSocketRepository.sendConnectMessage()
    }

    fun hostListFlow(): StateFlow<List<HostListItem>> {
        return hostList.asStateFlow()
    }

    /**
     * Reconnect policy for the chat socket: any error drops auth and reconnects at once. A close
     * drops auth and reconnects only for codes above 1000, so a normal close (1000) stays closed
     * while an abnormal one such as 1006 is retried.
     */
    inner class SocketConnectionListener : ChatSocketClient.ChatListener {
        override fun onError(t: Throwable, response: Response?) {
            AppLog.error("chat_socket_message connect failed\n$response\n$t")
            isChatAuthenticated = false
            reconnectJob = viewModelScope.launch {
                socketRepo.connect()
            }
        }

        override fun onClosed(code: Int, reason: String) {
            AppLog.debug("chat_socket disconnected ${streamData.value?.title} $code $reason")
            isChatAuthenticated = false
            if (code > 1000) {
                reconnectJob = viewModelScope.launch {
                    socketRepo.connect()
                }
            }
        }

        override fun onConnected() {
            AppLog.debug("chat_socket connected ${streamData.value?.title}")
            // observeForever is only allowed on the main thread. That is why this hops to Main
            // instead of running on the socket callback thread.
            viewModelScope.launch(Dispatchers.Main) {
                onSocketConnected()
            }
        }

        override fun onDisconnect() {}

        override fun onConnecting() {
            AppLog.debug("chat_socket connecting")
        }
    }

    companion object {
        /**
         * Text for the Agora error codes this screen tracks on leaving; any other code gives "".
         */
        fun agoraErrorMessage(code: Int): String {
            return when (code) {
                -7 -> "SDK not initialized yet"
                -5 -> "Join channel request refused"
                -3 -> "RTC SDK not ready"
                -2 -> "Invalid argument"
                -1 -> "General error"
                0 -> "No error"
                else -> ""
            }
        }
    }
}
