/*
 * Shows a paged list of the streamers the user follows, with shimmer, empty or error, and
 * swipe-to-refresh states, and lets the user open a streamer or toggle following. The view model's
 * paging stream feeds the adapter, and the adapter's load-state listener decides which container
 * updateViewState shows. Follow taps from the adapter collect a repository flow whose Resource
 * results go to handleFollowResult. That helper reports the new state through the adapter's
 * callback and tracks an analytics event, or shows a toast on error. The binding exists only
 * between onCreateView and onDestroyView, so each binding!! access must run inside that window.
 */
package com.telvazo.android.presentation.listfollowing.fragment

import app.support.AnalyticsEvent
import app.support.AnalyticsEvent15
import app.support.EventSink
import app.support.BaseFragment
import app.support.LogHub
import app.support.MenuConfig
import app.support.MiscAnalyticsEvent
import app.support.Resource
import app.support.StreamerItem
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvazo.android.R
import com.telvazo.android.data.models.followperformer.FollowData
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.databinding.FragmentFollowStreamerBinding
import com.telvazo.android.presentation.listfollowing.adapter.ListFollowingAdapter
import com.telvazo.android.presentation.listfollowing.viewmodel.ListFollowingViewModel
import com.telvazo.common.alohacustom.alohaAlertToast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ListFollowingFragment : BaseFragment() {

    /**
     * Nulled in onDestroyView so the fragment keeps no views after its view is destroyed.
     */
    private var binding: FragmentFollowStreamerBinding? = null
    /**
     * Must be assigned before onViewCreated runs, since its stream is collected there; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ListFollowingViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentFollowStreamerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val listFollowingAdapter = ListFollowingAdapter().apply {
            listener = followClickListener
        }

        // Maps the source refresh state to one screen state. For example, refresh NotLoading with
        // the append end reached and 0 items gives the empty state. Refresh Loading gives the
        // shimmer, and refresh Error gives the error view. Every other case shows the list.
        listFollowingAdapter.addLoadStateListener {
            val loadState = it.source.refresh

            // All three conditions are needed: a finished refresh that has items, or that still
            // has pages to append, falls through to the list branch.
            if (loadState is LoadState.NotLoading
                && it.append.endOfPaginationReached
                && listFollowingAdapter.itemCount < 1
            ) {
                updateViewState(isEmpty = true)
            } else if (loadState is LoadState.Loading) {
                updateViewState(isShimmerVisible = true)
            } else if (loadState is LoadState.Error) {
                updateViewState(isError = true)
            } else {
                updateViewState(isListVisible = true)
            }
        }

        val swipeRefreshList = binding!!.followListContainer
        swipeRefreshList.setProgressBackgroundColorSchemeResource(R.color.colorPrimary)
        swipeRefreshList.setColorSchemeResources(R.color.goplay_pink)
        // A refresh moves the source back to Loading, so the shimmer replaces the list until the
        // next state arrives.
        swipeRefreshList.setOnRefreshListener {
            listFollowingAdapter.refresh()
        }
        binding!!.rvFollowingList.apply {
            adapter = listFollowingAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Tied to the view lifecycle so collection stops with the view; collectLatest cancels a
        // pending submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.listFollowingStream.collectLatest {
                listFollowingAdapter.submitData(it)
            }
        }

        // The empty-state call to action returns RESULT_OK to the caller and closes the host
        // activity.
        binding!!.emptyStateFollowingList.setupButton(getString(R.string.not_following_anyone_cta)) {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }

    /**
     * Callers set at most one flag; with none set, every container is hidden.
     */
    private fun updateViewState(
        isListVisible: Boolean = false,
        isShimmerVisible: Boolean = false,
        isEmpty: Boolean = false,
        isError: Boolean = false,
    ) {
        binding!!.run {
            // Stops the refresh spinner only when leaving the shimmer state. It must read
            // shimmerView before the line below hides it, or the check would see the new value.
            if (!isShimmerVisible && shimmerView.isVisible) {
                followListContainer.isRefreshing = false
            }

            followListContainer.isVisible = isListVisible
            shimmerView.isVisible = isShimmerVisible
            // Empty and error share one view, so both show the same empty-state content.
            emptyStateFollowingList.isVisible = isEmpty || isError
        }
    }

    private val followClickListener = object : ListFollowingAdapter.StreamerActionListener {

        override fun onItemClick(streamer: StreamerItem?) {
            // Opens the streamer's url and passes its weblink and the analytics source tag as
            // extras.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(streamer?.url))
            intent.putExtra("KEY_PERFORMER_WEBLINK", streamer?.weblink)
            intent.putExtra("KEY_CALL_SOURCE", ANALYTICS_SRC_TAG)
            startActivity(intent)
        }

        override fun onFollowClick(
            streamer: StreamerItem?,
            callback: (Boolean) -> Unit,
        ) {
            // A null streamer is ignored, and the callback is never invoked.
            if (streamer == null) return

            viewLifecycleOwner.lifecycleScope.launch {
                // The current following flag picks the direction: a followed streamer is
                // unfollowed and handled with isFollow false.
                if (streamer.following) {
                    viewModel
                        .followingRepo
                        .unfollowPerformer(streamer.username.orEmpty())
                        .collectLatest {
                            handleFollowResult(
                                false,
                                streamer.username.orEmpty(),
                                it,
                                callback
                            )
                        }
                } else {
                    viewModel
                        .followingRepo
                        .followPerformer(streamer.username.orEmpty())
                        .collectLatest {
                            handleFollowResult(
                                true,
                                streamer.username.orEmpty(),
                                it,
                                callback
                            )
                        }
                }
            }
        }
    }

    /**
     * The logo acts as a back button; the returned config sets the title, toolbar id and back
     * button.
     */
    override fun setupToolbar(): MenuConfig? {
        binding!!.toolbar.logoImage.setOnClickListener {
            requireActivity().onBackPressed()
        }
        return MenuConfig.Builder()
            .setTitle(R.string.follow_streamer_menu)
            .setToolbarId(R.id.toolbar)
            .setShowBackButton(true)
            .build()
    }

    companion object {

        const val DEFAULT_FLAG = 0

        /**
         * Sent both as the call-source intent extra and as the source in follow analytics events.
         */
        private const val ANALYTICS_SRC_TAG = "streamer you follow"

        /**
         * An extension on the fragment so it can use resources and alohaAlertToast. On success the
         * callback receives followed only when data is non-null, while the event is logged and
         * tracked either way. On error a follow or unfollow failure toast is shown. Any other
         * status does nothing.
         */
        private fun ListFollowingFragment.handleFollowResult(
            isFollow: Boolean,
            streamerUserId: String,
            result: Resource<FollowData?>,
            followResultCallback: (Boolean) -> Unit
        ) {
            when (result.status) {
                Status.SUCCESS -> {
                    val data = result.data
                    data?.run {
                        followResultCallback.invoke(this.followed)
                    }
                    val event: AnalyticsEvent = if (isFollow) {
                        AnalyticsEvent15(streamerUserId, ANALYTICS_SRC_TAG, 8)
                    } else {
                        MiscAnalyticsEvent(streamerUserId, ANALYTICS_SRC_TAG, 11)
                    }
                    LogHub.log("tracking event $event")
                    EventSink.tracker?.track(event)
                }
                Status.ERROR -> {
                    val errorString =
                        resources.getString(
                            if (isFollow) R.string.follow_streamer_fail_follow else R.string.follow_streamer_fail_unfollow
                        )
                    alohaAlertToast(errorString)
                }
                else -> {

                }
            }
        }
    }
}
