/*
 * Shows a tabbed gift list whose pages come from GiftListPagerAdapter and whose tabs come from a
 * JSON list in remote settings. Construction only inflates the layout and resolves the settings
 * provider. commonInit must run next, because it sets the lateinit adapter and host fragment that
 * the pager and getCurrentFragmentAndResume rely on. The okay button takes the chosen item from a
 * GiftItemSource and hands it to onOkayButtonClickDelegate.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.views

import app.support.AppUtils2
import app.support.GiftItemSource
import app.support.GiftListDialogBinding
import app.support.GiftListPagerAdapter
import app.support.LogHub
import app.support.RemoteConfigProvider
import app.support.TabConfigurator
import app.support.ViewFinder2
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListItemModel
import com.telvazo.live.legacy.features.recordedevent.giftlist.viewpager.dialog.GiftListCategoryVPFragment

class GiftListAsphaltDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ContextThemeWrapper(context, R.style.AsphaltAloha_PinkThemeDark), attrs, defStyleAttr) {
    var onOkayButtonClickDelegate: ((GiftListItemModel) -> Unit)? = null
    var onTestButtonClick: (() -> Unit)? = null

    /**
     * This is resolved during construction, so an application whose context does not implement
     * RemoteConfigProvider fails as soon as the view is created.
     */
    private val remoteConfigProvider: RemoteConfigProvider = context.applicationContext as? RemoteConfigProvider
        ?: throw IllegalStateException("The application context you have passed does not implement RemoteConfigProvider")

    /**
     * Stays 0 until commonInit reads the dimension, so a landscape pass before that call gets no
     * bottom padding.
     */
    private var detailsPadding: Int = 0

    private lateinit var pagerAdapter: GiftListPagerAdapter
    private lateinit var sourceFragment: Fragment


    val layoutGiftListDialogBinding: GiftListDialogBinding

    init {
        // Inflates with the themed context and attaches the layout as a child of this view.
        layoutGiftListDialogBinding = GiftListDialogBinding.inflate(LayoutInflater.from(this.context), this)
    }

    private fun getCurrentFragmentAndResume() {
        // Looks up the page the pager is currently showing among the host fragment's children. If
        // there is no page, or it is of another type, nothing is resumed.
        val currentFragment = ViewFinder2.findCurrentFragment(
            layoutGiftListDialogBinding.vpGiftList,
            sourceFragment.childFragmentManager
        ) as? GiftListCategoryVPFragment
        currentFragment?.let {
            LogHub.debug("fragment is ${it.vgCategory}")
            it.startUpdatingUI()
        }
    }

    fun commonInit(
        sourceFragment: Fragment,
        giftSelectedListener: GiftItemSource,
        eventId: String
    ) {
        LogHub.debug("context is \n${context is Fragment}\n${context is GiftItemSource}")

        this.detailsPadding = context.resources.getDimensionPixelSize(R.dimen.gift_details_alt_padding)

        this.sourceFragment = sourceFragment

        pagerAdapter = GiftListPagerAdapter(sourceFragment)
        layoutGiftListDialogBinding.flGiftListLoader.visibility = View.GONE
        // The item is fetched when the button is tapped. If the source has no selection or no
        // delegate is set, the tap does nothing.
        layoutGiftListDialogBinding.okayButton.setOnClickListener { giftSelectedListener.getGiftItem()?.let { item -> onOkayButtonClickDelegate?.invoke(item) } }

        layoutGiftListDialogBinding.testButton.setOnClickListener { onTestButtonClick?.invoke() }
        layoutGiftListDialogBinding.vpGiftList.adapter = pagerAdapter
        // The event id is set after the adapter is attached, so the change notice makes the pager
        // rebind using it.
        pagerAdapter.eventId = eventId
        pagerAdapter.notifyDataSetChanged()

        val settingsStore = remoteConfigProvider.settingsStore
        // The second argument is the fallback list of three tabs: all, movies and series.
        val categoriesJson = settingsStore.getString(
            "vg_tabs",
            "[{\"id\":\"all\",\"query\":\"all\",\"titles\":{\"id\":\"See All\",\"en\":\"See All\"},\"md\":{\"fetchRentals\":true}},{\"id\":\"movies\",\"query\":\"movies\",\"titles\":{\"id\":\"Movies\",\"en\":\"Movies\"}},{\"id\":\"series\",\"query\":\"series\",\"titles\":{\"id\":\"Series\",\"en\":\"Series\"}}]"
        )
        val type = object : TypeToken<List<GiftListItemModel>>() {}.type
        // The TypeToken keeps the List element type for Gson. The result may be null, and
        // malformed JSON throws an exception.
        val categories = Gson().fromJson<List<GiftListItemModel>>(categoriesJson, type)
        // With auto-refresh on, the mediator rebuilds the tabs whenever the adapter reports a data
        // change, which is how the tabs set below appear.
        val tabLayoutMediator = TabLayoutMediator(
            layoutGiftListDialogBinding.tabLayout,
            layoutGiftListDialogBinding.vpGiftList,
            true,
            true,
            TabConfigurator(categories, this)
        )
        tabLayoutMediator.attach()

        if (categories != null) {
            // Only a parsed list replaces the adapter's tabs. When the result is null, the adapter
            // keeps the tabs it already had.
            pagerAdapter.tabs = categories
            pagerAdapter.notifyDataSetChanged()
        }
    }

    fun updateLayoutForOrientation(orientation: Int, bottomInset: Int) {

        // Landscape gets a 112 dp pager and the fixed detail padding. At density 2.0, 112 dp is
        // 224 px.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutGiftListDialogBinding.vpGiftList.layoutParams.height = AppUtils2.dpToPx(112, context).toInt()
            layoutGiftListDialogBinding.rootLayout.setPadding(
                layoutGiftListDialogBinding.rootLayout.paddingLeft, layoutGiftListDialogBinding.rootLayout.paddingTop,
                layoutGiftListDialogBinding.rootLayout.paddingRight, detailsPadding)
        } else {
            // Every other orientation gets a 240 dp pager, with the caller's bottom inset as
            // bottom padding.
            layoutGiftListDialogBinding.vpGiftList.layoutParams.height = AppUtils2.dpToPx(240, context).toInt()
            layoutGiftListDialogBinding.rootLayout.setPadding(
                layoutGiftListDialogBinding.rootLayout.paddingLeft, layoutGiftListDialogBinding.rootLayout.paddingTop,
                layoutGiftListDialogBinding.rootLayout.paddingRight, bottomInset)
        }
    }

    companion object {
        @JvmStatic
        private val placeholderId = 0
    }
}
