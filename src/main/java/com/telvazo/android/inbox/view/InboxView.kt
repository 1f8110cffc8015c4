/*
 * Renders the inbox list and serves as the view side of NotificationInboxViewModel: the view model
 * calls the show, hide and onLoad methods, and the retry buttons call its loadNotifications. The
 * RecyclerView shows an InboxAdapter wrapped in a HeaderFooterAdapter with one loading footer,
 * which showFooterLoader and hideFooterLoader toggle. A first-page load replaces the adapter's
 * messages, reports impressions for the visible rows and asks the server to mark the unread ones
 * as read, while a further page only appends. Adapter callbacks route CTA deep links to a browser
 * or to the nav graph and pass click events to eventsTracker, so eventsTracker and inboxVM must be
 * assigned before these paths run.
 */
package com.telvazo.android.inbox.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvazo.android.R
import com.telvazo.android.data.models.inbox.InboxSetAsReadRequest
import com.telvazo.android.data.repo.inbox.api.InboxAPIService
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers as AndroidScheduler
import app.support.LogHub
import androidx.navigation.NavDeepLinkRequest as DeepLinkRequest
import app.support.DeepLinkResolver
import app.support.EventSink
import app.support.HeaderFooterAdapter
import support.ImpressionScrollListener
import support.InboxViewBinding
import support.InboxViewContract
import app.support.AnalyticsEvent15 as ItemClickEvent
import app.support.AnalyticsEvent16 as ItemImpressionEvent
import app.support.NotificationInboxViewModel
import support.SetAsReadSubscriber
import app.support.SimplifiedNotification

class InboxView :
    RelativeLayout,
    InboxViewContract,
    InboxAdapter.InboxListener {
        companion object {
            const val DEFAULT_VALUE = 0
        }

        constructor(context: Context) : super(context)

        constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

        /**
         * This view is the adapter's listener, so item clicks and CTA taps arrive at onItemClick
         * and onCtaClick.
         */
        private val adapter = InboxAdapter(this)
        /**
         * Passing this as the parent attaches the inflated layout to this view.
         */
        private val binding = InboxViewBinding.inflate(LayoutInflater.from(context), this)
        private val root = binding.root
        lateinit var eventsTracker: EventSink
        lateinit var inboxVM: NotificationInboxViewModel
        private val pageSize = 9
        private val layoutManager = LinearLayoutManager(root.context)
        private lateinit var concatAdapter: HeaderFooterAdapter<InboxAdapter>
        private lateinit var footerView: View

        /**
         * Kotlin runs this after the property initializers above, so the binding, adapter and
         * layoutManager already exist here.
         */
        init {
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.addOnScrollListener(
                ImpressionScrollListener(this),
            )
            concatAdapter = HeaderFooterAdapter(adapter)
            val footerView = getFooterView()
            require(footerView != null) { "You can't have a null footer!" }
            concatAdapter.footerViews.add(footerView)
            binding.recyclerView.adapter = concatAdapter
        }

        /**
         * attachToRoot is false, so root supplies only layout parameters; the footer is added to
         * the list by the init block instead.
         */
        private fun getFooterView(): View {
            footerView =
                LayoutInflater.from(root.context).inflate(
                    R.layout.home_notification_inbox_loader,
                    root,
                    false,
                )
            // INVISIBLE rather than GONE keeps the footer's space in the list while no page is
            // loading.
            footerView.visibility = View.INVISIBLE
            return footerView
        }

        override fun onNoAction() {}

        override fun hideRefreshing() {
            LogHub.verbose("hideRefreshing")
            binding.refreshingLayout.root.visibility = View.GONE
        }

        override fun showRefreshing() {
            LogHub.verbose("showRefreshing")
            // The loading overlay appears only when the adapter reports no items, so a refresh
            // over an existing list leaves the list in view.
            if (adapter.itemCount <= 0) {
                binding.refreshingLayout.root.visibility = View.VISIBLE
            }
        }

        override fun showPlaceholder() {
            binding.placeholderView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }

        override fun showList() {
            binding.placeholderView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }

        /**
         * Both adapters are notified so the footer row's position follows the grown list.
         */
        override fun onLoadMoreNotificationsSuccess(simplifiedResponse: ArrayList<SimplifiedNotification>) {
            adapter.messages.addAll(simplifiedResponse)
            adapter.notifyDataSetChanged()
            concatAdapter.notifyDataSetChanged()
        }

        override fun onCtaClick(
            deeplink: String,
            notification: SimplifiedNotification,
        ) {
            // Only the resolved link decides between browser and navigation; the graph lookup and
            // the regex below use the raw deeplink.
            val resolvedDeeplink = DeepLinkResolver.resolveDeepLink(deeplink)
            val uri = Uri.parse(resolvedDeeplink)
            if (uri.scheme == "https") {
                val webIntent: Intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(webIntent)
            } else {
                val host: String? = uri.host
                try {
                    val startDestTreeId = Navigation.findNavController(this).graph.startDestinationId
                    // The search is recursive from the start destination; a link the graph already
                    // matches is only logged, not navigated to.
                    val isRecursive =
                        Navigation.findNavController(this).graph.findNode(startDestTreeId, true)?.matchDeepLink(
                            DeepLinkRequest(Uri.parse(deeplink), null, null),
                        ) != null
                    if (isRecursive) {
                        LogHub.verbose("recursive deeplink $deeplink")
                    } else {
                        LogHub.verbose("other deeplink : $deeplink")
                        // A link that fails the graph match is navigated to only if it contains
                        // one of these two patterns; any other link is ignored.
                        val deeplinkPattern = "(goplay://remotelink\\?link=)|(goplay://inbox)".toRegex()
                        if (deeplinkPattern.containsMatchIn(deeplink)) {
                            Navigation.findNavController(this).navigate(Uri.parse(deeplink))
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    LogHub.info("malformed deeplink : $deeplink")
                }
            }
        }

        override fun onLoadNotificationSuccess(messages: ArrayList<SimplifiedNotification>) {
            LogHub.verbose("onLoadNotificationSuccess")
            adapter.messages.removeAll(adapter.messages)
            adapter.messages.addAll(messages)
            adapter.notifyDataSetChanged()
            concatAdapter.notifyDataSetChanged()
            // Posting defers the impression scan until after layout, so the visible positions
            // reflect the new rows.
            binding.recyclerView.post { sendImpressionEvents() }
            val viewModel = inboxVM
            // Marks every unread message as read on the server
            val unreadIds = ArrayList<String>()
            for (message in messages) {
                if (!message.isRead) {
                    unreadIds.add(message.id)
                }
            }
            // With 3 messages of which 2 are unread, one request carries those 2 ids; if all are
            // read, no request is sent. The call runs on the io scheduler and SetAsReadSubscriber
            // receives the result on the main thread.
            if (unreadIds.size > 0) {
                val request = InboxSetAsReadRequest(unreadIds)
                viewModel.inboxRepo.retrofit
                    .create(InboxAPIService::class.java)
                    .setNotificationsAsReadObservable(request)
                    .observeOn(AndroidScheduler.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(SetAsReadSubscriber())
            }
        }

        override fun onItemClick(event: ItemClickEvent) {
            LogHub.verbose("post event")
            eventsTracker.track(event)
        }

        override fun showNoNotifications() {
            showEmptyState(
                titleRes = R.string.notifications_empty_title,
                messageRes = R.string.notifications_empty_message,
                animationName = R.drawable.id_common_spot_hero_server_error,
            )
            // The retry calls loadNotifications directly, without the page reset and footer hiding
            // that the fragment performs.
            binding.retryButton.setOnClickListener {
                inboxVM.loadNotifications()
            }
        }

        override fun showNoNetwork() {
            showEmptyState(
                titleRes = R.string.common_dialog_no_network_title,
                messageRes = R.string.common_dialog_no_network_description,
                animationName = R.drawable.illustration_no_network_retry,
            )
            binding.retryButton.setOnClickListener {
                inboxVM.loadNotifications()
            }
        }

        /**
         * The empty panel is shown and the loading overlay hidden, but the list and placeholder
         * visibility are left as they are.
         */
        fun showEmptyState(
            titleRes: Int,
            messageRes: Int,
            animationName: Int,
        ) {
            binding.emptyStateView.visibility = View.VISIBLE
            binding.refreshingLayout.root.visibility = View.GONE
            binding.illustration.setImageResource(animationName)
            binding.title.text = root.context.resources.getString(titleRes)
            binding.description.text = root.context.resources.getString(messageRes)
        }

        fun sendImpressionEvents() {
            // When nothing is laid out, both positions are NO_POSITION (-1), so the loop runs once
            // for -1 and getOrNull sends no event; it also skips positions past the messages, such
            // as the footer row.
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            for (index in firstVisible..lastVisible) {
                adapter.messages.getOrNull(index)?.let {
                    val event = ItemImpressionEvent(it.title, it.message, it.id, index)
                    eventsTracker.track(event)
                }
            }
        }

        override fun hideEmptyState() {
            binding.emptyStateView.visibility = View.GONE
        }

        override fun hideFooterLoader() {
            footerView.visibility = View.INVISIBLE
        }

        override fun showFooterLoader() {
            footerView.visibility = View.VISIBLE
        }
    }
