/*
 * Hosts a tabbed, paged list of gifts inside a dark-themed view. Construction fails unless the
 * application context implements RemoteConfigProvider. setup must then run once before the other
 * methods: it stores the fragment that owns the pager adapter, reads the tab list from the
 * "vg_tabs" remote config entry, and wires the pay and top-up taps to the two delegate properties.
 * The host calls applyDialogSize on orientation changes and resumeCurrentFragment to restart UI
 * updates in the visible category page.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.views

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.support.LogHub
import app.support.GiftListDialogBinding
import app.support.GiftListItemSource
import app.support.GiftListPagerAdapter
import app.support.RemoteConfigProvider
import app.support.ViewFinder2
import app.support.dpToPx
import com.telvazo.android.data.models.home.TabObject
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel
import com.telvazo.live.legacy.features.livestream.giftlist.viewpager.GiftListCategoryVPFragment

class GiftListAsphaltDialogView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(ContextThemeWrapper(context, R.style.AsphaltAloha_PinkThemeDark), attrs, defStyleAttr) {

    private val remoteConfigProvider : RemoteConfigProvider
    init {
        val tmpProvider = context.applicationContext
        // The check runs at construction, so a wrong host fails at once rather than later in
        // setup, the only reader of the provider.
        if (tmpProvider !is RemoteConfigProvider) {
            throw IllegalStateException("The application context you have passed does not implement RemoteConfigProvider")
        }
        remoteConfigProvider = tmpProvider
    }

    /**
     * Stays 0 until setup runs, so calling applyDialogSize in landscape before setup leaves no
     * bottom padding.
     */
    private var paddingPx = 0
    /**
     * Set only by setup; getCurrentFragmentAndResume throws if it is called before setup.
     */
    private lateinit var sourceFragment: Fragment
    private lateinit var pagerAdapter: GiftListPagerAdapter

    val binding = GiftListDialogBinding.inflate(LayoutInflater.from(this.context), this)

    fun setup(sourceFragment: Fragment, giftSelectedListener: GiftListItemSource, openSource: String) {
        LogHub.debug("context is \n${context is Fragment}\n${context is GiftListItemSource}")
        paddingPx = resources.getDimensionPixelSize(R.dimen.gift_details_alt_padding)
        this.sourceFragment = sourceFragment
        pagerAdapter = GiftListPagerAdapter(sourceFragment)

        binding.loaderContainer.visibility = View.GONE
        binding.payTokenButton.setOnClickListener {
            // Reads the listener's current item at tap time; with no selection, no callback fires.
            giftSelectedListener.item?.also {
                onOkayButtonClickDelegate?.invoke(it)
            }
        }

        binding.topupTokenImage.setOnClickListener { onTestButtonClick?.invoke() }
        binding.giftListPager.adapter = pagerAdapter
        // The open source is handed to the adapter before the tabs arrive, and the adapter is
        // refreshed again once they are set.
        pagerAdapter.source = openSource
        pagerAdapter.notifyDataSetChanged()

        val remoteConfigValue = remoteConfigProvider.provideRemoteConfig()
        // The second argument is a JSON list of three tabs (all, movies and series); only the
        // first carries an md block.
        val remoteString = remoteConfigValue.getString("vg_tabs", "[" +
                "{\"id\":\"all\",\"query\":\"all\",\"titles\":{\"id\":\"See All\",\"en\":\"See All\"},\"md\":{\"fetchRentals\":true}}," +
                "{\"id\":\"movies\",\"query\":\"movies\",\"titles\":{\"id\":\"Movies\",\"en\":\"Movies\"}}," +
                "{\"id\":\"series\",\"query\":\"series\",\"titles\":{\"id\":\"Series\",\"en\":\"Series\"}}" +
                "]")
        // The TypeToken keeps the generic element type so Gson builds TabObject entries. A JSON
        // null yields a null list, which leaves the adapter's tabs unchanged.
        val categoryList = Gson().fromJson<List<TabObject?>?>(remoteString, object : TypeToken<List<TabObject?>?>() {
        }.type)

        val tabLayout = binding.typeTabLayout.also {
            // Links the tabs to the pager pages with auto-refresh and smooth scrolling, so the
            // later notifyDataSetChanged also rebuilds the tabs.
            TabLayoutMediator(it, binding.giftListPager, true, true) { tab, index ->

            }.attach()
        }
        if (categoryList != null) {
            pagerAdapter.apply {
                tabs = categoryList
                notifyDataSetChanged()
            }
        }
    }

    private fun getCurrentFragmentAndResume() {
        (ViewFinder2.findFragment(binding.giftListPager, sourceFragment.childFragmentManager) as? GiftListCategoryVPFragment)?.also {
            LogHub.debug("fragment is ${it.getVgCategory()}")
            it.startUpdatingUI()
        }
    }

    fun applyDialogSize(orientation: Int, bottomPadding: Int) {
        // Landscape sets the pager to 112dp tall with bottom padding from paddingPx; portrait sets
        // it to 240dp with the caller's bottomPadding. Left, top and right padding are kept as
        // they are.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.giftListPager.layoutParams.height = 112.dpToPx(context).toInt()
            binding.rootView.setPadding(binding.rootView.paddingLeft, binding.rootView.paddingTop, binding.rootView.paddingRight, paddingPx)
        }
        else {
            binding.giftListPager.layoutParams.height = 240.dpToPx(context).toInt()
            binding.rootView.setPadding(binding.rootView.paddingLeft, binding.rootView.paddingTop, binding.rootView.paddingRight, bottomPadding)
        }
    }

    fun resumeCurrentFragment() {
        getCurrentFragmentAndResume()
    }

    /**
     * Receives the selected gift when the pay button is tapped and an item is selected.
     */
    var onOkayButtonClickDelegate: ((GiftListItemModel) -> Unit)? = null
    /**
     * Invoked when the top-up image is tapped.
     */
    var onTestButtonClick: (() -> Unit)? = null

}
