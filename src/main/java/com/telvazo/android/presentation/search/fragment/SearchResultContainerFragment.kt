/*
 * Hosts the search result tabs: a ViewPager2 of SearchResultTabFragment pages linked to a
 * TabLayout. The "vod_sunset" preference (true when absent) is read once and picks the short or
 * full query and title lists from SearchResultPagerAdapter, as well as the tab mode. onViewCreated
 * builds one page per query, sets the adapter, then attaches the mediator. onDestroyView clears
 * the pages and detaches the mediator, so the next view starts fresh. Dagger injects the fragment
 * in onAttach, and the fragment exposes the injected dispatcher through InjectorProvider.
 */
package com.telvazo.android.presentation.search.fragment

import app.support.AnalyticsEvent14
import app.support.EventDispatcher
import app.support.InjectorProvider
import app.support.LogHub
import app.support.SearchResultContainerBinding
import app.support.SearchResultPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.TypefaceCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SearchResultContainerFragment : Fragment(), InjectorProvider {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    /**
     * Filled in onViewCreated and cleared in onDestroyView, so it holds exactly one page per query
     * of the current view.
     */
    val fragments = ArrayList<Fragment>()
    lateinit var binding: SearchResultContainerBinding


    override fun onAttach(context: android.content.Context) {
        // Injection runs before super.onAttach, so androidInjector is set before any child
        // fragment restored by super can ask for it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
     override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
            val rootView = inflater.inflate(R.layout.fragment_home_search_results_v_p_container, container, false)
            val pager = rootView.findViewById<ViewPager2>(R.id.search_results_viewpager)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.search_results_viewpager))
            val tabLayout = rootView.findViewById<TabLayout>(R.id.search_type_tab_layout)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.search_type_tab_layout))
             binding =  SearchResultContainerBinding(
                rootView as ConstraintLayout,
                pager,
                tabLayout
            )
            return binding.root
    }

    /**
     * Being lazy, the value is fixed for this fragment instance, and later preference changes are
     * not seen.
     */
    val isHideVod: Boolean by lazy {
        GoPlay.instance.preferences.getBoolean("vod_sunset", true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragments.clear()
        // tabLayoutMediator is assigned in onViewCreated, which runs before onDestroyView for the
        // same view.
        tabLayoutMediator.detach()
    }

    lateinit var tabLayoutMediator   :TabLayoutMediator
    override fun onResume() {
        super.onResume()
        LogHub.debug("on view resume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The short list fills the width with fixed tabs; the full list scrolls, starting from the
        // left.
        if (isHideVod) {
            binding.searchTypeTabLayout.tabMode = TabLayout.MODE_FIXED
            binding.searchTypeTabLayout.tabGravity = TabLayout.GRAVITY_FILL
        } else {
            binding.searchTypeTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            binding.searchTypeTabLayout.tabGravity = TabLayout.GRAVITY_START
        }
        // Each query string becomes one page, carrying the query under KEY_SEARCH_TYPE.
        getTabConfig().first.forEach {
            fragments.add(
                childFragmentManager.fragmentFactory.instantiate(
                    SearchResultTabFragment::class.java.classLoader!!,
                    SearchResultTabFragment::class.java.name
                )
                    .apply { arguments = bundleOf(Pair("KEY_SEARCH_TYPE", it)) })
        }


        val adapter = SearchResultPagerAdapter(this,fragments)
        binding.pager.adapter = adapter
         // Position indexes the title list, so it must be at least as long as the query list that
         // sized the pager.
         tabLayoutMediator = TabLayoutMediator(binding.searchTypeTabLayout, binding.pager) { tab, position ->
            // The tag is the same title text that the tab shows.
            val tabTitle = getString(getTabConfig().second[position])
            tab.text = tabTitle
            tab.tag = tabTitle.trim()
        }
        // The listener is added before attach, so the selection the mediator makes when it fills
        // the tabs also reaches onTabSelected.
        binding.searchTypeTabLayout.addOnTabSelectedListener(tabSelectedListener)
        LogHub.debug("on view created ${fragments}")
        // attach needs the pager adapter already set, which happens above.
        tabLayoutMediator.attach()
    }

    /**
     * Returns the query list paired with the title string resources, both taken from the same
     * short or full set.
     */
    fun getTabConfig(): Pair<List<String>, List<Int>> {
        return if (isHideVod) Pair(SearchResultPagerAdapter.TAB_QUERIES_SHORT, SearchResultPagerAdapter.TAB_TITLES_SHORT) else Pair(
            SearchResultPagerAdapter.TAB_QUERIES, SearchResultPagerAdapter.TAB_TITLES
        )
    }


    // Logs the selected tab and sets the bold font on the selected tab's text, medium on the others
    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
          // The tag is the trimmed title set by the mediator; a tab without a tag sends no
          // analytics event.
          tab?.tag?.apply {
            EventDispatcher.dispatch(requireActivity(), AnalyticsEvent14(toString(), 7))
          }

       val typeface  = TypefaceCompat.create(requireContext(),
           ResourcesCompat.getFont(requireContext(), R.font.maisonneue_app_bold) ,0)

           val typefaceDefault  =  TypefaceCompat.create(requireContext(),
               ResourcesCompat.getFont(requireContext(), R.font.maisonneue_app_medium),0)

binding.searchTypeTabLayout.run {
    // The first child of the TabLayout holds one view per tab, so the child index matches the tab
    // position. For example, with three tabs and the second selected, selectedTabPosition is 1:
    // tab view 1 gets the bold font, and views 0 and 2 get medium. Only TextView children change.
    val tabStrip = getChildAt(0) as ViewGroup
    for (tabIndex in 0 until tabStrip.childCount) {
        val tabView = tabStrip.getChildAt(tabIndex)

        (tabView as ViewGroup).run {
            for (childIndex in 0 until childCount) {
                when (val view = getChildAt(childIndex)) {
                    is TextView -> {
                        if (selectedTabPosition == tabIndex) {
                            view.typeface = typeface

                        } else {
                            view.typeface = typefaceDefault
                        }
                    }

                }
            }
        }

    }

}

        }

        // The tab that loses selection is already reset to medium by the loop in onTabSelected.
        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

    }

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }
}
