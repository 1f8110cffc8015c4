/*
 * Shows a live stream's chat in a RecyclerView by turning each chat model into a row layout and
 * binding its text, styling, icons and click handlers. getItemViewType maps the model's class to a
 * view type number. onCreateViewHolder turns that number plus isPublic into a layout, and bindItem
 * passes the row's data binding to the public or the group binder. Public rows get richer content,
 * such as bold names, rank badges and Glide-loaded gift icons, while group rows mostly get plain
 * or gift text. openShopUrl records shop-open analytics and then hands a product link to whatever
 * activity can view it.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import kotlinx.coroutines.Dispatchers
import app.support.AnalyticsEvents
import app.support.AuthSession
import com.telvazo.live.legacy.features.recordedevent.messaging.BindingViewHolder as BindingHolder
import app.support.ShopBinding
import app.support.ChatItemState
import app.support.ClickActionListener2
import app.support.ClickDispatcher2
import app.support.DispatchClickListener
import app.support.GiftIconTarget2
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import app.support.HtmlTextBinding
import app.support.HtmlUtils
import kotlin.ranges.IntRange as IntegerRange
import app.support.IsoDateFormats
import app.support.LiveChatMessageModel
import app.support.ChatItem as LiveChatModel
import app.support.LiveChatNewFollowerAnnounceModel
import app.support.LiveChatNotification
import app.support.LiveChatVGRecapModel
import app.support.ChatHistoryProvider as LiveEventListener
import app.support.LiveMessageMapper
import app.support.LocaleHelper
import app.support.MarkdownStyler
import app.support.MoEngageHelper
import app.support.OnClickDispatcher
import app.support.PlainTextBinding
import app.support.GiftBinding as ShopMessageBinding
import app.support.PaidGiftItem as ShopMessageModel
import app.support.SystemChatMessageModel
import app.support.AnnounceBinding as TextBinding
import app.support.TextViewBinding
import app.support.TrackedEvent
import app.support.ViewModelBinding
import app.support.inflateLayout
import app.support.pick
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.custom.adapter.recyclerview.SimpleRecyclerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Holds chat models of mixed types in data. isPublic is fixed at construction and decides both the
 * layouts and the binder for the whole list. imageSize is used as both width and height when gift
 * icons are loaded.
 */
class ChatAdapter(
    val context: Context,
    val isPublic: Boolean,
    val protocol: LiveEventListener,
    val imageSize: Int
) : SimpleRecyclerAdapter<RecyclerView.ViewHolder, Any>() {
    var onPositionChanged: ((Int) -> Unit)? = null
    var onShopLinkClick: ((String, Int) -> Unit)? = null
    /**
     * Runs on the IO dispatcher. openShopUrl launches the device id lookup and shop-open tracking
     * here so they do not hold up opening the link.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        // Checks run top to bottom and the first match wins. Follower announcements and
        // notifications share type 4. Anything unmatched, such as system messages, falls to 0 and
        // later gets the system layout.
        return when {
            item is LiveChatVGRecapModel -> 6
            item is LiveChatNewFollowerAnnounceModel -> 4
            item is LiveChatNotification -> 4
            item is ShopMessageModel -> 3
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
        // Both casts assume every holder came from onCreateViewHolder and every item in data is a
        // chat model; anything else throws ClassCastException.
        val bindingHolder = holder as BindingHolder<*>
        val model = item as LiveChatModel
        // Public and group chats bind their rows differently
        (pick(
            ::onBindPublic,
            ::onBindGroup,
            isPublic
        )
                )(bindingHolder.binding, model)
    }

    private fun onBindPublic(binding: ViewDataBinding, model: LiveChatModel) {
        when {
            model is LiveChatNewFollowerAnnounceModel -> {
                val textBinding = binding as TextBinding
                val context = textBinding.getRoot().context
                val language = LocaleHelper.getSavedLanguage(context)
                // Only a saved language of exactly "en" picks the English text; any other value
                // falls back to messageId.
                val message = if (language == "en") model.messageEn else model.messageId

                val spannable = SpannableString.valueOf(message)
                // Each range runs from the first match of the name to the index just past it, so a
                // name of length 5 found at index 3 gives 3..8. A name that does not occur gives
                // null and stays unbolded, and only its first occurrence is bolded.
                val followerSpan = message.indexOf(model.followerName).let { if (it != -1) IntegerRange(it, it + model.followerName.length) else null }
                val performerSpan = message.indexOf(model.performerName).let { if (it != -1) IntegerRange(it, it + model.performerName.length) else null }

                // endInclusive is passed as setSpan's exclusive end, so in the 3..8 example the
                // bold covers characters 3 through 7, which is exactly the name.
                if (followerSpan != null) spannable.setSpan(StyleSpan(Typeface.BOLD), followerSpan.start, followerSpan.endInclusive, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                if (performerSpan != null) spannable.setSpan(StyleSpan(Typeface.BOLD), performerSpan.start, performerSpan.endInclusive, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                textBinding.setText(spannable)
            }
            // Notification text goes through MarkdownStyler.applyBold before it is shown, and the
            // whole row becomes clickable with listener id 2, this adapter and the model.
            model is LiveChatNotification -> {
                val textBinding = binding as TextBinding
                textBinding.setText(MarkdownStyler.applyBold(model.message))
                textBinding.getRoot().setOnClickListener(ClickActionListener2(2, this, model))
            }
            // Recap rows reuse the announcement binding and show the message as given, without
            // bold names or a language choice.
            model is LiveChatVGRecapModel -> {
                val binding2 = (binding as TextBinding)
                binding2.setText(model.message)
            }
            // The icon is fetched as a bitmap scaled to imageSize by imageSize and delivered to a
            // GiftIconTarget2 holding this adapter, both bindings and the model, which are the
            // same four arguments bindShopMessage takes.
            model is ShopMessageModel -> {
                val shopBinding = binding as ShopMessageBinding
                // reset is called first because this recycled holder may still show an earlier
                // gift row.
                shopBinding.reset()
                (binding.getRoot().setOnClickListener(
                    DispatchClickListener(
                        4,
                        this,
                        model
                    )
                ))
                (((Glide.with(
                    shopBinding.imageView
                        .getContext()
                ).asBitmap()
                    .apply(
                        GlideRequestOptions()
                            .override(imageSize, imageSize)
                    ))
                    .load(model.iconUrl)
                    .into(
                        GiftIconTarget2(
                            this,
                            shopBinding,
                            model,
                            binding
                        )
                    )))
            }

            model is ChatItemState -> {
                // Only the product button is clickable here, with id 5, while group rows make the
                // injected view's root clickable with the same id.
                val itemBinding = binding as ShopBinding
                itemBinding.setViewModel(model)
                itemBinding.layoutProduct.button.setOnClickListener(
                    ClickDispatcher2(
                        5,
                        this,
                        model
                    )
                )
            }
            model is LiveChatMessageModel -> {
                val textViewBinding = binding as TextViewBinding
                // Uses the adapter's context rather than the row's, and passes the sender's
                // leaderboard position and text to buildRankBadge to produce the displayed
                // message.
                val chatMessage = LiveMessageMapper.buildRankBadge(context, model.leaderboardPosition, model.text)
                textViewBinding.setText(chatMessage)
            }
            // The text is turned into a String and parsed as HTML into styled text.
            model is SystemChatMessageModel -> {
                val htmlBinding = binding as HtmlTextBinding
                (htmlBinding.setText(
                    HtmlUtils.toSpanned(
                        model.text
                            .toString()
                    )
                ))
            }
        }
    }

    /**
     * Group mode has no branches for follower announcements, notifications or recaps, so those
     * rows are inflated but nothing is bound to them here.
     */
    private fun onBindGroup(binding: ViewDataBinding, model: LiveChatModel) {
        when {
            model is ShopMessageModel -> {
                val binding = (binding as ShopMessageBinding)
                binding.reset()
                val context = binding.getRoot().context
                // Unlike the public path, no icon is loaded and no rank badge is added; the text
                // is built straight from the sender name and the localized message.
                binding.setText(
                    LiveMessageMapper.buildGiftMessage(
                        model.senderName,
                        if (LocaleHelper.getSavedLanguage(context) == "en") model.messageEn else model.messageId,
                        true
                    )
                )
            }
            model is ChatItemState -> {
                val viewModelBinding = binding as ViewModelBinding
                viewModelBinding.setViewModel(model)
                viewModelBinding.viewInject.getRoot().setOnClickListener(
                    OnClickDispatcher(
                        5,
                        this,
                        model
                    )
                )
            }
            model is LiveChatMessageModel -> {
                val plainTextBinding = binding as PlainTextBinding
                // Plain text only, with no rank badge.
                plainTextBinding.setText(model.text)
            }
            model is SystemChatMessageModel -> {
                val htmlBinding = binding as HtmlTextBinding
                (htmlBinding.setText(
                    HtmlUtils.toSpanned(
                        model.text
                            .toString()
                    )
                ))
            }
        }
    }

    // Utilitas untuk membuka link shop
    fun openShopUrl(context: Context, listener: LiveEventListener, model: ChatItemState) {
        // Only ActivityNotFoundException is caught, which leaves the tap with no effect. Other
        // exceptions, from building the event or parsing the URL, reach the caller.
        try {
            // Tracking runs only when the listener has stream data, but the link is opened either
            // way. streamData.time is multiplied by 1000 because Date takes milliseconds, so a
            // time of 90 becomes 90000 ms before RFC 3339 formatting. A missing title, user id or
            // user name becomes an empty string.
            listener.getStreamDataValue()?.let { streamData ->
                val trackedEvent = TrackedEvent(
                    streamData.eventId,
                    streamData.title ?: "",
                    streamData.barcodeId,
                    IsoDateFormats.rfc3339DateFormat.format(Date(streamData.time * 1000)),
                    streamData.performer.name,
                    listener.getStreamTimestamp(),
                    listener.getStreamDurationSeconds(),
                    listener.getStreamSessionIdValue(),
                    AuthSession.getUserId() ?: "",
                    AuthSession.getUserName() ?: "",
                    model.shopItemId,
                    model.shopItemName,
                    model.shopItemType,
                    "chat",
                    listener.getVanguardStatus()
                )
                // Skipped silently when sharedState is null.
                MoEngageHelper.sharedState?.send(trackedEvent)
                // The coroutine is not awaited, so tracking can finish after the link has opened.
                scope.launch {
                    // Any failure while reading ANDROID_ID gives an empty device id instead of
                    // ending the coroutine.
                    val deviceId: String = try {
                        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    } catch (e: Exception) { "" }
                    AnalyticsEvents.trackShopOpen(
                        deviceID = deviceId,
                        liveEventID = streamData.eventId,
                        streamTitle = streamData.title ?: "",
                        organizerID = streamData.id,
                        productID = model.shopItemId,
                        productName = model.shopItemName,
                        device = Build.MODEL
                    )
                }
            }
            val uri = Uri.parse(model.shopUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets the activity start from a non-Activity context, such as an application
            // context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Tidak ada app yang bisa membuka link tersebut (silent fail)
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Public mode only changes the layouts for types 1 and 2. Every other type uses the same
        // layout in both modes, types 4 and 6 share the announcement layout, and unknown numbers
        // fall through to the system layout.
        return if (isPublic && viewType == 2) {
            BindingHolder<ViewDataBinding>(
                parent.inflateLayout(R.layout.item_live_stream_chat_shop_public)
            )
        } else
            if (isPublic && viewType == 1) {
                BindingHolder<ViewDataBinding>(
                    parent.inflateLayout(R.layout.item_live_stream_chat_message_public)
                )
            } else
                if (viewType == 6) {
                    BindingHolder<ViewDataBinding>(
                        parent.inflateLayout(R.layout.item_live_announce_message)
                    )
                } else if (viewType == 5) {
                    BindingHolder<ViewDataBinding>(
                        parent.inflateLayout(R.layout.item_live_stream_chat_message_end_of_live)
                    )
                } else if (viewType == 4) {
                    BindingHolder<ViewDataBinding>(
                        parent.inflateLayout(R.layout.item_live_announce_message)
                    )
                } else if (viewType == 3) {
                    BindingHolder<ViewDataBinding>(
                        parent.inflateLayout(R.layout.item_live_chat_super_like_2)
                    )
                } else if (viewType == 2) {
                    BindingHolder<ViewDataBinding>(
                        parent.inflateLayout(R.layout.item_live_stream_chat_shop_group)
                    )
                } else if (viewType == 1) {
                    BindingHolder<ViewDataBinding>(
                        parent.inflateLayout(R.layout.item_live_stream_chat_message_group)
                    )
                } else {
                    BindingHolder<ViewDataBinding>(
                        parent.inflateLayout(R.layout.item_live_stream_chat_message_system)
                    )
                }

    }

    companion object {

        @JvmStatic
        fun bindShopMessage(
            adapter: ChatAdapter,
            shopBinding: ShopMessageBinding,
            model: ShopMessageModel,
            binding: ViewDataBinding
        ) {
            val builder = LiveMessageMapper.buildGiftMessage(
                model.senderName, (if (LocaleHelper.getSavedLanguage(binding.getRoot().getContext()) == "en") model.messageEn
                    .toString() else model.messageId.toString()), true
            )
            val initText = LiveMessageMapper.buildRankBadge(adapter.context, model.rank, builder)
            shopBinding.setText(initText)
        }
    }
}
