/*
 * Coordinates offline video downloads between the Brightcove OfflineCatalog, the local GoPlayDB
 * and analytics. getOfflineVideo and observeDownloadInfo fetch a title's download info by
 * reference id, hand the record to TaskDispatcher on the disk executor and send a Success or
 * Failed analytics event. getOfflineVideo also looks the video up in the catalog and pushes state
 * changes to the observers registered in downloadListeners under that reference id. Other methods
 * start, resume, check or remove catalog downloads. The catalog event listener is registered while
 * the repo is constructed, so catalog events can reach it as soon as it exists.
 */
package com.telvazo.android.data.repo.offline

import android.content.Context
import androidx.lifecycle.LiveData
import com.brightcove.player.edge.OfflineCatalog
import com.brightcove.player.model.Video
import com.brightcove.player.network.DownloadStatus
import com.telvazo.android.GoPlay
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.models.download.DownloadInfoSuperModel
import com.telvazo.android.data.models.network.ParsedError
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.common.ContentType
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import app.support.AppExecutors
import app.support.ChangeCallback
import app.support.CommonUtils2
import app.support.DownloadInfoFetcher
import app.support.LiveDataObserver4
import app.support.LogHub
import app.support.MutableLiveValue
import app.support.ObserverCallback2
import app.support.OfflineDownloadRemover
import app.support.ListenerAdapter
import app.support.DownloadInfoResource
import app.support.DispatchTask
import app.support.TaskDispatcher
import app.support.RentalLicenseVideoListener
import app.support.AnalyticsEvent12
import support.VideoDownloadTask

class OfflineAssetRepo(
    context: GoPlay,
    @JvmField var catalog: OfflineCatalog,
    @Named("AuthorizedGOID") @JvmField var retrofit: Retrofit,
    @JvmField val executors: AppExecutors,
    @JvmField val database: GoPlayDB
) {

    /**
     * Holds the GoPlay instance passed to the constructor, typed as a plain Context and
     * reassignable.
     */
    @JvmField var context: Context = context

    init {
        // Runs before eventSink and analyticsClient below are read, because Kotlin runs property
        // initializers and init blocks in declaration order; moving this block after them would
        // read the values before analytics is set up.
        CommonUtils2.initAnalytics(context)
    }

    val eventSink = CommonUtils2.analytics
    val analyticsClient = CommonUtils2.analyticsClient


    /**
     * Maps a reference id to the observers of that title's download state; each update is a pair
     * of DownloadState and optional DownloadInfo. The lists are CopyOnWriteArrayList, so iterating
     * them in forEach does not fail if an observer is added at the same time.
     */
    var downloadListeners =
        HashMap<String, CopyOnWriteArrayList<MutableLiveValue<Pair<DownloadState, DownloadInfo?>>>>()


    val observerCallback = ObserverCallback2(this, 0)


    // emits when an error with code GP_S225 is received
    val unauthorizedEvent = MutableLiveValue<Unit>(null)

    /**
     * Must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profile: LiveData<ProfileModel>

    init {
        // Registers a listener that holds this repo, so catalog download events are routed back to
        // it from construction on.
        catalog.addDownloadEventListener(
            OfflineDownloadEventListener(this)
        )
    }

    val repoCallback = ListenerAdapter(this, 9)

    /**
     * Passes the flag straight to the catalog; only the log line is added here.
     */
    fun setMobileDownloadAllowed(mobileDownloadAllowed: Boolean) {
        LogHub.verbose("Set Mobile Download allowd = $mobileDownloadAllowed")
        catalog.setMobileDownloadAllowed(mobileDownloadAllowed)
    }




    /**
     * Hands the work to the disk executor so the caller is not blocked; the quality flag is passed
     * to VideoDownloadTask unchanged.
     */
    fun startDownload(video: Video, quality: Boolean) {

        executors.diskExecutor.execute(VideoDownloadTask(this, video, quality))
    }



    /**
     * Looks up the stored download for [contentId] of the current profile on the IO dispatcher
     * and returns the completed catalog downloads with the same video id.
     */
    suspend fun isVideoDownloaded(contentId: String): MutableList<Video> {
        // The database reads run on the IO dispatcher; if there is no stored profile, the block
        // returns null and the method returns an empty list.
        val prof = withContext(Dispatchers.IO) {
            val profiles = database.profileDao().profile ?: return@withContext null;
            database.downloadInfoDao().getByUidAndUserId(contentId, profiles.customerId)
        }

        val videoList = mutableListOf<Video>()
        if(prof != null) {
            // Only downloads with STATUS_COMPLETE are compared, so a queued or partly downloaded
            // video of the same id is not returned.
            val all = catalog.findAllVideoDownload(DownloadStatus.STATUS_COMPLETE)

            for (vid in all) {
                // Matches by the catalog video id stored in the download record, not by contentId.
                // Several completed downloads with that id would all be returned.
                if (vid.id == prof.videoID) {
                    videoList.add(vid)
                }
            }



        }

        return videoList

    }


    fun resumeQueuedDownloads() {
        // Queued videos whose status is already complete are dropped, so only unfinished downloads
        // are resumed.
        val videos: List<Video> = catalog.findAllQueuedVideoDownload().filter {
            catalog.getVideoDownloadStatus(it).code != DownloadStatus.STATUS_COMPLETE
        }
        if (videos.isNotEmpty()) {
            videos.forEach {
                catalog.resumeVideoDownload(it)
            }
        }
    }



    /**
     * State payload sent to downloadListeners; uid is the reference id. The updates sent in this
     * class carry null progress and video.
     */
    data class DownloadInfo(
        val uid: String,
        val progressInfo: ProgressInfo?,
        val video: Video?
    )

    /**
     * Progress snapshot that a DownloadInfo can carry; progress is a Double while the sizes are
     * Longs.
     */
    data  class ProgressInfo(
        val downloadedSize: Long,
        val maxSize: Long,
        val progress: Double,
        val time: Long
    )


    /** Deletes the stored download of [video] for the current profile (OfflineDownloadRemover). */
    fun removeAsset(video: Video, updateStatus: Boolean) =
        OfflineDownloadRemover(this, video, database.profileDao().profile?.customerId, updateStatus).run()

    /**
     * Returns errorObserver at once; values arrive later from the observer below. With a null
     * referenceId nothing is fetched, and the returned observer gets no value from this method.
     * retry is passed only to RentalLicenseVideoListener, which receives the catalog lookup
     * result.
     */
    @Suppress("FINITE_BOUND_VIOLATION_IN_JAVA")
    fun getOfflineVideo(retry: Int, referenceId: String?): MutableLiveValue<ParsedError> {
        val videoListener = RentalLicenseVideoListener(this, retry)

        LogHub.verbose("getOfflineVideo")

        val errorObserver = MutableLiveValue<ParsedError>()
        if (referenceId != null) {
            // Fetches the download info for referenceId; the result is observed with
            // observeForever, so delivery does not depend on any lifecycle owner.
            val mLiveData = DownloadInfoResource(this, referenceId, executors)
                .result
            mLiveData.observeForever(ChangeCallback({ resource ->
                when (resource.status) {
                    Status.LOADING ->
                        LogHub.verbose("loading")
                    Status.ERROR -> {
                        LogHub.verbose("error")
                        // An error with no apiError or an empty errors list only logs "error": no
                        // observer, listener or analytics update happens.
                        if (resource.error?.apiError?.errors != null) {
                            for (errorInfo in resource.error!!.apiError!!.errors) {
                                // Errors with code "99" are not pushed to errorObserver, but they
                                // still reset listeners, send analytics and are checked for
                                // GP_S225 below.
                                if (!errorInfo.code.equals("99")) {
                                    val appError = errorInfo.appError
                                    // Prefers the nested appError, which carries CTA title, action
                                    // and illustration; otherwise builds a title and detail only,
                                    // with the other three fields null.
                                    val error: ParsedError =
                                        if (appError != null) {
                                            ParsedError(
                                                appError.appMessageTitle,
                                                appError.appMessageSubTitle,
                                                appError.appCTATitle,
                                                appError.cta,
                                                appError.illustration
                                            )
                                        } else {
                                            ParsedError(
                                                errorInfo.appMessageTitle,
                                                errorInfo.appMessageDetail, null, null, null
                                            )
                                        }
                                    errorObserver.update(error)
                                }
                                // Runs once per error entry, so with three errors each listener
                                // for referenceId receives STATUS_NOT_QUEUED three times.
                                downloadListeners.get(referenceId)?.forEach { it.update(Pair(DownloadState.STATUS_NOT_QUEUED , DownloadInfo(referenceId, null, null))) }

                                eventSink?.send(
                                    AnalyticsEvent12(
                                        linkedMapOf(
                                            "Status" to "Failed",
                                            "ErrorCode" to errorInfo.code,
                                            "ErrorMsg" to errorInfo.message,
                                            "CatalogID" to referenceId
                                        )
                                    )
                                )
                                // Checked per entry after its analytics event, so a GP_S225 entry
                                // fires unauthorizedEvent even when other entries came first.
                                if (errorInfo.code.equals("GP_S225")) {
                                    unauthorizedEvent.post(Unit)
                                }
                            }
                        }

                    }
                    Status.SUCCESS -> {
                        LogHub.verbose("success")
                        // Listeners see STATUS_QUEUEING before the record is stored and before the
                        // catalog lookup starts; later states have to come from elsewhere.
                        downloadListeners.get(referenceId)?.forEach {
                            it.update(Pair(DownloadState.STATUS_QUEUEING , DownloadInfo(referenceId, null, null)))
                        }

                        // On SUCCESS the data is asserted non-null; a success with no data throws
                        // a NullPointerException here.
                        val downloadResponseModel: DownloadInfoSuperModel = resource.data!!
                        // The download is recorded for the profile, then the title's video gets its
                        // licence and is queued in the catalog (videoListener).
                        executors.diskExecutor.execute(TaskDispatcher(6, this, downloadResponseModel.downloadInfoModel))
                        // Catalog lookup by the video id from the response; videoListener, built
                        // with retry, receives the result.
                        catalog.findVideoByID(downloadResponseModel.downloadInfoModel.videoID, videoListener)
                        // Non-movie types add SeriesID and SeasonID, both asserted non-null, so an
                        // episode record without them throws before the event is sent.
                        if (downloadResponseModel.downloadInfoModel.type == ContentType.MOVIE.name)
                            eventSink?.send(
                                AnalyticsEvent12(
                                    linkedMapOf(
                                        "Status" to "Success",
                                        "CatalogTitle" to downloadResponseModel.downloadInfoModel.title,
                                        "ContentType" to downloadResponseModel.downloadInfoModel.type,
                                        "CatalogID" to referenceId
                                    )
                                )
                            )
                        else
                            eventSink?.send(
                                AnalyticsEvent12(
                                    linkedMapOf(
                                        "Status" to "Success",
                                        "CatalogTitle" to downloadResponseModel.downloadInfoModel.title,
                                        "ContentType" to downloadResponseModel.downloadInfoModel.type,
                                        "CatalogID" to referenceId,
                                        "SeriesID" to downloadResponseModel.downloadInfoModel.uidSeries!!,
                                        "SeasonID" to downloadResponseModel.downloadInfoModel.uidSeason!!
                                    )
                                )
                            )
                    }
                }
            }, 0))
        }


        return errorObserver
    }

    /**
     * Each state carries an integer code: paused, deleting, cancelling and queueing use -4 to -1,
     * not queued is 0, and pending through failed use 1, 2, 4, 8 and 16. STATUS_ERROR uses -99999.
     */
    enum class DownloadState(private val state:Int) {
        STATUS_PAUSED(-4),
        STATUS_DELETING(-3),
        STATUS_CANCELLING(-2),
        STATUS_QUEUEING(-1),
        STATUS_NOT_QUEUED(0),
        STATUS_PENDING(1),
        STATUS_DOWNLOADING(2),
        STATUS_RETRY(4),
        STATUS_COMPLETE(8),
        STATUS_FAILED(16),
        STATUS_ERROR(-99999);
    }


    companion object {
        /**
         * Unlike getOfflineVideo, takes the repo explicitly, updates no downloadListeners, does no
         * catalog lookup and returns nothing; errors are only logged and reported to analytics.
         */
        fun observeDownloadInfo(
            repo: OfflineAssetRepo,
            video: Video
        ) {

            val referenceId = video.referenceId
            DownloadInfoFetcher(repo, referenceId, repo.executors)
                .result
                .observeForever(LiveDataObserver4({ resource ->
                    when (resource.status) {
                        Status.LOADING ->
                            LogHub.verbose("loading")
                        Status.ERROR -> {
                            // Every error entry is logged and sent as a Failed event, including
                            // code "99", and GP_S225 does not fire unauthorizedEvent here.
                            if (resource.error?.apiError?.errors != null) {
                                for (x in resource.error!!.apiError!!.errors) {
                                    LogHub.verbose("error : ${x.message} $referenceId")

                                    repo.eventSink?.send(
                                        AnalyticsEvent12(
                                            linkedMapOf(
                                                "Status" to "Failed",
                                                "ErrorCode" to x.code,
                                                "ErrorMsg" to x.message,
                                                "CatalogID" to referenceId
                                            )
                                        )
                                    )
                                }
                            }

                        }
                        Status.SUCCESS -> {
                            LogHub.verbose("success")
                            val daowno = resource.data!!
                            // A SUCCESS status whose body has success false does nothing beyond
                            // the "success" log line.
                            if (daowno.success) {
                                LogHub.verbose("observed : ${daowno.downloadInfoModel.title}")
                                // Stores the record on the disk executor, while DispatchTask below
                                // runs on the network executor; the two are not ordered relative
                                // to each other.
                                repo.executors.diskExecutor.execute(
                                    TaskDispatcher(
                                        6,
                                        repo,
                                        daowno.downloadInfoModel
                                    )
                                )
                                // Movies pass a null season to DispatchTask; other types pass
                                // uidSeason asserted non-null, so a missing season throws before
                                // either task or event.
                                if (daowno.downloadInfoModel.type == ContentType.MOVIE.name) {
                                    repo.executors.networkExecutor.execute(
                                        DispatchTask(daowno.downloadInfoModel.type, repo, daowno.downloadInfoModel.uid, null, 1)
                                    )
                                    repo.eventSink?.send(
                                        AnalyticsEvent12(
                                            linkedMapOf(
                                                    "Status" to "Success",
                                                    "CatalogTitle" to daowno.downloadInfoModel.title,
                                                    "ContentType" to daowno.downloadInfoModel.type,
                                                    "CatalogID" to daowno.downloadInfoModel.uid
                                                )
                                            )
                                    )
                                } else {
                                    repo.executors.networkExecutor.execute(
                                        DispatchTask(
                                            daowno.downloadInfoModel.type,
                                            repo, daowno.downloadInfoModel.uid,
                                            daowno.downloadInfoModel.uidSeason!!,
                                            1
                                        )
                                    )
                                    repo.eventSink?.send(
                                        AnalyticsEvent12(
                                            linkedMapOf(
                                                "Status" to "Success",
                                                "CatalogTitle" to daowno.downloadInfoModel.title,
                                                "ContentType" to daowno.downloadInfoModel.type,
                                                "CatalogID" to daowno.downloadInfoModel.uid,
                                                "SeriesID" to daowno.downloadInfoModel.uidSeries!!,
                                                "SeasonID" to (daowno.downloadInfoModel.uidSeason?:"")
                                            )
                                        )
                                    )
                                }
                            }

                        }
                    }

                }, 0))
        }

        /*
        * Formats message with the given arguments. */
        fun formatArgs(repo: OfflineAssetRepo, message: String, vararg arg: Any?): String {
            // Uses String.format with the default locale; placeholders that do not match the
            // arguments throw an IllegalFormatException. repo is not read.
            return String.format(message, *arg)

        }

        /*
        * @param: validity time period in days, periods under 7 days fall back to 30
        * return : expiry date */
        fun expiryDate(timePeriodDays: Int): Date {
            // Periods under 7 days become 30, so 3 gives 30 days while 7 and 14 stay as they are.
            var timePeriodDays = timePeriodDays
            if (timePeriodDays < 7) {
                timePeriodDays = 30
            }
            // Counts from the current moment; adding days to DAY_OF_YEAR rolls into the next year
            // when needed, so 30 days from late December lands in January.
            val cal = Calendar.getInstance()
            cal.time = Date()
            cal.add(Calendar.DAY_OF_YEAR, timePeriodDays)
            return cal.time

        }
    }


}
