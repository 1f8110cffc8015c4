/*
 * Keeps one process-wide WebSocket session with the live-guard server and passes its JSON messages
 * to six registered listener lists. startSession waits for the Firebase installation ID.
 * ConnectOnIdListener then builds the URL, installs a fresh LiveguardSocketListener and opens the
 * socket. The socket reference is stored only when onOpen fires, which also sends check_event.
 * Incoming messages are dispatched by action_type to handlers that update the shared connected
 * flag and notify the lists. Outgoing requests go through the current listener and return false
 * while no socket is stored.
 */
package com.telvazo.live.legacy.data.repository

import adb.ChallengeField
import adb.EventAccessListener
import adb.EventStateListener
import adb.JoinChatListener
import adb.JsonUtils
import adb.JwtDecoder
import adb.LiveguardConnectivityListener
import app.support.LogHub
import adb.PrivyChallengeListener
import adb.ViewerNumberListener
import adb.putBoolean
import adb.putLong
import adb.putString
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.JsonObject
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.CopyOnWriteArrayList

@Instrumented
object LiveStreamLiveguardSocketRepository {
  class ConnectOnIdListener(
    private val liveguardToken: String,
    private val userName: String,
  ) : OnSuccessListener<String> {
    /**
     * Runs once the installation ID is known. websocketUrl and listener must be set before
     * openSocket, because openSocket reads both and asserts that listener is non-null.
     */
    override fun onSuccess(id: String) {
      val finalId = "${id}_${System.currentTimeMillis()}"

      websocketUrl =
        "wss://socket.service.example/live-guard?token=$liveguardToken"

      LiveStreamLiveguardSocketRepository.listener = LiveguardSocketListener(userName)

      LiveStreamLiveguardSocketRepository.openSocket(userName)
    }
  }

  /**
   * Set only in onOpen, so it stays null while a connection is pending. sendMessage treats null as
   * not connected, and the close and failure callbacks compare against it to ignore older sockets.
   */
  private var socket: WebSocket? = null
  private var listener: LiveguardSocketListener? = null
  /**
   * Becomes true on a granted message and false on disconnect or when the stored socket closes.
   * While true, sendConnectToLiveEvent skips its request and event_started reports a reconnection.
   */
  private var connected: Boolean = false

  /**
   * The task is fetched once for the object, so every later startSession attaches its listener to
   * that same task.
   */
  private val installationIdTask = FirebaseInstallations.getInstance().id
  private var websocketUrl = ""

  private fun setChatEnabled(enabled: Boolean) {
    // no-op
  }

  /**
   * Each add and remove method checks membership first. A listener is therefore held at most once,
   * and removing an absent one does nothing beyond the log line.
   */
  fun removeEventStateListener(listener: EventStateListener) {
    LogHub.e("liveguard remove event state listener $listener ${eventStateListeners.contains(listener)}")
    if (!eventStateListeners.contains(listener)) return
    eventStateListeners.remove(listener)
  }

  fun removeJoinChatListener(listener: JoinChatListener) {
    LogHub.e("liveguard remove join chat listener ${joinChatListeners.contains(listener)}")
    if (!joinChatListeners.contains(listener)) return
    joinChatListeners.remove(listener)
  }

  fun removeConnectivityListener(listener: LiveguardConnectivityListener) {
    LogHub.e("liveguard remove liveguard connectivity listener $listener ${connectivityListeners.contains(listener)}")
    if (!connectivityListeners.contains(listener)) return
    connectivityListeners.remove(listener)
  }

  fun removePrivyChallengeListener(listener: PrivyChallengeListener) {
    if (!privyChallengeListeners.contains(listener)) return
    privyChallengeListeners.remove(listener)
  }

  fun removeViewerNumberListener(listener: ViewerNumberListener) {
    LogHub.e("liveguard remove viewer number listener ${viewerNumberListeners.contains(listener)}")
    if (!viewerNumberListeners.contains(listener)) return
    viewerNumberListeners.remove(listener)
  }

  /**
   * These three only forward to the current socket listener. Before startSession has created one,
   * the first two do nothing and submitChallengeAnswer returns false.
   */
  fun requestLiveEvent() {
    listener?.sendConnectToLiveEvent()
  }

  fun joinChatRoom() {
    listener?.sendJoinChatRoom()
  }

  fun submitChallengeAnswer(fields: List<ChallengeField>, verificationType: String): Boolean {
    return listener?.sendChallengeAnswer(fields, verificationType) ?: false
  }

  fun addEventAccessListener(listener: EventAccessListener) {
    LogHub.e("liveguard add event access listener ${eventAccessListeners.contains(listener)}")
    if (eventAccessListeners.contains(listener)) return
    eventAccessListeners.add(listener)
  }

  fun addEventStateListener(listener: EventStateListener) {
    LogHub.e("liveguard add event state listener ${eventStateListeners.contains(listener)}")
    if (eventStateListeners.contains(listener)) return
    eventStateListeners.add(listener)
  }

  fun addJoinChatListener(listener: JoinChatListener) {
    LogHub.e("liveguard add join chat listener ${joinChatListeners.contains(listener)}")
    if (joinChatListeners.contains(listener)) return
    joinChatListeners.add(listener)
  }

  fun addConnectivityListener(listener: LiveguardConnectivityListener) {
    LogHub.e("liveguard add liveguard connectivity listener ${connectivityListeners.contains(listener)}")
    if (connectivityListeners.contains(listener)) return
    connectivityListeners.add(listener)
  }

  fun addPrivyChallengeListener(listener: PrivyChallengeListener) {
    if (privyChallengeListeners.contains(listener)) return
    privyChallengeListeners.add(listener)
  }

  fun addViewerNumberListener(listener: ViewerNumberListener) {
    LogHub.e("liveguard add viewer number listener ${viewerNumberListeners.contains(listener)}")
    if (viewerNumberListeners.contains(listener)) return
    viewerNumberListeners.add(listener)
  }

  /**
   * Clears only the event state, event access and connectivity lists; join chat, viewer number and
   * challenge listeners stay registered.
   */
  fun clearListeners() {
    eventStateListeners.clear()
    eventAccessListeners.clear()
    connectivityListeners.clear()
  }

  fun startSession(userName: String, liveguardToken: String) {
    LogHub.e("liveguard_socket_message event stats $userName")

    // An empty token creates no listener and no socket.
    if (liveguardToken.isEmpty()) return

    installationIdTask.addOnSuccessListener(ConnectOnIdListener(liveguardToken, userName))
  }

  /**
   * Closes any stored socket and builds a new client on every call. The new socket is not kept
   * here; it arrives through the listener's onOpen.
   */
  private fun openSocket(userName: String) {
    closeSocket()

    val okHttpClient = OkHttpClientProvider.createClient()

    val request = Request.Builder()
      .url(websocketUrl)
      .build()

    okHttpClient.newWebSocket(request, listener!!)
    // ExecutorService.shutdown still runs the already queued connection but makes this client
    // accept no further work.
    okHttpClient.dispatcher().executorService().shutdown()
  }

  /**
   * Cancelling the listener's coroutines first keeps a pending reconnect from reopening the socket
   * after this.
   */
  fun disconnect() {
    listener?.cleanup()
    closeSocket()
    connected = false
  }

  private fun closeSocket() {
    // 1000 is the WebSocket normal-closure code.
    socket?.close(1000, "")
    socket = null
  }

  fun removeEventAccessListener(listener: EventAccessListener) {
    LogHub.e("liveguard remove event access listener ${eventAccessListeners.contains(listener)}")
    if (!eventAccessListeners.contains(listener)) return
    eventAccessListeners.remove(listener)
  }

  /**
   * Iterating a copy-on-write list uses a snapshot, so a callback may add or remove listeners
   * while the forEach over that list is running.
   */
  private val eventStateListeners = CopyOnWriteArrayList<EventStateListener>()
  private val eventAccessListeners = CopyOnWriteArrayList<EventAccessListener>()
  private val joinChatListeners = CopyOnWriteArrayList<JoinChatListener>()
  private val viewerNumberListeners = CopyOnWriteArrayList<ViewerNumberListener>()
  private val connectivityListeners = CopyOnWriteArrayList<LiveguardConnectivityListener>()
  private val privyChallengeListeners = CopyOnWriteArrayList<PrivyChallengeListener>()

  class LiveguardSocketListener(private val userName: String) : WebSocketListener() {
    // Heartbeat and reconnect coroutines run on the main thread. cleanup cancels all of them, and
    // anything launched after cleanup is cancelled before it starts.
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    // A call made while a 10 s delay is pending sees the flag and launches no second beat or
    // reconnect.
    private var reconnectInProgress = false
    private var beatInProgress = false

    fun cleanup() {
      LogHub.e("liveguard_socket_message validation cleanup")
      job.cancel()
      scope.cancel()
    }

    private fun notifyWatcherCount(numberOfWatchers: Int) {
      viewerNumberListeners.forEach {
        it.onNumberOfWatchersUpdatedFromLiveguard(numberOfWatchers)
      }
    }

    private fun handleGranted(jsonObject: JsonObject) {
      sendBeatPeriodic()

      connected = true

      val playbackProvider = jsonObject["playback_provider"]?.asString
      // For these two provider values the playback URL is passed on unchanged, even if it is null.
      // For any other value, including a missing one, the URL is decoded as a JWT and its claims
      // are forwarded; if the URL is absent, no listener is called.
      if (playbackProvider in listOf("wowza", "direct")) {
        eventAccessListeners.forEach {
          it.onPlaybackUrl(jsonObject["playback_url"]?.asString)
        }
      } else {
        val playbackUrl = jsonObject["playback_url"]?.asString

        if (playbackUrl != null) {
          val jwtAsJson = JwtDecoder.decode(playbackUrl)

          LogHub.e("jwt as json $jwtAsJson")

          val appId = jwtAsJson["appid"]?.asString
          val channelName = jwtAsJson["channel"]?.asString
          val jwtToken = jwtAsJson["token"]?.asString
          val tokenUser = jwtAsJson["tokenUser"]?.asString
          // A uid claim that is not numeric throws here, and handleMessage's catch drops the whole
          // message.
          val uid = jwtAsJson["uid"]?.asInt

          eventAccessListeners.forEach { it.onJwtReceived(appId, jwtToken, tokenUser, channelName, uid) }
        }
      }
    }

    private fun handleEventBroadcasted(jsonObject: JsonObject) {
      eventStateListeners.forEach {
        // event_id is read inside the loop. With no listeners a missing id goes unnoticed; with
        // listeners it throws before any of them is called.
        val eventId = jsonObject["event_id"].asString
        it.onEventBroadcasted(eventId)
      }
    }

    private fun handleEventEnded() {
      eventStateListeners.forEach {
        it.onEventEnded()
      }
    }

    private fun handleEventNotStarted(jsonObject: JsonObject) {
      applyChatSetting(jsonObject)

      eventStateListeners.forEach {
        val eventId = jsonObject["event_id"].asString
        it.onEventNotStarted(eventId)
      }
    }

    private fun handleEventStarted(jsonObject: JsonObject) {
      applyChatSetting(jsonObject)

      eventStateListeners.forEach {
        val eventId = jsonObject["event_id"].asString
        it.onEventStarted(eventId)
      }

      // connected is true only after a granted message, so only an event_started arriving after
      // access was granted counts as a reconnection.
      if (connected) {
        connectivityListeners.forEach {
          it.onLiveguardReconnected()
        }
      }
    }

    private fun applyChatSetting(jsonObject: JsonObject) {
      // Reading event_id here throws when it is missing, which stops the calling handler before
      // any listener is notified.
      LogHub.e("liveguard_socket_message supplying event id ${jsonObject["event_id"].asString}")
      if (jsonObject["enable_chat"] == null) return
      // An enable_chat value of 1 means enabled and any other number means disabled; a missing key
      // leaves the setting unchanged.
      setChatEnabled(jsonObject["enable_chat"].asInt == 1)
    }

    private fun handleKicked() {
      eventAccessListeners.forEach {
        it.onKicked()
      }
    }

    // Unknown action types are ignored. Any parse or missing-field error is logged at info level,
    // so a bad message does not throw out of onMessage.
    fun handleMessage(text: String) {
      try {
        LogHub.e("received_liveguard_socket_message $text")

        val jsonObject = JsonUtils.parse(text)

        // Each beat_ok schedules the next beat. Together with handleGranted this forms the loop:
        // granted, wait 10 s, beat, beat_ok, wait 10 s, beat.
        val actionType = jsonObject["action_type"].asString
        when (actionType) {
          "granted" -> handleGranted(jsonObject)
          "challenge" -> handleChallenge(jsonObject)
          "challenge_failed" -> handleChallengeFailed(jsonObject)
          "kicked" -> handleKicked()
          "event_broadcasted" -> handleEventBroadcasted(jsonObject)
          "event_started" -> handleEventStarted(jsonObject)
          "event_not_started" -> handleEventNotStarted(jsonObject)
          "event_ended" -> handleEventEnded()
          "connected_session" -> notifyWatcherCount(jsonObject["active"].asInt)
          "beat_ok" -> sendBeatPeriodic()
          "join_chat_success" -> {
            val roomId = jsonObject["room_id"].asString
            val chatRoomToken = jsonObject["token"].asString
            notifyJoinChatSuccess(roomId, chatRoomToken)
          }
        }
      } catch (ex: Throwable) {
        LogHub.i(ex)
      }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
      val message = "liveguard_socket_message closed"
      LogHub.e(message)

      // A close for an older socket, after a newer one has been stored, leaves socket and
      // connected untouched. cleanup still cancels this listener's coroutines.
      val current = socket == null || socket === webSocket
      if (current) socket = null

      cleanup()

      if (current) connected = false
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
      // Failures of older sockets are ignored. A 401 stops retrying; any other code, or no
      // response as on a network error, retries after 10 s.
      if (socket != null && socket !== webSocket) return
      socket = null
      LogHub.e("liveguard_socket_message response $t")

      connectivityListeners.forEach {
        it.onLiveguardError(response)
      }

      if (response == null || response.code() != 401) {
        reconnectPeriodic()
      }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
      handleMessage(text)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
      LogHub.e("liveguard_socket_message validation socket opened")

      // Storing the socket here is what lets sendMessage send, and check_event is the first
      // message on each opened socket.
      socket = webSocket
      sendCheckEvent()
    }

    private fun handleChallengeFailed(jsonObject: JsonObject) {
      privyChallengeListeners.forEach {
        // Expects error.result.error_message. Any other shape throws and is logged by
        // handleMessage.
        val errorMessage = jsonObject["error"].asJsonObject["result"].asJsonObject["error_message"].asString
        it.onPrivyChallengeFailed(errorMessage)
      }
    }

    private fun handleChallenge(jsonObject: JsonObject) {
      // input_field and input_type are parallel arrays, and input_label maps names to objects
      // holding en and id texts.
      val inputFields = jsonObject["input_field"].asJsonArray
      val inputLabels = jsonObject["input_label"].asJsonObject
      val inputTypes = jsonObject["input_type"].asJsonArray
      val verificationType = jsonObject["verification_type"].asString
      val challengeFields = ArrayList<ChallengeField>(inputFields.size())

      for (i in 0..inputFields.size() - 1) {
        val key = inputFields[i].asString
        var label = JsonObject()

        for (j in inputLabels.entrySet()) {
          // A label matches when either name contains the other, and the last match in entrySet
          // order wins. For key phone, both phone and phone_number match. With no match the label
          // stays empty, and reading en throws.
          if (j.key.contains(key) || key.contains(j.key)) {
            label = j.value.asJsonObject
          }
        }

        // indexOf returns the first equal element, so for input_field [email, email] both entries
        // take the type at index 0.
        val type = inputTypes[inputFields.indexOf(inputFields[i])].asString
        val locale1 = label["en"].asString
        val locale2 = label["id"].asString

        challengeFields.add(ChallengeField(key, locale1, locale2, type))
      }

      privyChallengeListeners.forEach {
        it.onChallenge(challengeFields, verificationType)
      }
    }

    private fun notifyJoinChatSuccess(roomId: String, chatRoomToken: String) {
      joinChatListeners.forEach {
        it.onJoinChatSuccess(roomId, chatRoomToken)
      }
    }

    private fun reconnectPeriodic(): Job {
      // After 10 s, openSocket hands the object's current listener field to a new socket and first
      // closes any stored one.
      return scope.launch {
        LogHub.e("liveguard_socket_message reconnect periodic is reconnecting $reconnectInProgress")
        if (!reconnectInProgress) {
          reconnectInProgress = true
          delay(10000L)
          openSocket(userName)
          reconnectInProgress = false
        }
      }
    }

    private fun sendBeat(): Boolean {
      val json = JsonObject().apply {
        putString("action_type", "beat")
      }
      return sendMessage(json.toString())
    }

    private fun sendBeatPeriodic(): Job {
      return scope.launch {
        LogHub.e("liveguard_socket_message beat periodic is sending beat $beatInProgress")
        if (!beatInProgress) {
          beatInProgress = true
          delay(10000L)
          sendBeat()
          beatInProgress = false
        }
      }
    }

    private fun sendCheckEvent(): Boolean {
      val json = JsonObject().apply {
        putString("action_type", "check_event")
      }
      return sendMessage(json.toString())
    }

    // If access was already granted, this only renews the heartbeat and returns false. Otherwise
    // it returns false only when no socket is stored.
    fun sendConnectToLiveEvent(): Boolean {
      if (connected) {
        sendBeatPeriodic()
        return false
      }
      val json = JsonObject().apply {
        putString("action_type", "connect_to_live_event")
      }
      return sendMessage(json.toString())
    }

    fun sendJoinChatRoom(): Boolean {
      val json = JsonObject().apply {
        putString("action_type", "join_chat_room")
        putString("username", userName)
        // iat is whole seconds by integer division: 12,345 ms becomes 12.
        putLong("iat", System.currentTimeMillis() / 1000)
        putBoolean("recon", false)
      }
      return sendMessage(json.toString())
    }

    // The result is true whenever a socket is stored, whatever send itself reports.
    private fun sendMessage(text: String): Boolean {
      if (socket == null) {
        return false
      }

      LogHub.e("sending_liveguard_socket_message $text")

      socket?.send(text)

      return true
    }

    fun sendChallengeAnswer(fields: List<ChallengeField>, verificationType: String): Boolean {
      val json = JsonObject().apply {
        putString("action_type", "challenge_answer")
        putString("verification_type", verificationType)

        // Each field becomes a top-level property named by its key, next to action_type and
        // verification_type.
        fields.forEach {
          putString(it.key, it.value)
        }
      }

      return sendMessage(json.toString())
    }
  }
}
