/*
 * Epoxy model for one cohost tile: a video surface for the host's uid, the host's initials, and
 * icons that show when video or microphone is off. The full bind builds the binding, replaces any
 * earlier video view and sets every visibility from the two flags. The diffing bind compares with
 * the previous model and either rebinds from scratch or changes only the indicators. The subclass
 * defines equality over host and flags, so epoxy can tell when a row needs rebinding.
 */
package app.support

import android.view.View
import androidx.core.content.res.ResourcesCompat
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyModel
import com.telvazo.live.legacy.R

abstract class CohostItemModel : EpoxyModel<Any>() {
    /**
     * Must be set before either bind runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hostListItem: HostListItem
    /**
     * Assigned only by the full bind; the partial path uses a local binding instead.
     */
    lateinit var binding: CohostViewBinding
    var isVideoEnabled: Boolean = true
    var isMicEnabled: Boolean = true

    // Rebinds fully for another host, otherwise only toggles the video and microphone indicators that changed.
    override fun bind(view: Any, previous: EpoxyModel<*>) {
        // If previous is not a CohostItemModel, the apply block is skipped and nothing is bound.
        val cohostView = view as View
        (previous as? CohostItemModel)?.apply {
            // Inside apply, bare names refer to the previous model and this@CohostItemModel to the
            // new one; a different uid means a different host, so everything is rebuilt.
            if (hostListItem.uid() != this@CohostItemModel.hostListItem.uid()) {
                this@CohostItemModel.bind(cohostView)
            } else {
                val cohostBinding = CohostViewBinding.bind(cohostView)
                if (isVideoEnabled != this@CohostItemModel.isVideoEnabled) {
                    // Example: previous video true, new video false, so the container becomes GONE
                    // and the disabled icon VISIBLE.
                    cohostBinding.agoraSurfaceViewContainer.visibility = if (this@CohostItemModel.isVideoEnabled) View.VISIBLE else View.GONE
                    cohostBinding.cohostIsVideoDisabled.visibility = if (!this@CohostItemModel.isVideoEnabled) View.VISIBLE else View.GONE
                }
                if (isMicEnabled != this@CohostItemModel.isMicEnabled) {
                    cohostBinding.cohostIsMicrophoneDisabled.visibility = if (this@CohostItemModel.isMicEnabled) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun bind(view: Any) {
        val cohostView = view as View
        binding = CohostViewBinding.bind(cohostView)
        val uid = hostListItem.uid()

        binding.cohostName.text = cohostView.context.getString(R.string.cohost_you)
        binding.cohostInitials.run {
            setText(hostListItem.displayName())
            typeface = ResourcesCompat.getFont(context, R.font.maison_neue_bold)
            setTextSize(24f)
        }

        // Clears the video view left by an earlier bind, so the container holds only this host's
        // view.
        if (binding.agoraSurfaceViewContainer.childCount != 0) {
            binding.agoraSurfaceViewContainer.removeAllViews()
        }

        val videoView = AgoraChannelController.createVideoView(
            cohostView.context,
            uid,
            true,
            true,
            false
        )
        // The uid is stored as the view's tag.
        videoView.tag = uid
        // The video fills the container.
        binding.agoraSurfaceViewContainer.addView(videoView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // The container and the video-disabled icon always get opposite visibility.
        binding.agoraSurfaceViewContainer.visibility = if (isVideoEnabled) View.VISIBLE else View.GONE
        binding.cohostIsVideoDisabled.visibility = if (!isVideoEnabled) View.VISIBLE else View.GONE
        binding.cohostIsMicrophoneDisabled.visibility = if (isMicEnabled) View.GONE else View.VISIBLE
    }

    override fun getDefaultLayout(): Int = R.layout.user_cohost_view
}

/**
 * The concrete model of [CohostItemModel], as epoxy's processor would generate it: equal only when its attributes are,
 * so a changed video or microphone state rebinds the row.
 */
class CohostItemModel_ : CohostItemModel() {
    override fun equals(other: Any?): Boolean = other is CohostItemModel_ && super.equals(other) &&
        hostListItem == other.hostListItem && isVideoEnabled == other.isVideoEnabled && isMicEnabled == other.isMicEnabled

    /**
     * Mixes the fields with the factor 31 and maps each flag to 1 or 0; for example, video on and
     * mic off gives 31*(31*(31*s+h)+1)+0.
     */
    override fun hashCode(): Int =
        31 * (31 * (31 * super.hashCode() + hostListItem.hashCode()) + (if (isVideoEnabled) 1 else 0)) + (if (isMicEnabled) 1 else 0)
}
