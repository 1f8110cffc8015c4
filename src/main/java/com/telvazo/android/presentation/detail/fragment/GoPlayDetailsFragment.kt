/*
 * Runs a content detail screen: it asks DetailsViewModel for details and builds the whole page
 * from that view model's LiveData. That page holds chips, an info list, seasons with episodes or
 * similar titles, play button state, the TVOD expiry disclaimer and an AVOD banner. Playback goes
 * through loadPlayback, which stores the play result; checkCastAndPlay then builds cast metadata,
 * and castStateObserver picks either a local player deep link or a remote cast. Purchases arrive
 * as the local broadcast "ACTION_BEGIN_MIDTRANS_TRANSACTION" and go through observePurchase,
 * createOrder and startMidtransPayment. The fields playAPIResult, mediaMetadata, castStateLiveData
 * and ctaUri are shared between these flows.
 */
package com.telvazo.android.presentation.detail.fragment

import adb.BannerClickEvent
import adb.BannerImpressionEvent
import app.support.BaseFragment
import adb.BookshelfItemModel
import adb.CacheStrategy
import adb.CatalogueViewEvent
import adb.ContributeToCreatorEvent
import adb.CreateOrderState
import adb.CrossFadeTransition
import adb.CustomChipViewAdapter
import adb.DeepLinkDecoder
import adb.DimensionConverter
import com.telvazo.android.data.models.download.DownloadInfoModel
import adb.EpisodeItemModel
import adb.EpisodeListModel
import adb.GoPlayDetailsBinding
import adb.IllustrationResolver
import adb.ImageLoader
import adb.ItemAdapter
import adb.ItemSelectionListener
import adb.JsonUtil
import android.util.Pair as LicenseValidityPair
import app.support.LogHub
import adb.OfflineRentEvent
import adb.PaymentFailedEvent
import adb.PaymentSuccessEvent
import adb.PlayState
import adb.PlaybackEvent
import app.support.ProfileViewModel
import adb.PurchaseInitiatedEvent
import adb.RendererUtil
import adb.RentalItem
import adb.ResourceError
import adb.SeasonListItemModel
import adb.ShareEvent
import com.telvazo.android.data.models.share.ShareMessage
import app.support.SharedPrefsUtils
import adb.SimilarsItemModel
import app.support.MenuConfig
import adb.TrailerPlayEvent
import app.support.formatDuration
import adb.toGenreLabel
import adb.trackEvent

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.common.images.WebImage
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.auth.ui.DialogComponent
import com.telvazo.android.auth.ui.SmallDialogComponent
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.deeplink.DeepLinkHandler
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.models.bookshelf.models.DetailInfoModel
import com.telvazo.android.data.models.details.AVODAdMedia
import com.telvazo.android.data.models.details.AVODDetailModel
import com.telvazo.android.data.models.details.AVODHeader
import com.telvazo.android.data.models.details.AVODImpressionBody
import com.telvazo.android.data.models.details.DetailModel
import com.telvazo.android.data.models.details.Episodes
import com.telvazo.android.data.models.details.Info
import com.telvazo.android.data.models.details.InfoMd
import com.telvazo.android.data.models.details.MediaDetail
import com.telvazo.android.data.models.iap.PostMobileCreateData
import com.telvazo.android.data.models.network.ParsedError
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.play.PlayCuePoint
import com.telvazo.android.data.models.video.WatchDetail
import com.telvazo.android.data.repo.offline.OfflineAssetRepo
import com.telvazo.android.presentation.detail.adapter.adaptermodel.DetailInfoActionContract
import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel
import com.telvazo.android.presentation.home.activity.HomeActivity
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment
import com.telvazo.common.ContentType
import com.telvazo.common.ext.onClick
import com.telvazo.common.utils.NetworkUtils
import com.telvazo.common.utils.ShareUtils
import com.telvazo.common.views.ChipViewTag
import com.telvazo.common.views.share.ShareBottomSheetDialogView
import com.midtrans.sdk.corekit.callback.TransactionFinishedCallback
import com.midtrans.sdk.corekit.core.MidtransSDK

import com.plumillonforge.android.chipview.ChipView
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Named

import kotlin.math.min

/**
 * Several of the overridden callbacks below have empty bodies. The ones that act are
 * contributeToCreator, shareVideo, shareInstagram, playTrailer, hasDonationItems and
 * handleDownloadClick.
 */
class GoPlayDetailsFragment : BaseFragment(), DetailInfoActionContract,
    ItemSelectionListener {

    /**
     * Set only when loadAds gets a successful, non-empty response. It is read by processAd and the
     * banner click handler, and it is handed to the player bundle under "ads_detail". When no ad
     * ever loaded it stays null.
     */
    private var avodDetailModel: AVODDetailModel? = null
    private val detailsLoaded = AtomicBoolean()
    /**
     * Makes observeSimilars render only the first non-null similars result. loadData resets it to
     * false, so each reload can render similars once again.
     */
    private val similarsReceived = AtomicBoolean(false)
    /**
     * True between onResume and onPause. Its initial value is also true. onHiddenChanged reloads
     * data only while this is set.
     */
    private val resumed = AtomicBoolean(true)
    /**
     * Shared by the Instagram story and Instagram feed paths. compareAndSet lets one share
     * coroutine run at a time, and a tap made while one is running is dropped. The finally block
     * releases the flag even when the share throws.
     */
    private val instagramShareInProgress = AtomicBoolean(false)

    /**
     * onCreate already calls setContentInfo on this view model, so injection must complete before
     * onCreate runs.
     */
    @set:Inject
    lateinit var mViewModel: DetailsViewModel
    /**
     * Created anew by every showErrorDialog call. Each dialog's button removes the component held
     * here when it is clicked.
     */
    private lateinit var dialogComponent: DialogComponent

    @Inject
    @Named("forDetailsActivity")
    lateinit var mOfflineViewModel: OfflineAssetViewModel

    /**
     * The cast paths read castPlayerController from this. castToRemoteDevice does nothing when it
     * is null, while checkCastAndPlay requires both it and the controller to be non-null.
     */
    @set:Inject
    var homeActivity: HomeActivity? = null

    @set:Inject
    lateinit var bookshelfUtils: BookshelfUtils

    @set:Inject
    lateinit var profileViewModel: ProfileViewModel
    /**
     * Starts at 30 and is overwritten from each mediaDetail emission. It is passed to
     * startDownload, so a download started before details arrive uses 30.
     */
    private var licenseDuration = 30


    /**
     * Taken from the activity intent extras first and from the fragment arguments otherwise. The
     * ad fetch, the content-id observers, the TVOD disclaimer and the ad impressions are all
     * skipped while it is null.
     */
    private var contentUid: String? = null
    /**
     * The value "tvod" makes castLoadContent wait for license info before it sets up the play
     * button.
     */
    private var assetAccessType: String? = null
    private lateinit var infoAdapter: ItemAdapter
    lateinit var detailInfoLayoutManager: LinearLayoutManager
    lateinit var customChipViewAdapter: CustomChipViewAdapter
    private var rootView: View? = null
    /**
     * Both receivers are registered in onStart and unregistered in onStop. Their broadcasts are
     * handled only while the fragment is started.
     */
    private var episodeClickReceiver: BroadcastReceiver? = null
    private var midtransReceiver: BroadcastReceiver? = null
    /**
     * Filled with two arguments by shareText: the details title first and the share link second.
     */
    private var shareMessageFormat: String = ""
    private var smallDialogComponent: SmallDialogComponent? = null
    /**
     * Holds the CTA of the last error shown, and it survives recreation through
     * onSaveInstanceState. Pending and successful payments clear it. The payment-failed dialog
     * consumes it once to restart a Midtrans purchase.
     */
    private var ctaUri: Uri? = null

    /**
     * playSessionId is set by loadPlayback, playAPIResult by a successful play call, and
     * mediaMetadata and castStateLiveData inside checkCastAndPlay. playLocally and
     * castToRemoteDevice read all four. They run only from castStateObserver, which is attached
     * after these assignments.
     */
    private lateinit var playSessionId: String
    private lateinit var playAPIResult: PlayState.Success
    private lateinit var mediaMetadata: MediaMetadata
    private lateinit var castStateLiveData: LiveData<Int>

    private lateinit var shareBottomSheetDialogView: ShareBottomSheetDialogView
    private lateinit var shareAlohaCard: AlohaCard

    @Inject
    lateinit var networkUtils: NetworkUtils

    @Inject
    lateinit var sessionStore: SharedPrefsUtils

    @Inject
    lateinit var goPlayContentDatabase: GoPlayDB

    /**
     * Observing a LiveData delivers its current value at once, so attaching this observer starts
     * playback right away. CONNECTING also plays locally, as the debug message notes. Both
     * handlers remove this observer first, so one attachment starts at most one playback.
     */
    private val castStateObserver = Observer<Int> {
        LogHub.debug("castState: ${CastState.toString(it)}")
        when (it) {
            CastState.NOT_CONNECTED, CastState.NO_DEVICES_AVAILABLE -> {
                playLocally()
            }
            CastState.CONNECTING -> {
                LogHub.debug("play locally, if connected will redirect itself")
                playLocally()
            }
            CastState.CONNECTED -> {
                castToRemoteDevice()
            }
        }
    }

    /**
     * Chooses the share message format from the preferences JSON and the device locale, and builds
     * the share sheet. It also resolves the content id and access type from the intent or the
     * arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val shareMessageJson = GoPlay.instance.preferences.getString("share_message", "")
        val code = Locale.getDefault().toLanguageTag()
        // The share message format is localized for English and Indonesian; other locales use the bundled format.
        val shareMessage = Gson().fromJson(shareMessageJson, ShareMessage::class.java)
        // The language part of the tag decides, so "en-US" takes the English message.
        shareMessageFormat = when (code.substringBefore('-')) {
            "en" -> shareMessage.englishMessage
            "id" -> shareMessage.indonesianMessage
            else -> getString(R.string.share_movie_string_format)
        }
        // Option clicks in the bottom sheet go to shareText. The sheet is wrapped in an AlohaCard
        // that showShareCard displays and onDestroyView dismisses.
        shareBottomSheetDialogView = ShareBottomSheetDialogView(requireContext())
        shareBottomSheetDialogView.setOnShareOptionClickedListener {
            shareText(it)
        }

        shareAlohaCard = AlohaCardFactory.getDialogCard(requireActivity(), shareBottomSheetDialogView)

        // Intent extras take priority over fragment arguments, for both the access type and the
        // content id.
        assetAccessType = activity?.intent?.extras?.getString("asset_access_type") ?: arguments?.getString("asset_access_type")
        contentUid = activity?.intent?.extras?.getString("detail_id")
        // The view model is told the ids here only when the id came from the arguments.
        // loadAssetArgs later passes both values to fetchDetails in either case.
        if (contentUid == null) {
            contentUid = arguments?.getString("detail_id")
            mViewModel.setContentInfo(contentUid, assetAccessType)
        }
    }

    /**
     * The order matters. Ads and disclaimer observers start first, then the loaded flags and the
     * view model data are reset. Views and their observers are set up next, and fetchDetails runs
     * last so observers are in place before data arrives. Each call adds new observer instances on
     * viewLifecycleOwner.
     */
    private fun loadData() {
        loadAds()
        showTVODDisclaimer()
        detailsLoaded.set(false)
        mViewModel.clearData()
        similarsReceived.set(false)
        setUpViews()

        // Any non-empty episode list makes observeOfflineProgress watch each episode's offline
        // progress, which can switch the play button to "continue watching".
        mViewModel.episodesLiveData.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                observeOfflineProgress(it)
            }
        })
        loadAssetArgs()
    }

    /**
     * Re-reads the ids with the same priority as onCreate and requests details. A successful
     * Midtrans payment also calls this, so the page reloads the now-purchased asset.
     */
    private fun loadAssetArgs() {
        assetAccessType = activity?.intent?.extras?.getString("asset_access_type") ?: arguments?.getString("asset_access_type")
        contentUid = activity?.intent?.extras?.getString("detail_id") ?: arguments?.getString("detail_id")
        mViewModel.fetchDetails(contentUid, assetAccessType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        detailsLoaded.set(false)
        // The inflated binding is cast to GoPlayDetailsBinding, so the layout must produce that
        // binding class.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_go_play_details, container, false)
        val mBinding = binding as GoPlayDetailsBinding
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.setViewModel(mViewModel)
        // Tags crash reports with the current content id. A placeholder is used when the id is
        // still null.
        FirebaseCrashlytics.getInstance().setCustomKey("content_uid_id", contentUid ?: "EMPTY_ASSET_ID")
        rootView = mBinding.root
        return mBinding.root
    }

    /**
     * Restores the CTA saved in onSaveInstanceState, so a payment-failed retry still works after
     * the fragment is recreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let {
            ctaUri = it.getParcelable(LAST_SAVED_URI)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        ctaUri?.let {
            outState.putParcelable(LAST_SAVED_URI, it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Marks the details as opened on HomeActivity and wires observers for loading state, back
     * navigation and download rentals.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity is HomeActivity) {
            (activity as HomeActivity).onDetailsOpened()
        }
        // The content-id and loading observers are registered only when contentUid is already
        // known at this point.
        contentUid?.let {
            mViewModel.contentIdLiveData.observe(viewLifecycleOwner, Observer {
                setUpViews()
            })
            mViewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
                if (it == true) {
                    showLoadingState()
                } else {
                    showContent()
                }
            })
        }

        // A true value first moves the bottom navigation to the home tab when another tab is
        // selected. The navigateUp is then posted 300 ms later, after that selection change.
        mViewModel.backNavigationLiveData.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                val bottomNavView =
                    requireActivity().findViewById<BottomNavigationView>(R.id.navigation)
                // Defaults to the home id when there is no bottom navigation view, so the
                // comparison below changes nothing.
                var currentIndex: Int? = R.id.homeMainFragment
                if (bottomNavView != null) {
                    currentIndex = bottomNavView.selectedItemId
                }
                if (currentIndex != R.id.homeMainFragment) {
                    bottomNavView?.selectedItemId = R.id.homeMainFragment
                }
                Handler().postDelayed({ NavHostFragment.findNavController(this@GoPlayDetailsFragment).navigateUp() }, 300)

            }
        })

        // The event is cleared before logging, so each rental event is logged once. A price that
        // is not a plain integer logs as 0: "15000" logs 15000, while "15000.00" logs 0.
        mOfflineViewModel.downloadRentalEvent.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                mOfflineViewModel.clearDownloadRentalEvent()
                val currentRental = mViewModel.rentalLiveData.value
                val currentTitle = mViewModel.mediaDetailLiveData.value?.title ?: ""
                val currentGenre = mViewModel.mediaDetailLiveData.value?.genre?.joinToString() ?: ""
                // toString on a null value gives the text "null", and that text is what gets
                // logged.
                val assetId = mViewModel.uidLiveData.value.toString()
                val deepLinkSource =
                    arguments?.getString("extra_deeplink_source") ?: ""
                logEvent(
                    OfflineRentEvent(
                        currentTitle, "", assetId, deepLinkSource,
                        currentGenre, currentRental?.price?.toIntOrNull() ?: 0
                    )
                )
            }

        })
    }

    /**
     * Registers the episode-click and Midtrans receivers, then handles any play error left in
     * GoPlay.pendingPlayError. The error is cleared at once so it is handled only once.
     */
    override fun onStart() {
        super.onStart()
        val episodeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                loadPlayback(intent?.getStringExtra("EPISODE_CLICK_VIDEO_UID") ?: "")
            }
        }
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(episodeReceiver, IntentFilter("ACTION_EPISODE_CLICK_VIDEO_UID"))
        episodeClickReceiver = episodeReceiver

        val transactionReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.getStringExtra("MIDTRANS_TRANSACTION_CONTENT_UID")?.let {
                    observePurchase(it)
                }
            }
        }
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(transactionReceiver, IntentFilter("ACTION_BEGIN_MIDTRANS_TRANSACTION"))
        midtransReceiver = transactionReceiver

        // The safe cast ignores a pending value of any other type.
        val playError = GoPlay.pendingPlayError as? GoVideoPlayerFragment.PlayError
        if (playError != null) {
            GoPlay.pendingPlayError = null
            for (errors in playError.errors) {
                // Error "GP_S225" with an app error carries a CTA URI. When its host is
                // "inapp-purchase" and its method query is "midtrans", the content_uid is
                // rebroadcast to the transaction receiver registered just above. The method then
                // returns, so later errors in the list are neither shown nor logged.
                if (errors.code == "GP_S225" && errors.appError != null) {
                    val uri = Uri.parse(errors.appError!!.cta)
                    ctaUri = uri
                    val isInAppPurchase = uri.host.equals("inapp-purchase", true)
                    // getQueryParameter yields null for a missing parameter. Kotlin's nullable
                    // equals returns false for null here instead of throwing.
                    val isMidtrans = uri.getQueryParameter("method").equals("midtrans", true)
                    if (isInAppPurchase && isMidtrans) {
                        val uid = uri.getQueryParameter("content_uid")
                        val intent = Intent("ACTION_BEGIN_MIDTRANS_TRANSACTION")
                        intent.putExtra("MIDTRANS_TRANSACTION_CONTENT_UID", uid)
                        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
                        return
                    }
                }
                // Every other error opens the error dialog and logs a failed PlaybackEvent with
                // the catalog id taken from the play error.
                showError(ResourceError.toParsedError(errors))
                logEvent(
                    PlaybackEvent(
                        mapOf(
                            "Status" to "Failed",
                            "ErrorCode" to errors.code,
                            "ErrorMsg" to errors.message,
                            "CatalogID" to playError.catalogId
                        )
                    )
                )
            }
        }
    }

    /**
     * Unregisters both receivers and clears the references, so the next onStart registers fresh
     * ones.
     */
    override fun onStop() {
        super.onStop()
        episodeClickReceiver?.let {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it)
        }
        episodeClickReceiver = null
        midtransReceiver?.let {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it)
        }
        midtransReceiver = null
    }

    private fun showContent() {
        requireView().findViewById<View>(R.id.scrollView).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layoutLoader).visibility = View.GONE
    }

    private fun showLoadingState() {
         requireView().findViewById<View>(R.id.scrollView).visibility = View.GONE
         requireView().findViewById<View>(R.id.layoutLoader).visibility = View.VISIBLE
    }

    /**
     * The emitted value is destructured into the license pair, the download info and the rental
     * item. Null emissions are skipped.
     */
    private fun showTVODDisclaimer() {
        LogHub.debug("showTVODDisclaimer")
        mViewModel.assetDetailLiveDataLive.observe(viewLifecycleOwner, Observer { licenseInfo ->
            licenseInfo?.let { (licenseValidityPair, downloadInfoModel, rentalItem) ->
                updateTvodExpiry(licenseValidityPair, downloadInfoModel, rentalItem)
            }
        })
    }

    /**
     * All values are seconds. The pair's first is logged as license expiry and its second as
     * playback expiry. If the download's playback validity exceeds the pair's second, or first
     * playback is done, the smallest of the three is shown in hours. Otherwise, whole license days
     * are taken from the smaller of the pair's first and the download's license validity. Example:
     * 172800 and 259200 give 2 days and the rentals feed text; 3600 gives 0 days, so the playback
     * expiry is shown.
     */
    private fun updateTvodExpiry(licenseValidityPair: LicenseValidityPair<Long, Long>,
                                 downloadInfoModel: DownloadInfoModel,
                                 rentalItem: RentalItem) {

        LogHub.debug("license expiry: ${licenseValidityPair.first}, playbackExpiry: ${licenseValidityPair.second}, download info: ${downloadInfoModel.playbackValidity}")
        if (contentUid != null) {
            val text =
                if (downloadInfoModel.playbackValidity > licenseValidityPair.second || rentalItem.offlineAsset.isFirstPlaybackDone == true) {
                    LogHub.debug("asset first playback is done on device")

                    min(licenseValidityPair.first, min(licenseValidityPair.second, downloadInfoModel.playbackValidity)).formatExpiry()

                } else {
                    LogHub.debug("asset first playback is not done on device")

                    val licenseDays = TimeUnit.SECONDS.toDays(min(licenseValidityPair.first, downloadInfoModel.licenseValidity))
                    if (licenseDays > 0) {
                        // expiry for license
                        String.format(getString(R.string.tvod_expiry_rentals_feed), licenseDays)
                    } else {
                        // expiry for playback
                        licenseValidityPair.second.formatExpiry()
                    }
                }

            requireView().findViewById<TextView>(R.id.tv_tvod_disclaimer).text = text
        }
    }

    /**
     * Seconds are truncated to whole hours. More than 3 hours shows the count, so 18000 s shows 5.
     * Anything up to 3 hours shows the fixed text, so 7200 s (2 h) gets it too.
     */
    private fun Long.formatExpiry(): String {
        val expiryHours = TimeUnit.SECONDS.toHours(this)
        return if (expiryHours > 3) {
            String.format(getString(R.string.tvod_expiry_after_first_playback), expiryHours)
        } else {
            getString(R.string.tvod_expiry_after_first_playback_3h)
        }
    }

    /**
     * Waits for a non-null asset detail before it touches the play button. Movies then show watch
     * progress. Other types bind the button to uid, hide the progress views, and pick the label
     * from whether watchDetails is empty.
     */
    private fun observePlayButtonState(contentType: String, uid: String, duration: Long, watchDetails: List<WatchDetail>) {
        mViewModel.assetDetailLiveDataLive.observe(viewLifecycleOwner, Observer { licenseInfo ->
            if (licenseInfo == null) {
                return@Observer
            }
            if (contentType == ContentType.MOVIE.name) {
                updateWatchProgress(duration, uid)
            } else {
                setUpFloatingPlayNowBtn(uid)
                requireView().findViewById<View>(R.id.playProgressContainer).visibility = View.GONE
                requireView().findViewById<View>(R.id.pb_play_text).visibility = View.GONE
                if (watchDetails.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.btnPlay).text = getString(R.string.continue_watching)
                } else {
                    requireView().findViewById<TextView>(R.id.btnPlay).text = getString(R.string.watch_movie)
                }
            }
        })
    }

    // This function sets up the cast button with existing menu file
    private fun setUpCastButton(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.cast_menu)
        CastButtonFactory.setUpMediaRouteButton(requireContext(), toolbar.menu, R.id.media_route_menu_item)
    }

    /**
     * Replaces the button's click handler each time it is called. A null id leaves a handler that
     * does nothing.
     */
    private fun setUpFloatingPlayNowBtn(videoId: String?) {
        requireView().findViewById<TextView>(R.id.btnPlay).onClick {
            videoId?.let { loadPlayback(it) }
        }
    }

    /**
     * watchedTill is parsed as whole seconds, so a non-numeric value throws NumberFormatException.
     * The duration > 0 check keeps the division from dividing by zero.
     */
    private fun updateWatchProgress(duration: Long, id: String) {
        LogHub.debug("contentDuration = $duration")
        if (duration > 0) {
            mViewModel.getWatchHistoryLiveData(id)?.observe(viewLifecycleOwner, androidx.lifecycle.Observer { watchDetail ->

                if (watchDetail != null) {
                    val watchSec = Integer.parseInt(watchDetail.watchedTill).toLong()
                    // Integer percent: 3000 of 6000 seconds gives 50, which is below 95, so the
                    // progress bar and the remaining-time text are shown. 5800 of 6000 gives 96,
                    // which counts as watched and resets the label to "watch movie".
                    val perComplete: Long = (watchSec.toInt() * 100).toLong() / duration
                    LogHub.debug("contentDuration = $duration, watched till : ${watchSec}, " +
                            " perComplete : $perComplete")

                    requireView().findViewById<View>(R.id.pb_play_text).visibility = View.GONE
                    if (perComplete < 95) {
                        requireView().findViewById<View>(R.id.playProgressContainer).visibility = View.VISIBLE
                        requireView().findViewById<ProgressBar>(R.id.progressLine).max = duration.toInt()
                        requireView().findViewById<ProgressBar>(R.id.progressLine).progress = watchSec.toInt()
                        requireView().findViewById<TextView>(R.id.tvProgressTxt).text =
                            String.format(resources.getString(R.string.left),
                                (duration - watchSec).toInt().formatDuration()
                            )
                        requireView().findViewById<TextView>(R.id.btnPlay).text = getString(R.string.continue_watching)

                    } else {
                        requireView().findViewById<View>(R.id.playProgressContainer).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.btnPlay).text = getString(R.string.watch_movie)
                    }
                }
                if (watchDetail == null) {
                    requireView().findViewById<View>(R.id.pb_play_text).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.btnPlay).text = getString(R.string.watch_movie)
                }
            })
        } else {
            requireView().findViewById<View>(R.id.pb_play_text).visibility = View.GONE
        }
        // The click handler is set whether or not any history or duration exists.
        setUpFloatingPlayNowBtn(id)
    }

    /**
     * Builds the collapsing header. location[1] starts at 2 and is replaced after layout by the
     * header title's window y, with a fallback lookup on rootView. Values of 200 or less are
     * multiplied by 10, so 150 becomes 1500.
     */
    private fun setUpScrollHeader() {
        val location = intArrayOf(1, 2)
        setUpCastButton(requireView().findViewById<Toolbar>(R.id.details_toolbar))
        requireView().findViewById<View>(R.id.scrollView).post {
            if (requireView().findViewById<TextView>(R.id.tvDetailsHeaderTitle) == null) {
                rootView?.findViewById<TextView>(2131365275)?.getLocationInWindow(location)
            } else {
                requireView().findViewById<TextView>(R.id.tvDetailsHeaderTitle).getLocationInWindow(location)
            }
            if (location[1] <= 200) {
                location[1] *= 10
            }
        }
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no header
        // animation.
        if (Build.VERSION.SDK_INT >= 23) {
            // translation = scrollY / location[1] * 160 - 160. With location[1] 800 and scrollY
            // 400 it is -80, so the header slides with the scroll. Past location[1] the value
            // turns positive, so the else branch pins the header at 0 and drops the overlay to
            // -1dp elevation.
            requireView().findViewById<View>(R.id.scrollView).setOnScrollChangeListener { _, _, scrollY, _, _ ->
                val translation = scrollY.toFloat() / location[1] * 160f - 160f
                if (translation >= -160.0 && translation <= 0.0) {
                    requireView().findViewById<View>(R.id.viewHeader).translationY = translation
                    requireView().findViewById<View>(R.id.viewDetailBgOverlay).translationZ = DimensionConverter(context).dpToPx(1.0f)
                } else if (scrollY >= location[1]) {
                    requireView().findViewById<View>(R.id.viewHeader).translationY = 0.0f
                    requireView().findViewById<View>(R.id.viewDetailBgOverlay).translationZ = DimensionConverter(context).dpToPx(-1.0f)
                }
            }
        }
    }

    /**
     * Fills the format with the title and share link, using empty strings for missing values. The
     * option is matched by comparing it to localized string resources. WhatsApp and Twitter log a
     * ShareEvent only through their callbacks. Copy link copies the whole formatted text.
     */
    private fun shareText(shareOption: String) {
        val shareText = shareMessageFormat.format(
            mViewModel.detailsTitleObservable.value ?: "",
            mViewModel.shareLinkLiveData.value ?: ""
        )
        LogHub.info("share text to $shareOption : $shareText")
        when (shareOption) {
            getString(R.string.share_option_more) -> {
                ShareUtils.shareMore(requireActivity(), getString(R.string.app_name), shareText)
            }
            getString(R.string.share_option_facebook) -> {
                // Facebook is not handled here
            }
            getString(R.string.share_option_whatsapp) -> {
                ShareUtils.shareToWhatsapp(requireActivity(), shareText) {
                    logEvent(ShareEvent(shareText, "Whatsapp"))
                }
            }
            getString(R.string.share_option_ig_story) -> {
                // The Instagram story path quietly returns when details or the poster URL are
                // missing. It shares the poster and title, not the formatted text.
                val mediaDetail = mViewModel.mediaDetailLiveData.value ?: return
                val title = mediaDetail.title
                val posterUrl = mediaDetail.poster?.poster ?: return
                lifecycleScope.launchWhenCreated {
                    if (instagramShareInProgress.compareAndSet(false, true)) {
                        try {
                            ShareUtils.shareToInstagramStory(requireActivity(), title, posterUrl)
                        } finally {
                            instagramShareInProgress.set(false)
                        }
                    }
                }
            }
            getString(R.string.share_option_twitter) -> {
                ShareUtils.shareToTwitter(requireActivity(), shareText) {
                    logEvent(ShareEvent(shareText, "Twitter"))
                }
            }
            getString(R.string.share_option_copy_link) -> {
                ShareUtils.copyToClipboard(requireActivity(), shareText)
            }
            else -> {
                LogHub.info("share text to $shareOption : $shareText")
            }
        }
    }

    /**
     * Builds a new adapter, chip adapter and layout manager on every call and rebinds the
     * RecyclerView to them. contentIdUID is read once here; while uid is unset it is the text
     * "null", and analytics are skipped in that case.
     */
    private fun setUpViews() {
        requireView().findViewById<View>(R.id.scrollable)?.isNestedScrollingEnabled = false
        setUpScrollHeader()
        infoAdapter = ItemAdapter(bookshelfUtils)
        customChipViewAdapter = CustomChipViewAdapter(requireContext())
        detailInfoLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val contentIdUID = mViewModel.uidLiveData.value.toString()
        // chipTrailer is written by the media detail observer and read by the info observer. The
        // info list carries the trailer only if details arrived first.
        var chipTrailer: String? = null
        requireView().findViewById<ChipView>(R.id.chipView).setAdapter(customChipViewAdapter)
        var chipList: ArrayList<ChipViewTag> = ArrayList()

        // OBSERVER CHIP VALUES
        mViewModel.mediaDetailLiveData.observe(viewLifecycleOwner, Observer { mediaDetail ->

            licenseDuration = mediaDetail.licenseDuration
            // Non-series content also sets up its play button here, through castLoadContent with
            // an empty watch list.
            chipTrailer = mediaDetail.trailer
            mOfflineViewModel.updateDownloadInfo(mViewModel.offlineDownloadInfo)
            if (mViewModel.typeLiveData.value != ContentType.SERIES.name) {
                contentUid?.let { id ->
                    mViewModel.typeLiveData.value?.let { type ->
                        castLoadContent(type, id, listOf(), mediaDetail)
                    }
                }
            }
            // Chip order is year (when above 0), duration, bordered rating, then filled genre
            // chips. The list is cut to the first five: year, duration, rating and 4 genres make 7
            // chips, so only the first 2 genres remain.
            chipList.clear()
            if (mediaDetail.productionYear > 0) {
                chipList.add(
                    ChipViewTag(
                        mediaDetail.productionYear.toString(), ChipViewTag.ChipViewType.TRANSPARENT.type)
                )
            }
            if (!mediaDetail.duration.isNullOrEmpty()) {
                chipList.add(ChipViewTag(mediaDetail.duration, ChipViewTag.ChipViewType.TRANSPARENT.type))
            }
            mediaDetail.rating?.let { rating ->
                chipList.add(ChipViewTag(rating, ChipViewTag.ChipViewType.ONLY_BORDER.type))
            }
            val genre = mediaDetail.genre
            if (genre != null && genre.isNotEmpty()) {
                for (genreStr in genre.indices) {
                    chipList.add(ChipViewTag(genre[genreStr].toGenreLabel(), ChipViewTag.ChipViewType.ROUND_CORNER_FILL.type))
                }
            }
            if (chipList.size > 5) {
                val list: MutableList<ChipViewTag> = chipList.subList(0, 5)
                chipList = ArrayList(list)
            }
            requireView().findViewById<ChipView>(R.id.chipView).setChipList(chipList)
            requireView().findViewById<ChipView>(R.id.chipView).c()
        })

        // DETAIL INFO VALUES
        mViewModel.infoLiveData.observe(viewLifecycleOwner, Observer {
            // ContentType.valueOf needs typeLiveData to hold a valid type name when info arrives.
            // A null type becomes "null" and throws IllegalArgumentException.
            val detailInfoModelList = DetailInfoModel.fromInfoList(it,
                    contentIdUID, chipTrailer,
                    ContentType.valueOf(mViewModel.typeLiveData.value.toString())
                ).toMutableList()

            // An action-button row is always inserted at index 0, above the info rows.
            detailInfoModelList.add(0, DetailInfoModel(
                Info("action_btns",
                    InfoMd()), DetailInfoModel.DetailInfoViewType.ACTION_BTNS.typeIdInt.toString(),
                    contentIdUID, chipTrailer, ContentType.valueOf(mViewModel.typeLiveData.value.toString())
            ))

            infoAdapter.setRenderers(RendererUtil.getRenderersForModelList(detailInfoModelList.toList()))
            infoAdapter.setItems(detailInfoModelList)
        })

        // This list is shared. observeSeasonList appends the season item to it, and
        // observeEpisodeList later renders the same list once episodes exist.
        val episodes: ArrayList<BookshelfItemModel> = arrayListOf()
        observeSeasonList(episodes)
        // Series go through season, then season detail, then episodes. All other types load
        // similar titles instead.
        mViewModel.typeLiveData.observe(viewLifecycleOwner, Observer {
            if (it == ContentType.SERIES.name) {
                observeSeasons(episodes)
            } else {
                observeSimilars()
            }
        })

        // SETTINGS UP ALL VALUES IN RECYCLER VIEW
        requireView().findViewById<RecyclerView>(R.id.list_detail_info).apply {
            this.isNestedScrollingEnabled = false
            this.layoutManager = detailInfoLayoutManager
            this.adapter = infoAdapter
            this.setHasFixedSize(false)

        }
        requireView().findViewById<View>(R.id.ivActionBarBack).setOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }

        requireView().findViewById<View>(R.id.ivBackArrow).setOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }


        // THIS FUNCTION SETS UP THE CAST BUTTON
        setUpCastButton(requireView().findViewById<Toolbar>(R.id.toolbar_cast))

        // for analytics
        if (contentIdUID != "null") {
            // The rental price is parsed as an integer, and 0 is used when it is missing or not
            // numeric.
            val eventId = mViewModel.mediaDetailLiveData.value?.rental?.price?.toIntOrNull() ?: 0
            activity?.let { it ->
                trackEvent(it, CatalogueViewEvent(mViewModel.detailsTitleObservable.value ?: "", contentIdUID,
                        "Catalogue", "deep link", eventId, 0, false))
            }

        }
    }

    override fun playVideo() {
        // no implementation
    }

    override fun pauseVideoDownload() {
        // no implementation
    }

    override fun resumeVideoDownload() {
        // no implementation
    }

    override fun deleteVideo() {
        // no implementation
    }

    override fun downloadVideo() {
        // no implementation
    }

    /**
     * Logs the contribution with the user id, falling back to an empty string, and then fires the
     * tipping deep link for this content.
     */
    override fun contributeToCreator() {
        val cid = GoPlay.instance.userId ?: ""
        val videoId = contentUid ?: ""
        val title = mViewModel.detailsTitleObservable.value ?: ""
        logEvent(ContributeToCreatorEvent(cid, videoId, "", title))
        DeepLinkHandler.fireDeeplinkCTA(activity, "goplay://tipping/$contentUid")
    }

    /**
     * Only the first non-null result per loadData is rendered, as one similars collection in a
     * grid layout. loadSimilars is called after the observer is attached, so the result is not
     * missed.
     */
    private fun observeSimilars() {
        mViewModel.similarLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null && similarsReceived.compareAndSet(false, true)) {
                LogHub.debug("Received similars data at fragment level $it")
                val data: ArrayList<BookshelfItemModel> = arrayListOf()
                val similarCollection = SimilarsItemModel.fromContainer(it)
                similarCollection.data.layout = "grid"
                data.add(similarCollection as BookshelfItemModel)

                infoAdapter.setRenderers(RendererUtil.getRenderersForModelList(data))
                infoAdapter.setItems(data)
                mViewModel.similarLiveData.removeObservers(this)
            }
        })
        mViewModel.loadSimilars(contentUid)
    }

    /**
     * A non-empty seasons list appends one season item to the shared list. It also posts the first
     * season as selected, which starts that season's detail load.
     */
    private fun observeSeasonList(list: MutableList<BookshelfItemModel>) {
        mViewModel.seasonsLiveData.observe(viewLifecycleOwner, Observer { seasons ->
            if (seasons.isNotEmpty()) {
                list.add(SeasonListItemModel(seasons[0], seasons, seasons.size))
                mViewModel.seasonLiveData.postValue(seasons[0])
            }
        })
    }

    /**
     * Each selected season loads its detail. The detail's episodes are posted to episodesLiveData,
     * and the detail must carry a uid and a title, because both are asserted non-null.
     */
    private fun observeSeasons(list: List<BookshelfItemModel>) {
        mViewModel.seasonLiveData.observe(viewLifecycleOwner,
            Observer { season ->
                mViewModel.loadSeasonDetail(season.id)

            })
        mViewModel.seasonDetailLiveData.observe(viewLifecycleOwner,
            Observer { it: DetailModel? ->
                it?.let {
                    LogHub.debug("Season detail for ${it.mediaDetail?.title}")
                    it.episodes?.let { episodesList ->
                        LogHub.debug("Season ${it.mediaDetail?.title} have no. of episodes = ${episodesList.size}")
                        mViewModel.episodesLiveData.postValue(
                            EpisodeListModel.create(
                                episodesList, it.uid!!,
                                it.mediaDetail?.title!!,
                                it.mediaDetail?.licenseDuration
                            )
                        )
                    }

                }

            })
        observeEpisodeList(list)
    }

    /**
     * Once episodes exist, the shared season list is rendered and similars are requested after it.
     */
    private fun observeEpisodeList(seasons: List<BookshelfItemModel>) {
        mViewModel.episodesLiveData.observe(viewLifecycleOwner, Observer { episodes ->
            if (episodes.isNotEmpty()) {
                infoAdapter.setRenderers(RendererUtil.getRenderersForModelList(seasons))
                infoAdapter.setItems(seasons)
                observeSimilars()
            }
        })
    }

    /**
     * Uses the fragment's own lifecycle and removes earlier observers first, so each call leaves
     * one observer for episodes and one for the last watched episode. The play button targets the
     * last watched episode, or the first episode when nothing was watched. It then asks for
     * history for every non-null episode id.
     */
    private fun observeEpisodeSelection() {
        mViewModel.episodesLiveData.removeObservers(this)
        mViewModel.episodesLiveData.observe(this, Observer { episodeList ->
            if (episodeList.isNotEmpty()) {
                LogHub.debug("Episode list received episode count : ${episodeList.size}")
                mViewModel.lastWatchedEpisodeLiveData.removeObservers(this)
                mViewModel.lastWatchedEpisodeLiveData.observe(this, Observer { watchDetail ->
                    val firstEpisodeId = episodeList[0].episode.id
                    // findEpisode takes the first match, so the watched uid must be in the current
                    // list. Otherwise indexing the empty result throws.
                    val episodeUid = if (watchDetail != null) watchDetail.uid else firstEpisodeId
                    val episode = findEpisode(episodeList, episodeUid)
                    setUpFloatingPlayNowBtn(episode.id)
                    requireView().findViewById<View>(R.id.playProgressContainer).visibility = View.GONE
                    requireView().findViewById<View>(R.id.pb_play_text).visibility = View.GONE
                    if (watchDetail != null) {
                        requireView().findViewById<TextView>(R.id.btnPlay).text = getString(R.string.continue_watching)
                    } else {
                        requireView().findViewById<TextView>(R.id.btnPlay).text = getString(R.string.watch_movie)
                    }
                })
                val episodeIds = episodeList
                    .filter { it.episode.id != null }
                    .map { it.episode.id }
                mViewModel.loadWatchHistory(episodeIds)
            }
        })
    }

    /**
     * Watches the offline watch detail of every episode that has an id. Any non-null detail
     * switches the button label to "continue watching" and leaves the click target alone.
     */
    private fun observeOfflineProgress(
        episodeData: List<EpisodeItemModel>
    ) {
        episodeData.forEachIndexed { index, _ ->
            episodeData[index].episode.id?.let {
                mOfflineViewModel.getWatchDetail(it).observe(
                    viewLifecycleOwner,
                    Observer {
                        it?.let {
                            requireView().findViewById<TextView>(R.id.btnPlay)?.text = getString(R.string.continue_watching)
                        }
                    })
            }
        }
    }

    override fun shareVideo() {
        showShareCard()
    }

    /**
     * Shares the poster and title to the Instagram feed under the same single-run flag as the
     * story option. It returns quietly when details or the poster URL are missing.
     */
    override fun shareInstagram() {
        // share the poster to Instagram
        val mediaDetail = mViewModel.mediaDetailLiveData.value ?: return
        val title = mediaDetail.title
        val posterUrl = mediaDetail.poster?.poster ?: return
        lifecycleScope.launchWhenCreated {
            if (instagramShareInProgress.compareAndSet(false, true)) {
                try {
                    ShareUtils.shareToInstagram(requireActivity(), title, posterUrl)
                } finally {
                    instagramShareInProgress.set(false)
                }
            }
        }
    }

    override fun addToList() {
        // no implementation
    }

    /**
     * A new play session id is generated for every trailer tap, and the trailer URL is used as the
     * video id in the play deep link. The TrailerPlayEvent is logged even without a trailer, with
     * an empty trailer id.
     */
    override fun playTrailer() {
        LogHub.debug("play trailer")
        val md = mViewModel.mediaDetailLiveData.value
        val url = md?.trailer
        val playSessionId = UUID.randomUUID().toString()
        if (url != null) {
            val args = Bundle()
            args.putString("EXTRA_PLAY_SESSION_ID", playSessionId)
            args.putString("video_id", url)
            args.putString("extra_content_type", ContentType.TRAILER.name)
            DeepLinkHandler.fireDeeplinkCTA(activity, "goplay://play/videoId/$url", args)
        }
        val asset_id = mViewModel.uidLiveData.value?.toString() ?: ""
        val trailer_id = url ?: ""
        val title = mViewModel.mediaDetailLiveData.value?.title ?: ""
        logEvent(TrailerPlayEvent(asset_id, trailer_id, title, playSessionId))
    }

    /**
     * Reports false until the donation LiveData holds a value. This value is passed to the player
     * as "has_donation".
     */
    override fun hasDonationItems(): Boolean {
        return mViewModel.donationLiveData.value ?: false
    }

    private fun showShareCard() {
        shareAlohaCard.show()
    }

    /**
     * Dismisses the share card if it is still showing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.similarLiveData.removeObservers(this)
        if (shareAlohaCard.isShowing()) {
            shareAlohaCard.dismiss()
        }

    }

    /**
     * The type observer is bound to the fragment lifecycle and replaced on each resume, so series
     * re-run the episode selection. loadData then reloads the page.
     */
    override fun onResume() {
        super.onResume()

        mViewModel.typeLiveData.removeObservers(this)
        mViewModel.typeLiveData.observe(this, Observer {
            if (it == ContentType.SERIES.name) {
                observeEpisodeSelection()
            }
        })
        loadData()
        resumed.set(true)
    }

    override fun onPause() {
        super.onPause()
        resumed.set(false)
    }

    /**
     * Reloads only when the fragment is actually visible.
     */
    override fun onFragmentVisible() {
        if (isVisible) {
            loadData()
        }
    }

    /**
     * Becoming visible again while resumed triggers a full reload. While paused, onResume handles
     * the reload instead.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && resumed.get()) {
            loadData()
        }
    }

    override fun onFragmentHidden() {
        // no implementation
    }

    /**
     * The request body is the AVODHeader JSON, Base64-encoded without line wraps. It is an empty
     * string when there is no uid or the JSON is null. Ads are fetched only with a content id.
     */
    private fun loadAds() {
        LogHub.debug("getAds")
        val requestBodyJson = contentUid?.let { uid ->
            AVODHeader(uid).let {
                JsonUtil.toJson(it)?.let { avodHeaderJson ->
                    Base64.encodeToString(avodHeaderJson.toByteArray(Charsets.UTF_8), Base64.NO_WRAP) ?: ""
                }
            } ?: ""
        } ?: ""
        contentUid?.let {
            mViewModel.fetchAds(requestBodyJson).observe(viewLifecycleOwner, Observer { ob ->
                    when (ob.status) {
                    Status.LOADING -> {
                        LogHub.debug("loading ad")
                    }
                    Status.SUCCESS -> {
                        try {
                            // first() throws NoSuchElementException on an empty list; that
                            // exception is caught below and hides the banner. A null list skips
                            // first() and leaves the banner untouched.
                            val detailModel = ob.data?.data?.first()
                            detailModel?.let {
                                // kept for the banner ad and passed on to the player
                                avodDetailModel = it
                                processAd()
                            }
                        } catch (e: NoSuchElementException) {
                            LogHub.error("no data received for ads")
                            requireView().findViewById<ImageView>(R.id.iv_avod_banner).visibility = View.GONE
                        }
                    }
                    Status.ERROR -> {
                        LogHub.debug("error fetching ad for : $contentUid, ${ob.error?.message}")
                        requireView().findViewById<ImageView>(R.id.iv_avod_banner).visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * Picks the first banner-type ad marked visible. It loads the image with data disk caching and
     * a cross-fade, wires the click handler, and sends a "render" impression timestamped in
     * milliseconds. When no banner qualifies, the banner view is hidden.
     */
    private fun processAd() {
        LogHub.debug("processAd")
        avodDetailModel?.let {
            var adVisible = false
            var bannerAd: AVODAdMedia? = null
            for (ad in it.adList) {
                if ("banner" == ad.type) {
                    if (ad.isVisible) {
                        adVisible = true
                        bannerAd = ad
                        break
                    }
                }
            }
            if (adVisible) {
                bannerAd?.let { bAd ->
                    ImageLoader.with(requireContext()).load(bAd.value).diskCacheStrategy(CacheStrategy.DATA).apply {
                        transition(CrossFadeTransition.withCrossFade())
                        into(requireView().findViewById<ImageView>(R.id.iv_avod_banner))
                    }

                    handleBannerClick(bAd)
                    contentUid?.let { cuid ->
                        mViewModel.sendAdImpression(
                            AVODImpressionBody(
                                it.adID,
                                cuid,
                                System.currentTimeMillis(),
                                "render"
                            )
                        )
                    }
                    logEvent(BannerImpressionEvent(it.adID, bAd.value, it.sponsorName))

                }
            } else {
                requireView().findViewById<ImageView>(R.id.iv_avod_banner).visibility = View.GONE
            }
        }
    }

    /**
     * On click, the deep link is opened when some activity resolves it. Otherwise the oneLink is
     * used, again only when resolvable, and if neither resolves nothing opens. The "click"
     * impression and BannerClickEvent are sent in every case.
     */
    private fun handleBannerClick(bannerAd: AVODAdMedia) {
        requireView().findViewById<ImageView>(R.id.iv_avod_banner).onClick {
            avodDetailModel?.let {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                it.deeplink?.let { deeplink ->
                    intent.data = Uri.parse(deeplink)
                }

                if (it.deeplink != null && intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(intent)
                } else {
                    if (it.oneLink != null) {
                        intent.data = Uri.parse(it.oneLink)
                        if (intent.resolveActivity(requireContext().packageManager) != null) {
                            startActivity(intent)
                        }
                    }
                }

                contentUid?.let { cuid ->
                    mViewModel.sendAdImpression(
                        AVODImpressionBody(
                            it.adID,
                            cuid,
                            System.currentTimeMillis(),
                            "click"
                        )
                    )
                }
                logEvent(BannerClickEvent(it.adID, bannerAd.value, it.sponsorName))
            }
        }

    }

    override fun setupToolbar(): MenuConfig {
        val builder = MenuConfig.Builder()
        builder.menuResId = -1
        return builder.build()
    }

    /**
     * Outside "tvod", the button is set up at once: movies get watch progress, and other types get
     * a plain play button. For "tvod", observePlayButtonState holds the button until license info
     * exists. Series pass -1 as the duration there, which that path never reads.
     */
    private fun castLoadContent(type: String, uid: String, watchDetails: List<WatchDetail>, mediaDetail: MediaDetail) {
        mViewModel.typeLiveData.observe(viewLifecycleOwner, Observer { contentType ->
            if (assetAccessType != "tvod") {
                if (type == ContentType.MOVIE.name) {
                    updateWatchProgress(mediaDetail.contentDuration, uid)
                } else {
                    setUpFloatingPlayNowBtn(uid)
                    requireView().findViewById<View>(R.id.playProgressContainer).visibility = View.GONE
                    requireView().findViewById<View>(R.id.pb_play_text).visibility = View.GONE
                    if (watchDetails.isNotEmpty()) {
                        requireView().findViewById<TextView>(R.id.btnPlay).text = getString(R.string.continue_watching)
                    } else {
                        requireView().findViewById<TextView>(R.id.btnPlay).text = getString(R.string.watch_movie)
                    }
                }
            } else if (type == ContentType.MOVIE.name) {
                // The emitted contentType is passed on here, while the non-tvod branch above
                // compares the captured type instead.
                observePlayButtonState(contentType, uid, mediaDetail.contentDuration, emptyList())
            } else {
                observePlayButtonState(contentType, uid, -1L, watchDetails)
            }
        })
    }

    /**
     * The callback is installed on the SDK singleton before the payment UI starts. Pending and
     * success clear ctaUri, and success reloads details so the page reflects the purchase. Failure
     * keeps ctaUri so the failed dialog can offer a retry. Any other status is ignored.
     */
    private fun startMidtransPayment(postMobileData: PostMobileCreateData) {
        val midtransSDK: MidtransSDK = MidtransSDK.getInstance()
        midtransSDK.transactionFinishedCallback = TransactionFinishedCallback { result ->
            val currentTitle = mViewModel.mediaDetailLiveData.value?.title ?: ""
            when (result.status) {
                "pending" -> {
                    ctaUri = null
                    Toast.makeText(requireContext(), R.string.tvod_purchase_pending, Toast.LENGTH_SHORT).show()
                }
                "failed" -> {
                    showPaymentFailedDialog()
                    logEvent(
                        PaymentFailedEvent(
                            currentTitle, result.status ?: "",
                            result.statusMessage ?: "", postMobileData.id
                        )
                    )
                }
                "success" -> {
                    ctaUri = null
                    Toast.makeText(requireContext(), R.string.tvod_purchase_success, Toast.LENGTH_SHORT)
                        .show()
                    loadAssetArgs()
                    logEvent(PaymentSuccessEvent(currentTitle, postMobileData.id))
                }
            }
        }
        midtransSDK.startPaymentUiFlow(requireContext(), postMobileData.snapToken)
    }

    /**
     * The button removes the dialog and consumes ctaUri once. A Midtrans in-app-purchase CTA
     * restarts the transaction through the broadcast. Any other CTA is just cleared.
     */
    private fun showPaymentFailedDialog() {
        smallDialogComponent = SmallDialogComponent(
            getString(R.string.tvod_payment_failed_title),
            getString(R.string.tvod_payment_failed_message),
            getString(R.string.tvod_payment_failed_button),
            R.drawable.ic_play_spot_alert,
            View.OnClickListener {
                smallDialogComponent?.removeComponent()
                val uri = ctaUri ?: return@OnClickListener
                ctaUri = null
                val isInAppPurchase = uri.host.equals("inapp-purchase", true)
                val isMidtrans = uri.getQueryParameter("method").equals("midtrans", true)
                if (isInAppPurchase && isMidtrans) {
                    val uid = uri.getQueryParameter("content_uid")
                    val intent = Intent("ACTION_BEGIN_MIDTRANS_TRANSACTION")
                    intent.putExtra("MIDTRANS_TRANSACTION_CONTENT_UID", uid)
                    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
                }
            }

        )
        smallDialogComponent?.showComponent(requireActivity())
    }

    /**
     * Receives the broadcast's MIDTRANS_TRANSACTION_CONTENT_UID value and passes it to
     * createOrder. A purchase-initiated event is logged first, with carousel position -1 when it
     * is missing. The loader shows while the order is loading, and success hands the order data to
     * the payment flow.
     */
    private fun observePurchase(method: String) {
        val rental = mViewModel.rentalLiveData.value
        val movieName = mViewModel.mediaDetailLiveData.value?.title ?: ""
        val genre = mViewModel.mediaDetailLiveData.value?.genre?.joinToString() ?: ""
        val contentType = mViewModel.typeLiveData.value?.toString() ?: ""
        val assetId = mViewModel.uidLiveData.value.toString()
        val deeplinkSource = arguments?.getString("extra_deeplink_source") ?: ""
        val carouselPos = arguments?.getInt("extra_carousel_position", -1) ?: -1
        logEvent(
            PurchaseInitiatedEvent(
                movieName, "", assetId, contentType, deeplinkSource, carouselPos, genre,
                rental?.price?.toIntOrNull() ?: 0
            )
        )
        mViewModel.createOrder(method).observe(viewLifecycleOwner, Observer {
            when (it) {
                is CreateOrderState.Loading -> {
                    (requireActivity() as? HomeActivity)?.showLoader()
                }
                is CreateOrderState.Success -> {
                    (requireActivity() as? HomeActivity)?.hideLoader()
                    startMidtransPayment(it.data)
                }
                is CreateOrderState.Error -> {
                    (requireActivity() as? HomeActivity)?.hideLoader()
                }
            }
        })
    }

    /**
     * An illustration key that resolves to -1 means no image. The CTA title falls back to the
     * delete_action string. A Midtrans in-app-purchase CTA is rebroadcast. Any other CTA is
     * decoded and opened, and HomeActivity opens instead when nothing handles it. The dialog is
     * removed afterwards, even without a CTA.
     */
    private fun showErrorDialog(b: ParsedError, h: Activity) {
        val illustrationIdByKey =
            IllustrationResolver().resolve(
                b.illustrationKey ?: ""
            )
        val title = b.title
        val subtitle = b.subtitle
        val ctaTitle = b.ctaTitle ?: h.getString(R.string.delete_action)
        val illustration = if (illustrationIdByKey != -1) {
            illustrationIdByKey
        } else {
            null
        }
        dialogComponent = DialogComponent(
            title, subtitle, ctaTitle, illustration,
            View.OnClickListener {
                val cta = b.cta
                if (cta != null) {
                    val deepLink = DeepLinkDecoder.decode(cta)
                    val uri: Uri = Uri.parse(b.cta)
                    val isInAppPurchase = uri.host.equals("inapp-purchase", true)
                    val isMidtrans = uri.getQueryParameter("method").equals("midtrans", true)
                    if (isInAppPurchase && isMidtrans) {
                        val uid = uri.getQueryParameter("content_uid")
                        val intent = Intent("ACTION_BEGIN_MIDTRANS_TRANSACTION")
                        intent.putExtra("MIDTRANS_TRANSACTION_CONTENT_UID", uid)
                        LocalBroadcastManager.getInstance(h).sendBroadcast(intent)
                    } else {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                            h.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // No activity found to handle the intent you created
                            val intent = Intent(h, HomeActivity::class.java)
                            h.startActivity(intent)
                        }
                    }
                }
                dialogComponent.removeComponent()
            }
        )
        dialogComponent.showComponent(h)

    }

    /**
     * Tries the Play Store app scheme first and falls back to the web store page when no activity
     * handles it.
     */
    private fun openPlayStore(videoId: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$videoId")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/" +
                    "store/apps/details?id=$videoId")))
        }
    }

    /**
     * Every call makes a new session id before the request. On success the result is stored and
     * cast checks begin, and a PlaybackEvent is logged. Non-movie results must carry season and
     * series uids, since both are asserted non-null. Each error shows its dialog and logs a failed
     * PlaybackEvent.
     */
    private fun loadPlayback(uid: String) {
        val playApi = mViewModel.getPlayDetails(uid)
        playSessionId = UUID.randomUUID().toString()
        playApi.observe(viewLifecycleOwner, Observer { tg ->
            when (tg) {
                is PlayState.Success -> {
                    playAPIResult = tg

                    checkCastAndPlay()
                    if (tg.data.type == ContentType.MOVIE.name) {
                        val map = mapOf(
                            "Status" to "Success",
                            "CatalogTitle" to tg.data.title,
                            "ContentType" to tg.data.type,
                            "CatalogID" to tg.data.uid)
                        logEvent(PlaybackEvent(map))
                    } else {
                        val map = mapOf(
                            "Status" to "Success",
                            "CatalogTitle" to tg.data.title,
                            "ContentType" to tg.data.type,
                            "CatalogID" to tg.data.uid,
                            "SeasonID" to tg.data.uidSeason!!,
                            "SeriesID" to tg.data.uidSeries!!)
                        logEvent(PlaybackEvent(map))
                    }
                }
                is PlayState.Error -> {
                    LogHub.debug("failed")
                    for (i in tg.errors) {
                        showError(ResourceError.toParsedError(i))
                        val map = mapOf(
                            "Status" to "Failed",
                            "ErrorCode" to i.code,
                            "ErrorMsg" to i.message,
                            "CatalogID" to uid)
                        logEvent(PlaybackEvent(map))
                    }
                }
            }
        })
    }

    /**
     * Removes the cast observer so this runs once per attachment. It re-reads contentUid and
     * builds the player bundle. Movies use their own uid as the catalog id, while episodes use the
     * series uid plus season and episode ids. Missing cue points become an empty array.
     */
    private fun playLocally() {
        LogHub.debug("playLocally")
        castStateLiveData.removeObserver(castStateObserver)
        contentUid = activity?.intent?.extras?.getString(
            "detail_id"
        ) ?: arguments?.getString("detail_id")

        // play locally
        val playBundle = Bundle()
        playBundle.putString(
            "EXTRA_PLAY_SESSION_ID", playSessionId
        )
        playBundle.putString(
            "EXTRA_VIDEO_UID", playAPIResult.data.uid
        )
        playBundle.putParcelable(
            "media_metadata_for_cast", mediaMetadata
        )

        playBundle.putSerializable(
            "ads_detail",
            avodDetailModel
        )
        playBundle.putString(
            "extra_content_type", playAPIResult.data.type
        )
        playBundle.putString(
            "detail_id", contentUid
        )
        playBundle.putBoolean(
            "has_donation", hasDonationItems()
        )
        if (playAPIResult.data.type.equals(ContentType.MOVIE.name, ignoreCase = true)) {
            playBundle.putString(
                "catalog_cms_id", playAPIResult.data.uid
            )
        } else {
            playBundle.putString(
                "catalog_cms_id", playAPIResult.data.uidSeries
            )
            playBundle.putString(
                "season_id", playAPIResult.data.uidSeason
            )
            playBundle.putString(
                "episode_id", playAPIResult.data.uid
            )
        }
        val cuePoint = playAPIResult.data.cuePoints
            ?: emptyList<PlayCuePoint>()
        playBundle.putSerializable("cue_points", cuePoint.toTypedArray())
        DeepLinkHandler.fireDeeplinkCTA(
            activity,
            "goplay://play/videoId/" + playAPIResult.data.videoID,
            playBundle

        )
    }

    /**
     * Removes the cast observer first. When there is no activity or controller, nothing plays.
     */
    private fun castToRemoteDevice() {
        LogHub.debug("castToRemoteDevice")
        castStateLiveData.removeObserver(castStateObserver)
        homeActivity?.castPlayerController?.let {
            it.loadMedia(playAPIResult.data.videoID, playAPIResult.data.uid, mediaMetadata, source = "Detail")
        }
    }

    /**
     * Combines four LiveData values in a fixed order: type, title, poster and landscape image.
     * Title and both images are cast to String, so they must be non-null. Once the metadata is
     * built, this observer detaches and the cast-state observer is attached, which picks local or
     * remote playback right away.
     */
    private fun checkCastAndPlay() {
        LogHub.debug("checkCastAndPlay")

        val metaDataLiveData = mViewModel.combineAnyLiveData(
            mViewModel.typeLiveData,
            mViewModel.detailsTitleObservable,
            mViewModel.posterLiveData,
            mViewModel.landscapeLiveData

        )
        metaDataLiveData.observe(viewLifecycleOwner, Observer { metaDataExtract ->
            if (metaDataExtract[0] == ContentType.MOVIE.name) {
                mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
                    putString(MediaMetadata.KEY_SUBTITLE, "")
                    putString(MediaMetadata.KEY_SERIES_TITLE, "")
                }
            } else {
                mediaMetadata =
                    MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW).apply {
                        putString(
                            MediaMetadata.KEY_SUBTITLE,
                            playAPIResult.data.title
                        )
                        putString(
                            MediaMetadata.KEY_SERIES_TITLE,
                            playAPIResult.data.title
                        )
                    }
            }


            mediaMetadata.putString(MediaMetadata.KEY_TITLE, metaDataExtract[1] as String)
            mediaMetadata.addImage(WebImage(Uri.parse(metaDataExtract[2] as String)))
            mediaMetadata.addImage(WebImage(Uri.parse(metaDataExtract[3] as String)))


            castStateLiveData = homeActivity?.castPlayerController?.castStateLiveData!!
            metaDataLiveData.removeObservers(viewLifecycleOwner)
            castStateLiveData.observe(viewLifecycleOwner, castStateObserver)
        })

    }

    /**
     * Returns the first episode whose id matches contentUid. The caller must make sure a match
     * exists.
     */
    private fun findEpisode(episodeData: List<EpisodeItemModel>, contentUid: String?): Episodes {
        val episodes = episodeData.filter {
            it.episode.id == contentUid
        }
        return episodes[0].episode
    }

    /**
     * Any error CTA is kept in ctaUri before the dialog opens, so the payment flows can reuse it.
     */
    private fun showError(e: ParsedError) {
        if (e.cta != null) {
            ctaUri = Uri.parse(e.cta)
        }
        activity?.let {
            itActivity ->
            showErrorDialog(e, itActivity)
        }
    }

    /**
     * Only the not-queued and retry states start a download, using the current licenseDuration.
     * Errors emitted by the download LiveData open the error dialog.
     */
    override fun handleDownloadClick(videoID: String?, downloadState: OfflineAssetRepo.DownloadState?, downloadProgress: OfflineAssetRepo.DownloadProgress?) {
        when(downloadState) {
            OfflineAssetRepo.DownloadState.STATUS_NOT_QUEUED, OfflineAssetRepo.DownloadState.STATUS_RETRY -> {
                mOfflineViewModel.startDownload(videoID, licenseDuration).observe(viewLifecycleOwner,
                    Observer { error ->
                        showError(error)
                    })

            }

            else -> {
            }
        }
    }

    /**
     * Bundle key under which ctaUri is saved and restored.
     */
    companion object {
        const val LAST_SAVED_URI = "LAST_SAVED_URI"
    }
}
