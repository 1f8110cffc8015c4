/*
 * Shows the notification inbox by inflating its layout once and caching it, so the same InboxView
 * and its view model wiring are reused every time the fragment's view is created again.
 * onCreateView hands the injected view model to the InboxView and the InboxView back to the view
 * model, so each can call the other. onViewCreated then builds the binding from the required
 * children and decides whether to load page 1, skipping once while a shared-preference bottom-bar
 * flag is set. setupToolbar reads that binding, so it relies on onViewCreated having built it.
 */
package com.telvazo.android.inbox.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvazo.android.R
import com.telvazo.android.presentation.home.activity.HomeActivity2
import javax.inject.Inject
import app.support.BaseFragment
import app.support.LogHub
import androidx.navigation.NavDeepLinkRequest as DeepLinkRequest
import support.InboxFragmentBinding
import app.support.MenuConfig
import app.support.NotificationInboxViewModel
import app.support.SharedPrefsUtils
import app.support.ToolbarDefaultBinding
import app.support.ViewFinder2 as ViewUtils

class InboxFragment : BaseFragment() {
    private var binding: InboxFragmentBinding? = null

    @Inject
    lateinit var sharedPrefsUtils: SharedPrefsUtils

    @Inject
    lateinit var inboxViewModel: NotificationInboxViewModel
    private var inboxView: InboxView? = null
    private var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflation happens only while rootView is null; later calls return the cached view
        // without touching the InboxView again.
        if (rootView == null) {
            val view = inflater.inflate(R.layout.inbox_fragment, container, false)
            rootView = view

            inboxView = view?.findViewById(R.id.iv_inbox)
            // The tracker is assigned only when non-null; otherwise InboxView's lateinit
            // eventsTracker stays unset.
            goPlayEventsTracker?.let {
                inboxView?.eventsTracker = it
            }
            inboxView?.inboxVM = inboxViewModel
            // This cast and the assignment above make the view model and the InboxView point at
            // each other, which the refresh in onViewCreated relies on through inboxVM.view.
            inboxViewModel.view = inboxView as InboxView
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            LogHub.verbose("fragment is shown")
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the required child views, failing with the id of the first one that is missing
        var missingId = R.id.divider
        val divider = ViewUtils.findChildViewById<View>(R.id.divider, view)
        if (divider != null) {
            missingId = R.id.iv_inbox
            if (ViewUtils.findChildViewById<InboxView>(R.id.iv_inbox, view) != null) {
                missingId = R.id.toolbar
                val toolbar = ViewUtils.findChildViewById<View>(R.id.toolbar, view)
                if (toolbar != null) {
                    // The cast requires the layout's root to be a ConstraintLayout.
                    binding = InboxFragmentBinding(view as ConstraintLayout, divider, ToolbarDefaultBinding.inflate(toolbar))
                    val deepLink = activity?.intent?.data
                    // This is null when the launching intent has no data, otherwise whether the
                    // nav graph has a route for that deep link; the check below treats null and
                    // false alike.
                    val hasMatchingRoute =
                        deepLink?.let {
                            ViewUtils
                                .findNavController(this)
                                .graph
                                .matchDeepLink(
                                    DeepLinkRequest(deepLink, null, null),
                                ) != null
                        }
                    // With the flag set and no deep link, the refresh is skipped and the flag
                    // cleared, so the next onViewCreated refreshes; with the flag set and a
                    // matching deep link, the refresh runs anyway.
                    if (sharedPrefsUtils.getBoolean("key_setting_up_bottom_bar", false) &&
                        hasMatchingRoute != true
                    ) {
                        LogHub.verbose("setting up bottom bar, so not refresh")
                        sharedPrefsUtils.putBoolean("key_setting_up_bottom_bar", false)
                    } else {
                        LogHub.verbose("refreshing notifications")
                        inboxView?.inboxVM?.apply {
                            // Page is reset to 1 and the footer hidden before loading, so the
                            // result replaces the list rather than extending it.
                            page = 1
                            this.view.hideFooterLoader()
                            this.view.showRefreshing()
                            loadNotifications()
                        }
                    }
                    // Returning here is the only way past the throw below.
                    return
                }
            }
        }
        // Reached only when one of the three required children was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupToolbar(): MenuConfig {
        val config: MenuConfig
        val bundle = arguments
        // An absent bundle or argument counts as false and gives the plain, disabled toolbar.
        if (bundle != null && bundle.getBoolean("key_inbox_started_from_bell", false)) {
            // The !! requires onViewCreated to have built the binding before this runs.
            binding!!.toolbar.logoImage.setOnClickListener(::onImpressionCallback)
            val builder = MenuConfig.Builder()
            builder.category = R.string.inbox_bell_text
            builder.menuResId = R.id.toolbar
            builder.enabled = true
            config = builder.build()
        } else {
            val builder = MenuConfig.Builder()
            builder.category = R.string.fragment_inbox
            builder.menuResId = R.id.toolbar
            builder.enabled = false
            config = builder.build()
        }
        return config
    }

    private fun onImpressionCallback(view: View) {
        navigateToHomeScreen(view.context)
    }

    /** The toolbar's logo goes back to the home screen, over the screens started from it. */
    private fun navigateToHomeScreen(context: Context) {
        context.startActivity(Intent(context, HomeActivity2::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
