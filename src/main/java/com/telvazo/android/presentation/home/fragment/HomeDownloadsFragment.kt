/*
 * Shows the user's downloaded videos in a list, lets them select and delete entries in an edit
 * mode, and plays a tapped download either on the device or on a Cast receiver. The injected view
 * model supplies a LiveData list, and each emission switches between the empty and list views and
 * feeds the shared adapter. The first toolbar menu item's current title decides its next action,
 * moving from edit to select all to clear all and back. A local broadcast received while started
 * stores the tapped item's extras, and cast state observation then picks local or remote playback.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.BaseFragment
import adb.DownloadItem
import adb.DownloadsViewModel
import adb.FragmentVisibilityListener
import adb.ItemAdapter
import adb.ItemSelectionListener
import app.support.LogHub
import app.support.ProfileViewModel
import app.support.ListUtils
import app.support.MenuConfig

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.net.NetworkInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brightcove.player.edge.OfflineCatalog
import com.brightcove.player.network.ConnectivityMonitor
import com.obvaria.asphalt.buttons.AsphaltButton
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastState
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.deeplink.DeepLinkHandler
import com.telvazo.android.presentation.home.activity.HomeActivity
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils

import java.util.concurrent.CopyOnWriteArrayList

import javax.inject.Inject

internal class HomeDownloadsFragment:
  BaseFragment(),
  FragmentVisibilityListener,
  ItemSelectionListener {

  /**
   * Every call goes through safe calls, so if this is never injected, reloads and edit-mode
   * updates do nothing.
   */
  private var downloadsViewModel: DownloadsViewModel? = null
  private var bookshelfUtils: BookshelfUtils? = null
  private var homeActivity: HomeActivity? = null
  private var adapter: ItemAdapter? = null
  private var editMenuItem: MenuItem? = null
  /**
   * Number of currently selected rows; it sets the delete button's enabled state and the
   * select-all/clear-all menu title.
   */
  private var selectedCount: Int = 0
  /**
   * Assigned last in enterEditMode; each list emission reads it to keep bottom navigation hidden
   * while editing.
   */
  private var editMode = false
  private lateinit var toolbar: Toolbar
  /**
   * Exists only between onStart and onStop, so taps are handled only while the fragment is
   * started.
   */
  private var downloadReceiver: BroadcastReceiver? = null
  /**
   * Written by the receiver before checkCastAndPlay; castToRemoteDevice and playLocally read it,
   * so they can only run after a broadcast.
   */
  private lateinit var downloadedExtras: Bundle
  private lateinit var downloadedVideoId: String
  /**
   * Assigned in checkCastAndPlay; the cast observer removes itself from it once it has chosen a
   * playback target.
   */
  private lateinit var castStateLiveData: LiveData<Int>
  private var connectivityListener: ConnectivityMonitor.Listener? = null


  @Inject
  fun setOfflineCatalog(offlineCatalog: OfflineCatalog) {
  }

  @Inject
  fun setDownloadsViewModel(downloadsViewModel: DownloadsViewModel) {
    this.downloadsViewModel = downloadsViewModel;
  }

  @Inject
  fun setProfileViewModel(viewModel: ProfileViewModel) {
  }

  @Inject
  fun setBookshelfUtils(bookshelfUtils: BookshelfUtils) {
    this.bookshelfUtils = bookshelfUtils
  }

  @Inject
  fun setHomeActivity(homeActivity: HomeActivity) {
    this.homeActivity = homeActivity
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.home_downloads_fragment, container, false)

    toolbar = view.findViewById(R.id.toolbar)


    toolbar.context.setTheme(R.style.DownloadsToolbarTheme)

    selectedCount = 0
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onFragmentVisible() {
    // The callback can arrive while the fragment is not shown, so a reload happens only when it is
    // actually visible.
    if (isVisible) {
      downloadsViewModel?.reload()
    }
  }

  override fun onFragmentHidden() {
  }

  /**
   * Reloading makes the downloads LiveData emit again, which rebuilds the list after a deletion.
   */
  override fun onItemDeleted() {
    downloadsViewModel?.reload()
  }

  override fun onItemSelected(count: Int) {
    LogHub.log("selectedCount: $count")
    selectedCount = count
    // If every row is selected, the menu offers clear all, otherwise select all. With 3 rows,
    // count 3 gives clear all and count 2 gives select all. With no adapter, itemCount is null, so
    // select all is shown.
    if (count == adapter?.itemCount) editMenuItem?.title =
      getString(R.string.download_clear_all) else editMenuItem?.title =
      getString(R.string.download_select_all)

    updateDeleteButton()
  }

  override fun onStart() {
    super.onStart()
    // A new receiver is built on each start because onStop drops the previous one.
    downloadReceiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent?) {
        // Intents without extras are ignored; a missing video id becomes an empty string.
        intent?.extras?.also { extras ->
          downloadedExtras = extras
          downloadedVideoId =
            downloadedExtras.getString("extra_downloaded_video_id") ?: ""
          checkCastAndPlay()
        }
      }
    }
    LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
      downloadReceiver!!,
      IntentFilter("ACTION_DOWNLOADED_ITEM_CLICK")
    )
  }

  override fun onStop() {
    super.onStop()
    downloadReceiver?.let {
      LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(
        it
      )
    }
    downloadReceiver = null
  }

  private fun refreshAdapter() {
    adapter?.notifyDataSetChanged()
  }

  /**
   * Vertical list layout manager that never scrolls horizontally.
   */
  private inner class NoHorizontalScrollLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollHorizontally(): Boolean = false

    override fun getOrientation(): Int {
      return VERTICAL
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The adapter must exist before setUpDownloads, because the observer attaches this instance to
    // the RecyclerView.
    adapter = ItemAdapter(bookshelfUtils!!)

    super.onViewCreated(view, savedInstanceState)
    setUpDownloads()

    // Edit action click.
    editMenuItem = toolbar.menu.getItem(0)?.apply {
      // Titles double as state: the branch taken depends on the text set by the previous click or
      // by onItemSelected.
      setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
          // Runs on every click, so select all and clear all also keep the close icon shown.
          showCloseButton()
          when (item.title) {
            context?.getString(R.string.download_edit) -> {
              // A fresh edit session starts with nothing selected, so the delete button appears
              // disabled.
              selectedCount = 0
              enterEditMode(editMenuItem, true, null)
              item.title = getString(R.string.download_select_all)
              updateDeleteButton()
            }
            context?.getString(R.string.download_select_all) -> {
              selectAll(editMenuItem)
              item.title = getString(R.string.download_clear_all);
            }
            context?.getString(R.string.download_clear_all) -> {
              clearAll(editMenuItem)
              item.title = getString(R.string.download_select_all);
            }
          }
          return true
        }
      })
    }
  }

  private fun setUpDownloads() {

    // Observing with the view lifecycle stops updates when the view is destroyed.
    downloadsViewModel?.getDownloads()
      ?.observe(
        viewLifecycleOwner,
        {
          @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
          val list = it as List<DownloadItem>?
          LogHub.log("Offline video list size ${list!!.size} with ${list.toString()}")
          if (list != null && list.isEmpty()) {
            requireView().findViewById<View>(R.id.vs_home_download_empty)
              .visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.vs_home_download_list).visibility =
              View.GONE
          } else {
            requireView().findViewById<View>(R.id.vs_home_download_empty)
              .visibility = View.GONE
            requireView().findViewById<View>(R.id.vs_home_download_list).visibility =
              View.VISIBLE
            // The conversion receives refreshAdapter, so converted items can request a full
            // redraw.
            val newList = DataModelUtils().from(list, this@HomeDownloadsFragment::refreshAdapter)
            val renderers = ListUtils.createRenderers(newList)
            val rvDownloads: RecyclerView? = requireView().findViewById(R.id.rv_home_download)
            // The RecyclerView is configured only once, when it has no layout manager yet; later
            // emissions only replace renderers and items.
            rvDownloads?.takeIf { it.layoutManager == null }?.apply {
              layoutManager = NoHorizontalScrollLayoutManager(context)
              adapter = this@HomeDownloadsFragment.adapter
              setHasFixedSize(true)
              val dividerItemDecoration = DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
              )
              val divider =
                ResourcesCompat.getDrawable(resources, R.drawable.divider, null)
              if (divider != null) {
                dividerItemDecoration.setDrawable(divider)
              }
              addItemDecoration(dividerItemDecoration)
            }

            this@HomeDownloadsFragment.adapter?.apply {
              // Renderers are set before the items they will draw.
              setRenderers(renderers)
              if (newList == null) throw RuntimeException("Empty download model list")
              setItems(newList)
            }
          }
          // The edit action is hidden while the list is empty.
          editMenuItem?.isVisible = (list == null || list.isNotEmpty() || false)
          connectivityListener = object : ConnectivityMonitor.Listener {
            override fun onConnectivityChanged(connected: Boolean, info: NetworkInfo?) {
              adapter?.notifyDataSetChanged()
            }
          }

          // Reloads can arrive during edit mode, so the bottom navigation is hidden again on each
          // emission.
          if (editMode) {
            (activity as HomeActivity).hideBottomNavigation()
          }
        }
      )
  }

  /**
   * Set on the close icon when edit mode ends, so a hidden icon no longer triggers exitEditMode.
   */
  internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
  }

  /**
   * Hides the bottom navigation, blanks the title and shows a close icon that leaves edit mode.
   */
  private fun showCloseButton() {
    homeActivity?.hideBottomNavigation()
    val ivClose: ImageView = toolbar.findViewById(R.id.iv_close)
    val toolbarTitle: TextView = toolbar.findViewById(R.id.toolbar_title)
    toolbarTitle.text = ""
    ivClose.visibility = View.VISIBLE;
    ivClose.setOnClickListener(object : View.OnClickListener {

      override fun onClick(v: View?) {
        exitEditMode()

      }

    })

  }

  private fun getDownloadsViewModel(): DownloadsViewModel? {
    return downloadsViewModel
  }

  /**
   * Describes the toolbar: downloads title, toolbar view id, the download menu and no back button.
   */
  override fun setupToolbar(): MenuConfig = MenuConfig.Builder().apply {
    setTitle(R.string.fragment_downloads)
    setToolbarId(R.id.toolbar)
    setMenuRes(R.menu.download_menu)
    setShowBackButton(false)
  }.build()

  /**
   * Removing the observer first stops later cast state changes from starting playback again. A
   * missing video uid is sent as an empty string.
   */
  private fun castToRemoteDevice() {
    LogHub.log("castToRemoteDevice")
    castStateLiveData.removeObserver(castStateObserver)

    val mediaMetadata = downloadedExtras.getParcelable<MediaMetadata>(
      "media_metadata_for_cast"
    )
    var extraVideoId = downloadedExtras.getString("EXTRA_VIDEO_UID")


    homeActivity?.castPlayerController?.playOnCast(downloadedVideoId,extraVideoId?:"",mediaMetadata, source = "HomeScreen")
  }

  /**
   * Opens the offline play deep link for the stored video id and passes along all received extras.
   */
  private fun playLocally() {
    LogHub.log("playLocally")
    castStateLiveData.removeObserver(castStateObserver)

    DeepLinkHandler.fireDeeplinkCTA(
      context,
      "goplay://play/offline/${downloadedVideoId}",
      downloadedExtras
    )
  }

  /**
   * Not connected or no devices play locally. Connecting also plays locally, per the log text.
   * Connected casts. Each branch removes this observer, so one tap leads to at most one playback.
   */
  private val castStateObserver: Observer<Int> = object : Observer<Int> {
    override fun onChanged(t: Int) {
      LogHub.log("castState: ${CastState.toString(t)}")
      when (t) {
        CastState.NOT_CONNECTED, CastState.NO_DEVICES_AVAILABLE -> {
          playLocally()
        }

        CastState.CONNECTING -> {
          LogHub.log("play locally, if connected will redirect itself")
          playLocally()
        }

        CastState.CONNECTED -> {
          castToRemoteDevice()
        }


      }
    }
  }

  private fun checkCastAndPlay() {
    LogHub.log("checkCastAndPlay")
    castStateLiveData = homeActivity?.castPlayerController?.castState!!
    // LiveData delivers its current value to a newly active observer, so a known cast state is
    // acted on right away.
    castStateLiveData.observe(viewLifecycleOwner, castStateObserver)
  }

  /**
   * Publishes the selection state as a Bundle, for example selectAll with 5 rows gives
   * isInEditMode=true, selectedItemsCount=5, selectAll=true. State is set before
   * notifyDataSetChanged so rebound rows see it, and editMode is updated last.
   */
  private fun enterEditMode(menuItem: MenuItem?, enabled: Boolean, extra: String?) {
    val bundle = Bundle()
    bundle.putBoolean("isInEditMode", enabled)
    bundle.putInt("selectedItemsCount", selectedCount);
    extra?.also {
      bundle.putBoolean(it, true)
    }
    bookshelfUtils!!.setSelectionState(bundle)
    downloadsViewModel?.setEditMode(enabled)
    updateEmptyState(menuItem)
    adapter?.notifyDataSetChanged()
    editMode = enabled
  }

  /**
   * Shows the empty view and hides the menu item only when the adapter holds zero items. It never
   * hides the empty view, and does nothing when there is no adapter.
   */
  private fun updateEmptyState(menuItem: MenuItem?) {
    val list: CopyOnWriteArrayList<DownloadItem>? = adapter?.items
    if (list?.size == 0) {
      view?.findViewById<View>(R.id.vs_home_download_empty)
        ?.apply {
          visibility = View.VISIBLE
        }
      menuItem?.isVisible = false
    }
  }

  /**
   * The delete button is always shown here. It is enabled with the delete tint when at least one
   * row is selected, otherwise disabled with a grey tint. The click listener is set only in the
   * enabled case.
   */
  private fun updateDeleteButton() {
    requireView().findViewById<AsphaltButton>(R.id.btn_delete).visibility =
      View.VISIBLE
    if (selectedCount > 0) {
      requireView().findViewById<AsphaltButton>(R.id.btn_delete).isEnabled =
        true
      requireView().findViewById<AsphaltButton>(R.id.btn_delete).backgroundTintList =
        ColorStateList.valueOf(resources.getColor(R.color.btn_color_delete))
      requireView().findViewById<AsphaltButton>(R.id.btn_delete).setOnClickListener(
        object :
          View.OnClickListener {
          override fun onClick(v: View?) {
            // The view model returns the remaining items, which replace the adapter's list. When
            // none remain, the empty view is shown and the edit action hidden. Edit mode ends
            // whether or not anything was returned.
            getDownloadsViewModel()?.deleteSelected(adapter?.items)?.let {
              adapter?.setItems(it)
              if (it.isEmpty()) {
                requireView().findViewById<View>(R.id.vs_home_download_empty)
                  .visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.vs_home_download_list).visibility =
                  View.GONE
                editMenuItem?.isVisible = false
              }
            }
            exitEditMode()
          }

        }
      )
    } else {
      requireView().findViewById<AsphaltButton>(R.id.btn_delete).isEnabled =
        false
      requireView().findViewById<AsphaltButton>(R.id.btn_delete).backgroundTintList =
        ColorStateList.valueOf(resources.getColor(R.color.search_hint_text_color))
    }

  }

  /**
   * Undoes showCloseButton and updateDeleteButton, turns edit mode off through enterEditMode, and
   * resets the menu title to edit.
   */
  private fun exitEditMode() {
    val ivClose: ImageView = toolbar.findViewById(R.id.iv_close)
    val toolbarTitle: TextView = toolbar.findViewById(R.id.toolbar_title)
    requireView().findViewById<AsphaltButton>(R.id.btn_delete).visibility =
      View.GONE
    homeActivity?.showBottomNavigation()
    toolbarTitle.text = getString(R.string.fragment_downloads)
    enterEditMode(editMenuItem, false, null)
    editMenuItem?.title = getString(R.string.download_edit)
    ivClose.visibility = View.GONE;
    ivClose.setOnClickListener(NoOpClickListener)

  }

  /**
   * With 4 rows, count becomes 4, onItemSelected offers clear all and enables delete, then the
   * selection state is published with the selectAll flag.
   */
  private fun selectAll(menuItem: MenuItem?) {
    selectedCount = adapter?.itemCount!!
    onItemSelected(selectedCount)
    enterEditMode(menuItem, true, "selectAll");
  }

  /**
   * Count 0 makes onItemSelected offer select all and disables delete before the clearAll flag is
   * published.
   */
  private fun clearAll(menuItem: MenuItem?) {
    selectedCount = 0;
    onItemSelected(selectedCount)
    enterEditMode(menuItem, true, "clearAll");
  }
}
