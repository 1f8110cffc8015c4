/*
 * Shows a list of co-host controls (switch camera, camera toggle, mic toggle, stop co-hosting)
 * under a header, built with Groupie. All four rows share one click lambda that picks its branch
 * by the row's actionId string. The camera and mic toggles write the fragment's current flag into
 * AgoraChannelController and pass it to the engine's mute call. They then invert the flag, redraw
 * the row, and emit the new value through the activity-scoped SwipeupViewModel. onCreateView
 * inflates the themed layout and sets binding, then onViewCreated attaches the adapter and adds
 * the section.
 */
package com.telvazo.live.legacy.features.livestream.cohost.cohostcontroller

import android.view.ContextThemeWrapper
import app.support.AgoraChannelController
import app.support.AgoraManager
import app.support.BindingHolder
import app.support.CoHostActionEvent
import app.support.CoHostActionItem
import app.support.CoHostControllerItem
import app.support.CohostHeaderItem
import app.support.copy
import app.support.LogHub
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.text.TypographyStyle
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.swipe.SwipeupViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section

class CoHostControllerFragment : Fragment() {
    /**
     * Starts as the inverse of AgoraChannelController.audioPublishing. Example: if audioPublishing
     * is false, this starts true. The first tap then stores true, calls
     * muteLocalVideoStream(true), flips this to false and emits CameraToggle(false).
     */
    var cameraEnabled: Boolean = AgoraChannelController.audioPublishing.not()
    /**
     * Starts as the inverse of AgoraChannelController.channelActive and follows the same pattern
     * as cameraEnabled, but feeds muteLocalAudioStream.
     */
    var micEnabled: Boolean = AgoraChannelController.channelActive.not()
    private val swipeViewModel: SwipeupViewModel by activityViewModels()
    /**
     * Created lazily on first access in onViewCreated, then kept for the life of this fragment
     * instance.
     */
    private val adapter: GroupAdapter<RecyclerView.ViewHolder> by lazy {
        GroupAdapter<RecyclerView.ViewHolder>().apply {
            spanCount = 12
        }
    }

    /**
     * Built when the fragment is constructed, so each toggle row's initial isActive is the flag
     * value at that moment.
     */
    val controllerSection = Section().apply {
        setHeader(CohostHeaderItem())
        // One click handler shared by all controller items, dispatched by action id
        val onItemClicked: (CoHostActionItem) -> Unit = {
            when (it.item.actionId) {
                "CO_HOST_ACTION_SWITCH_CAMERA" -> {
                    val connection = AgoraChannelController.connection

                    // If getEngine() returns null, the safe call skips the switch. Nothing is
                    // emitted and the row is left unchanged.
                    AgoraManager.getEngine()?.switchCamera()
                }
                "CO_HOST_ACTION_CAMERA_TOGGLE" -> {
                    val connection = AgoraChannelController.connection
                    // The flag is stored before it is inverted. The controller field and the mute
                    // argument get the old value, while the row and the event get the new one.
                    AgoraChannelController.audioPublishing = this@CoHostControllerFragment.cameraEnabled
                    AgoraManager.getEngine()?.muteLocalVideoStream(AgoraChannelController.audioPublishing)
                    this@CoHostControllerFragment.cameraEnabled = this@CoHostControllerFragment.cameraEnabled.not()
                    // Replaces the row's item with a copy carrying the new isActive, so the row
                    // redraws in its toggled state.
                    it.updateItem(
                        it.item.copy(
                            isActive = this@CoHostControllerFragment.cameraEnabled
                        )
                    )
                    swipeViewModel.emitCoHostActionEvent(CoHostActionEvent.CameraToggle(this@CoHostControllerFragment.cameraEnabled))

                }
                "CO_HOST_ACTION_MIC_TOGGLE" -> {
                    val connection = AgoraChannelController.connection
                    // Same order as the camera branch: store the old flag, pass it to the audio
                    // mute, invert it, then update the row and emit the event.
                    AgoraChannelController.channelActive = this@CoHostControllerFragment.micEnabled
                    AgoraManager.getEngine()?.muteLocalAudioStream(AgoraChannelController.channelActive)
                    this@CoHostControllerFragment.micEnabled = this@CoHostControllerFragment.micEnabled.not()
                    it.updateItem(
                        it.item.copy(
                            isActive = this@CoHostControllerFragment.micEnabled
                        )
                    )
                    swipeViewModel.emitCoHostActionEvent(CoHostActionEvent.MicToggle(this@CoHostControllerFragment.micEnabled))
                }
                "CO_HOST_ACTION_STOP_CO_HOST" -> {
                    // Only emits the event; this branch makes no engine call and does not change
                    // the row.
                    swipeViewModel.emitCoHostActionEvent(CoHostActionEvent.StopCoHost)
                }

            }
        }
        // List order sets the row order below the header.
        listOf<CoHostControllerItem>(
            CoHostControllerItem(
                actionId = "CO_HOST_ACTION_SWITCH_CAMERA",
                titleConfig = R.string.text_title_item_action_controller_switch_camera,
                iconConfig = Icon.ACTIONS_24_SECONDARY_CAMERA,
                isActive = true,
                onItemClicked = onItemClicked
            ),
            CoHostControllerItem(
                actionId = "CO_HOST_ACTION_CAMERA_TOGGLE",
                titleConfig = R.string.text_title_item_action_controller_toggle_camera_off,
                iconConfig = Icon.COMMUNICATION_24_VIDEO_OFF,
                toggledTitleConfig = R.string.text_title_item_action_controller_toggle_camera_on,
                toggledIconConfig = Icon.COMMUNICATION_24_VIDEO_CALL,
                isActive = this@CoHostControllerFragment.cameraEnabled,
                onItemClicked = onItemClicked,
            ),
            CoHostControllerItem(
                actionId = "CO_HOST_ACTION_MIC_TOGGLE",
                titleConfig = R.string.text_title_item_action_controller_toggle_mic_off,
                iconConfig = Icon.MULTIMEDIA_24_MIC_OFF,
                toggledTitleConfig = R.string.text_title_item_action_controller_toggle_mic_on,
                toggledIconConfig = Icon.MULTIMEDIA_24_MIC_ON,
                isActive = this@CoHostControllerFragment.micEnabled,
                onItemClicked = onItemClicked
            ),
            CoHostControllerItem(
                actionId = "CO_HOST_ACTION_STOP_CO_HOST",
                titleConfig = R.string.text_title_item_action_controller_stop_cohosting,
                iconConfig = Icon.NAVIGATION_16_ERASE_TEXT,
                toggledTitleConfig = R.string.text_title_item_action_controller_stop_cohosting,
                toggledIconConfig = Icon.NAVIGATION_16_ERASE_TEXT,
                textStyle = TypographyStyle.TITLE_TINY_DEMI_ERROR,
                isActive = false,
                onItemClicked = onItemClicked,
            ),
        ).forEach {
            // Each controller item is wrapped in a Groupie row and appended to this section.
            this@apply.add(CoHostActionItem(it))
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BindingHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cloned inflater resolves layout attributes against this dark theme rather than the
        // host activity's theme.
        val contextThemeWrapper = ContextThemeWrapper(requireContext() , R.style.AsphaltAloha_PinkThemeDark)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        val root = localInflater.inflate(R.layout.fragment_cohost_controller, container, false)
        // Fails fast with the resource name if the layout lacks the RecyclerView.
        val viewcohost_controller_recyclerview = root.findViewById<RecyclerView?>(R.id.rv_controller_cohost)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.rv_controller_cohost))
            )
        // Assumes the layout's root is a ConstraintLayout; any other root throws
        // ClassCastException.
        val rootHolder = root as ConstraintLayout
        binding = BindingHolder(rootHolder, viewcohost_controller_recyclerview)

        return rootHolder
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only logs here; engine and controller state are left as they are.
        LogHub.debug("is AV active on view destroyed")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is already set.
        binding.recyclerView.apply {
            this.adapter = this@CoHostControllerFragment.adapter
            this.layoutManager = LinearLayoutManager(this@apply.context)
        }
        // Adds the section to the adapter once per view creation.
        this.adapter.add(controllerSection)

    }
}
