/*
 * Shows the user's missions as a paged list and handles taps that claim a mission or follow its
 * call to action. onCreate inflates the binding, fills the shared analytics sink if it is empty,
 * and attaches a GroupAdapter to the RecyclerView. The adapter holds a paging section, with a
 * shimmer placeholder, followed by an error section. Two collectors run only while the activity is
 * STARTED: one feeds repository paging data into pagingGroup, and the other watches that same
 * pagingGroup's load states to set the header, show the empty state and drop the shimmer.
 * claimMission moves a single item through its loading, success and error states.
 */
package com.telvazo.android.presentation.mission.activity

import app.support.ViewFinder2
import app.support.AnalyticsComponentProvider
import app.support.AnalyticsEvent12
import app.support.AnalyticsEvent14
import app.support.AnalyticsEvent5
import app.support.MiscAnalyticsEvent
import app.support.MoEngageHelper
import app.support.TrackedEvent
import app.support.StringFormats
import app.support.AuthSession
import app.support.BlankItemModel
import app.support.DeviceUtils
import app.support.EmptyStateItem
import app.support.MissionHeaderItem
import app.support.MissionViewItemPayload
import app.support.MissionListBinding
import app.support.MissionViewModel
import app.support.PagingGroupAdapter
import app.support.ScrollHandler
import app.support.ServiceComponent
import app.support.ShimmerItemDelegate
import app.support.ToastHelper
import app.support.ViewModelFactory2
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import app.support.ListItemViewHolder
import androidx.paging.LoadState

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvaria.asphalt.aloha.button.AlohaCircularButton
import com.obvaria.asphalt.aloha.navbar.AlohaNavBar
import com.telvazo.android.R
import com.telvazo.android.common.base.GoPlayBaseActivity
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.presentation.mission.item.MissionViewItem
import com.telvazo.common.utils.AppSessionUtils
import com.telvazo.common.views.ToastBackgroundColor
import com.telvazo.common.views.ToastDuration
import com.telvazo.common.views.ToastLocation

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class UserMissionListActivity : GoPlayBaseActivity() {

    /**
     * ViewModelProvider reads this factory in onCreate, so it must be injected before that call or
     * the lateinit access throws.
     */
    @Inject
    lateinit var provider: ViewModelFactory2<MissionViewModel>

    /**
     * Supplies the device id sent with every analytics event on this screen.
     */
    @Inject
    lateinit var deviceUtils: DeviceUtils

    @Inject
    lateinit var appSessionUtils: AppSessionUtils

    /**
     * Assigned in onCreate before the activity reaches STARTED, so the list collector and
     * claimMission find it initialised.
     */
    private lateinit var viewModel: MissionViewModel

    /**
     * Inflates the layout with no parent and checks the required children in a fixed order,
     * updating id before each lookup; the first missing one is named in the exception. For
     * example, if the back button exists but the floating button does not, id is
     * btn_floating_back_mission when the throw happens. The title view is required but is not kept
     * in the binding.
     */
    private val binding: MissionListBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_user_mission_list, null, false)
        // id of the view checked last, reported when it is missing
        var id = R.id.btn_back_mission
        val btnBackMission = ViewFinder2.findChildViewById(R.id.btn_back_mission, view) as ImageView?
        if (btnBackMission != null) {
            id = R.id.btn_floating_back_mission
            val btnFloatingBackMission = ViewFinder2.findChildViewById(R.id.btn_floating_back_mission, view) as AlohaCircularButton?
            if (btnFloatingBackMission != null) {
                id = R.id.mission_toolbar
                val missionToolbar = ViewFinder2.findChildViewById(R.id.mission_toolbar, view) as AlohaNavBar?
                if (missionToolbar != null) {
                    id = R.id.rv_mission_list
                    val rvMissionList = ViewFinder2.findChildViewById(R.id.rv_mission_list, view) as RecyclerView?
                    if (rvMissionList != null) {
                        id = R.id.tv_mission_toolbar_title
                        if (ViewFinder2.findChildViewById(R.id.tv_mission_toolbar_title, view) as AppCompatTextView? != null) {
                            return@lazy MissionListBinding(
                                view as ConstraintLayout,
                                btnBackMission,
                                btnFloatingBackMission,
                                missionToolbar,
                                rvMissionList
                            )
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the error
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * False when the intent has no extras or the flag is absent; this choice decides whether an
     * available mission returns a result or opens a link.
     */
    private val isOpenedFromLiveStream: Boolean by lazy {
        intent?.extras?.getBoolean("FLAG_FROM_LIVE_STREAM") ?: false
    }

    /**
     * Empty when the activity was started without a data URI; sent as the first field of the
     * screen-open event.
     */
    private val currentDeeplink: String by lazy {
        intent.data?.toString() ?: ""
    }

    /**
     * Receives pagingSection and then errorSection in onCreate, so the empty state always renders
     * below the list.
     */
    private val adapter: GroupAdapter<ListItemViewHolder> by lazy { GroupAdapter<ListItemViewHolder>().apply { spanCount = 12 } }

    /**
     * Guards showLearnMoreOnce. It is a plain field, so it resets whenever the activity is
     * recreated.
     */
    private var learnMoreOpened = false
    /**
     * Receives paging data in observeMissionListData and exposes the snapshotFlow and isDataEmpty
     * streams read by observePagingState.
     */
    private val pagingGroup: PagingGroupAdapter by lazy { PagingGroupAdapter(BlankItemModel()) }

    private val pagingSection: Section by lazy {
        Section().apply {
            add(pagingGroup)
        }
    }
    private val shimmerSection: Section by lazy {
        Section().apply {
            add(ShimmerItemDelegate())
        }
    }
    /**
     * Stays empty until a load ends empty or fails. Each time it is filled it is cleared first, so
     * it holds at most one EmptyStateItem.
     */
    private val errorSection: Section by lazy { Section() }


    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The shared sink is filled lazily from the application context and reused afterwards; a
        // context without the provider interface stops onCreate with an exception.
        if (MoEngageHelper.sharedState == null) {
            val context = applicationContext
            if (context is AnalyticsComponentProvider) {
                MoEngageHelper.sharedState =
                    (context.analyticsComponent() as ServiceComponent).eventSink()
            } else {
                throw IllegalStateException("The application context you have passed does not implement AnalyticsComponentProvider")
            }
        }
        // The user id falls back to an empty string when no user is signed in.
        MoEngageHelper.sharedState?.track(
            AnalyticsEvent12(
                currentDeeplink,
                deviceUtils.getDeviceId(),
                appSessionUtils.getAppSessionId(),
                AuthSession.getUserId() ?: "",
                12
            )
        )

        val layoutManager = LinearLayoutManager(this)
        binding.rvMissionList.apply {
            this.layoutManager = layoutManager
            adapter = this@UserMissionListActivity.adapter
            this.addOnScrollListener(ScrollHandler(this@UserMissionListActivity))

        }

        // the shimmer stays as placeholder of the paging section until the first load settles
        pagingSection.setPlaceholder(shimmerSection)
        adapter.apply {
            add(pagingSection)
            add(errorSection)
        }

        // Start observing paging state flows
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collector when the activity drops below STARTED and
            // relaunches it on return, so load-state handling pauses while stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observePagingState()
            }
        }

        viewModel = ViewModelProvider(this, provider)[MissionViewModel::class.java]
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeMissionListData()
            }
        }
        // Drawable alpha runs from 0 to 255, so 100 leaves the floating button background at
        // roughly 39% opacity.
        binding.btnFloatingBackMission.circularBtnInternal.background.alpha = 100

        // Both back buttons take the same path as the system back action.
        binding.btnFloatingBackMission.setOnClickListener {
            onBackPressed()
        }

        binding.btnBackMission.setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * collectLatest cancels the block for the previous snapshot when a new one arrives, including
     * the nested isDataEmpty collection, so at most one nested collector is alive at a time.
     */
    private suspend fun observePagingState() {
        pagingGroup.snapshotFlow.collectLatest { loadStates ->

            if (loadStates.refresh is LoadState.NotLoading && pagingGroup.size() > 0) showLearnMoreOnce()

            // Matches a finished refresh with pagination ended and no items, for example refresh
            // NotLoading, append endOfPaginationReached true and size 0. The nested collector then
            // decides between the empty state and a plain list.
            if (loadStates.refresh is LoadState.NotLoading && loadStates.append.endOfPaginationReached && pagingGroup.size() < 1)  {
                pagingGroup.isDataEmpty.distinctUntilChanged().collectLatest {
                    // In both branches the shimmer is dropped; only the true branch adds the
                    // header and the empty-state item.
                    if (it){
                        showLearnMoreOnce()
                        errorSection.clear()
                        errorSection.add(EmptyStateItem())
                        // hide and drop the shimmer placeholder
                        val section = pagingSection
                        // removePlaceholder hides the shimmer if it shows and drops it, so the
                        // shimmer is removed at most once.
                        section.removePlaceholder()
                    }else {
                        // The empty state is cleared when data appears, so a stale message does
                        // not stay under the list.
                        errorSection.clear()
                        val section = pagingSection
                        section.removePlaceholder()
                    }
                }
            }

            // If the refresh or the append failed, the screen gets the same header, empty state and shimmer
            // removal as the empty-list case.
            if (loadStates.refresh is LoadState.Error || loadStates.append is LoadState.Error) {
                // This runs even when items are already shown, so an append failure also adds the
                // empty-state item below them.
                showLearnMoreOnce()
                errorSection.clear()
                errorSection.add(EmptyStateItem())
                val section = pagingSection
                section.removePlaceholder()
            }
        }
    }

    private suspend fun observeMissionListData() {

        // The pager lives only as long as this collection, so each restart loads a fresh one.
        viewModel.repository.getUserMission().collect { pagingData ->
            pagingGroup.submitData(pagingData.map { missionItem ->
                MissionViewItem(MissionViewItemPayload(missionItem, false) { viewItem ->
                    val item = viewItem.payload.data
                    // Only the two listed statuses react to a tap; any other status does nothing.
                    when (item.status) {
                        "unclaimed" -> {
                            // The claim-tap event is sent before the request starts, so it is
                            // recorded even if the claim later fails.
                            MoEngageHelper.sharedState?.track(
                                AnalyticsEvent14(
                                    deviceUtils.getDeviceId(),
                                    appSessionUtils.getAppSessionId(),
                                    AuthSession.getUserId() ?: "",
                                    item.uuid ?: "",
                                    12
                                )
                            )
                            claimMission(viewItem)
                        }
                        "available" -> {
                            MoEngageHelper.sharedState?.track(
                                MiscAnalyticsEvent(
                                    deviceUtils.getDeviceId(),
                                    appSessionUtils.getAppSessionId(),
                                    AuthSession.getUserId() ?: "",
                                    item.uuid ?: "",
                                    12
                                )
                            )
                            // When opened from a live stream, the mission's CTA type and target id
                            // go back to the caller with RESULT_OK and the screen closes. A null
                            // CTA puts null extras in the result.
                            if (isOpenedFromLiveStream) {

                                val resultIntent = Intent()
                                resultIntent.putExtra("type",item.cta?.type)
                                resultIntent.putExtra("target_id",item.cta?.targetID)
                                setResult(Activity.RESULT_OK, resultIntent)
                                finish()

                            } else {
                                // If building or starting the intent throws, the exception is only
                                // printed and finish is skipped, so the list stays open.
                                try {
                                    val link = item.cta?.appLink ?: ""
                                    val mainIntent =
                                        Intent()
                                    // NEW_TASK together with CLEAR_TOP lets the link target start
                                    // in its own task and clears activities above an existing
                                    // instance of it.
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    mainIntent.data =  Uri.parse(link)
                                    startActivity(mainIntent)
                                    finish()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        }
                    }
                })
            })
        }
    }

    /**
     * Runs in lifecycleScope rather than under repeatOnLifecycle, so a claim in progress keeps
     * collecting while the activity is stopped and ends only when the scope is cancelled. Each
     * state copies the payload, edits the copy and passes it to notifyChanged, which leaves the
     * current payload unchanged.
     */
    private fun claimMission(viewItem: MissionViewItem) {
        lifecycleScope.launch {
            viewModel.repository.claimMission(viewItem.payload.data.uuid ?: "").collect {
                // Statuses other than these three are ignored.
                when (it.status) {
                    Status.LOADING -> {
                        val newState = viewItem.payload.copy()
                        newState.isLoading = true
                        viewItem.notifyChanged(newState)
                    }

                    Status.SUCCESS -> {
                        val newState = viewItem.payload.copy()
                        newState.isLoading = false
                        // Takes the mission returned by the claim; without one, it keeps a copy of
                        // the current mission so the item still redraws with isLoading false.
                        newState.data = it.data ?: newState.data.copy()
                        viewItem.notifyChanged(newState)
                        MoEngageHelper.sharedState?.track(
                            AnalyticsEvent5(
                                deviceUtils.getDeviceId(),
                                appSessionUtils.getAppSessionId(),
                                AuthSession.getUserId() ?: "",
                                it.data?.uuid ?: "",
                                11
                            )
                        )
                        // The toast text comes from the returned mission, so it is empty when the
                        // response has no data.
                        ToastHelper.showToast(
                            this@UserMissionListActivity,
                            ToastDuration.SHORT,
                            it.data?.copytextClaimed ?: "",
                            R.drawable.ic_info_default,
                            ToastLocation.TOP,
                            ToastBackgroundColor.WHITE,
                            R.color.black,
                            16
                        )
                    }

                    Status.ERROR -> {
                        val newState = viewItem.payload.copy()
                        newState.isLoading = false
                        viewItem.notifyChanged(newState)
                        // The error code is sent as text, with the literal string "null" when the
                        // response carries none.
                        MoEngageHelper.sharedState?.track(
                            TrackedEvent(
                                deviceUtils.getDeviceId(),
                                appSessionUtils.getAppSessionId(),
                                AuthSession.getUserId() ?: "",
                                viewItem.payload.data.uuid ?: "",
                                it.error?.code?.toString() ?: "null",
                                11
                            )
                        )
                        ToastHelper.showToast(
                            this@UserMissionListActivity,
                            ToastDuration.SHORT,
                            getString(R.string.text_error_claim_mission),
                            R.drawable.ic_info_warning,
                            ToastLocation.TOP,
                            ToastBackgroundColor.WHITE,
                            R.color.black,
                            16
                        )

                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Called after a non-empty refresh, after an empty result and after any load error. The flag
     * makes the header get set only the first time.
     */
    private fun showLearnMoreOnce() {

        if (!learnMoreOpened) {
            // The link comes from a string lookup under mission_learn_more, with a built-in
            // fallback when that key gives nothing.
            val learnMoreLink = StringFormats.getString("mission_learn_more", "https://blog.streamapp.example/cari-tahu-mission-reward-token")
            pagingSection.setHeader(MissionHeaderItem(learnMoreLink))
            learnMoreOpened = true
        }

    }

}
