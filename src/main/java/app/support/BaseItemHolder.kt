/*
 * Builds and binds one video tile in a grid of one to four streams. buildView sizes the inflated
 * view from the view type and the parent's measured size. The full bind fills the avatar, label,
 * surface and constraint placement. The bind that gets the previous model only patches what
 * changed when the same remoteAgoraUserId is bound again. Subclasses supply createSurfaceView and
 * bindSpecific. numOfRemotes, itemPosition and both landscape flags decide the size class, name
 * anchoring and video bias, so they must hold their final values before binding.
 */
package app.support

import android.content.Context
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import com.airbnb.epoxy.EpoxyModel
import com.telvazo.agora.R

abstract class BaseItemHolder : EpoxyModel<View>() {
    // The tile's attributes under the names its generated models (LocalViewEpoxyModel,
    // RemoteViewEpoxyModel) read and print; fields, as those models and the controller set them.
    @JvmField var itemPosition: Int = 0
    /**
     * Decides the size class, anchor edge, bottom margin and video bias; screenLandscape is read
     * only for the bottom margin in landscape modes 1 to 3.
     */
    @JvmField var streamLandscape: Boolean = false
    @JvmField var screenLandscape: Boolean = false
    /**
     * The identity rebindIfChanged compares to choose a patch over a full bind, and the value a
     * TextureView's tag must match to be kept.
     */
    @JvmField var remoteAgoraUserId: Int = 0
    /**
     * The surface is created only while this is true; turning it off in a patch removes the
     * surface.
     */
    @JvmField var userJoined: Boolean = false
    @JvmField var coHostViewProvider: ViewFinder? = null
    /**
     * Read as a layout mode from 1 to 4. Any other value falls to the branches that give full
     * size, a bottom anchor and a bias of 1f.
     */
    @JvmField var numOfRemotes: Int = 1
    /**
     * Values other than 20 and 21, including the default 22, label the tile with remoteUsername.
     */
    @JvmField var gridItemType: Int = 22
    @JvmField var remoteUsername: String = ""
    /**
     * videoStatus and audioStatus each also show their own view in applyVideoConstraints, which is
     * visible only while the flag is false.
     */
    @JvmField var videoStatus: Boolean = true
    @JvmField var audioStatus: Boolean = true

    final override fun bind(`object`: View) {
        val viewRoot = `object` as View
        val holderState = RemoteVideoBinding.bind(viewRoot)

        // The font goes on the avatar's first child, which must be a TextView or the cast throws
        // ClassCastException.
        holderState.avatar.apply {
            setText(remoteUsername)
            (getChildAt(0) as TextView).typeface =
                ResourcesCompat.getFont(context, com.obvaria.asphalt.aloha.R.font.maison_neue_bold)
            setTextSize(24f)
        }

        // Both constraint passes rebuild their ConstraintSet from the current layout, so a
        // recycled view loses the placement of the tile it showed before.
        applyNameConstraints(holderState)

        applyVideoConstraints(holderState)

        // Role and name: 20 is the host, 21 is the local user
        holderState.nameView.text = when (gridItemType) {
            20 -> holderState.root.context.getString(R.string.host)
            21 -> holderState.root.context.getString(R.string.you)
            else -> remoteUsername
        }

        // Cleared even when userJoined is false, so a recycled view drops the surface of whatever
        // it showed before.
        if (holderState.surfaceContainer.childCount != 0) {
            holderState.surfaceContainer.removeAllViews()
        }
        // createSurfaceView may return null, which leaves the container empty.
        if (userJoined) {
            val surfaceView = createSurfaceView(holderState.root.context)
            surfaceView?.let { attachToSurface(holderState, it) }
        }
        // Set whether or not a user joined, so a tile with video on and no user shows an empty
        // container.
        holderState.surfaceContainer.visibility = if (videoStatus) View.VISIBLE else View.GONE

        // Runs after all shared setup, so a subclass can override any of it; the patch path in
        // rebindIfChanged never calls it.
        bindSpecific(holderState)
    }

    companion object {
        fun attachToSurface(holder: RemoteVideoBinding, surfaceView: View) {
            // addView throws IllegalStateException for a child that already has a parent, so a
            // surface moved from another tile is detached first.
            if (surfaceView.parent != null) {
                (surfaceView.parent as ViewGroup).removeView(surfaceView)
            }
            holder.surfaceContainer.addView(
                surfaceView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                ),
            )
        }
    }

    abstract fun bindSpecific(holder: RemoteVideoBinding)

    /**
     * Called by the full bind when userJoined is true and by rebindSurface. Returning null leaves
     * the container empty.
     */
    abstract fun createSurfaceView(context: Context): View?

    final override fun buildView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.remote_view_epoxy_model, parent, false)
        // Size the view to fill the span
        val sizes = parent.context.resources.getDimensionPixelSize(R.dimen.grid_spacing) / 2
        // sizes is half the grid spacing, so two half tiles plus the gap fit the parent. Example:
        // a parent of 1080x1920 with grid_spacing 16 gives sizes 8. Type 12 is then 532x952. Type
        // 11 is 1080x952 in portrait and 532x1920 with streamLandscape. The parent must already be
        // measured, since measuredWidth and measuredHeight read 0 before that.
        val width =
            when (getViewType()) {
                10 -> {
                    parent.measuredWidth
                }

                11 -> {
                    if (streamLandscape) {
                        (parent.measuredWidth / 2) - sizes
                    } else {
                        parent.measuredWidth
                    }
                }

                12 -> {
                    (parent.measuredWidth / 2) - sizes
                }
                else -> {
                    parent.measuredWidth
                }
            }
        val height =
            when (getViewType()) {
                10 -> {
                    parent.measuredHeight
                }

                11 -> {
                    if (streamLandscape) {
                        parent.measuredHeight
                    } else {
                        (parent.measuredHeight / 2) - sizes
                    }
                }

                12 -> {
                    (parent.measuredHeight / 2) - sizes
                }
                else -> {
                    parent.measuredHeight
                }
            }
        // No bind path sets layout params, so a recycled view keeps the size it was built with.
        view.layoutParams = ViewGroup.LayoutParams(width, height)
        return view
    }

    /**
     * Maps numOfRemotes to the size class read by i. Mode 1 gives 10, full size. Mode 2 gives 11.
     * Mode 3 gives 11 for itemPosition 0 and 12 for the rest. Mode 4 gives 12. Unknown modes get 10.
     */
    final override fun getViewType(): Int {
        // RecyclerView pools recycled views by view type, so tiles of different size classes never
        // share a built view.
        return when (numOfRemotes) {
            1 -> {
                10
            }
            2 -> {
                11
            }
            3 -> {
                if (itemPosition == 0) {
                    11
                } else {
                    12
                }
            }
            4 -> 12
            else -> 10
        }
    }

    /**
     * Goes through rebindIfChanged, so a model with the same remoteAgoraUserId is patched in place instead
     * of fully rebound.
     */
    override fun bind(o: View, e1: EpoxyModel<*>) {
        rebindIfChanged(o as View, e1)
    }

    final override fun getDefaultLayout(): Int {
        return R.layout.remote_view_epoxy_model
    }

    override fun unbind(viewToUnbind: View) {
        // Removing the surface on unbind keeps a recycled view from showing the previous stream.
        clearSurface(viewToUnbind as View)
    }

    /**
     * With the same remoteAgoraUserId only the name anchoring, surface and visibility are refreshed, and
     * the avatar and label stay as bound. Any other previous model, including one that is not a
     * BaseItemHolder, gets a full bind.
     */
    open fun rebindIfChanged(viewToBind: View, previouslyBoundModel: EpoxyModel<*>) {
        val previous = previouslyBoundModel as? BaseItemHolder
        if (previous != null && previous.remoteAgoraUserId == remoteAgoraUserId) {
            val holder = RemoteVideoBinding.bind(viewToBind)
            applyNameConstraints(holder)
            // Only the first TextureView child is checked; other child types never trigger a
            // rebuild here.
            holder.surfaceContainer.children
                .filterIsInstance<TextureView>()
                .firstOrNull()?.let {
                    // A TextureView whose tag differs from remoteAgoraUserId shows another stream, so it is
                    // replaced. BlankItemBase models skip this check.
                    if (it.tag as? Int != remoteAgoraUserId &&
                        this !is BlankItemBase
                    ) {
                        rebindSurface(holder)
                    }
                }
            // The surface is recreated only when it turns on. Turning it off removes the existing
            // surface.
            if (previous.userJoined != userJoined) {
                if (userJoined) rebindSurface(holder) else clearSurface(viewToBind)
            }
            // Placeholder and overlay visibility are set in applyVideoConstraints, so it is re-run
            // when either flag changed. When neither changed, only the surface container's
            // visibility is set again.
            if (previous.videoStatus != videoStatus ||
                previous.audioStatus != audioStatus
            ) {
                if (previous.videoStatus != videoStatus) {
                    holder.surfaceContainer.visibility =
                        if (videoStatus) View.VISIBLE else View.GONE
                }
                applyVideoConstraints(holder)
            } else {
                holder.surfaceContainer.visibility = if (videoStatus) View.VISIBLE else View.GONE
            }
            // Returning here skips bindSpecific as well as the avatar and label.
            return
        }
        // A full bind clears and recreates the surface, so a different user never keeps the old
        // stream.
        bind(viewToBind)
    }

    /**
     * Used by unbind and by the patch path when userJoined turns off.
     */
    open fun clearSurface(viewToModify: View) {
        val holder = RemoteVideoBinding.bind(viewToModify)
        if (holder.surfaceContainer.childCount != 0) {
            holder.surfaceContainer.removeAllViews()
        }
    }

    /**
     * Unlike the full bind it does not check userJoined; each caller decides whether a surface is
     * wanted.
     */
    fun rebindSurface(holder: RemoteVideoBinding) {
        if (holder.surfaceContainer.childCount != 0) {
            holder.surfaceContainer.removeAllViews()
        }
        val surfaceView = createSurfaceView(holder.root.context)
        surfaceView?.let { attachToSurface(holder, it) }
    }
    /**
     * Picks edge 3 or 4 for the video container from orientation, numOfRemotes and itemPosition.
     * Example: portrait mode 4 puts itemPosition 0 and 1 on 4 and the rest on 3. Landscape mode 4
     * puts even indices on 4.
     */
    fun applyNameConstraints(holderState: RemoteVideoBinding) {
        val constraintSet = ConstraintSet()
        val defaultSize =
            holderState.root.context.resources.getDimensionPixelSize(R.dimen.remote_user_name_margin)
        val defaultChatSize =
            holderState.root.context.resources.getDimensionPixelSize(R.dimen.remote_user_name_bottom_margin_with_chat_field)
        // Cloning keeps every other constraint in the root, so only the video container's vertical
        // edges change.
        constraintSet.clone(holderState.root)
        // Sides: 3 is top, 4 is bottom
        val anchor =
            if (streamLandscape) {
                when (numOfRemotes) {
                    1 -> {
                        4
                    }

                    2 -> {
                        4
                    }

                    3 -> {
                        if (itemPosition < 2) {
                            4
                        } else {
                            3
                        }
                    }

                    4 -> {
                        if (itemPosition % 2 == 0) {
                            4
                        } else {
                            3
                        }
                    }

                    else -> {
                        4
                    }
                }
            } else {
                when (numOfRemotes) {
                    1 -> {
                        4
                    }

                    2 -> {
                        if (itemPosition == 0) {
                            4
                        } else {
                            3
                        }
                    }

                    3 -> {
                        if (itemPosition == 0) {
                            4
                        } else {
                            3
                        }
                    }

                    4 -> {
                        if (itemPosition <= 1) {
                            4
                        } else {
                            3
                        }
                    }

                    else -> {
                        4
                    }
                }
            }

        // Used only with a bottom anchor; a top anchor always takes defaultSize. Example: a
        // landscape stream in mode 3 with screenLandscape and itemPosition 0 anchors to the bottom
        // with defaultChatSize. Portrait mode 4 at itemPosition 2 computes defaultChatSize but
        // anchors to the top, so defaultSize is used.
        val bottomMargin =
            if (streamLandscape) {
                when (numOfRemotes) {
                    1 -> {
                        if (screenLandscape) defaultChatSize else defaultSize
                    }

                    2 -> {
                        if (screenLandscape) defaultChatSize else defaultSize
                    }

                    3 -> {
                        if (screenLandscape && itemPosition != 1) defaultChatSize else defaultSize
                    }

                    4 -> {
                        defaultSize
                    }

                    else -> {
                        4
                    }
                }
            } else {
                when (numOfRemotes) {
                    1 -> {
                        defaultChatSize
                    }

                    2 -> {
                        if (itemPosition == 1) defaultChatSize else defaultSize
                    }

                    3 -> {
                        if (itemPosition > 0) defaultChatSize else defaultSize
                    }

                    4 -> {
                        if (itemPosition > 1) defaultChatSize else defaultSize
                    }

                    else -> {
                        4
                    }
                }
            }
        // Both vertical edges are cleared before one is connected, so a tile rebound with the
        // other anchor is not pinned to both.
        constraintSet.clear(
            holderState.videoContainer.id,
            3,
        )
        constraintSet.clear(
            holderState.videoContainer.id,
            4,
        )
        // Target id 0 is the parent, so the container attaches to the same edge of the tile's
        // root.
        constraintSet.connect(
            holderState.videoContainer.id,
            anchor,
            0,
            anchor,
            if (anchor == 4) bottomMargin else defaultSize,
        )
        // With a single remote, both the video container and the avatar are hidden.
        constraintSet.setVisibility(
            holderState.videoContainer.id,
            if (numOfRemotes > 1) View.VISIBLE else View.GONE,
        )
        constraintSet.setVisibility(
            holderState.avatar.id,
            if (numOfRemotes > 1) View.VISIBLE else View.GONE,
        )
        constraintSet.applyTo(holderState.root)
    }

    /**
     * Ratio is 1f or 0f per tile from orientation, numOfRemotes and itemPosition, and is applied to the
     * video container rather than the root. Example: portrait mode 4 with an odd itemPosition gives
     * 0f.
     */
    fun applyVideoConstraints(holderState: RemoteVideoBinding) {
        val constraintSet = ConstraintSet()
        // Example: a landscape stream in mode 2 gives 1f for itemPosition 0 and 0f for
        // itemPosition 1.
        val ratio =
            if (streamLandscape) {
                when (numOfRemotes) {
                    1 -> {
                        1f
                    }

                    2, 3 -> {
                        if (itemPosition == 0) 1f else 0f
                    }

                    4 -> {
                        if (itemPosition <= 1) 1f else 0f
                    }

                    else -> {
                        1f
                    }
                }
            } else {
                when (numOfRemotes) {
                    1, 2 -> {
                        1f
                    }

                    3 -> {
                        if (itemPosition != 2) 1f else 0f
                    }

                    4 -> {
                        if (itemPosition % 2 == 1) {
                            0f
                        } else {
                            1f
                        }
                    }

                    else -> {
                        1f
                    }
                }
            }
        constraintSet.clone(holderState.videoContainer)
        // A horizontal bias of 1f pushes the video view to the end side and 0f to the start side.
        constraintSet.getConstraint(holderState.videoView.id).layout.horizontalBias = ratio
        // Shown only while video is off, the reverse of the surface container.
        constraintSet.setVisibility(
            holderState.videoView.id,
            if (videoStatus) View.GONE else View.VISIBLE,
        )
        constraintSet.setVisibility(
            holderState.overlayView.id,
            if (audioStatus) View.GONE else View.VISIBLE,
        )
        constraintSet.applyTo(holderState.videoContainer)
    }
}
