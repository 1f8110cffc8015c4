/*
 * Runs one of several deferred actions as a Runnable, chosen by kind, with caller and target cast
 * to the types that branch expects. The branches are unrelated: tagging views for a
 * ViewTransition, forwarding ExoPlayer DRM, network and video decoder events to listeners, handing
 * a WebView to the sign-in client, saving a download record, loading watch details, turning chat
 * socket JSON into system messages and updating a live stream's shout state. No state is kept
 * between runs. Each run reads the three fields fixed at construction, so one instance repeats the
 * same action every time it runs.
 */
package app.support

import android.app.Application
import android.content.Context
import android.view.View
import android.webkit.WebView
import com.facebook.appevents.codeless.ViewIndexer
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.gson.JsonObject
import com.telvazo.android.auth.ui.socialLogin.apple.view.AppleSignInWebViewClient
import com.telvazo.android.data.models.download.DownloadInfoModel
import com.telvazo.android.data.repo.offline.OfflineAssetRepo
import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel
import com.moengage.core.internal.data.reports.ReportsHandler
import kotlin.math.max

/**
 * kind, caller and target must agree; an unmatched kind falls to the last branch and casts caller
 * to ReportsHandler.
 */
class TaskDispatcher(private val kind : Int, private val caller : Any, private val target : Any) : Runnable{

    override fun run() {
        when(kind){
            0->{
               (caller as androidx.constraintlayout.motion.widget.ViewTransition).run {
                    // The transition's tag ids are private to the library: read them by name.
                    val setsTagId = tagId("mSetsTag")
                    // Both ids come from the private fields through tagId, and -1 means a tag is
                    // not configured, so each tag is applied only when its id is set.
                    val clearsTagId = tagId("mClearsTag")
                    // target must be an Array<View>. Each view gets the sets tag stamped with the
                    // current System.nanoTime() and has the clears tag removed.
                    for (view in target as Array<View>) {
                        if(setsTagId != -1) {
                            view.setTag(setsTagId, System.nanoTime())
                        }
                        if(clearsTagId != -1) {
                            view.setTag(clearsTagId, null)
                        }
                    }
                }
            }
            1->{
                (caller as ViewIndexer).schedule()
            }
            2->{
                val dispatcher = caller as DrmSessionEventListener.EventDispatcher
                (target as DrmSessionEventListener).onDrmKeysRestored(dispatcher.windowIndex, dispatcher.mediaPeriodId)
            }
            3->{
                // networkType is read when the task runs, so the listener receives the observer's
                // value at that moment.
                val observer = caller as NetworkTypeObserver
                (target as NetworkTypeObserver.Listener).onNetworkTypeChanged(observer.networkType)
            }
            4->{
                (caller as VideoRendererEventListener.EventDispatcher).enabled(target as DecoderCounters)
            }
            5->{
                AppleSignInWebViewClient.handleWebView(caller as WebView, target as AppleSignInWebViewClient)
            }
            6->{

                (caller as OfflineAssetRepo).also { repo->
                    val downloadInfoModel = target as DownloadInfoModel
                    // The stored profile decides ownership. With a profile, the record is saved
                    // under its customerId only when no record with the same uid exists for that
                    // user. Without one, it is always inserted with a null userId.
                    val profile = repo.database.profileDao().getProfile()
                    if(profile != null){
                        //check if the object does not exist before saving to assets table
                        val isDownloadAlreadyExist = repo.database.downloadInfoDao().getByUidAndUserId(
                            downloadInfoModel.uid,
                            profile.customerId
                        )
                        println("existingDownloadInfo?.videoID<>${isDownloadAlreadyExist?.videoID}")
                        if(isDownloadAlreadyExist == null){
                            // copy keeps every other field of the incoming model and replaces only
                            // userId, so the caller's object is left unchanged.
                            val downloadInfoModelCopy = downloadInfoModel.copy(
                            userId = profile.customerId
                            )
                            repo.database.downloadInfoDao().insert(downloadInfoModelCopy)
                        }
                    }else{
                        val downloadInfoModelCopy = downloadInfoModel.copy(
                            userId = null
                        )
                        repo.database.downloadInfoDao().insert(downloadInfoModelCopy)
                        // The no-profile path inserts with no duplicate check, then queues
                        // OfflineAssetSyncTask kind 1 on the disk executor, so the sync starts
                        // only after this insert has finished.
                        repo.executors.diskExecutor.execute(OfflineAssetSyncTask(repo, 1))
                    }

                }
            }
            7->{
                (caller as DetailsViewModel).also { viewModel ->
                    val watchDetailList = target as List<String>
                    // The whole uid list goes to one findFirstByUids query, and the result,
                    // possibly null, is posted so observers get it on the main thread.
                    viewModel.watchHistoryRepo.database.watchDetailDao().findFirstByUids(watchDetailList).also {  watchtDetail ->
                        viewModel.watchDetailLiveData.postValue(watchtDetail)
                    }
                }
            }
            8->{
                (caller as MessagingViewModel).also {
                   viewModel->
                    val messageJson=target as JsonObject
                    viewModel.run {
                        // The socket JSON is mapped to PrivateChatSocketData, and then to a system
                        // chat item using the application's resources.
                        var resp = gson.fromJson(messageJson, PrivateChatSocketData::class.java)
                        val getFreeMessage: ChatItem =
                            LiveMessageMapper.toSystemMessage(resp, getApplication<Application>().resources)

                        // Once the group list is open the system message goes into it. Otherwise
                        // it waits in the pending list.
                        if(this.groupMessagesReady)
                            groupMessages.add(getFreeMessage)
                         else
                            pendingGroupMessages.add(getFreeMessage)

                        // Chat type 52 only adds the message. Any other type, once a group room is
                        // known, sends a ct 55 request with chatRoomKey as id, the room's gid,
                        // offset 0 and limit 10.
                        if (resp.chatType != 52) {
                            val room = groupRoom.value

                            if (room != null) {
                                val updateGroupRoomPayload = JsonObject()
                                updateGroupRoomPayload.addProperty("ct", 55)
                                updateGroupRoomPayload.addProperty("id", chatRoomKey)
                                updateGroupRoomPayload.addProperty("gid", room.id)
                                updateGroupRoomPayload.addProperty("ps_offset", 0)
                                updateGroupRoomPayload.addProperty("ps_limit", 10)
                                sendSocketMessage(updateGroupRoomPayload.toString())
                            }
                        }
                        // Once groupMessages grows past maxPublicMessages, the maxGroupMessages
                        // earliest-added entries at the front are dropped.
                        if (groupMessages.size > maxPublicMessages) {
                            groupMessages.subList(0, maxGroupMessages).clear()
                        }
                    }
                }
            }
            9->{
                (caller as JsonObject).also { jsonObject ->
                    (target as LiveStreamViewModel).let {
                        if (jsonObject.has("ack")) {
                            // An ack lowers shoutQuota by one, floored at 0: a quota of 3 becomes
                            // 2, and a missing value, read as 0, stays 0.
                            LiveDataUtils.toMutable(it.shoutQuota).postValue(max(((it.shoutQuota.value ?: 0) - 1), 0))
                        } else {
                            // A missing frm or msg becomes an empty string; the pair is added when
                            // either one is non-blank, so a message with only a sender still
                            // appears.
                            val sender = jsonObject["frm"].getAsStringOrNull() ?: ""
                            val msg = jsonObject["msg"].getAsStringOrNull() ?: ""
                            if (!StringUtils.isBlank(sender) || !StringUtils.isBlank(msg) )
                                it.shoutList.value.add(sender to msg)
                        }
                    }
                }
            }
            10->{
                (caller as RecordedEvent2ViewModel).also { viewModel ->
                    val messageJson = target as JsonObject
                    viewModel.run {
                        var resp = gson.fromJson(messageJson, PrivateChatSocketData::class.java)
                        val getFreeMessage: ChatItem =
                            LiveMessageMapper.toSystemMessage(resp, getApplication<Application>().resources)

                        // Same flow as kind 8, but the room id is the stream session id.
                        if(this.groupMessagesOpened)
                            groupMessages.add(getFreeMessage)
                        else
                            pendingGroupMessages.add(getFreeMessage)

                        if (resp.chatType != 52) {
                            val room = groupRoom.value
                            if (room != null) {
                                val updateGroupRoomPayload = JsonObject()
                                updateGroupRoomPayload.addProperty("ct", 55)
                                updateGroupRoomPayload.addProperty("id", streamSessionIdOrEmpty)
                                updateGroupRoomPayload.addProperty("gid", room.id)
                                updateGroupRoomPayload.addProperty("ps_offset", 0)
                                updateGroupRoomPayload.addProperty("ps_limit", 10)
                                sendSocketMessage(updateGroupRoomPayload.toString())
                            }
                        }
                        // The trim threshold here is maxMessages, while the number of entries
                        // removed is still maxGroupMessages.
                        if (groupMessages.size > maxMessages) {
                            groupMessages.subList(0, maxGroupMessages).clear()
                        }
                    }
                }
            }
            else->{
                (caller as ReportsHandler).also {
                    it.b(target as Context)
                }
            }
        }
    }
}

/**
 * Looks up a declared field of ViewTransition by name, makes it accessible and reads it as an int
 * from this instance; a name the class does not declare throws NoSuchFieldException when the task
 * runs.
 */
private fun androidx.constraintlayout.motion.widget.ViewTransition.tagId(name: String): Int =
    androidx.constraintlayout.motion.widget.ViewTransition::class.java.getDeclaredField(name)
        .apply { isAccessible = true }.getInt(this)
