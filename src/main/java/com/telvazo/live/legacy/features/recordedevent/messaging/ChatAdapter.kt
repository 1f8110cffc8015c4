/*
 * Shows a live-stream chat list in a RecyclerView, giving each chat item type its own row layout
 * and filling that row through data binding. getItemViewType turns an item's class into a small
 * integer, onCreateViewHolder turns that integer (and isPublic) into a layout wrapped in a
 * BindingViewHolder, and bindItem casts the row's binding to the matching binding type and fills
 * it from the model. Gift rows load their icon with Glide, and the companion function builds the
 * gift text with a rank badge. openShopUrl reports a shop click to two analytics paths and then
 * opens the product URL.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.AnalyticsEvents
import app.support.AnnounceBinding
import app.support.AuthSession
import app.support.ChatItemState
import app.support.EventSink as EventTracking
import app.support.GiftBinding
import app.support.PaidGiftItem as GiftChatModel
import app.support.GiftIconTarget
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import app.support.GroupMessageBinding
import app.support.HtmlUtils
import app.support.LiveChatMessageModel
import app.support.ChatItem as LiveChatModel
import app.support.LiveChatNewFollowerAnnounceModel
import app.support.LiveChatNotification
import app.support.LiveChatVGRecapModel
import app.support.LiveMessageMapper
import app.support.LocaleHelper
import app.support.MarkdownStyler
import app.support.ClickDispatcher5
import app.support.ClickRouter
import app.support.DispatchClickListener
import app.support.ShopBinding
import app.support.ChatHistoryProvider as StreamProtocol
import app.support.SwitchClickListener
import app.support.SystemChatMessageModel
import app.support.SystemMessageBinding
import app.support.TextViewBinding
import app.support.TrackedEvent
import app.support.ViewModelBinding
import app.support.inflateLayout
import app.support.IsoDateFormats.rfc3339DateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.custom.adapter.recyclerview.SimpleRecyclerAdapter
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel

import java.util.Date

/**
 * The protocol argument is kept as a StreamProtocol, so openShopUrl can read stream data from it.
 * imageSize is the width and height that gift icons are resized to.
 */
class ChatAdapter(
    val context: Context?,
    protocol: RecordedEvent2ViewModel,
    private val imageSize: Int
) : SimpleRecyclerAdapter<RecyclerView.ViewHolder, Any>() {
    /**
     * Both callbacks are lateinit, so reading one before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onSelectionChanged: (pos: Int) -> Unit
    lateinit var onActionSelected: (actionId: String, pos: Int) -> Unit
    /**
     * Chooses between the public and group layouts in onCreateViewHolder and between the two
     * binder lambdas in bindItem. It is a val set to true, so it cannot change after construction.
     */
    val isPublic: Boolean = true
    val protocol: StreamProtocol = protocol
    /**
     * Main-dispatcher scope used by openShopUrl to send the shop-click analytics event without
     * holding up the intent launch.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Branches are tried in order, so while isPublic is true the public shop and message
        // layouts for types 2 and 1 win over the group layouts further down.
        return when {
            isPublic && viewType == 2 -> BindingViewHolder<ViewDataBinding>(
                parent.inflateLayout(
                    R.layout.item_live_stream_chat_shop_public
                )
            )

            isPublic && viewType == 1 -> BindingViewHolder<ViewDataBinding>(
                parent.inflateLayout(
                    R.layout.item_live_stream_chat_message_public
                )
            )

            viewType == 6 -> BindingViewHolder<ViewDataBinding>(
                parent.inflateLayout(
                    R.layout.item_live_announce_message
                )
            )

            viewType == 5 -> BindingViewHolder<ViewDataBinding>(
                parent.inflateLayout(
                    R.layout.item_live_stream_chat_message_end_of_live
                )
            )

            // Type 4 uses the same announce layout as type 6, so new-follower announcements,
            // notifications and recaps all bind to an AnnounceBinding.
            viewType == 4 -> BindingViewHolder<ViewDataBinding>(
                parent.inflateLayout(
                    R
                        .layout.item_live_announce_message
                )
            )

            viewType == 3 -> BindingViewHolder<ViewDataBinding>(
                parent.inflateLayout(
                    R
                        .layout.item_live_chat_super_like_2
                )
            )

            viewType == 2 -> BindingViewHolder<ViewDataBinding>(
                parent.inflateLayout(
                    R
                        .layout.item_live_stream_chat_shop_group
                )
            )

            viewType == 1 -> BindingViewHolder<ViewDataBinding>(
                parent.inflateLayout(
                    R
                        .layout.item_live_stream_chat_message_group
                )
            )

            else -> BindingViewHolder<ViewDataBinding>(
                parent.inflateLayout(
                    R.layout.item_live_stream_chat_message_system
                )
            )
        }
    }

    /**
     * The first matching check decides the type. For example, a LiveChatNotification gets 4, which
     * onCreateViewHolder maps to the announce layout. Any item that matches none of these checks
     * gets 0, which falls through to the system-message layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        return when {
            item is LiveChatVGRecapModel -> 6
            item is LiveChatNewFollowerAnnounceModel -> 4
            item is LiveChatNotification -> 4
            item is GiftChatModel -> 3
            item is ChatItemState -> 2
            item is LiveChatMessageModel -> 1
            else -> 0
        }
    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: Any,
        position: Int
    ) {
        // This cast holds because every branch of onCreateViewHolder builds a BindingViewHolder.
        val binding = (holder as BindingViewHolder<ViewDataBinding>).binding
        // Every item in data must be a LiveChatModel, or this cast throws ClassCastException
        // before any binding happens.
        val chatItem = item as LiveChatModel
        // A binder lambda is chosen on every bind call from isPublic and then applied once at the
        // end. Each branch casts the binding to the type that matches the layout chosen for that
        // model's view type.
        val bind: (ViewDataBinding, LiveChatModel) -> Unit =
            if (isPublic) ({ binding, model ->
                if (model is LiveChatNewFollowerAnnounceModel) {
                    val announceBinding = binding as AnnounceBinding
                    val lang = LocaleHelper.getSavedLanguage(announceBinding.root.context)
                    // Only the saved language "en" selects the English text, and every other value
                    // falls back to messageId.
                    val message = if (lang == "en") model.messageEn else model.messageId
                    val spannable = android.text.SpannableString.valueOf(message)
                    val followerName = model.followerName
                    val performerName = model.performerName
                    // Ranges cover the whole name; the end is used as the exclusive span end
                    val followerRange =
                        message.indexOf(followerName).takeIf { it != -1 }
                            ?.let { it..it + followerName.length }
                    val performerRange =
                        message.indexOf(performerName).takeIf { it != -1 }
                            ?.let { it..it + performerName.length }
                    // Suppose the message is "Ana followed Budi" and followerName is "Ana".
                    // indexOf gives 0, so the range is 0..3 and the span covers [0,3), which bolds
                    // "Ana". Only the first occurrence of a name is bolded, and a name that is
                    // absent from the message gives a null range, so no span is added.
                    followerRange?.let {
                        spannable.setSpan(
                            android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                            it.start,
                            it.endInclusive,
                            android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    performerRange?.let {
                        spannable.setSpan(
                            android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                            it.start,
                            it.endInclusive,
                            android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    announceBinding.setText(spannable)
                } else if (model is LiveChatNotification) {
                    val announceBinding = binding as AnnounceBinding
                    val messageMarkdown = model.message
                    // The notification text is treated as markdown, and MarkdownStyler converts
                    // its bold markers before the text is shown.
                    val messageAnnounce = MarkdownStyler.applyBold(messageMarkdown)
                    announceBinding.setText(messageAnnounce)
                    // A tap is passed to DispatchClickListener together with this adapter and the
                    // model, so it can act on that particular notification.
                    announceBinding.root.setOnClickListener(DispatchClickListener(5, this, model))
                } else if (model is LiveChatVGRecapModel) {
                    val announceBinding = binding as AnnounceBinding
                    announceBinding.setText(model.message)
                } else if (model is GiftChatModel) {
                    val giftBinding = binding as GiftBinding
                    // Rows are recycled, so the gift binding is reset first to clear anything left
                    // over from the item it showed before.
                    giftBinding.reset()
                    binding.root.setOnClickListener(SwitchClickListener(8, this, model))
                    // The icon is decoded as a bitmap sized imageSize by imageSize and handed to
                    // GiftIconTarget. That target also receives this adapter, both bindings and
                    // the model, so it can fill the row once the image arrives.
                    Glide.with(giftBinding.imageView.context).asBitmap()
                        .apply(GlideRequestOptions().override(imageSize, imageSize))
                        .load(model.iconUrl)
                        .into(GiftIconTarget(this, giftBinding, model, binding))
                } else if (model is ChatItemState) {
                    val shopBinding = binding as ShopBinding
                    shopBinding.viewModel = model
                    // Only the product button in the shop row reacts to taps. The ClickDispatcher5
                    // instance gets this adapter and the model.
                    shopBinding.layoutProduct.button.setOnClickListener(ClickDispatcher5(5, this, model))
                } else if (model is LiveChatMessageModel) {
                    val messageBinding = binding as TextViewBinding
                    val message = model.text
                    // context!! throws NullPointerException if the adapter was built with a null
                    // context. The badge is built from the sender's leaderboard position and the
                    // message text.
                    val messageColor =
                        LiveMessageMapper.buildRankBadge(context!!, model.leaderboardPosition, message)
                    messageBinding.setText(messageColor)
                } else if (model is SystemChatMessageModel) {
                    val binding = binding as SystemMessageBinding
                    // The text is converted to a String and parsed as HTML, so markup in system
                    // messages shows as styled text.
                    val spanned = HtmlUtils.toSpanned(model.text.toString())
                    binding.setText(spanned)
                }
            }) else ({ binding, model ->
                if (model is GiftChatModel) {
                    val giftBinding = binding as GiftBinding
                    giftBinding.reset()
                    val gift = model.senderName
                    val lang = LocaleHelper.getSavedLanguage(binding.root.context)
                    // The language choice works the same way as in the announce branch: "en" picks
                    // messageEn, and anything else picks messageId.
                    val msg =
                        if (lang == "en") model.messageEn.toString() else model.messageId.toString()
                    val message =
                        LiveMessageMapper.buildGiftMessage(gift, msg, true)
                    giftBinding.setText(message)
                } else if (model is ChatItemState) {
                    // The mapper builds the group shop row as LiveStreamChatShopBinding; its product card is the included item.
                    val shopBinding = binding as ViewModelBinding
                    shopBinding.setViewModel(model)
                    // In this branch the click listener sits on the whole included product card
                    // rather than on a single button.
                    shopBinding.viewInject.root.setOnClickListener(ClickRouter(3, this, model))
                } else if (model is LiveChatMessageModel) {
                    val binding = binding as GroupMessageBinding
                    binding.setText(model.text)
                } else if (model is SystemChatMessageModel) {
                    val binding = binding as SystemMessageBinding
                    val spanned = HtmlUtils.toSpanned(model.text.toString())
                    binding.setText(spanned)
                }
            })
        bind(binding, chatItem)
    }

    companion object {
        @JvmStatic
        fun bindShopItem(
            adapter: ChatAdapter,
            giftBinding: GiftBinding,
            model: GiftChatModel,
            binding: ViewDataBinding
        ) {
            val gift = model.senderName
            val lang = LocaleHelper.getSavedLanguage(binding.root.context)
            val msg =
                if (lang == "en") model.messageEn.toString() else model.messageId.toString()
            val message = LiveMessageMapper.buildGiftMessage(gift, msg, true)

            // adapter.context!! throws NullPointerException if the adapter has no context.
            giftBinding.setText(LiveMessageMapper.buildRankBadge(adapter.context!!, model.rank, message))
        }
    }

    /**
     * Reports the shop click for the current stream and opens the product page.
     */
    fun openShopUrl(
        context: Context,
        protocol: StreamProtocol,
        model: ChatItemState
    ) {
        try {
            // Analytics run only when stream data is available. If getStreamDataValue returns
            // null, no event is sent, but the product URL is still opened.
            protocol.getStreamDataValue()?.let { eventData ->
                val streamId = eventData.eventId
                val streamTitle = eventData.title.orEmpty()
                val streamCode = eventData.barcodeId
                // eventData.time is multiplied by 1000 because Date expects milliseconds, so a
                // value of 90 becomes 90000 ms before RFC 3339 formatting.
                val streamDate = rfc3339DateFormat.format(Date(eventData.time.times(1000)))
                val performerCode = eventData.performer.name
                val streamTimestamp = protocol.getStreamTimestamp()
                val streamDurationSeconds = protocol.getStreamDurationSeconds()
                val sessionId = protocol.getStreamSessionIdValue()
                val userId = AuthSession.userId.orEmpty()
                val userName = AuthSession.getUserName().orEmpty()
                val productName = model.shopItemId
                val productThumbnail = model.shopItemName
                val productPrice = model.storeName
                val isVg = protocol.getVanguardStatus()
                val isChat = "chat"
                // When tracker is null, the safe call skips this event without failing.
                EventTracking.tracker?.track(
                    TrackedEvent(
                        streamId,
                        streamTitle,
                        streamCode,
                        streamDate,
                        performerCode,
                        streamTimestamp,
                        streamDurationSeconds,
                        sessionId,
                        userId,
                        userName,
                        productName,
                        productThumbnail,
                        productPrice,
                        isChat,
                        isVg
                    )
                )
                // The coroutine is only launched here and not awaited, so the product page is
                // opened without waiting for this analytics call.
                scope.launch {
                    // If reading ANDROID_ID throws, an empty string is sent in its place so the
                    // event still goes out.
                    val androidId: String = try {
                        Settings.Secure.getString(
                            context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    } catch (e: Exception) {
                        ""
                    }
                    // This event passes eventData.id as streamCode, while TrackedEvent above
                    // receives barcodeId in that position.
                    AnalyticsEvents.trackShopClick(
                        androidId = androidId,
                        streamId = streamId,
                        streamName = streamTitle,
                        streamCode = eventData.id,
                        productCode = productName,
                        productPrice = productPrice,
                        productThumbnail = productThumbnail
                    )
                }
            }
            // Only ActivityNotFoundException is caught, so any other exception from parsing the
            // URL or starting the activity reaches the caller.
            Intent(Intent.ACTION_VIEW, Uri.parse(model.shopUrl)).apply {
                context.startActivity(this)
            }
        } catch (e: ActivityNotFoundException) {
            // No app can open the product URL
        }
    }


}

/** A chat row and the data binding of its layout. */
class BindingViewHolder<T : ViewDataBinding>(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * DataBindingUtil.bind returns null for a view that is not from a data-binding layout, and the
     * !! then throws. Every layout inflated by onCreateViewHolder therefore has to be a
     * data-binding layout.
     */
    val binding: T = DataBindingUtil.bind(view)!!
}
