/*
 * Holds the views of the detail screen's action-button row. Each view is found once by id when the
 * holder is built, so rendering code reuses them without looking them up again.
 */
package app.support

import android.view.View
import com.telvazo.android.R
import com.telvazo.android.presentation.views.DownloadStatusView
import com.telvazo.common.views.BadgeWrapperFrameLayout

/**
 * Missing from the tree, written from its one caller (ActionButtonsRenderer): the views of the
 * detail screen's action-button row (details_action_buttons).
 */
class ActionButtonsViewHolder(itemView: View) : BindableViewHolder(itemView, itemView) {
    /**
     * All eight lookups run in property-initializer order during construction.
     */
    val addToListButton: View = itemView.findViewById(R.id.btn_details_add_to_list)
    val shareButton: View = itemView.findViewById(R.id.btn_details_share)
    val shareInstagramButton: View = itemView.findViewById(R.id.btn_details_share_instagram)
    val trailerButton: View = itemView.findViewById(R.id.btn_details_trailer)
    val contributeButton: View = itemView.findViewById(R.id.ll_contribute_icon)
    /**
     * Typed as BadgeWrapperFrameLayout, unlike the plain View fields, so callers can reach that
     * class's own methods.
     */
    val contributeButtonBadgeWrapper: BadgeWrapperFrameLayout = itemView.findViewById(R.id.details_contribute_badge_wrapper)
    val downloadButton: DownloadStatusView = itemView.findViewById(R.id.ivDownloadState)
    val downloadContainer: View = itemView.findViewById(R.id.details_download_container)
}
