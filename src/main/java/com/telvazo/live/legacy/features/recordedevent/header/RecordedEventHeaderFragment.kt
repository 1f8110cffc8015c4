/*
 * Fills a recorded-event header with the performer's name, likes, viewer count and avatar from the
 * event argument, then replaces the name, likes and follow state with data from the streamer
 * profile repository. The argument comes from a view model shared with the parent fragment. All
 * views are reached through binding, which onViewCreated builds by hand and which must exist
 * before onResume runs. onResume registers the argument observer, the click listeners and a
 * forever observer on the current event, and onPause removes that forever observer. A follow tap
 * either calls the follow or unfollow repository or, for a signed-out user, opens authentication,
 * whose OK result under request code 102 shows an auth dialog.
 */
package com.telvazo.live.legacy.features.recordedevent.header

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.obvaria.asphalt.buttons.AsphaltButton
import com.telvazo.android.auth.ui.AuthenticationActivity
import com.telvazo.android.data.models.auth.ui.AuthDialogType
import com.telvazo.android.data.models.network.Status
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.profile.views.callFollowOrFollowing
import com.telvazo.live.legacy.features.profile.views.setFollowedState
import com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument
import com.telvazo.live.legacy.features.recordedevent.viewmodel.RecordedEventViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.support.AuthDialogLauncher
import app.support.putSourceExtras
import app.support.AuthSession
import app.support.AnalyticsEvent15 as FollowPerformerEvent
import app.support.EventSink
import com.bumptech.glide.Glide
import androidx.lifecycle.LiveData
import com.telvazo.live.legacy.features.profile.StreamerProfileActivity
import app.support.NumberFormatter
import app.support.RecordedEventHeaderBinding
import app.support.MiscAnalyticsEvent as UnfollowPerformerEvent
import app.support.ViewFinder2

class RecordedEventHeaderFragment : Fragment(R.layout.fragment_recorded_event_header) {

    /**
     * Scoped to the parent fragment, so this header reads the same argumentLiveData and
     * repositories as its parent.
     */
    private val viewModel: RecordedEventViewModel by viewModels({ requireParentFragment() })
    /**
     * Last argument the observer received; the profile container click reads it, so it stays null
     * until the first emission.
     */
    private var eventArgument: RecordedEventArgument? = null
    /**
     * Assigned in onViewCreated; every use below dereferences it with !!, so it must be non-null
     * from then on.
     */
    var binding: RecordedEventHeaderBinding? = null
    /**
     * Held between onResume and onPause so the same forever observer can be detached.
     */
    private var currentEventLiveData: LiveData<Any?>? = null
    /**
     * Forwards every current-event value to AuthSession.observer; it lives in a field so onPause
     * removes the exact instance that was added.
     */
    private val currentEventObserver = Observer<Any?> { value -> AuthSession.observer.onChanged(value) }

    override fun onResume() {
        super.onResume()

        // onResume runs on every return to the foreground, so clearing first keeps a single
        // argument observer per view lifecycle instead of adding one per resume.
        viewModel.argumentLiveData.removeObservers(viewLifecycleOwner)
        viewModel.argumentLiveData.observe(
            viewLifecycleOwner,
            Observer { nullableArgument ->
                eventArgument = nullableArgument
                // A null argument throws here; eventArgument has already been updated before this
                // check.
                val argument = nullableArgument!!
                binding!!.eventInfoPerformerName.text = argument.performerName
                binding!!.eventInfoPerformerLike.text =
                    String.format(
                        resources.getString(R.string.likes_format),
                        NumberFormatter.formatCount(argument.performerLikes)
                    )
                binding!!.streamViewerCount.text = NumberFormatter.formatCount(argument.eventViewCount)
                // Hidden until the profile response says the performer can be followed.
                binding!!.btnFollow.visibility = View.GONE

                // The placeholder shows while loading and circleCrop rounds the bitmap; the custom
                // target reveals the foreground overlay when the load ends.
                Glide.with(this)
                    .asBitmap()
                    .load(argument.performerPicture)
                    .placeholder(R.drawable.ic_profile_image_default)
                    .circleCrop()
                    .into(ProfileImageTarget(this, binding!!.eventInfoProfileImage))

                val performerUsername = argument.performerUsername
                // Each argument emission starts another collection in the view's lifecycle scope,
                // suspended while the view is below STARTED. Only SUCCESS resources with non-null
                // data change the header, so loading and error states keep the argument's values.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    viewModel.streamerProfileRepository.getStreamerProfileActual(performerUsername)
                        .collectLatest { resource ->
                            if (resource.status == Status.SUCCESS) {
                                resource.data?.let { data ->

                                    binding!!.eventInfoPerformerName.text = data.displayName
                                    binding!!.eventInfoPerformerLike.text =
                                        String.format(
                                            resources.getString(R.string.likes_format), NumberFormatter.formatCount(data.totalLikes)
                                        )
                                    binding!!.btnFollow.visibility = if (data.isFollowable) View.VISIBLE else View.GONE
                                    binding!!.btnFollow.setFollowedState(data.followed)
                                }
                            }
                        }
                }

                // Anchor the follow button to the likes text when the name is narrower than it
                binding!!.eventInfoPerformerName.measure(0, 0)
                // A measure spec of 0 is UNSPECIFIED, so measuredWidth is each text's
                // unconstrained width for the texts set above; e.g. a name 120 px wide and likes
                // 180 px wide move the follow button's start to the likes' end.
                binding!!.eventInfoPerformerLike.measure(0, 0)
                if (binding!!.eventInfoPerformerName.measuredWidth < binding!!.eventInfoPerformerLike.measuredWidth) {
                    val constraint = ConstraintSet()
                    // Cloning copies the container's current constraints, so only the follow
                    // button's start connection changes and the rest stay as laid out.
                    constraint.clone(binding!!.eventInfoProfileContainer)
                    constraint.connect(binding!!.btnFollow.id, ConstraintSet.START, binding!!.eventInfoPerformerLike.id, ConstraintSet.END)
                    constraint.applyTo(binding!!.eventInfoProfileContainer)
                }
            }
        )

        // Set actions
        binding!!.btnClose.setOnClickListener { onHeaderButtonClicked() }

        // callFollowOrFollowing receives a follow action and an unfollow action; each is handed a
        // handleResult callback that gets the response data only on SUCCESS, after which an
        // analytics event is tracked.
        binding!!.btnFollow.setOnClickListener {
            if (AuthSession.isLoggedIn()) {
                binding!!.btnFollow.callFollowOrFollowing(
                    { handleResult ->
                        lifecycleScope.launch {
                            // The performer is read from the live data at tap time; with no
                            // argument yet, the tap does nothing.
                            viewModel.argumentLiveData.value?.let { event ->
                                viewModel.followPerformerRepository.followPerformer(event.performerUsername)
                                    .collectLatest { result ->
                                        if (result.status == Status.SUCCESS) {
                                            result.data?.let { data -> handleResult(data) }
                                            val analyticEvent = FollowPerformerEvent(event.performerUsername, "recorded event", 8)
                                            // Tracked only after a successful follow; a null
                                            // tracker skips it.
                                            EventSink.tracker?.track(analyticEvent)
                                        }
                                    }
                            }
                        }
                    },
                    { handleResult ->
                        lifecycleScope.launch {
                            viewModel.argumentLiveData.value?.let { event ->
                                viewModel.followPerformerRepository.unfollowPerformer(event.performerUsername)
                                    .collectLatest { result ->
                                        if (result.status == Status.SUCCESS) {
                                            result.data?.let { data -> handleResult(data) }
                                            EventSink.tracker?.track(UnfollowPerformerEvent(event.performerUsername, "recorded event", 11))
                                        }
                                    }
                            }
                        }
                    },
                    null
                )
            } else {
                // Not logged in: ask the user to authenticate first
                val intent = Intent(requireActivity(), AuthenticationActivity::class.java)
                intent.putSourceExtras("follow", "Recorded Event Stream")
                // Request code 102 is the one onActivityResult checks.
                startActivityForResult(intent, 102)
            }
        }

        binding!!.eventInfoProfileContainer.setOnClickListener {
            val intent = Intent(requireActivity(), StreamerProfileActivity::class.java).apply {
                // eventArgument may still be null, in which case the extra holds a null string.
                putExtra("username", eventArgument?.performerUsername)
            }

            startActivity(intent)
        }

        // observeForever is not bound to any lifecycle, so onPause detaches it and each onResume
        // attaches it again.
        AuthSession.eventRepository?.let { session ->
            session.loadCurrentEvent()?.let {
                // Unchecked cast: whatever LiveData loadCurrentEvent returns is treated as
                // LiveData<Any?> so the untyped observer fits.
                currentEventLiveData = it as LiveData<Any?>
                currentEventLiveData?.observeForever(currentEventObserver)
            }
        }
    }

    override fun onPause() {
        // Removing and clearing the field keeps observers from piling up across repeated resume
        // and pause cycles.
        currentEventLiveData?.removeObserver(currentEventObserver)
        currentEventLiveData = null
        super.onPause()
    }

    fun onHeaderButtonClicked() {
        // Closes the whole host activity, and does nothing when the fragment has no activity.
        activity?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the authentication screen started by the follow button shows the
        // dialog; cancels and other request codes are ignored.
        if (requestCode == 102 &&
            resultCode == Activity.RESULT_OK
        ) {
            AuthDialogLauncher(
                requireActivity(),
                data,
                AuthDialogType.GENERAL
            ).showAuthDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootView = requireView()
        // viewId always holds the id currently being looked up, so on failure the exception names
        // that exact view.
        var viewId = R.id.btn_close
        run bind@{
            // A null lookup leaves the run block through return@bind and falls through to the
            // throw below; a view of another type fails the cast with ClassCastException instead.
            val btnClose = ViewFinder2.findChildViewById(viewId, rootView) as AppCompatImageButton? ?: return@bind
            viewId = R.id.btn_follow
            val btnFollow = ViewFinder2.findChildViewById(viewId, rootView) as AsphaltButton? ?: return@bind
            viewId = R.id.event_info_performer_like
            val performerLike = ViewFinder2.findChildViewById(viewId, rootView) as TextView? ?: return@bind
            viewId = R.id.event_info_performer_name
            val performerName = ViewFinder2.findChildViewById(viewId, rootView) as TextView? ?: return@bind
            viewId = R.id.event_info_profile_container
            val profileContainer = ViewFinder2.findChildViewById(viewId, rootView) as ConstraintLayout? ?: return@bind
            viewId = R.id.event_info_profile_image
            val profileImage = ViewFinder2.findChildViewById(viewId, rootView) as ImageView? ?: return@bind
            viewId = R.id.event_info_profile_image_fg
            val profileImageFg = ViewFinder2.findChildViewById(viewId, rootView) ?: return@bind
            viewId = R.id.lay_viewer
            // Presence checks only: these views are required but are not kept in the binding.
            ViewFinder2.findChildViewById(viewId, rootView) as ConstraintLayout? ?: return@bind
            viewId = R.id.left_safe_area
            ViewFinder2.findChildViewById(viewId, rootView) as Guideline? ?: return@bind
            // The root itself must be a ConstraintLayout, or this cast throws.
            val root = rootView as ConstraintLayout
            viewId = R.id.stream_viewer_count
            val viewerCount = ViewFinder2.findChildViewById(viewId, rootView) as TextView? ?: return@bind
            viewId = R.id.stream_viewer_image
            ViewFinder2.findChildViewById(viewId, rootView) as AppCompatImageView? ?: return@bind
            binding = RecordedEventHeaderBinding(
                root,
                btnClose,
                btnFollow,
                performerLike,
                performerName,
                profileContainer,
                profileImage,
                profileImageFg,
                viewerCount
            )
            // Non-local return from the inline run: on success it leaves onViewCreated and skips
            // the throw.
            return
        }
        // getResourceName returns the full package:type/entry name for the message.
        val resourceName = rootView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
