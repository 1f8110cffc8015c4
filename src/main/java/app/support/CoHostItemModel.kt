/*
 * Epoxy model for one co-host tile that shows the host's name and initials, an optional remote
 * video view, and indicators for a disabled camera or microphone. A full bind empties the video
 * container and attaches whatever remoteViewProvider returns for the item's uid when
 * showRemoteView is set. It then sets visibility from the two flags. The diffing bind applies only
 * the changed pieces when the previous model showed an equal item. The container's children change
 * only through clearSurface and attachSurfaceView, and unbind empties it so a recycled tile keeps
 * no other host's video.
 */
package app.support

import android.view.TextureView
import android.view.View
import androidx.core.view.children
import androidx.core.content.res.ResourcesCompat
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModel
import com.telvazo.live.legacy.R

abstract class CoHostItemModel : EpoxyModel<View>() {

    /**
     * Must be assigned before either bind runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var item: HostListItem

    @JvmField
    public var microphoneEnabled = true

    @JvmField
    public var videoEnabled = true

    @JvmField
    public var showRemoteView = false

    /**
     * Supplies the video view for a uid; when it is null or returns null, the tile shows no video
     * view.
     */
    @JvmField
    public var remoteViewProvider: ViewFinder? = null

    private fun clearSurface(binding: CohostViewBinding) {
        if (binding.agoraSurfaceViewContainer.childCount != 0) {
            binding.agoraSurfaceViewContainer.removeAllViews()
        }
    }

    final override fun bind(view: View) {
        val binding = CohostViewBinding.bind(view)
        val uid = item.uid()
        binding.cohostName.text = item.displayName()
        binding.cohostInitials.apply {
            setText(item.displayName())
            typeface = ResourcesCompat.getFont(context, R.font.maison_neue_bold)
            setTextSize(24f)
        }

        // Runs before attaching so a recycled view never keeps the previous occupant's video next
        // to the new one.
        clearSurface(binding)

        if (showRemoteView) {
            LogHub.debug("cohost bind start remote view $remoteViewProvider")
            val remoteView = remoteViewProvider?.getViewAt(uid)
            if (remoteView != null) {
                attachSurfaceView(binding, remoteView)
            }
        }

        binding.agoraSurfaceViewContainer.isVisible = videoEnabled
        binding.cohostIsVideoDisabled.isVisible = !videoEnabled
        binding.cohostIsMicrophoneDisabled.isVisible = !microphoneEnabled

        // Passes false for this uid on every full bind, whatever videoEnabled holds.
        AgoraChannelController.muteRemoteVideo(item.uid(), false)

    }

    // Updates only what changed when the previous model showed the same co-host.
    final override fun bind(view: View, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel is CoHostItemModel && previouslyBoundModel.item == item) {
            val binding = CohostViewBinding.bind(view)
            val textureView =
                binding.agoraSurfaceViewContainer.children.filterIsInstance<TextureView>().firstOrNull()
            if (textureView != null) {
                val previousUid =
                    textureView.tag as? Int
                val itemUid = item.uid()
                if (previousUid == null || previousUid != itemUid) {
                    if (binding.agoraSurfaceViewContainer.childCount != 0) {
                        binding.agoraSurfaceViewContainer.removeAllViews()
                    }
                    val newView = remoteViewProvider?.getViewAt(itemUid)
                    if (newView != null) {
                        attachSurfaceView(binding, newView)
                    }
                }
            }

            // Only a change from false to true acts here; a change from true to false leaves the
            // attached view in place.
            if (previouslyBoundModel.showRemoteView != showRemoteView) {
                if (showRemoteView) {
                    clearSurface(binding)

                    val remoteView = remoteViewProvider?.getViewAt(item.uid())
                    if (remoteView != null) {
                        attachSurfaceView(binding, remoteView)
                    }
                }
            }

            val videoEnabledChanged = previouslyBoundModel.videoEnabled != videoEnabled
            val microphoneEnabledChanged =
                previouslyBoundModel.microphoneEnabled != microphoneEnabled
            if (videoEnabledChanged || microphoneEnabledChanged) {

                if (videoEnabledChanged) {
                    binding.agoraSurfaceViewContainer.isVisible = videoEnabled
                    binding.cohostIsVideoDisabled.isVisible = !videoEnabled
                }

                if (microphoneEnabledChanged) {
                    binding.cohostIsMicrophoneDisabled.isVisible = !microphoneEnabled
                }

                LogHub.debug("cohost bind again\n${item == previouslyBoundModel.item}")
            } else {
                bind(view)
            }
        } else {
            bind(view)
        }
    }

    private fun attachSurfaceView(
        binding: CohostViewBinding,
        view: View
    ) {
        // Android allows one parent per view, and addView throws if the child already has one, so
        // the shared view is detached from its previous container first.
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }

        binding.agoraSurfaceViewContainer.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun unbind(view: View) {
        // Frees the video view from this tile so the provider's view can be attached elsewhere.
        clearSurface(CohostViewBinding.bind(view))
    }

    final override fun getDefaultLayout(): Int = R.layout.user_other_cohost_view
}
