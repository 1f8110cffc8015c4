/*
 * Downloads screen that binds its layout by hand and keeps the delete button, toolbar titles and
 * edit-mode state in step with the number of selected items. onCreateView must set _binding and
 * toolbar before onViewCreated, which creates the adapter, observes the view model's video list
 * and takes the first toolbar menu item. Selection counts arrive through onIndex, which updates
 * the select-all title and the delete button. Edit-mode changes are written into
 * bookshelfUtils.savedState before the adapter is refreshed. Between onStart and onStop, a local
 * broadcast for a downloaded-item click stores its extras and starts observing cast state, and
 * playLocally later removes that observer and opens the offline deep link.
 */
package com.telvazo.android.downloads.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.BaseFragment
import app.support.BookshelfAdapter2
import app.support.DownloadsEmptyBinding
import support.DownloadsListBinding
import app.support.DownloadsMenuClickListener
import app.support.FragmentObserver
import app.support.IndexCallback
import app.support.LayoutRootHolder
import app.support.MenuConfig
import app.support.MutableLiveValue
import app.support.ToolbarDefaultBinding
import app.support.ViewClickListener
import app.support.ViewClickRouter
import app.support.ViewFinder2
import app.support.LogHub
import com.brightcove.player.network.ConnectivityMonitor
import com.obvaria.asphalt.buttons.AsphaltButton
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.deeplink.DeepLinkHandler
import com.telvazo.android.presentation.home.viewmodel.SharedViewModel2
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel
import javax.inject.Inject

/**
 * Receives the current selection count through onIndex.
 */
class HomeDownloadsFragment2 : BaseFragment(), IndexCallback {

    /**
     * Setter-injected and nullable, yet onViewCreated and applyEditMode dereference bookshelfUtils
     * with !!, so both must be injected before the view is created.
     */
    @set:Inject
    var viewModelHolder: OfflineAssetViewModel? = null

    @set:Inject
    var bookshelfUtils: BookshelfUtils? = null

    @Inject
    lateinit var sharedViewModel: SharedViewModel2
    /**
     * Null until onViewCreated; every later use goes through a safe call.
     */
    var downloadsAdapter: BookshelfAdapter2? = null
    /**
     * The first toolbar menu item, whose title switches between edit, select all and clear all.
     */
    var selectAllItem: MenuItem? = null
    /**
     * Reset to 0 in onCreateView and overwritten by onIndex; refreshDeleteButton enables deletion
     * only when this is above 0.
     */
    var selectedCount: Int = 0
    private lateinit var toolbar: Toolbar
    var isInEditMode: Boolean = false
    /**
     * Non-null only between onStart and onStop.
     */
    private var downloadClickReceiver: BroadcastReceiver? = null
    /**
     * These lateinit fields are set only by the click receiver, so playLocally throws if no
     * broadcast carrying extras has arrived.
     */
    lateinit var downloadedExtras: Bundle
    lateinit var downloadedVideoID: String
    lateinit var castStateLiveData: MutableLiveValue<Int>
    /**
     * A single instance, so the removeObserver call in playLocally matches the observer registered
     * by the receiver.
     */
    @JvmField val castStateObserver = FragmentObserver(this, 1)
    internal var _binding: DownloadsEmptyBinding? = null
    /**
     * Throws a NullPointerException while _binding is null, such as before onCreateView.
     */
    val binding: DownloadsEmptyBinding
        get() = _binding!!


    var connectivityListener: ConnectivityMonitor.Listener? = null
    /**
     * Example: with 5 adapter items, index 5 sets the "clear all" title and index 3 sets "select
     * all". A null adapter never equals the index, so it also gets "select all".
     */
    override fun onIndex(index: Int) {
        LogHub.verbose("selectedCount: $index")
        selectedCount = index
        val adapterCount = downloadsAdapter?.itemCount
        if (adapterCount == index) {
            selectAllItem?.setTitle(this.getString(R.string.download_clear_all))
        } else selectAllItem?.setTitle(this.getString(R.string.download_select_all))
        refreshDeleteButton()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, which a fragment view needs.
        val inflate: View = inflater.inflate(R.layout.home_downloads_fragment, container, false)
        // Each nested check either goes deeper or records the first missing id, and that id names
        // the view in the thrown exception.
        var missingId: Int
        val divider: View? = ViewFinder2.findChildViewById(R.id.divider, inflate)
        if (divider != null) {
            val toolbar: View? = ViewFinder2.findChildViewById(R.id.toolbar, inflate)
            if (toolbar != null) {
                val toolbarDefaultBinding = ToolbarDefaultBinding.inflate(toolbar)
                val vsHomeDownloadEmpty: View? =
                    ViewFinder2.findChildViewById(R.id.vs_home_download_empty, inflate)
                if (vsHomeDownloadEmpty != null) {
                    val ivNoDownloads =
                        ViewFinder2.findChildViewById(R.id.iv_no_downloads, vsHomeDownloadEmpty) as ImageView?
                    if (ivNoDownloads != null) {
                        val textViewNoDownloadMain =
                            ViewFinder2.findChildViewById(
                                R.id.textViewNoDownloadMain,
                                vsHomeDownloadEmpty
                            ) as TextView?
                        if (textViewNoDownloadMain != null) {
                            val layoutRootHolder = LayoutRootHolder(
                                vsHomeDownloadEmpty as ConstraintLayout
                            )
                            val vsHomeDownloadList: View? =
                                ViewFinder2.findChildViewById(R.id.vs_home_download_list, inflate)
                            if (vsHomeDownloadList != null) {
                                val btnDelete = ViewFinder2.findChildViewById(
                                    R.id.btn_delete,
                                    vsHomeDownloadList
                                ) as AsphaltButton?
                                if (btnDelete != null) {
                                    val rvHomeDownload =
                                        ViewFinder2.findChildViewById(
                                            R.id.rv_home_download,
                                            vsHomeDownloadList
                                        ) as RecyclerView?
                                    if (rvHomeDownload != null) {
                                        val downloadsListBinding = DownloadsListBinding(
                                            vsHomeDownloadList as ConstraintLayout,
                                            btnDelete,
                                            rvHomeDownload
                                        )
                                        _binding = DownloadsEmptyBinding(
                                            inflate as ConstraintLayout,
                                            divider,
                                            toolbarDefaultBinding,
                                            layoutRootHolder,
                                            downloadsListBinding
                                        )
                                        // The toolbar is looked up again as a Toolbar and stored,
                                        // because onViewCreated reads its menu.
                                        val toolbar2 =
                                            inflate.findViewById<Toolbar>(R.id.toolbar) as Toolbar
                                        this.toolbar = toolbar2
                                        toolbar2.context.setTheme(R.style.DownloadsToolbarTheme)
                                        selectedCount = 0
                                        return inflate
                                    } else {
                                        missingId = R.id.rv_home_download
                                    }
                                } else {
                                    missingId = R.id.btn_delete
                                }
                                // The message resolves the id to its full resource name, for
                                // example "<package>:id/btn_delete" when the delete button is
                                // missing.
                                throw  NullPointerException(
                                    "Missing required view with ID: " + vsHomeDownloadList.resources.getResourceName(
                                        missingId
                                    )
                                )
                            } else {
                                missingId = R.id.vs_home_download_list
                                throw  NullPointerException(
                                    "Missing required view with ID: " + inflate.resources.getResourceName(
                                        missingId
                                    )
                                )
                            }
                        } else {
                            missingId = R.id.textViewNoDownloadMain
                        }
                    } else {
                        missingId = R.id.iv_no_downloads
                    }
                    throw  NullPointerException(
                        "Missing required view with ID: " + vsHomeDownloadEmpty.resources.getResourceName(
                            missingId
                        )
                    )
                }
                // A missing empty-state layout reaches the final throw after the if/else chain.
                missingId = R.id.vs_home_download_empty
            } else {
                missingId = R.id.toolbar
            }
        } else {
            missingId = R.id.divider
        }
        throw  NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks the view model to reload offline assets, and the results arrive through
        // the videoListView observer registered in onViewCreated.
        viewModelHolder?.refreshOfflineAssets()
    }

    override fun onStart() {
        super.onStart()
        // Intents without extras are ignored, and a missing video id is stored as an empty string.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val extras = intent?.getExtras()
                if (extras != null) {
                    this@HomeDownloadsFragment2.downloadedExtras = extras
                    this@HomeDownloadsFragment2.downloadedVideoID =
                        extras.getString("extra_downloaded_video_id") ?: ""
                    LogHub.verbose("checkCastAndPlay")
                    val goPlayCastPlayerController = this@HomeDownloadsFragment2
                        .sharedViewModel.goPlayCastPlayerController
                    val castState = goPlayCastPlayerController._castStateLiveData
                    this@HomeDownloadsFragment2.castStateLiveData = castState
                    castState.observe(
                        this@HomeDownloadsFragment2.viewLifecycleOwner,
                        this@HomeDownloadsFragment2.castStateObserver
                    )
                }
            }
        }

        // Registered with LocalBroadcastManager, so only in-process broadcasts with this action
        // arrive; onStop unregisters it.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            receiver,
            IntentFilter("ACTION_DOWNLOADED_ITEM_CLICK")
        )
        this.downloadClickReceiver = receiver
    }

    override fun onStop() {
        super.onStop()
        // The null check and the reset after it make a repeated onStop a no-op.
        val broadcastReceiver = this.downloadClickReceiver
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(
                broadcastReceiver
            )
        }
        this.downloadClickReceiver = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is created before super.onViewCreated using the injected bookshelfUtils, and
        // !! throws if that injection has not happened.
        downloadsAdapter = BookshelfAdapter2(bookshelfUtils!!)
        super.onViewCreated(view, savedInstanceState)
        val videoListView = viewModelHolder?.let { it.videoListView }
        // Bound to viewLifecycleOwner, so observation ends when the view is destroyed.
        videoListView?.observe(viewLifecycleOwner, HomeDownloadsObserver(this))
        // Relies on the toolbar stored in onCreateView; getItem(0) throws if the menu has no items
        // at this point.
        selectAllItem = toolbar.menu.getItem(0)
        selectAllItem?.setOnMenuItemClickListener(DownloadsMenuClickListener(this))
    }

    /**
     * Leaves edit mode: hides the delete button, shows the banner, restores the title and calls
     * applyEditMode with edit mode off and no extra key.
     */
    fun restoreDefaultToolbar() {
        val toolbarIcon = binding.toolbar.leftIcon
        val toolbarTitle = binding.toolbar.titleText
        binding.listState.deleteButton.visibility = View.GONE
        sharedViewModel.setBannerVisible(true)
        toolbarTitle.text = getString(R.string.fragment_downloads)
        applyEditMode(selectAllItem, false, null)
        selectAllItem?.setTitle(getString(R.string.download_edit))
        toolbarIcon.visibility = View.GONE
        toolbarIcon.setOnClickListener(ViewClickListener(1))
    }

    /**
     * Vertical linear layout manager that refuses horizontal scrolling.
     */
    inner class NonScrollingLayoutManager(context: Context) : LinearLayoutManager(context) {

        override fun canScrollHorizontally(): Boolean {
            return false
        }

        override fun getOrientation(): Int {
            return RecyclerView.VERTICAL
        }
    }

    /**
     * Describes the toolbar for the base fragment: title, toolbar id and download_menu, with the
     * builder's enabled flag set to false.
     */
    override fun setupToolbar(): MenuConfig {
        val builder = MenuConfig.Builder()
        builder.setTitle(R.string.fragment_downloads)
        builder.setToolbarId(R.id.toolbar)
        builder.setMenuRes(R.menu.download_menu)
        builder.enabled = false
        return builder.build()
    }

    companion object {
        const val INITIAL_COUNT = 0
    }

    fun playLocally() {
        LogHub.verbose("playLocally")
        // The cast-state observer is removed before the deep link fires, so later cast changes
        // don't trigger playback again. This needs castStateLiveData to have been set by a
        // received broadcast.
        castStateLiveData.removeObserver(this.castStateObserver)
        // The target is built by appending the stored video id, so an empty id gives a link that
        // ends in a slash.
        DeepLinkHandler.fireDeeplinkCTA(
            getContext(),
            "goplay://play/offline/" + this.downloadedVideoID,
            this.downloadedExtras
        )
    }

    /**
     * The delete button always becomes visible. Example: a selectedCount of 0 disables it with the
     * search_hint_text_color tint, and 2 enables it with the btn_color_delete tint and sets a
     * click router.
     */
    fun refreshDeleteButton() {
        binding.listState.deleteButton.visibility = View.VISIBLE
        if (selectedCount > 0) {
            binding.listState.deleteButton.isEnabled = true
            binding.listState.deleteButton.backgroundTintList =
                ColorStateList.valueOf(resources.getColor(R.color.btn_color_delete))
            binding.listState.deleteButton.setOnClickListener(ViewClickRouter(this, 2))
        } else {
            binding.listState.deleteButton.isEnabled = false
            binding.listState.deleteButton.backgroundTintList =
                ColorStateList.valueOf(resources.getColor(R.color.search_hint_text_color))
        }
    }

    /**
     * Builds a Bundle holding the edit flag, the current selectedCount and, if a key is given,
     * that key set to true. It assigns the Bundle to bookshelfUtils.savedState before refreshing
     * the adapter, which was built with the same bookshelfUtils.
     */
    fun applyEditMode(btnDelete: MenuItem?, inEditMode: Boolean, key: String?) {
        val savedState = Bundle()
        savedState.putBoolean("isInEditMode", inEditMode)
        savedState.putInt("selectedItemsCount", selectedCount)
        key?.let {
            savedState.putBoolean(it, true)
        }
        bookshelfUtils!!.savedState = savedState
        // Falls back to -1 when the adapter or its list is null, so only a real empty list shows
        // the empty state.
        val itemSize = downloadsAdapter?.mItems?.size ?:-1

        // For an empty list, shows the empty layout and hides the given menu item; a non-empty
        // list leaves both untouched here.
        if (itemSize == 0) {
            binding.emptyState.layout?.visibility = View.VISIBLE
            btnDelete?.isVisible = false
        }
        downloadsAdapter?.notifyDataSetChanged()
        // isInEditMode changes only after the adapter refresh has been requested.
        this.isInEditMode = inEditMode
    }
}
