/*
 * Runs the on-demand home screen: a tab strip built from a configurable JSON tab list, a child
 * container for tab content, a maintenance overlay, and a toolbar card. onCreate parses the tab
 * list and reads the tab arguments. onCreateView binds the required views into HomeTabBinding or
 * throws. onViewCreated shows either the maintenance fragment or the tabs, titles them in the
 * saved language and picks the first tab. setupToolbarCta shows a card whose show and dismiss
 * events turn a back-press callback on and off, so Back closes the card first.
 */
package com.telvazo.android.presentation.home.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.graphics.Typeface
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.TypefaceCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentFactory
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvazo.android.R
import com.telvazo.android.data.models.home.TabObject
import com.telvazo.android.data.models.maintenance.MaintenanceVODResponse
import com.telvazo.android.presentation.maintenance.MaintenanceFragment
import com.telvazo.android.presentation.home.activity.HomeActivity2
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetFragment
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.support.AlohaCardEventListener
import app.support.BaseToolbarFragment
import app.support.DispatchingClickListener
import app.support.HomeTabBinding
import app.support.HomeTabSelectionListener
import app.support.LayoutLoaderBinding
import app.support.LogHub
import app.support.MenuState
import app.support.StringFormats
import app.support.SharedPrefsUtils
import app.support.ToolbarBinding2
import app.support.ToolbarClickListener
import app.support.ViewClickRouter
import app.support.ViewFinder
import app.support.isPortraitOrNotAdded
import app.support.show
import javax.inject.Inject

/**
 * binding is non-null only from onCreateView until onDestroyView, and every binding!! here relies
 * on running inside that window.
 */
@Instrumented
class HomeFragment2 : BaseToolbarFragment() {

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var sharedPrefsUtils: SharedPrefsUtils

    var binding: HomeTabBinding? = null
    /**
     * Set in onCreate from the "tabKey" argument, or empty when it is absent; onViewCreated
     * matches it against TabObject.id.
     */
    lateinit var defaultSelectedTab: String

    /**
     * Set in onCreate from the "nestedDeepLinkKey" argument, or empty when it is absent.
     */
    lateinit var nestedDeepLink: String

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Joins the simple class name and id with '#', e.g. buildTag(String::class.java, 3) gives
         * "String#3".
         */
        @JvmStatic
        fun buildTag(c: Class<*>, id: Int): String = "${c.simpleName}#$id"
    }

    /**
     * Filled in onCreate; the order of tabs is the order of the strip, so an index into tabs is
     * also a TabLayout position.
     */
    val tabs: MutableList<TabObject> = mutableListOf()

    /**
     * Looked up in the activity's fragment manager on first access only; that first result,
     * including null, is kept for this fragment's lifetime.
     */
    private val tokenFragment: VGTokenBottomSheetFragment? by lazy {
        activity
            ?.supportFragmentManager
            ?.findFragmentById(R.id.vg_token_fragment) as? VGTokenBottomSheetFragment
    }

    fun setupToolbarCta() {
        // Throws ClassCastException unless the host activity is a HomeActivity2.
        val goPlayActivity = (requireActivity() as HomeActivity2)
        // mainRouter may be null, and the root!! below then throws, so this needs a router that is
        // already set up.
        val alohaContext = goPlayActivity.mainRouter
        // Throws if the token sheet binding is null.
        val card = AlohaCardFactory.getDismissibleNotchCard(
            requireActivity(),
            alohaContext?.root!!,
            listOf(
                0.68f,
                1.0f
            ),
            if (!isPortraitOrNotAdded(this)) 1 else 0,
            true
        )
        // Stored so the back callback and the token sheet's dismiss callback can reach the card.
        toolbarCard = card
        if (card != null) {
            // The first lambda passes each progress value and its index to the token sheet. The
            // second turns the back callback off, while show's block turns it on, so Back is
            // caught only while the card is up.
            card.cardEventListener = AlohaCardEventListener(
                card,
                { index: Int, value: Float ->
                    tokenFragment?.setTopupProgress(value, index)
                },
                {
                    backPressedCallback.isEnabled = false

                }
            )
        }
        toolbarCard?.show {
            backPressedCallback.isEnabled = true
        }
    }

    /**
     * Null until setupToolbarCta runs; every reader uses a safe call.
     */
    internal var toolbarCard: AlohaCard? = null

    /**
     * Created disabled, so Back goes to other handlers until the card is shown. While enabled it
     * takes every Back press but dismisses only when the card reports that it is showing.
     */
    private class ToolbarCardBackPressedCallback(private val homeFragment: HomeFragment2) :
        OnBackPressedCallback(false) {

        override fun handleOnBackPressed() {
            if(homeFragment.toolbarCard?.isShowing() == true) {
                homeFragment.toolbarCard?.dismiss()
            }
        }
    }

    /**
     * Built when the fragment is constructed, so onCreate can register it before any card exists.
     */
    private val backPressedCallback = ToolbarCardBackPressedCallback(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, because super restores the child fragments and they
        // would otherwise be created without the injected factory.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the dispatcher calls it only while the fragment is
        // at least started and drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Reads the "ondemand_tabs" value, passing an inline two-tab JSON list as the default.
        val rowString = StringFormats.getString(
            "ondemand_tabs",
            "[{\"id\": \"home\",\"query\": \"home\",\"titles\": {\"id\": \"Film dan Serial\",\"en\": \"Movies and Series\" },\"md\": {\"fetchRentals\": true } },{\"id\": \"indie\",\"query\": \"indie\",\"titles\": {\"id\": \"Indie\",\"en\": \"Indie\" }}]"
        )
        // The TypeToken subclass keeps the generic List<TabObject> type at runtime; a null result
        // leaves tabs unchanged.
        val tabList: List<TabObject>? = GsonInstrumentation.fromJson(Gson(), rowString, TabListTypeToken().type)
        tabList?.let {
            tabs.addAll(it)
        }

        defaultSelectedTab = arguments?.getString("tabKey") ?: ""
        nestedDeepLink = arguments?.getString("nestedDeepLinkKey") ?: ""
    }

    private class TabListTypeToken : TypeToken<List<TabObject>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        /**
         * Inflated without attaching, since the fragment manager adds the returned view to
         * container.
         */
        val view = inflater.inflate(R.layout.fragment_home2, container, false)
        // Tracks the view looked up last, so a missing one can be reported by name
        var missingId = R.id.divider
        /**
         * Each lookup sets missingId first, so if the toolbar is absent the message names
         * R.id.toolbar, and in general it names the first view not found.
         */
        val divider = ViewFinder.findChildView(R.id.divider, view)
        if (divider != null) {
            missingId = R.id.errorContainer
            val errorContainer = ViewFinder.findChildView(R.id.errorContainer, view) as FrameLayout?
            if (errorContainer != null) {
                missingId = R.id.frame_maintenance
                val frameMaintenance = ViewFinder.findChildView(R.id.frame_maintenance, view) as FrameLayout?
                if (frameMaintenance != null) {
                    missingId = R.id.home_tab_layout
                    val homeTabLayout = ViewFinder.findChildView(R.id.home_tab_layout, view) as TabLayout?
                    if (homeTabLayout != null) {
                        missingId = R.id.home_tabs_container
                        val homeTabsContainer =
                            ViewFinder.findChildView(R.id.home_tabs_container, view) as FragmentContainerView?
                        if (homeTabsContainer != null) {
                            missingId = R.id.layoutLoader
                            val layoutLoader = ViewFinder.findChildView(R.id.layoutLoader, view)
                            if (layoutLoader != null) {
                                LayoutLoaderBinding.bind(layoutLoader)
                                missingId = R.id.toolbar
                                val toolbarView = ViewFinder.findChildView(R.id.toolbar, view)
                                if (toolbarView != null) {
                                    val toolbar = ToolbarBinding2.bind(toolbarView)
                                    // The layout root must be a CoordinatorLayout, or this cast
                                    // throws.
                                    val root = view as CoordinatorLayout
                                    binding = HomeTabBinding(
                                        root,
                                        divider,
                                        errorContainer,
                                        frameMaintenance,
                                        homeTabLayout,
                                        homeTabsContainer,
                                        toolbar
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        /**
         * Reached only when one of the nested lookups returned null.
         */
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no view references outlive the view; any later binding!! throws.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the "maintenance_vod_android" value; the inline default has status false, so the
        // tabs show unless the value turns maintenance on.
        val maintenance = StringFormats.getString(
            "maintenance_vod_android",
            "{\"status\": false, \"title_en\": \"We will be back soon!\", \"body_en\": \"Opps we're performing some maintenance at the moment. We will back soon.\", \"button_en\": \"Let's watch live shows\", \"title_id\": \"Kita segera kembali!\", \"body_id\": \"Opps kita sedang mengadakan pemeliharaan berkala saat ini. Kita akan segera kembali.\", \"button_id\": \"Nonton acara live dulu\"}"
        )

        val maintenanceData: MaintenanceVODResponse = GsonInstrumentation.fromJson(
            Gson(),
            maintenance,
            MaintenanceVODResponse::class.java
        )

        binding!!.run {
            val fragment = MaintenanceFragment()
            // When maintenance is on, the tabs are hidden and the maintenance fragment gets its
            // title, description and button text through its arguments.
            if (maintenanceData.status) {
                val bundle = Bundle()
                // A saved language of "id" picks the *Id fields; any other value, including none,
                // picks the *En fields.
                if (sharedPrefsUtils.getString(
                        "Locale.Helper.Selected.Language"
                    ) == "id"
                ) {
                    bundle.putString(
                        "title",
                        maintenanceData.titleId
                    )
                    bundle.putString(
                        "desc",
                        maintenanceData.bodyId
                    )
                    bundle.putString(
                        "cta",
                        maintenanceData.buttonId
                    )
                } else {
                    bundle.putString(
                        "title",
                        maintenanceData.titleEn
                    )
                    bundle.putString(
                        "desc",
                        maintenanceData.bodyEn
                    )
                    bundle.putString(
                        "cta",
                        maintenanceData.buttonEn
                    )
                }
                fragment.arguments = bundle
                // The button starts an implicit intent for the explore deep-link URI.
                fragment.ctaClickListener = {
                    val intent = Intent()
                    intent.data = Uri.parse("goplay://explore")
                    startActivity(intent)
                }
                homeTabLayout.visibility = View.GONE
                homeTabsContainer.visibility = View.GONE
                // The tag lets the other branch find and remove this fragment later.
                childFragmentManager.beginTransaction()
                    .replace(
                        frameMaintenance.id,
                        fragment,
                        "maintenanceFragment"
                    )
                    .commit()
            } else {
                homeTabLayout.show()
                homeTabsContainer.show()
                // Removes any maintenance fragment still attached, for example one restored after
                // maintenance was turned off; if there is none, an empty transaction is committed.
                val farg = childFragmentManager.findFragmentByTag(
                    "maintenanceFragment"
                )

                val ft = childFragmentManager.beginTransaction()
                if (farg != null) {
                    ft.remove(farg)
                }
                ft.commit()
            }

            // Toolbar scrolls away and comes back as soon as the content scrolls down
            val toolbarView = toolbar.toolbar
            // The cast needs the toolbar to sit directly in an AppBarLayout.
            val params = toolbarView.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            toolbarView.layoutParams = params

            homeTabLayout.apply {

                // The listener is added before the tabs, and every tab is added with setSelected
                // false, so nothing is selected until the selectTab calls below.
                addOnTabSelectedListener(HomeTabSelectionListener(this@HomeFragment2))

                for (tab in tabs) {
                    val tabTitle = when (sharedPrefsUtils
                        .getString("Locale.Helper.Selected.Language")) {
                        "id" -> tab.titles.id
                        else -> tab.titles.en
                    }
                    addTab(newTab().setText(tabTitle), false)
                }
            }


            // Runs before any tab is selected, so at this point no position matches
            // selectedTabPosition and every title gets the medium font.
            applyTabTypefaces()
            // The first fragment that is not hidden is the one currently shown
            val selectedFragmentIndexId =
                childFragmentManager.fragments.find {
                    !it.isHidden
                }

            // Uses the "TabIndex" argument of the visible child fragment; this falls back to 0
            // when there is no visible child or no such argument.
            val selectedTabIndex = selectedFragmentIndexId?.arguments?.getInt("TabIndex") ?: 0
            homeTabLayout.selectTab(homeTabLayout.getTabAt(selectedTabIndex))

            // When the token sheet is dismissed, the toolbar card is dismissed with it.
            tokenFragment?.run { onDismissCallback = { toolbarCard?.dismiss() } }
            // This return leaves onViewCreated, so after a restore the selection taken from the
            // restored child is kept and the argument and deep-link selection below are skipped.
            if (savedInstanceState != null) return
        }

        // With the default list, a tabKey of "indie" gives index 1, and an empty tabKey matches
        // nothing.
        val index = tabs.indexOfFirst { it.id == defaultSelectedTab }
        if (index != -1) {
            binding!!.homeTabLayout.selectTab(
                binding!!.homeTabLayout.getTabAt(index)
            )
        } else {
            // Falls back to the "id" query parameter of the activity intent's data URI; with no
            // data or no match, the method returns and the selection stays as it is.
            val filteredTabs = tabs.filter {
                it.id == requireActivity().intent.data?.getQueryParameter("id")
            }
            LogHub.debug("filtered tabs $filteredTabs")
            val tabObject = filteredTabs.firstOrNull() ?: return
            // indexOf returns the first equal tab, so with duplicate ids the earliest one is
            // selected.
            val position = tabs.indexOf(tabObject)
            if (position >= 0) binding!!.homeTabLayout.selectTab(
                binding!!.homeTabLayout.getTabAt(position)
            )
        }
    }

    /**
     * Only enabled is changed on the builder; the other values are its defaults, passed with the
     * toolbar id and a final true.
     */
    override fun createToolbarState(): MenuState {
        val builder = MenuState.Builder()
        builder.enabled = true
        return MenuState(
            R.id.toolbar,
            builder.groupId,
            builder.menuItems,
            builder.menuClicks,
            builder.enabled,
            true
        )
    }

    /**
     * Each toolbar button gets its own listener type, built with this fragment and a distinct
     * number.
     */
    override fun onToolbarReady() {
        binding!!.toolbar.apply {
            backButton.setOnClickListener(
                DispatchingClickListener(this@HomeFragment2, 3)
            )
            searchButton.setOnClickListener(
                ToolbarClickListener(this@HomeFragment2, 4)
            )
            moreButton.setOnClickListener(
                ViewClickRouter(this@HomeFragment2, 5)
            )
        }
    }

    // Selected tab title is bold, the others medium
    fun applyTabTypefaces() {
        // Both fonts are loaded with NORMAL style; the bold and medium weights come from the font
        // resources themselves.
        val fontBold = TypefaceCompat.create(
            requireContext(),
            ResourcesCompat.getFont(
                requireContext(),
                R.font.maisonneue_app_bold
            ),
            Typeface.NORMAL
        )
        val fontMedium = TypefaceCompat.create(
            requireContext(),
            ResourcesCompat.getFont(
                requireContext(),
                R.font.maisonneue_app_medium
            ),
            Typeface.NORMAL
        )
        binding!!.homeTabLayout.apply {
            // Takes the first child of the TabLayout as the strip of tab views. This assumes those
            // views are in tab order, so i equals the tab position.
            val tabStrip = getChildAt(0) as ViewGroup

            repeat(tabStrip.childCount) { i ->
                val tabView = tabStrip.getChildAt(i) as ViewGroup

                repeat(tabView.childCount) { j ->
                    val tabViewChild = tabView.getChildAt(j)
                    // Only TextView children are restyled; icons and other children keep their
                    // look.
                    if (tabViewChild is TextView) {
                        if (selectedTabPosition == i) {
                            tabViewChild.typeface = fontBold
                        } else {
                            tabViewChild.typeface = fontMedium
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }


}
