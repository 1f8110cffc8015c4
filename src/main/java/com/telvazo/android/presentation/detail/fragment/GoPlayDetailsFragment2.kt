/*
 * Runs a title's detail page: it reads the title id and access type, loads ad, asset, rental and
 * similar-title data through DetailsViewModel, and renders the results through LiveData observers
 * built with this fragment. Clicks, episode broadcasts and a pending player error lead to play
 * sessions, downloads, error dialogs or intents to other screens. Some state is shared across
 * callbacks and must be set in order: detailId and assetAccessType are re-read from the activity
 * intent or the arguments, and playSessionId, playAPIResult and mediaMetadata must be set before
 * playLocally runs. The binding exists only from onCreateView to onDestroyView. The broadcast
 * receivers are registered in onStart and removed in onStop.
 */
package com.telvazo.android.presentation.detail.fragment

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.card.CardEventListener
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.bind.DateTypeAdapter
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.auth.ui.AuthenticationActivity
import com.telvazo.android.auth.ui.DialogComponent
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.models.details.AVODDetailModel
import com.telvazo.android.data.models.details.AVODHeader
import com.telvazo.android.data.models.details.AVODImpressionBody
import com.telvazo.android.data.models.main.container.ContainerSuperModel
import com.telvazo.android.data.models.network.ParsedError
import com.telvazo.android.data.models.share.ShareMessage
import com.telvazo.android.data.repo.offline.OfflineAssetRepo
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.telvazo.android.presentation.detail.adapter.adaptermodel.DetailInfoActionContract
import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel
import com.telvazo.android.presentation.dialogs.FeatureNotAvailableFragment
import com.telvazo.android.presentation.home.viewmodel.SharedViewModel2
import com.telvazo.android.presentation.maintenance.showMaintenanceSubscription as createMaintenanceView
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment
import com.telvazo.android.presentation.vod.activity.GoPlayVodActivity
import com.telvazo.common.ContentType
import com.telvazo.common.ext.addSingleClickListener
import com.telvazo.common.utils.NetworkUtils
import com.telvazo.common.views.share.ShareBottomSheetDialogView
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.support.AdBannerViewedEvent
import app.support.DataObserver
import app.support.AvodDetailResource
import app.support.AvodImpressionCallback
import app.support.ClickDispatcher
import androidx.activity.OnBackPressedCallback
import app.support.BaseFragment
import app.support.BindingInflater
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.support.FragmentObserver2
import androidx.lifecycle.LiveData
import app.support.DetailObserver
import app.support.ChipTagAdapter
import app.support.StringFormats
import kotlinx.coroutines.Dispatchers
import app.support.DetailAnalyticsEvent
import app.support.DetailsBinding
import app.support.ResultObserver
import app.support.ErrorActionClickListener
import app.support.ClickHandler2
import app.support.GenreIconMap
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import androidx.lifecycle.lifecycleScope
import app.support.LogHub
import app.support.MaintenanceSubscriptionResponse
import app.support.ChipListObserver
import androidx.navigation.fragment.NavHostFragment
import app.support.BookshelfAdapter2
import app.support.PlayResult
import app.support.TrailerIdObserver
import app.support.ChangeObserver2
import app.support.RentalPurchaseEvent
import app.support.DetailScrollListener
import app.support.DispatchRunnable4
import app.support.ShareEvent
import app.support.SimilarDataCallback
import app.support.UnitValue
import app.support.ChangeObserver
import app.support.DetailsObserver2
import app.support.DetailsObserver3
import app.support.TaggedObserver
import app.support.ChangeDispatcher
import app.support.MenuConfig
import app.support.TrailerPlayEvent
import app.support.SharedPrefsUtils
import app.support.DetailWatchObserver
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Named
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * Detail screen fragment that also serves as the DetailInfoActionContract. The info rows call back
 * into it for download, trailer, share and donation checks.
 */
@Instrumented
class GoPlayDetailsFragment2 : BaseFragment(), DetailInfoActionContract {

    /**
     * onCreate calls loadAssetFromIntent on this, so it must be assigned before onCreate runs.
     * Otherwise the lateinit read throws.
     */
    lateinit var viewModel: DetailsViewModel

    /**
     * Resolved through the named binding. It starts downloads and emits the rental event that
     * onViewCreated turns into an analytics event.
     */
    @Inject
    @field:Named("forDetails2Activity")
    lateinit var offlineViewModel: OfflineAssetViewModel

    /**
     * setupViews hands this to BookshelfAdapter2, so it must be assigned before the view is set
     * up.
     */
    lateinit var bookshelfUtils: BookshelfUtils

    @Inject
    lateinit var networkUtils: NetworkUtils

    @Inject
    lateinit var goPlayDB: GoPlayDB

    /**
     * Filled once in onCreate with the message for the device language, or with the string
     * resource for other languages.
     */
    var shareMessage = ""
    /**
     * The activity intent's "detail_id" extra wins over the fragment argument. loadDetails and
     * playLocally read it again, so later changes to either source are picked up.
     */
    var detailId: String? = null
    /**
     * Only the value "tvod" matters here: it makes loadDetails fetch rental info.
     */
    @JvmField var assetAccessType: String? = null

    lateinit var infoAdapter: BookshelfAdapter2
    lateinit var detailInfoLayoutManager: LinearLayoutManager
    lateinit var customChipViewAdapter: ChipTagAdapter

    /**
     * loadDetails and onCreateView reset this to false.
     */
    val isLoading = AtomicBoolean()
    val isDisclaimerShown = AtomicBoolean(false)
    /**
     * Starts true, is cleared in onPause and is set again at the end of onResume. onHiddenChanged
     * reloads only while it is true.
     */
    val isFragmentResumed = AtomicBoolean(true)
    /**
     * Passed to startDownload along with the button icon.
     */
    var pageSize = 30

    @JvmField var rootView: View? = null
    /**
     * Non-null only between onStart and onStop, which register and unregister it.
     */
    var episodeBroadcastReceiver: BroadcastReceiver? = null
    var midtransTransactionReceiver: BroadcastReceiver? = null
    /**
     * The last error dialog built by showErrorDialog. Each new error replaces it.
     */
    @JvmField var dialogComponent: DialogComponent? = null
    /**
     * The maintenance card. handleBack dismisses it first whenever it is showing.
     */
    var alohaCard: AlohaCard? = null

    /**
     * Set to a fresh random UUID just before each play request, so every request gets its own
     * session id in the player extras.
     */
    lateinit var playSessionId: String
    /**
     * Read by playLocally, like mediaMetadata below. Both must be assigned before playLocally
     * runs, or the lateinit access throws.
     */
    lateinit var playAPIResult: PlayResult.Success
    lateinit var mediaMetadata: MediaMetadata
    /**
     * playLocally detaches castStateObserver from this, so it must be initialised before local
     * playback starts.
     */
    lateinit var castStateLiveData: LiveData<Int>
    /**
     * The CTA link of the latest error. It survives recreation through onSaveInstanceState and
     * onActivityCreated.
     */
    var lastSavedUri: Uri? = null
    @JvmField val castStateObserver = DetailObserver(this, 0)
    /**
     * Set from the ad response. processAd does nothing while it is null. playLocally passes it to
     * the player as "ads_detail".
     */
    var avodDetailModel: AVODDetailModel? = null
    @JvmField val hasPendingRequest = AtomicBoolean(false)

    /**
     * Both the share view and its card are created in onCreate. shareVideo shows the card, and
     * onDestroyView dismisses it if it is still showing.
     */
    lateinit var shareBottomSheetDialogView: ShareBottomSheetDialogView
    lateinit var shareAlohaCard: AlohaCard

    /**
     * Scoped to the activity, so its state is shared with other fragments of the same activity.
     */
    val sharedViewModel: SharedViewModel2 by activityViewModels()

    /**
     * Constructed enabled. onCreate then enables it only for the search entry, and the maintenance
     * card switches it on while the card is showing.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }

    /**
     * Taken from the activity intent's "KEY_IS_FROM_SEARCH_ACTIVITY" extra. When set, back
     * finishes the activity if there is no earlier back stack entry.
     */
    var isFromSearch: Boolean = false
    /**
     * Null outside the view's lifetime, so the binding!! reads below need a live view.
     */
    @JvmField var binding: DetailsBinding? = null

    /**
     * Opens the Instagram listing in a store app. If no app handles the market: URI, startActivity
     * throws ActivityNotFoundException and the web listing is opened instead.
     */
    fun openInstagramStore() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=com.instagram.android".toUri(),
                ),
            )
        } catch (anfe: ActivityNotFoundException) {
            // An exception from this fallback is not caught and propagates to the caller.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=com.instagram.android".toUri(),
                ),
            )
        }
    }

    /**
     * Turns a parsed error into a DialogComponent. The CTA becomes lastSavedUri before the
     * activity check, so the link is kept even when no dialog can be shown.
     */
    fun showErrorDialog(it: ParsedError) {
        it.cta?.run {
            lastSavedUri = this.toUri()
        }

        val activity = activity ?: return
        // The code treats -1 as "no icon for this key" and passes a null illustration in that
        // case. A missing CTA title falls back to the delete_action string.
        val iconResId = GenreIconMap().getIconResId(it.illustrationKey.orEmpty())
        dialogComponent = DialogComponent(
            title = it.title,
            message = it.subtitle,
            actionTitle = it.ctaTitle ?: activity.getString(R.string.delete_action),
            illustration = if (iconResId != -1) iconResId else null,
            onActionClickListener = ErrorActionClickListener(it, this, activity),
        )
        dialogComponent?.showComponent(activity)
    }

    /**
     * Back handling goes in this order: an open maintenance card is dismissed first. Then, if the
     * screen was opened from search and has no earlier back stack entry, the whole activity
     * finishes. Otherwise the navigation stack is popped.
     */
    fun handleBack() {
        if (alohaCard?.isShowing() == true) {
            alohaCard?.dismiss()
        } else if (isFromSearch && NavHostFragment.findNavController(this).previousBackStackEntry == null) {
            requireActivity().finish()
        } else {
            NavHostFragment.findNavController(this).popBackStack()
        }
    }

    /**
     * Hands playback to GoPlayVodActivity. All ids, metadata, ads and cue points go into one
     * bundle that is merged into the builder's intent.
     */
    fun playLocally() {
        LogHub.verbose("playLocally")
        // Detaches the cast observer so cast state changes no longer reach it once local playback
        // starts.
        castStateLiveData.removeObserver(castStateObserver)

        detailId = activity?.intent?.extras?.getString("detail_id") ?: arguments?.getString("detail_id")

        val bundle = Bundle().apply {
            putString("EXTRA_PLAY_SESSION_ID", playSessionId)
            putString("EXTRA_VIDEO_UID", playAPIResult.data.uid)
            putParcelable("media_metadata_for_cast", mediaMetadata)
            putSerializable("ads_detail", avodDetailModel)

            putString("extra_content_type", playAPIResult.data.type)
            putString("detail_id", detailId)
            putBoolean("has_donation", hasDonationItems())

            // The comparison is case-sensitive against the enum name. Movies send their own uid as
            // the catalog id. Any other type sends the series uid as the catalog id, plus the
            // season and episode ids.
            if (playAPIResult.data.type.equals(ContentType.MOVIE.name)) {
                putString("catalog_cms_id", playAPIResult.data.uid)
            } else {
                putString("catalog_cms_id", playAPIResult.data.uidSeries)
                putString("season_id", playAPIResult.data.uidSeason)
                putString("episode_id", playAPIResult.data.uid)
            }

            // A null cue point list becomes an empty array, so the extra is always present.
            putSerializable("cue_points", (playAPIResult.data.cuePoints ?: emptyList()).toTypedArray())
        }

        val intent = GoPlayVodActivity.IntentBuilder.createIntent(
            requireContext(),
            playAPIResult.data.uid,
        )
        // putExtras copies the bundle over the intent's existing extras, and bundle values win on
        // shared keys.
        intent.putExtras(bundle)

        requireActivity().startActivity(intent)
    }

    /**
     * Shows the first visible ad of type "banner" from the ad detail, posts a "render" impression
     * and logs a viewed event. With no such banner, the banner view is hidden.
     */
    fun processAd() {
        LogHub.verbose("processAd")
        val adDetail = avodDetailModel ?: return

        val bannerAd = adDetail.adList.firstOrNull {
            it.type == "banner" &&
                    it.isVisible
        }

        if (bannerAd != null) {
            Glide.with(requireContext()).load(bannerAd.value)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding!!.detailContent.bannerImage)
            binding!!.detailContent.bannerImage.addSingleClickListener {
                LogHub.verbose("banner clicked: ${bannerAd.value}")
            }

            // The impression needs a title id, so none is posted when detailId is null. The viewed
            // event is logged either way.
            detailId?.also {
                val impressionBody = AVODImpressionBody(
                    adDetail.adID,
                    it,
                    System.currentTimeMillis(),
                    "render",
                )

                // enqueue sends the impression asynchronously. AvodImpressionCallback receives the
                // same body for its handling of the response.
                viewModel.offlineStore.service.postAVODImpression(impressionBody)
                    .enqueue(AvodImpressionCallback(impressionBody))
            }

            logEvent(
                AdBannerViewedEvent(
                    adDetail.adID,
                    bannerAd.value,
                    adDetail.sponsorName,
                    0,
                ),
            )
        } else {
            binding!!.detailContent.bannerImage.visibility = View.GONE
        }
    }

    /**
     * Reloads the whole page. It is called on every resume and whenever the fragment is shown
     * again while resumed.
     */
    fun loadDetails() {
        LogHub.verbose("getAds")
        // The ad header is the AVODHeader JSON, with field names kept as declared and a Date
        // adapter registered. It is Base64-encoded with NO_WRAP so the value has no line breaks.
        val adJson = detailId?.run {
            val avod = AVODHeader(this)
            val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .registerTypeAdapter(Date::class.java, DateTypeAdapter())
                .create()
            Base64.encodeToString(GsonInstrumentation.toJson(gson, avod).toByteArray(), Base64.NO_WRAP)
        } ?: ""

        // The ad request is made only when an id is known.
        if (detailId != null) {
            val repo = viewModel.detailFragmentRepo
            AvodDetailResource(repo, adJson, repo.appExecutors).result
                .observe(viewLifecycleOwner, DataObserver(this, 0))
        }

        LogHub.verbose("showTVODDisclaimer")
        viewModel.asset.observe(viewLifecycleOwner, DetailStateObserver(this, 1))

        // Loading and disclaimer flags are reset before setupViews rebuilds adapters and
        // observers.
        isLoading.set(false)
        viewModel.loadingFlag.set(false)
        isDisclaimerShown.set(false)
        setupViews()

        viewModel.rentalErrorLiveData.observe(viewLifecycleOwner, ChangeObserver2(this, 0))

        // The access type and id are re-read here, after the ad request above, which used the
        // previous detailId.
        assetAccessType = activity?.intent?.extras?.getString("asset_access_type") ?: arguments?.getString("asset_access_type")
        detailId = activity?.intent?.extras?.getString("detail_id") ?: arguments?.getString("detail_id")

        with(viewModel) {
            val id = detailId
            // For rentals, the id is Base64-encoded into the request. observeForever attaches
            // rentalObserver without a lifecycle owner.
            if (assetAccessType == "tvod") {
                val encodedId = id?.let { Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP) }
                fetchRentalInfoWithUidHeader(encodedId ?: "").observeForever(rentalObserver)
            }
        }
    }

    fun setUpFloatingPlayNowBtn(videoUid: String?) {
        // A play session for the title's video, as an episode click starts one; its result plays it.
        binding!!.detailContent.floatingPlayNowButton.addSingleClickListener {
            // A fresh session id is set before the request so the result is paired with this
            // press. A null uid requests an empty string.
            playSessionId = UUID.randomUUID().toString()
            viewModel.play(videoUid.orEmpty()).observe(viewLifecycleOwner, ResultObserver(this, videoUid.orEmpty(), 0))
        }
    }

    /**
     * Positive durations observe this title's watch history to drive the progress bar. Zero or
     * negative hides the bar. The play button is wired in every case.
     */
    fun showWatchHistory(contentDuration: Long, uid: String?) {
        LogHub.verbose("contentDuration = $contentDuration")
        if (contentDuration > 0) {
            viewModel.watchHistoryRepo.observeWatchDetail(uid)
                ?.observe(viewLifecycleOwner, DetailWatchObserver(this, contentDuration))
        } else {
            binding!!.detailContent.watchProgress.visibility = View.GONE
        }
        setUpFloatingPlayNowBtn(uid)
    }

    /**
     * commitAllowingStateLoss lets this run after state has been saved, for example from a
     * broadcast, without an IllegalStateException. The transaction may then be lost. Each call
     * adds a new instance under the same tag.
     */
    fun showFeatureNotAvailable() {
        childFragmentManager.apply {
            beginTransaction().add(
                FeatureNotAvailableFragment(),
                "FeatureNotAvailable",
            ).commitAllowingStateLoss()
        }
    }

    /**
     * The dialog's own close action dismisses the card. Showing the card enables the back callback
     * so back goes to handleBack and closes it. Dismissing disables the callback again, except on
     * the search entry, where it must stay on.
     */
    fun showMaintenanceSubscription(maintenance: MaintenanceSubscriptionResponse) {
        val dialog = createMaintenanceView(requireContext(), maintenance) {
            alohaCard?.dismiss()
        }
        alohaCard = AlohaCardFactory.getDialogCard(requireActivity(), dialog.root)
        alohaCard?.setCardEventListener(object : CardEventListener {
            override fun onCardDismiss(dismissToLeft: Boolean) {
                super.onCardDismiss(dismissToLeft)
                if (!isFromSearch) {
                    backPressedCallback.isEnabled = false
                }
            }
        })
        alohaCard?.show { backPressedCallback.isEnabled = true }
    }

    /**
     * Logs an analytics event with the customer id, title id and username, substituting empty
     * strings for missing values, then shows the feature-not-available dialog.
     */
    override fun contributeToCreator() {
        GoPlay.instance
        with(ProfileRepo.customerId ?: "") {
            logEvent(
                DetailAnalyticsEvent(
                    this@with,
                    detailId ?: "",
                    "",
                    viewModel.profileState.value?.username ?: "",
                ),
            )
        }
        showFeatureNotAvailable()
    }

    /**
     * Unauthenticated users are sent to sign-in with trigger "download". Only the retry and
     * not-queued states start a download. A null state and every other state are ignored.
     */
    override fun handleDownloadClick(
        btnIcon: String,
        state: OfflineAssetRepo.DownloadState?,
        info: OfflineAssetRepo.DownloadInfo?,
    ) {
        if (!ensureAuthenticated("download")) return
        when (state) {
            OfflineAssetRepo.DownloadState.STATUS_RETRY,
            OfflineAssetRepo.DownloadState.STATUS_NOT_QUEUED,
            -> offlineViewModel.startDownload(btnIcon, pageSize)
                .observe(viewLifecycleOwner, ChangeObserver2(this, 0))
            else -> {}
        }
    }

    /**
     * Reports false while hasDonation holds no value yet.
     */
    override fun hasDonationItems(): Boolean = viewModel.hasDonation.value ?: false

    /**
     * Restores the CTA link saved in onSaveInstanceState.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.run { lastSavedUri = getParcelable("LAST_SAVED_URI") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val shareMessageJson = StringFormats.getString(
            "share_message",
            "{\n  \"id\": \"Lagi nonton %s di ExampleTV, nih! Seru banget!\\n%s\",\n  \"en\": \"Currently watching %s on ExampleTV! Loving it!\\n%s\"\n}",
        )
        val localLanguageTag = Locale.getDefault().toLanguageTag()
        shareMessage = GsonInstrumentation.fromJson(Gson(), shareMessageJson, ShareMessage::class.java).run {
            // The language part of the tag decides, so "en-US" takes the English message. Other
            // languages fall to the string resource.
            when (localLanguageTag.substringBefore('-')) {
                "en" -> this.shareMessageEn
                "id" -> this.shareMessageId
                else -> getString(R.string.share_movie_string_format)
            }
        }
        // Choosing a share option goes straight to the Instagram story flow. UnitValue.instance is
        // the listener's return value.
        shareBottomSheetDialogView = ShareBottomSheetDialogView(requireContext()).also {
            it.setOnShareOptionClickedListener { shareInstagram(); UnitValue.instance }
        }
        shareAlohaCard = AlohaCardFactory.getDialogCard(requireActivity(), shareBottomSheetDialogView)

        // loadAssetFromIntent runs only when the id comes from the fragment arguments, not when it
        // comes from the activity intent.
        assetAccessType = activity?.intent?.extras?.getString("asset_access_type") ?: arguments?.getString("asset_access_type")
        detailId = activity?.intent?.extras?.getString("detail_id")
        if (detailId == null) {
            detailId = arguments?.getString("detail_id")
            viewModel.loadAssetFromIntent(detailId, assetAccessType)
        }

        isFromSearch = requireActivity().intent.getBooleanExtra("KEY_IS_FROM_SEARCH_ACTIVITY", false)
        // The callback is on only for the search entry, so back from there reaches handleBack.
        backPressedCallback.isEnabled = isFromSearch

        LogHub.debug("is from search activity $isFromSearch")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isLoading.set(false)
        val inflate = BindingInflater.inflate(inflater, R.layout.fragment_go_play_details, container, false, null) as DetailsBinding
        with(inflate) {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(viewModel)
        }
        // Tags crash reports with the title id, or a fixed marker when the id is null.
        FirebaseCrashlytics.getInstance().setCustomKey("content_uid_id", detailId ?: "EMPTY_ASSET_ID")
        rootView = inflate.root
        binding = inflate
        return rootView
    }

    /**
     * binding is cleared last so the fragment holds no views after they are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.similarLiveData.removeObservers(this)
        if (shareAlohaCard.isShowing()) {
            shareAlohaCard.dismiss()
        }
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads when the fragment becomes visible again, but only while resumed. That avoids
        // loading a paused screen.
        if (!hidden && isFragmentResumed.get()) {
            loadDetails()
        }
    }

    override fun onPause() {
        super.onPause()
        isFragmentResumed.set(false)
    }

    override fun onResume() {
        super.onResume()

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // Old observers owned by the fragment are removed first, so repeated resumes do not stack
        // them.
        viewModel.contentTypeLiveData.removeObservers(this)
        viewModel.contentTypeLiveData.observe(this, DetailsObserver3(this, 0))

        loadDetails()

        // Set only after loadDetails, so an onHiddenChanged call during the reload does not
        // trigger a second load.
        isFragmentResumed.set(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved before super so the link survives process death and recreation.
        lastSavedUri?.run {
            outState.putParcelable("LAST_SAVED_URI", this)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        episodeBroadcastReceiver = object : BroadcastReceiver() {
            // Each episode click starts a new play session for the broadcast uid. A missing extra
            // requests an empty uid.
            override fun onReceive(p0: Context?, p1: Intent?) {
                val videoUid = p1?.getStringExtra("EPISODE_CLICK_VIDEO_UID") ?: ""
                val episodeResult = viewModel.play(videoUid)
                playSessionId = UUID.randomUUID().toString()
                episodeResult.observe(viewLifecycleOwner, ResultObserver(this@GoPlayDetailsFragment2, videoUid, 0))
            }
        }.also {
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                /* receiver = */
                it,
                /* filter = */
                IntentFilter("ACTION_EPISODE_CLICK_VIDEO_UID"),
            )
        }

        midtransTransactionReceiver = object : BroadcastReceiver() {
            override fun onReceive(p0: Context?, p1: Intent?) {
                // Any transaction broadcast that carries a content uid shows the
                // feature-not-available dialog.
                p1?.getStringExtra("MIDTRANS_TRANSACTION_CONTENT_UID")?.also {
                    showFeatureNotAvailable()
                }
            }
        }.also {
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                /* receiver = */
                it,
                /* filter = */
                IntentFilter("ACTION_BEGIN_MIDTRANS_TRANSACTION"),
            )
        }

        (GoPlay.pendingPlayError as? GoVideoPlayerFragment.PlayError)?.also { playError ->
            GoPlay.pendingPlayError = null
            // The pending error is global, and it is cleared above before handling, so it is shown
            // at most once. Each error in it becomes an error dialog plus a failure event.
            playError.errors.forEach {
                if (it.code == "GP_S225" && it.appError != null) {
                    val uri = it.appError!!.cta!!.toUri()
                    lastSavedUri = uri
                    val isInAppPurchase = uri.host == "inapp-purchase"
                    val isMidtrans = uri.getQueryParameter("method") == "midtrans"
                    if (isInAppPurchase && isMidtrans) {
                        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(
                            Intent("ACTION_BEGIN_MIDTRANS_TRANSACTION").apply {
                                putExtra("MIDTRANS_TRANSACTION_CONTENT_UID", uri.getQueryParameter("content_uid"))
                            },
                        )
                        // This return exits onStart from the inline forEach, so any later errors
                        // in the list get no dialog or event.
                        return
                    }
                }

                // Errors with an app error use its title, subtitle, CTA and illustration. Other
                // errors show their raw title and detail, with no CTA or illustration.
                val parsedError = when {
                    it.appError != null -> with(it.appError!!) {
                        ParsedError(
                            title = appMessageTitle,
                            subtitle = appMessageSubTitle,
                            ctaTitle = appCTATitle,
                            cta = cta,
                            illustrationKey = illustration,
                        )
                    }
                    else -> ParsedError(
                        title = it.appMessageTitle,
                        subtitle = it.appMessageDetail,
                        ctaTitle = null,
                        cta = null,
                        illustrationKey = null,
                    )
                }
                showErrorDialog(parsedError)
                logEvent(
                    DetailAnalyticsEvent(
                        mutableMapOf(
                            "Status" to "Failed",
                            "ErrorCode" to it.code,
                            "ErrorMsg" to it.message,
                            "CatalogID" to playError.catalogId,
                        ),
                    ),
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Unregisters both receivers and nulls them, matching the registration in onStart.
        episodeBroadcastReceiver?.let {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it)
        }
        episodeBroadcastReceiver = null

        midtransTransactionReceiver?.let {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it)
        }
        midtransTransactionReceiver = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the shared refresh indicator whenever a detail view is created.
        sharedViewModel.isRefreshing.value = false

        // The asset id and loading observers are attached only when an id is already known.
        if (detailId != null) {
            viewModel.assetIdLiveData.observe(viewLifecycleOwner, DetailsObserver2(this, 0))
            viewModel.isLoadingLiveData.observe(viewLifecycleOwner, DetailStateObserver(this, 0))
        }

        viewModel.favoriteLiveData.observe(viewLifecycleOwner, ChangeObserver(this, 0))

        offlineViewModel.downloadRentalEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                // The event is cleared first so a re-delivered value is not logged twice. A price
                // that fails toIntOrNull, such as "25.000", is logged as 0, while "25000" is
                // logged as 25000.
                offlineViewModel.clearDownloadRentalEvent()

                val rental = viewModel.rentalLiveData.value
                val title = viewModel.mediaDetailLiveData.value?.title ?: ""
                val genre = viewModel.mediaDetailLiveData.value?.genre?.joinToString() ?: ""
                // toString on a missing rating gives the text "null".
                val rating = viewModel.ratingLiveData.value.toString()
                val source = arguments?.getString("extra_deeplink_source") ?: ""

                logEvent(RentalPurchaseEvent(title, rating, source, genre, rental?.price?.toIntOrNull() ?: 0))
            }
        }
    }

    /**
     * The trailer id is built from the title id split on '-': "abc-123" becomes "abc_trailer-123".
     * Only the first two parts are used, so "a-b-c" becomes "a_trailer-b". The trailer event is
     * logged even when detailId is null.
     */
    override fun playTrailer() {
        LogHub.verbose("play trailer: $detailId")
        detailId?.let { id ->
            val parts = id.split('-')
            val trailerId = buildString {
                append(parts[0])
                append("_trailer")
                append("-")
                append(parts[1])
            }
            LogHub.verbose("should play: $trailerId")
            val intent = GoPlayVodActivity.IntentBuilder.createIntent(requireContext(), trailerId)
            requireActivity().startActivity(intent)
        }
        val sessionId = UUID.randomUUID().toString()
        val rating = viewModel.ratingLiveData.value ?: ""
        val title = viewModel.mediaDetailLiveData.value?.title ?: ""
        logEvent(TrailerPlayEvent(rating, title, sessionId))
    }

    /**
     * compareAndSet sends the similar-titles request at most once while similarRequested stays
     * true. The observer is still attached on every call. No call is made when the id is null.
     */
    fun loadSimilarAssets() {
        viewModel.similarLiveData.observe(viewLifecycleOwner, ChangeDispatcher(this, 1))
        viewModel.run {
            val id = detailId
            if (similarRequested.compareAndSet(false, true)) {
                val repo = detailFragmentRepo
                val call: Call<ContainerSuperModel>? = if (id != null) repo.service.getSimilarAssets(id) else null
                call?.enqueue(SimilarDataCallback(id, this))
            }
        }
    }

    /**
     * Builds the menu config with menuResId -1.
     */
    override fun setupToolbar(): MenuConfig {
        val builder = MenuConfig.Builder()
        builder.menuResId = -1
        return builder.build()
    }

    /**
     * Returns early without detail or poster. The poster is downloaded through Glide on IO and
     * decoded, then copied into a mutable ARGB_8888 bitmap. That copy is written as a JPEG at
     * quality 100 to a fixed cache file, which each share overwrites. Both files are then shared
     * with Instagram's story intent.
     */
    override fun shareInstagram() {
        val detail = viewModel.mediaDetailLiveData.value ?: return
        val title = detail.title
        val poster = detail.poster?.poster ?: return

        // The block runs only once the lifecycle is at least CREATED.
        lifecycleScope.launchWhenCreated {
            try {
                val backgroundFile: File = withContext(Dispatchers.IO) {
                    Glide.with(requireContext()).downloadOnly().load(poster).submit().get()
                }
                val background: Bitmap = withContext(Dispatchers.IO) {
                    BitmapFactory.decodeFile(backgroundFile.absolutePath)
                }
                val scaledBitmap: Bitmap = withContext(Dispatchers.Default) {
                    background.copy(Bitmap.Config.ARGB_8888, true)
                }
                withContext(Dispatchers.Default) {
                    scaledBitmap.prepareToDraw()
                }
                val blurredFile: File = withContext(Dispatchers.IO) {
                    File(requireContext().cacheDir, "instagram_story_background.jpg").also { file ->
                        file.outputStream().use { out -> scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) }
                    }
                }

                val packageName = requireContext().packageName
                // Both files are exposed through the "<package>.fileprovider" authority. The cache
                // JPEG is the intent's data, and the downloaded poster is the interactive asset.
                val backgroundUri: Uri =
                    FileProvider.getUriForFile(requireContext(), "$packageName.fileprovider", backgroundFile)
                val blurUri: Uri =
                    FileProvider.getUriForFile(requireContext(), "$packageName.fileprovider", blurredFile)

                LogHub.debug("background URI $backgroundUri\nblur URI $blurUri")

                val intent = Intent("com.instagram.share.ADD_TO_STORY")
                intent.putExtra("source_application", packageName)
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                intent.setDataAndType(blurUri, "image/jpeg")
                intent.putExtra("interactive_asset_uri", backgroundUri)

                val context = requireActivity()
                // The intent flag covers only the data URI, so read access to the poster URI is
                // granted to Instagram's package explicitly.
                context.grantUriPermission(
                    "com.instagram.android",
                    backgroundUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION,
                )

                // If an activity can handle the story intent, a share event is logged and the
                // intent started. Otherwise the user is sent to the store listing.
                if (context.packageManager.resolveActivity(intent, 0) != null) {
                    logEvent(
                        ShareEvent(
                            title,
                            "Instagram",
                            1,
                        ),
                    )
                    context.startActivityForResult(intent, 0)
                } else {
                    openInstagramStore()
                }
            } catch (ex: Exception) {
                // sharing to Instagram is best-effort; failures are ignored
            }
        }
    }

    /**
     * Rebuilds the toolbars, adapters and observers. loadDetails calls it, so it runs again on
     * every reload.
     */
    fun setupViews() {
        binding!!.detailContent.contentScrollView?.isNestedScrollingEnabled = false
        // One shared mutable array goes to both the posted runnable and the scroll listener, so
        // both work on the same toolbar background state.
        val isToolBarBackgroundChanged = intArrayOf(1, 2)
        val detailsToolbar = binding!!.detailsToolbar
        detailsToolbar.menu.clear()
        detailsToolbar.inflateMenu(R.menu.cast_menu)
        CastButtonFactory.setUpMediaRouteButton(
            requireContext(),
            detailsToolbar.menu,
            R.id.media_route_menu_item,
        )
        binding!!.scrollView.post(DispatchRunnable4(6, this, isToolBarBackgroundChanged))
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
        // listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding!!.scrollView.setOnScrollChangeListener(DetailScrollListener(this, isToolBarBackgroundChanged))
        }

        infoAdapter = BookshelfAdapter2(bookshelfUtils)
        customChipViewAdapter = ChipTagAdapter(requireContext())
        detailInfoLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val rating = viewModel.ratingLiveData.value.toString()
        // The info rows (the action row's download among them) are keyed by the title's id.
        val videoUid = detailId.toString()
        // These empty holders are shared by the chip and info observers below, so values stored by
        // one are visible to the other.
        val mediaDetailRef = Ref.ObjectRef<Any?>()
        val relatedRef = Ref.ObjectRef<Any?>()
        binding!!.detailContent.chipView.setAdapter(customChipViewAdapter)

        val chipsData = Ref.ObjectRef<Any?>()
        chipsData.element = ArrayList<String>()
        viewModel.mediaDetailLiveData.observe(viewLifecycleOwner, ChipListObserver(this, mediaDetailRef, relatedRef, chipsData))
        viewModel.infoListLiveData.observe(viewLifecycleOwner, TrailerIdObserver(videoUid, mediaDetailRef, relatedRef, this))

        // A single list is shared by the season and related observers.
        val infoItems = ArrayList<Any>()
        viewModel.seasonListLiveData.observe(viewLifecycleOwner, DetailDataObserver(this, infoItems))
        viewModel.relatedLiveData.observe(viewLifecycleOwner, TaggedObserver(0, this, infoItems))

        with(binding!!.detailContent.detailInfoRecyclerView) {
            isNestedScrollingEnabled = false
            layoutManager = detailInfoLayoutManager
            adapter = infoAdapter
            setHasFixedSize(false)
        }

        binding!!.detailHeaderInclude.headerButton.setOnClickListener(ClickHandler2(this, 1))

        binding!!.backButton.setOnClickListener(ClickDispatcher(this, 4))

        val toolbarCast = binding!!.detailHeaderInclude.toolbarCast
        toolbarCast.menu.clear()
        toolbarCast.inflateMenu(R.menu.cast_menu)
        CastButtonFactory.setUpMediaRouteButton(
            requireContext(),
            toolbarCast.menu,
            R.id.media_route_menu_item,
        )

        // The analytics event needs a known rating. A missing one became the text "null" above. A
        // rental price that fails toIntOrNull is sent as 0.
        if (rating != "null") {
            val rentalCost = viewModel.mediaDetailLiveData.value?.rental?.price?.toIntOrNull() ?: 0
            activity?.run { logEvent(DetailAnalyticsEvent(viewModel.profileState.value?.username ?: "", rating, rentalCost)) }
        }
    }

    /**
     * Combines content type, title, poster and backdrop into one LiveData, and passes the combined
     * value to FragmentObserver2.
     */
    fun checkCastAndPlay() {
        LogHub.verbose("checkCastAndPlay")
        with(viewModel) {
            zipLiveData(contentTypeLiveData, assetTitleLiveData, posterLiveData, backdropLiveData)
                .observe(viewLifecycleOwner, FragmentObserver2(this@GoPlayDetailsFragment2, 0))
        }
    }

    /**
     * Returns true when a stored access token is non-blank. Otherwise it opens sign-in with the
     * given trigger and returns false, and callers then stop their action.
     */
    fun ensureAuthenticated(analyticsTrigger: String): Boolean {
        val accessToken = SharedPrefsUtils(requireContext()).getString("accessToken")
        LogHub.verbose("accessToke isNull or blank: ${accessToken.isNullOrBlank()}")
        if (!accessToken.isNullOrBlank()) {
            return true
        }
        val intent = Intent(activity, AuthenticationActivity::class.java)
        intent.putExtra("AUTH.AUTH_ANALYTICS_SOURCE", "Content Detail")
        intent.putExtra("AUTH.AUTH_ANALYTICS_TRIGGER", analyticsTrigger)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        return false
    }

    /**
     * Converts seconds to whole hours, truncating. 14400 gives 4, which is formatted into the
     * hours message. 12600 (3.5 hours) gives 3, which, like any value up to 3, uses the fixed
     * 3-hour message.
     */
    fun formatTvodExpiry(expirySeconds: Long): String {
        val expiryInHours: Long = TimeUnit.SECONDS.toHours(expirySeconds)
        return if (expiryInHours > 3) {
            String.format(getString(R.string.tvod_expiry_after_first_playback), expiryInHours)
        } else {
            getString(R.string.tvod_expiry_after_first_playback_3h)
        }
    }

    override fun addToList() {}

    override fun deleteVideo() {}

    override fun downloadVideo() {}

    override fun pauseVideoDownload() {}

    override fun playVideo() {}

    override fun resumeVideoDownload() {}

    /**
     * Shows the share card built in onCreate. Its option leads to shareInstagram.
     */
    override fun shareVideo() {
        shareAlohaCard.show()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
