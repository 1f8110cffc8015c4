/*
 * Shows one home tab's feed in a RecyclerView and keeps it in step with HomeViewModel. onCreate
 * reads the tab object, a rentals flag and an optional nested deep link from the arguments. The
 * first onCreateView builds the view, adapter, Epoxy controller and observers once, and later
 * calls reuse that root view. fetchTabData pushes the tab query and a random page number into the
 * view model, and renderFeed turns a fetched container into list items, looks up videos for video
 * cards and merges a saved "myrentals" section into the view model's item list. onStart registers
 * two local broadcast receivers and shows any pending play error; onStop unregisters them.
 * castStateObserver and playLocally hand a chosen video either to the cast loader or to a local
 * play deep link.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.AnalyticsEvent13
import app.support.AnalyticsEvent15
import app.support.AnalyticsEvent
import app.support.CastPlaybackObserver
import app.support.ChangeObserver2
import app.support.ContainerItem
import app.support.ErrorCtaClickListener2
import app.support.EventLogger2
import app.support.EventSink
import app.support.GenreIconMap
import app.support.HomeBinding
import app.support.InboxRepository
import app.support.ListItemDiffCallback
import app.support.LayoutLoaderBinding
import app.support.ListItem
import app.support.LiveDataObserver2
import app.support.LiveDataObserver3
import app.support.LogHub
import app.support.MutableLiveValue
import app.support.BookshelfAdapter2
import app.support.PlayResult
import app.support.PlayerSelectors
import app.support.ObserverCallback2
import app.support.ProfileViewModel
import app.support.ListUtils
import app.support.StringUtils
import app.support.VideoLookupCallback

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.brightcove.player.edge.Catalog
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.model.Video
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastState
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.auth.ui.DialogComponent
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.customview.RetryView
import com.telvazo.android.common.deeplink.DeepLinkHandler
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.models.home.TabObject
import com.telvazo.android.data.models.main.asset.Asset
import com.telvazo.android.data.models.network.AppError
import com.telvazo.android.data.models.network.ParsedError
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.presentation.dialogs.FeatureNotAvailableFragment
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedMainEpoxyController
import com.telvazo.android.presentation.home.adapter.epoxy.l3.MarketingRentalsObserver
import com.telvazo.android.presentation.home.viewmodel.HomeViewModel
import com.telvazo.android.presentation.home.viewmodel.SharedViewModel2
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import im.ene.toro.widget.Container

import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlin.random.Random

/**
 * Every dependency comes through the constructor, so the fragment has no no-argument constructor
 * and must be created through a fragment factory that can supply these values. EventLogger2 is met
 * by logEvent, and TraceFieldInterface is met by _nr_setTrace.
 */
@Instrumented
class HomeTabFragment2 @Inject constructor(
    val homeMainViewModelFactory: HomeViewModel.HomeViewModelFactory,
    val profileViewModel: ProfileViewModel,
    inboxRepo: InboxRepository,
    val goPlayContentDatabase: GoPlayDB,
    val goPlayEventsTracker: EventSink,
    val offlineAssetViewModelFactory: OfflineAssetViewModel.Factory
) : Fragment(), EventLogger2, TraceFieldInterface {

    // <editor-fold defaultstate="collapsed" desc="class members">

    /*-- New Relic trace attached to this fragment ------------------------------*/
    var _nr_trace: Trace? = null

    /*-- View Binding Support --------------------------------------------------*/
    var binding: HomeBinding? = null

    /**
     * Created only in the first-build branch of onCreateView. It carries the shared state map, the
     * pending per-asset video LiveData, the page index and the screen details that the adapter and
     * controller read, so onHiddenChanged and renderFeed need that branch to have run first.
     */
    lateinit var bookshelfUtils: BookshelfUtils
    /**
     * Set from the CTA of a GP_S225 play error in onStart. onSaveInstanceState writes it under
     * "LAST_SAVED_URI", and onActivityCreated reads it back.
     */
    var lastSavedUri: Uri? = null

    /*-- The object [TabObject.kt] sent as a part of arguments ----------------------------*/
    var tabObject: TabObject? = null

    /*-- Result of the play API call -------------------------------------------*/
    lateinit var playAPIResult: PlayResult.Success

    /*-- For media metadata ----------------------------------------------------*/
    lateinit var mediaMetadata: MediaMetadata

    /*-- Continue Watching extraBundle ------------------------------------------*/
    lateinit var continueWatchingExtraBundle: Bundle

    /*-- Cast Status LiveData reference -----------------------------------------*/
    lateinit var castStateLiveData: MutableLiveValue<Int>

    /*-- The error dialog currently shown --------------------------------------*/
    var dialogComponent: DialogComponent? = null

    /*-- This will be the "query" sent as a part of TabObject ------------------*/
    lateinit var tabKey: String

    /*-- The Tab ID ------------------------------------------------------------*/
    lateinit var tabId: String

    /*-- If set to true, the "My Rentals" section is observed ------------------*/
    var fetchRentals: Boolean = false

    /*-- To prevent duplicate observers ---------------------------------------*/
    var rentalsObserverAttached = false

    /*-- To save basic scrollPosition state -------------------------------------*/
    var recyclerSavedState: Bundle? = null

    /*-- Boolean to keep track of the Screen load event for the Tab ------------*/
    var screenLoadLogged = false

    /*-- The root view ---------------------------------------------------------*/
    var rootView: View? = null

    /*-- The main RecyclerView -------------------------------------------------*/
    var homeMainList: Container? = null

    /**
     * Read only by the profileOutput observer in onCreateView. While it is true, each non-null
     * profile output triggers fetchTabData.
     */
    var needsRefresh = false

    /*-- Set once the home feed has been fetched from cached profile data -------*/
    var homeFetchTriggered = false

    /*-- Handler for background thread ----------------------------------------*/
    lateinit var handler: Handler

    /*-- View lifecycle owners that the search and rental observers are attached to --*/
    private var searchResultsOwner: LifecycleOwner? = null
    /**
     * Holds the view lifecycle the rentalItems observer was last attached to. renderFeed compares
     * it by identity, so the observer is added once per view lifecycle and not on every render.
     */
    private var rentalItemsOwner: LifecycleOwner? = null

    /*-- BroadcastReceiver for Continue Watching Support -----------------------*/
    var continueWatchingReceiver: BroadcastReceiver? = null

    /*-- Midtrans Transaction Status Receiver ----------------------------------*/
    var midtransTransactionReceiver: BroadcastReceiver? = null

    /*-- The adapter used in the RecyclerView ----------------------------------*/
    var adapter: BookshelfAdapter2? = null

    /*-- The Data Model (List of Renderable's) ---------------------------------*/
    lateinit var adapterDataModel: List<ListItem>

    /*-- The EpoxyController assigned to the RecyclerView ----------------------*/
    lateinit var typedEpoxyControllerHomeFeed: HomeFeedMainEpoxyController

    /*-- This is to tell the RecyclerView which view is playing the video at a
    * point of time -----------------------------------------------------------*/
    var playerSelector: PlayerSelectors = PlayerSelectors.Default

    /*-- Key used to store the list's scroll state in the saved Bundle ----------*/
    val recyclerStateKey: String = "recycler_state"

    //</editor-fold>

    // <editor-fold defaultstate="collapsed" desc="property members - fields and computed properties">

    /*-- Single Instance of HomeViewModel --------------------------------------*/
    val homeMainViewModel: HomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The factory is called directly rather than through a ViewModelProvider, so this instance
        // lives as long as this fragment object. LazyThreadSafetyMode.NONE skips locking, which
        // holds only while it is first read from a single thread.
        homeMainViewModelFactory.create(HomeViewModel::class.java)
    }

    /*-- Single Instance Of SharedViewModel -------------------------------------*/
    val sharedViewModel by activityViewModels<SharedViewModel2>()

    /**
     * The cast controller's cast state: CONNECTED shows the loader. Any other state plays locally,
     * and playLocally removes this observer, so it acts only once per registration.
     */
    val castStateObserver = Observer<Int> {
        if (it == CastState.CONNECTED) {
            showLoader()
        } else {
            playLocally()
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="overrides">

    override fun _nr_setTrace(trace: Trace?) {
        // Stores the New Relic trace handed in by the instrumentation.
        _nr_trace = trace
    }

    /*-- Restores the last saved deeplink Uri ----------------------------------*/
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        savedInstanceState?.let {
            // Only a non-null saved state is read, so on a first launch lastSavedUri stays null.
            lastSavedUri = it.getParcelable("LAST_SAVED_URI")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each enterMethod here and in onCreateView is paired with an exitMethod at the end of its
        // method, and neither method returns early, so the trace nesting stays balanced.
        TraceMachine.startTracing("HomeTabFragment2")
        TraceMachine.enterMethod(null, "HomeTabFragment2#onCreate", null)

        super.onCreate(savedInstanceState)

        /*-- Get the arguments first ----------------------------------------------------------------*/
        this@HomeTabFragment2.tabObject = this@HomeTabFragment2.arguments?.getParcelable(
            "tabObjectKey"
        )

        /*-- Update the fields in the Class ---------------------------------------------------------*/
        this@HomeTabFragment2.tabKey = this@HomeTabFragment2.tabObject?.query ?: ""
        // A missing tab object leaves both tabKey and tabId empty, so fetchTabData would send an
        // empty query.
        this@HomeTabFragment2.tabId = this@HomeTabFragment2.tabObject?.id ?: ""
        // getBoolean returns false when the key is absent, so tabs opened without the flag never
        // observe rentals.
        this@HomeTabFragment2.fetchRentals =
            this@HomeTabFragment2.arguments?.getBoolean("fetchRentals") ?: false

        val deepLink = (arguments?.getString("nestedDeepLink")) ?: ""

        // The argument is cleared after navigating because fragment arguments are kept across
        // recreation. Without the reset, a recreated fragment would follow the same deep link
        // again.
        if (deepLink.isNotEmpty()) {
            DeepLinkHandler.navigate(findNavController(), deepLink)
            arguments?.putString("nestedDeepLink", "")
        }

        TraceMachine.exitMethod()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with the exitMethod just before the return below.
        TraceMachine.enterMethod(null, "HomeTabFragment2#onCreateView", null)

        /*-- To Prevent Double Loading of adapter ---------------------------------------------------*/
        if (rootView == null) {
            // rootView is null only on the first view creation for this fragment instance. Every
            // later call takes the else branch and keeps the existing adapter, controller and
            // handler thread.
            rootView = inflater.inflate(R.layout.home_main_fragment, container, false)

            homeMainList = rootView?.findViewById(R.id.home_main_list)

            rootView?.findViewById<Toolbar>(R.id.toolbar)

            bookshelfUtils = BookshelfUtils(this)

            // The provider is scoped to this fragment, so OfflineAssetViewModel is kept in the
            // fragment's own ViewModelStore.
            val offlineViewModel: OfflineAssetViewModel =
                ViewModelProvider(this, this.offlineAssetViewModelFactory)
                    .get(OfflineAssetViewModel::class.java)

            // The view models are stored under literal string keys, which is how the renderers
            // read stateMap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The view models are stored under literal string keys. putIfAbsent keeps an entry
                // that is already there, whereas put in the other branch replaces it.
                bookshelfUtils.stateMap.putIfAbsent("ProfileViewModel", profileViewModel)
                bookshelfUtils.stateMap.putIfAbsent("OfflineViewModel", offlineViewModel)
            } else {
                bookshelfUtils.stateMap.put("ProfileViewModel", profileViewModel)
                bookshelfUtils.stateMap.put("OfflineViewModel", offlineViewModel)
            }
            // homeMainList must exist in the inflated layout, otherwise the !! throws here. Its
            // RecycledViewPool is handed to bookshelfUtils so other lists can share it.
            bookshelfUtils.recycledViewPool = homeMainList!!.recycledViewPool
            // The English title names the screen, and it falls back to "" when the tab object or
            // its titles are missing.
            bookshelfUtils.screenName = tabObject?.titles?.en ?: ""
            bookshelfUtils.feedId = tabId
            bookshelfUtils.goPlayEventsTracker = goPlayEventsTracker

            adapter = BookshelfAdapter2(bookshelfUtils)
            // Stable ids require the adapter to return a unique, unchanging item id for each item.
            // Otherwise RecyclerView can bind or animate the wrong view when items move.
            adapter!!.setHasStableIds(true)

            homeMainList!!.apply {
                layoutManager = VerticalLayoutManager(context)
                adapter = this@HomeTabFragment2.adapter
                // Keeps up to 20 off-screen item views attached before they go back to the pool.
                setItemViewCacheSize(20)
                isDrawingCacheEnabled = true
                drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                // Tells RecyclerView that adapter changes never change the list's own size, so an
                // item update does not re-layout the parent.
                setHasFixedSize(true)
            }

            // Keeps the fragment instance, and with it rootView and the other fields, across
            // configuration changes. That is why the reuse branch below can be reached.
            retainInstance = true
            // Lets renderFeed log the screen-load event once more for this freshly built view.
            screenLoadLogged = false

            // The tab's feed loads once the profile is known (ObserverCallback2's home-tab case).
            profileViewModel.profileLiveValue.observe(viewLifecycleOwner, ObserverCallback2(this@HomeTabFragment2, 4))
            profileViewModel.profileOutput.observe(viewLifecycleOwner) { output ->
                if (output != null && needsRefresh) {
                    fetchTabData()
                }
            }

            // The profile and menu observers are registered only in this first-build branch. They
            // are bound to this view lifecycle, and the reuse branch below re-registers only the
            // search-results observer.
            sharedViewModel.menuItems.observe(viewLifecycleOwner, LiveDataObserver3(this, 3))
            observeSearchResults()

            // Starts a background looper named "epoxy". The same handler is passed for both of the
            // controller's handler arguments, so the controller's handler work runs on this
            // thread. onDestroy quits the looper.
            HandlerThread("epoxy").apply {
                start()
                handler = Handler(looper)
            }

            typedEpoxyControllerHomeFeed = HomeFeedMainEpoxyController(
                handler,
                handler,
                bookshelfUtils,
                homeMainViewModel,
                this.goPlayContentDatabase
            )
            // Debug logging is enabled for the controller.
            typedEpoxyControllerHomeFeed.isDebugLoggingEnabled = true
            homeMainList?.setController(typedEpoxyControllerHomeFeed)

            // The tracker reports item visibility changes in this list to the Epoxy models.
            val scrollHelper = EpoxyVisibilityTracker()
            homeMainList?.let { scrollHelper.attach(it) }

        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
            // After a view recreation viewLifecycleOwner is a new object, so this call re-attaches
            // the search observer and then refetches the tab.
            observeSearchResults()
            fetchTabData()
        }

        TraceMachine.exitMethod()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once binding is null, showLoader, hideLoader and showRetryView throw on binding!!. They
        // must only be called between onViewCreated and onDestroyView.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The handler is set only in the first-build branch, so the check avoids an
        // UninitializedPropertyAccessException when no view was ever built. quitSafely lets
        // messages that are already due finish before the looper stops.
        if (::handler.isInitialized) {
            handler.looper.quitSafely()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // A shown tab sets pageIndex to 0, refetches its data and re-attaches the search observer.
        // A hidden tab only sets pageIndex to 1.
        if (!hidden) {
            bookshelfUtils.pageIndex.set(0)
            fetchTabData()
            observeSearchResults()
        } else {
            bookshelfUtils.pageIndex.set(1)
        }
    }

    override fun onPause() {
        super.onPause()

        // A fresh Bundle is made on every pause. It holds the layout manager's state under
        // recyclerStateKey, or null if there is no list.
        recyclerSavedState = Bundle()

        val layoutManager = homeMainList?.layoutManager
        recyclerSavedState!!.putParcelable(
            recyclerStateKey,
            layoutManager?.onSaveInstanceState()
        )
    }

    override fun onResume() {
        super.onResume()

        // The state is restored only after a pause in this same instance. recyclerSavedState is
        // never written to outState, so it does not survive the process being recreated.
        if (recyclerSavedState != null) {
            val layoutManager = homeMainList?.layoutManager
            layoutManager?.let {
                val recyclerState = recyclerSavedState!!.getParcelable<Parcelable>(recyclerStateKey)
                layoutManager.onRestoreInstanceState(recyclerState)
            }
        }

        // Scrolls one pixel down and then back up. The net position does not change, but the
        // list's scroll callbacks run.
        val scrollBy = 1
        homeMainList?.smoothScrollBy(0, scrollBy)
        homeMainList?.smoothScrollBy(0, -scrollBy)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        /* Save Uri only if it is not null */
        lastSavedUri?.let {
            outState.putParcelable("LAST_SAVED_URI", it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        /*-- Registers the Receiver ---------------------------------------------------------------*/
        continueWatchingReceiver = object : BroadcastReceiver() {

            // Every missing extra falls back to "" or false, so a broadcast without
            // "EXTRA_VIDEO_UID" still calls playVideo with an empty id.
            override fun onReceive(context: Context, intent: Intent?) {
                intent?.let {
                    val detailId = it.extras?.getString("detail_id") ?: ""
                    val videoUid = it.extras?.getString("EXTRA_VIDEO_UID") ?: ""
                    val subLang = it.extras?.getString("EXTRA_SUB_LANG") ?: ""
                    val playingSessionId = it.extras?.getString("EXTRA_PLAY_SESSION_ID") ?: ""
                    val title = it.extras?.getString("title") ?: ""
                    val metaDataMedia = it.extras?.getString("media_thumbnail_for_cast") ?: ""
                    val hasDonation = it.extras?.getBoolean("has_donation") ?: false

                    // Each broadcast adds a new CastPlaybackObserver on the LiveData returned by
                    // playVideo, bound to the view lifecycle. The receiver exists only from
                    // onStart to onStop, while the view is present.
                    homeMainViewModel.playVideo(videoUid).observe(
                        this@HomeTabFragment2.viewLifecycleOwner,
                        CastPlaybackObserver(
                            this@HomeTabFragment2,
                            detailId,
                            videoUid,
                            subLang,
                            playingSessionId,
                            title,
                            metaDataMedia,
                            hasDonation
                        )
                    )
                }
            }
        }

        // LocalBroadcastManager delivers only broadcasts sent inside this app process, and only
        // for the action named in the filter.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                continueWatchingReceiver!!,
                IntentFilter("ACTION_CONTINUE_WATCHING_CLICK_VIDEO_ID")
            )

        /*-- Start Midtrans Transaction and Update User's Paid Content ----------------------------*/
        midtransTransactionReceiver = object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent?) {
                val catalogId = intent?.getStringExtra("MIDTRANS_TRANSACTION_CONTENT_UID")
                // Any non-null content uid adds a FeatureNotAvailableFragment to the child
                // fragment manager. The uid itself is not used further.
                if (catalogId != null) {
                    childFragmentManager.beginTransaction()
                        .add(FeatureNotAvailableFragment(), "FeatureNotAvailable")
                        .commit()
                }
            }
        }

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                midtransTransactionReceiver!!,
                IntentFilter("ACTION_BEGIN_MIDTRANS_TRANSACTION")
            )

        // The pending error is cleared before it is handled, so each error is shown once, even if
        // a return below skips the rest.
        val sharedLock = GoPlay.pendingPlayError

        if (sharedLock is GoVideoPlayerFragment.PlayError) {
            GoPlay.pendingPlayError = null

            /*-- Handling Deeplink with expired subscriptions -------------------------------------*/
            for (error in sharedLock.errors) {

                // GP_S225 errors that carry an appError are checked first. Their CTA is parsed and
                // remembered in lastSavedUri. If its host contains "inapp-purchase" and its
                // "method" parameter contains "midtrans", a transaction broadcast is sent and
                // onStart returns. That skips the dialog, the analytics event and every later
                // error.
                if (error.code == "GP_S225" && error.appError != null) {
                    val appError: AppError = error.appError!!
                    val uri = Uri.parse(appError.cta)
                    lastSavedUri = uri

                    val isPaywallURI = StringUtils.containsText(uri.host, "inapp-purchase")
                    val isMidtrans =
                        StringUtils.containsText(uri.getQueryParameter("method"), "midtrans")

                    if (isPaywallURI && isMidtrans) {
                        /*-- Launching the Transaction Fragment -----------------------------------*/
                        val catalogId = uri.getQueryParameter("content_uid")
                        val intent = Intent("ACTION_BEGIN_MIDTRANS_TRANSACTION")
                        intent.putExtra("MIDTRANS_TRANSACTION_CONTENT_UID", catalogId)
                        // The transaction receiver was registered earlier in this same onStart, so
                        // this broadcast reaches it and opens the feature-not-available dialog.
                        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
                        return
                    }
                }

                // The dialog uses the appError's title, subtitle, CTA and illustration when they
                // are present. Otherwise it uses the error's own title and detail, with no CTA or
                // illustration.
                val messageBody1: ParsedError? =
                    if (error.appError != null) {
                        val appError: AppError = error.appError!!
                        ParsedError(
                            appError.appMessageTitle, appError.appMessageSubTitle,
                            appError.appCTATitle, appError.cta, appError.illustration
                        )
                    } else {
                        ParsedError(error.appMessageTitle, error.appMessageDetail, null, null, null)
                    }

                // With no activity the dialog is skipped, but the failure event below is still
                // logged.
                activity?.let {
                    showErrorDialog(messageBody1!!, it)
                }


                // One failure event is logged per error, carrying its code, its message and the
                // pending error's catalog ID.
                logEvent(
                    AnalyticsEvent13(
                        linkedMapOf(
                            "Status" to "Failed",
                            "ErrorCode" to error.code,
                            "ErrorMsg" to error.message,
                            "CatalogID" to sharedLock.catalogId
                        )
                    )
                )

            }
        }
    }

    override fun onStop() {
        super.onStop()


        /*-- Unregister the Broadcast Receiver ---------------------------------------------------*/
        continueWatchingReceiver?.let {
            // Both receivers are unregistered and set to null, so the next onStart creates and
            // registers fresh ones rather than registering twice.
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it)
        }
        continueWatchingReceiver = null

        /*-- Unregister the MidTrans Transaction Receiver ----------------------------------------*/
        midtransTransactionReceiver?.let {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it)
        }
        midtransTransactionReceiver = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds HomeBinding by hand. errorContainer, home_main_list and layoutLoader must each
        // exist, or a NullPointerException names the missing resource. The root view must also be
        // a ConstraintLayout, or the cast throws.
        val id = R.id.errorContainer
        val errorContainer = view.findViewById<FrameLayout>(id)
        if (errorContainer != null) {
            val id1 = R.id.home_main_list
            val homeMainList = view.findViewById<Container>(id1)
            if (homeMainList != null) {
                val id2 = R.id.layoutLoader
                val layoutLoader = view.findViewById<View>(id2)
                if (layoutLoader != null) {
                    val layoutLoaderBinding = LayoutLoaderBinding.bind(layoutLoader)
                    binding = HomeBinding(view as ConstraintLayout, errorContainer, homeMainList,
                        layoutLoaderBinding)
                    return
                }
                val missingId = view.resources.getResourceName(id2)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val missingId = view.resources.getResourceName(id1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="public methods">

    fun showLoader() {
        // Clears and hides any retry view, then shows the loader. The list is made INVISIBLE
        // rather than GONE, so it keeps its layout space.
        if (binding!!.errorContainer != null) {
            binding!!.errorContainer.removeAllViews()
            binding!!.errorContainer.visibility = View.GONE
        }
        binding!!.homeMainList.visibility = View.INVISIBLE
        binding!!.layoutLoader.root.visibility = View.VISIBLE
    }

    fun showErrorDialog(messageBody: ParsedError, activity: Activity) {
        /*-- Show Error Dialog --------------------------------------------------------------------*/
        dialogComponent = DialogComponent(
            title = messageBody.title,
            message = messageBody.subtitle,
            actionTitle = messageBody.ctaTitle ?: activity.getString(R.string.delete_action),
            illustration = GenreIconMap().getIconResId(messageBody.illustrationKey ?: "")
                .takeIf { it != -1 },
            onActionClickListener = ErrorCtaClickListener2(
                messageBody,
                this, activity as FragmentActivity
            )
        )

        dialogComponent!!.showComponent(activity)
    }

    fun updateCardWithVideo(
        video: Video?,
        videoUuid: String,
        containerItem: ContainerItem,
        videoLiveData: MutableLiveValue<Video>
    ) {
        // A null video changes nothing. Otherwise the video is cached under videoUuid, so later
        // renders skip the Catalog lookup. postValue hands it to the pending LiveData on the main
        // thread, so this method may be called from a lookup callback.
        video?.let {
            homeMainViewModel.videoCache[videoUuid] = it
            // set pendingItems live data
            videoLiveData.postValue(it)
            // update adapter
            val rendererList = ListUtils.createRenderers(
                arrayListOf(containerItem)
            )

            // The renderers for the new card are registered before the list changes, so the
            // adapter can bind it.
            adapter?.registerFactories(rendererList)

            adapter?.let { easyAdapter ->
                val key: String = containerItem.id

                // A snapshot of the current items is taken before any replacement, so DiffUtil can
                // compare the old list with the new one.
                val oldList: CopyOnWriteArrayList<ListItem> = CopyOnWriteArrayList<ListItem>()
                oldList.addAll(easyAdapter.mItems)

                // replace the matching card in place
                easyAdapter.mItems
                    .map {
                        if (it is ContainerItem && it.container.id == key) {
                            val indexAt: Int = easyAdapter.mItems.indexOf(it)
                            easyAdapter.mItems[indexAt] = containerItem
                        }
                    }

                // The diff runs on the calling thread. AdapterListUpdateCallback turns the result
                // into notifyItem calls, so only the changed positions are rebound.
                val diffResult = DiffUtil.calculateDiff(
                    ListItemDiffCallback(oldList, easyAdapter.mItems)
                )

                diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(easyAdapter))
            }
        }
    }

    fun showRetryView() {
        // A retry view appears only when the controller has no data yet, so a failed refresh keeps
        // an already-shown feed. Tapping retry calls fetchTabData again.
        if (typedEpoxyControllerHomeFeed.currentData == null) {
            val callback: RetryView.IRetryViewCallback = object : RetryView.IRetryViewCallback {
                override fun performTask() {
                    fetchTabData()
                }
            }
            hideLoader()
            binding!!.homeMainList.visibility = View.INVISIBLE
            val context = context
            if (context != null && isAdded) {
                hideLoader()
                if (binding!!.errorContainer != null) {
                    binding!!.errorContainer.removeAllViews()
                    val retryView = RetryView(context, callback)
                    binding!!.errorContainer.addView(retryView)
                    binding!!.errorContainer.visibility = View.VISIBLE
                }
            }
        }
    }

    fun renderFeed(
        container: com.telvazo.android.data.models.main.container.Container,
        feedKey: String
    ) {
        // The rentals observer is attached at most once per view lifecycle, because
        // observeSearchResults clears the flag. It is attached only when the "fetchRentals"
        // argument was true.
        if (!rentalsObserverAttached && fetchRentals) {
            rentalsObserverAttached = true
            homeMainViewModel.tabResults.observe(
                viewLifecycleOwner,
                MarketingRentalsObserver(this, 1)
            )
        }
        bookshelfUtils.navController = findNavController()
        bookshelfUtils.database = goPlayContentDatabase

        // DataModelUtils turns the container into the list items that the rest of this method
        // positions and merges.
        adapterDataModel = DataModelUtils().from(container)

        val dataCopy: MutableList<ListItem> = adapterDataModel.toMutableList()
        val itemsImmutable: MutableList<ListItem> = dataCopy.toMutableList()

        for (each in dataCopy) {
            if (each !is ContainerItem) continue

            // Each "video_card" item is mapped to its index in the list. For items [header, cardA,
            // grid, cardB], cardA maps to 1 and cardB to 3. indexOf matches by equality, so two
            // equal cards both map to the first index.
            if (each.container.layout == "video_card") {
                LogHub.verbose("position of video card ${each.id} = ${itemsImmutable.indexOf(each)}")

                homeMainViewModel.itemPositions[each] = itemsImmutable.indexOf(each)
            }
        }

        // One Catalog is created per render and used for every video lookup below.
        val catalog = Catalog(
            EventEmitterImpl(),
            "YOUR_BRIGHTCOVE_ACCOUNT_ID",
            "YOUR_BRIGHTCOVE_POLICY_KEY"
        )

        // Walks every key in itemPositions, not only the video cards added above.
        for ((key, _) in homeMainViewModel.itemPositions) {
            if (key !is ContainerItem) continue

            val assetList: List<Asset> = key.container.data.assetList
            if (assetList.isNotEmpty()) {

                for (asset: Asset in assetList) {
                    // Each asset gets a new LiveData under its contentId, replacing any earlier
                    // entry. This happens even when the asset has no md and nothing will ever be
                    // posted to it.
                    val videoLiveData = MutableLiveValue<Video>()

                    bookshelfUtils.pendingItems[asset.contentId] = videoLiveData

                    if (asset.md == null) {
                        continue
                    }
                    // Assets with no md or no videoID are skipped after their LiveData is
                    // registered.
                    val videoID: String = asset.md?.videoID ?: continue

                    LogHub.verbose("videoID = $videoID")

                    // A cached video updates the card at once, but only while attached to a
                    // context. Otherwise VideoLookupCallback gets the same card and LiveData to
                    // fill in when the lookup finishes.
                    if (homeMainViewModel.videoCache.containsKey(videoID)) {
                        LogHub.verbose("Video for $videoID already exist in videoPool")
                        val video: Video? = homeMainViewModel.videoCache[videoID]

                        if (context != null) {
                            updateCardWithVideo(video, videoID, key, videoLiveData)
                        }
                        continue
                    } else {
                        LogHub.verbose("NOO Video for $videoID in videoPool")
                    }

                    catalog.findVideoByID(
                        videoID,
                        VideoLookupCallback(
                            this@HomeTabFragment2,
                            videoID,
                            key,
                            videoLiveData
                        )
                    )
                }
            }
        }

        adapterDataModel = itemsImmutable

        // The Epoxy controller serves as the list's cache manager, and playerSelector decides
        // which item plays video.
        homeMainList?.setCacheManager(typedEpoxyControllerHomeFeed)

        homeMainList?.setPlayerSelector(playerSelector)

        // insert data at position and update child sectionOffsets
        val viewModel = homeMainViewModel
        val data = adapterDataModel
        // The current items are snapshotted before they are cleared. sectionOffsets maps a section
        // key to (start, count), and that range is read from this snapshot.
        val primitives = CopyOnWriteArrayList<ListItem>()
        primitives.addAll(viewModel.items)

        // The position at which "myrentals" is inserted defaults to 2 when the preference is
        // unset.
        val currentValue = GoPlay.instance
            .preferences
            .getInt("user_content_feed_position", 2)

        // For the rentals feed, the old list is restored and the previous rentals range is
        // removed. removeAll drops every item equal to one in that range. The new rentals then go
        // in at currentValue. For example, 10 items with a range of (2, 3) lose indices 2 to 4,
        // leaving 7, before insertMyRentals runs.
        if (feedKey == "myrentals") {

            viewModel.items.apply {
                clear()
                addAll(primitives)
                val section = viewModel.sectionOffsets["myrentals"]
                if (section != null) {
                    val (start, _) = section
                    removeAll(primitives.subList(start, start + section.second))
                    viewModel.insertMyRentals(currentValue, data)
                } else
                    viewModel.insertMyRentals(currentValue, data)
            }
        } else {
            // For other feeds, the new items replace the list and the saved rentals range is put
            // back. With 5 new items, position 2 and a range of (2, 3), it is inserted at index 2,
            // giving 8 items. With only 2 new items, 2 > 2 is false, so the rentals are appended
            // and the start becomes 2. Entries other than "myrentals" are not reinserted.
            viewModel.items.apply {
                clear()
                addAll(data)

                for (entry in viewModel.sectionOffsets.entries) {
                    val (start, _) = entry.value
                    val offsets = primitives.subList(start, start + entry.value.second)
                    if (entry.key == "myrentals") {
                        if (size > currentValue) {
                            if (entry.value.first != currentValue) {
                                entry.setValue(currentValue to entry.value.second)
                            }
                            addAll(entry.value.first, offsets)
                        }
                        // not enough items, append the rentals at the end
                        else {
                            entry.setValue(size to entry.value.second)
                            addAll(offsets)
                        }
                    }
                }
            }
        }

        // The merged list is published, so observers of rentalItems see the same list instance as
        // viewModel.items.
        viewModel.rentalItems.postValue(viewModel.items)

        if (rentalItemsOwner !== viewLifecycleOwner) {
            rentalItemsOwner = viewLifecycleOwner
            homeMainViewModel.rentalItems.observe(
                viewLifecycleOwner,
                ChangeObserver2(this, 6)
            )
        }

        // The screen-load event is logged once per view build, and never for an empty feed.
        if (adapterDataModel.isEmpty() || screenLoadLogged) {
            return
        }
        screenLoadLogged = true

        /*-- Log the home screen loaded event with the user's token balance --------------------*/
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            homeMainViewModel.profileRepo?.profile?.userId?.let { userId ->
                homeMainViewModel.tokenRepo
                    ?.getTokenBalanceFlow(userId, false)
                    ?.collect { resource ->
                        when (resource.status) {
                            Status.SUCCESS -> {
                                resource.data?.let {
                                    logEvent(AnalyticsEvent15(it.effectiveToken))
                                }
                            }
                            Status.ERROR -> {
                                resource.data?.let {
                                    logEvent(AnalyticsEvent15(it.effectiveToken))
                                }
                            }
                            else -> {

                            }
                        }
                    }
            }
        }
    }

    fun hideLoader() {
        // Shows the list and hides the loader, but leaves the error container as it is.
        binding!!.layoutLoader.root.visibility = View.GONE
        binding!!.homeMainList.visibility = View.VISIBLE
    }

    fun observeSearchResults() {
        // Attaching once per view lifecycle avoids duplicate search observers. Resetting
        // rentalsObserverAttached lets renderFeed attach the rentals observer again for the new
        // view.
        if (searchResultsOwner === viewLifecycleOwner) return
        searchResultsOwner = viewLifecycleOwner

        rentalsObserverAttached = false

        homeMainViewModel.searchResults.observe(
            viewLifecycleOwner,
            LiveDataObserver2(this, 1)
        )
    }

    fun fetchTabData() {
        /*-- Update the live data ----------------------------------------------------------------*/
        homeMainViewModel.searchQuery.value = tabKey
        // Together with the tab query, a new random page number from 0 to 99 is set on every call.
        // In most calls this value differs from the previous one.
        homeMainViewModel.pageNumber.value = Random.nextInt(0, 100)
    }

    /*-- This method will get called when the user wishes to play a video locally as there is no
     * active cast session or the phone is disconnected from the ChromeCast Server ----*/
    fun playLocally() {
        // playAPIResult, mediaMetadata, continueWatchingExtraBundle and castStateLiveData must all
        // be set before this runs, or the lateinit reads throw. The observer is removed first, so
        // a later cast state change does not start playback a second time.
        LogHub.verbose("playLocally")
        /*-- Remove the Observer -------------------------------------------------------------------*/
        castStateLiveData.removeObserver(castStateObserver)

        /*-- Update the extra bundle ---------------------------------------------------------------*/
        continueWatchingExtraBundle.putParcelable("media_metadata_for_cast", mediaMetadata)
        continueWatchingExtraBundle.putString(
            "extra_content_type",
            playAPIResult.data.type
        )

        /*-- Deeplink the user with play options enabled -------------------------------------------*/
        DeepLinkHandler.fireDeeplinkCTA(
            activity, "goplay://play/videoId/" + playAPIResult.data.videoID,
            continueWatchingExtraBundle
        )
    }

    override fun logEvent(event: AnalyticsEvent) {
        // Every analytics event from this fragment, including the play failures in onStart and the
        // token balance in renderFeed, goes to the injected tracker.
        goPlayEventsTracker.track(event)
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="inner types">

    /*-- Extend this class as to override "canScrollHorizontally()" ------------*/
    inner class VerticalLayoutManager(context: Context?) : LinearLayoutManager(context) {

        /**
         * Horizontal scrolling is always refused, and the orientation is always reported as
         * VERTICAL, whatever LinearLayoutManager was configured with.
         */
        override fun canScrollHorizontally(): Boolean {
            return false
        }

        override fun getOrientation(): Int {
            return VERTICAL
        }
    }

    // </editor-fold>
}
