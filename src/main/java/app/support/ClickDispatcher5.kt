/*
 * Routes a click to one of six behaviours chosen by kind, casting target and argument to the types
 * that behaviour needs. Kinds 0 and 1 hand the click to epoxy controllers, 2 toggles video
 * playback, 3 runs a spring animation that receives an action, 4 opens a download link and closes
 * a dialog, and any other kind opens a chat shop link.
 */
package app.support

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.obvaria.asphalt.dialog.DialogCard
import com.telvazo.android.data.models.main.Anchor
import com.telvazo.android.data.models.search.HotlinksOption
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedMainEpoxyController
import com.telvazo.android.presentation.search.epoxy.HotlinksItemEpoxyController
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment
import com.telvazo.common.ext.ScaleSpringListener
import com.telvazo.common.ext.getReboundSpringConfig
import com.telvazo.common.ext.getSpringSystem
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.home.details.EventDetailsAndWaitingRoomFragment
import com.telvazo.live.legacy.features.recordedevent.messaging.ChatAdapter

/**
 * The runtime types of target and argument must match the branch that kind selects; a mismatch is
 * only caught as a ClassCastException when the view is clicked.
 */
class ClickDispatcher5(
    val kind: Int,
    val target: Any,
    val argument: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (argument as HomeFeedMainEpoxyController).onAnchorClick(target as Anchor)
            }
            1 -> {
                // The controller is passed explicitly as the first argument, together with the
                // clicked view.
                HotlinksItemEpoxyController.onHotlinkClick(target as HotlinksItemEpoxyController, argument as HotlinksOption, view)
            }
            2 -> {
                // Toggles playback; the button is selected while paused.
                val fragment = target as GoVideoPlayerFragment
                val btn = argument as ImageView
                if (fragment.videoView.isPlaying()) {
                    fragment.videoView.pause()
                    btn.setSelected(true)
                } else {
                    fragment.videoView.start()
                    btn.setSelected(false)
                }
            }
            3 -> {
                val target = target as View
                val action = argument as Function0<UnitValue>
                // A new spring is built on every click; the end value is set only after the
                // listener is attached, so the listener gets the spring's updates from the start.
                val springSystem = getSpringSystem()
                val spring = springSystem.createSpring()
                spring.setSpringConfig(getReboundSpringConfig())
                spring.addListener(ScaleSpringListener(target, action))
                spring.setEndValue(1.0)
            }
            4 -> {
                val fragment = target as EventDetailsAndWaitingRoomFragment
                val dialog = argument as DialogCard
                // The link comes from a string resource and is sent as a VIEW intent; the dialog
                // is dismissed only after the activity has been started.
                fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(fragment.getString(R.string.url_download_goplay))))
                dialog.dismiss()
            }
            else -> {
                // Every kind outside 0 to 4 ends up here.
                val adapter = target as ChatAdapter
                val item = argument as ChatItem
                val context = view.context
                // The context comes from the clicked view, and the item is cast a second time, to
                // ChatItemState.
                adapter.openShopUrl(context, adapter.protocol, item as ChatItemState)
            }
        }
    }
}
