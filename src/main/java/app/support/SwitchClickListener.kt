/*
 * Dispatches one click to one of nine handlers chosen by index. Each handler casts args and args2
 * to the types it expects. A wrong pairing throws ClassCastException at click time, not when the
 * listener is built. Case 5 casts to a function type, and type erasure delays a wrong parameter
 * type until invoke.
 */
package app.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData
import com.obvaria.asphalt.dialog.DialogCard
import com.telvazo.android.data.models.search.GenresOption
import com.telvazo.android.inbox.view.InboxAdapter
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedMainEpoxyController
import com.telvazo.android.presentation.home.fragment.HomeProfileFragment2
import com.telvazo.android.presentation.inAppPurchase.activity.InAppPurchaseActivity
import com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyController
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.features.home.details.EventDetailsAndWaitingRoomFragment
import com.telvazo.live.legacy.features.recordedevent.messaging.ChatAdapter

class SwitchClickListener(
    val index: Int,
    val args: Any,
    val args2: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                (args as InboxAdapter.InboxViewHolder).let {
                    (args2 as SimplifiedNotification).let { notification ->
                        it.listener.onItemClick(it.toAnalytics(notification))
                        // actions!![0] throws NullPointerException when actions is null and
                        // IndexOutOfBoundsException when it is empty, after onItemClick has
                        // already run.
                        it.listener.onCtaClick(notification.actions!![0].deeplink, notification)
                    }
                }
            }

            1 -> (args as HomeFeedMainEpoxyController).run { handleMoreInfoBtnClick(args2 as AssetItem, bookshelfUtils) }

            2 ->
                (args as Context).let { context ->
                    (args2 as HomeProfileFragment2).let {
                        // The dialog component is removed after the activity starts, and the call
                        // is skipped when dialogComponent is null.
                        it.startActivity(Intent(context, InAppPurchaseActivity::class.java))
                        it.dialogComponent?.removeComponent()
                    }
                }

            3 -> GenresItemEpoxyController.handleItemClick(
                args as GenresItemEpoxyController,
                args2 as GenresOption,
                view,
            )
            4 ->
                (args as LiveEventGridItem).let {
                    (args2 as LiveEventViewHolder).let { binding ->
                        it.clickHandler?.invoke()
                        // clickHandler runs before the app link opens. startActivity throws
                        // ActivityNotFoundException if nothing handles the link.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.liveEvent.cta.appLink))
                        binding.root.context.startActivity(intent)
                    }
                }

            5 -> (args as (TooltipData) -> Unit).invoke(args2 as TooltipData)
            // The screen is exited after the dialog is dismissed.
            6 -> (args as DialogCard).let { (args2 as EventDetailsAndWaitingRoomFragment).let { it1 -> it.dismiss().also { it1.exitScreen() } } }
            7 -> {
                val adapter = args as ShopWaitingItemAdapter
                val item = args2 as FullStreamData.Merchandise
                // A null onItemClick makes the click do nothing.
                adapter.onItemClick?.invoke(item)
            }

            else -> {
                // Every index above 7 lands here, and chatItem must be a PaidGiftItem.
                val adapter = args as ChatAdapter
                // Negative indices also land here.
                val chatItem = args2 as ChatItem
                adapter.onSelectionChanged?.invoke(
                    (chatItem as PaidGiftItem).giftItemId,
                )
            }
        }
    }
}
