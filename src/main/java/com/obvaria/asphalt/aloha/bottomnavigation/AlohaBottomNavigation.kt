/*
 * Builds a bottom navigation bar of two to five equal-width tabs and animates a sliding indicator
 * under the selected one. addTabs inflates one tab view per TabData entry, tags each with its
 * index, and wires touch and click handlers. A click flows through setSelectedTab: it fires the
 * listener callbacks, restyles every tab, then animates the indicator once layout is known. The
 * fields selectedTab and isNavigationClickable hold the shared state, and clicks are ignored while
 * an indicator animation runs. addTabs must run before the other public methods, since they read
 * the lateinit tabData and the tagged tab views.
 */
package com.obvaria.asphalt.aloha.bottomnavigation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.icon.AnimatedIcon
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaBottomNavigationBinding
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaBottomNavigationTabLayoutBinding
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.aloha.icon.AlohaAnimatedIconView
import com.obvaria.asphalt.aloha.logging.AlohaLogging
import com.obvaria.asphalt.aloha.motion.AlohaMotionInterpolator
import com.obvaria.asphalt.aloha.text.TypographyStyle
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

private const val MIN_TABS = 2
private const val MAX_TABS = 5

/**
 * The AH Bottom Navigation component is a permanent navigation component that
 * allows user to navigate the main areas of the app and update views within an area.
 */
class AlohaBottomNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {

    /**
     * Index of the tab currently selected; it survives later addTabs calls and is only reset to 0
     * when it no longer fits the new tab count.
     */
    private var selectedTab = 0
    /**
     * Stays uninitialized until addTabs succeeds; any method reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tabData: ArrayList<TabData>
    /**
     * Both icon colors are resolved from theme attributes once, when the view is constructed, and
     * reused for every restyle.
     */
    private var selectedIconColorToken = AlohaAttributeManager.getColorFromAttribute(
        context,
        R.attr.icon_dynamic_active
    )
    private var unselectedIconColorToken = AlohaAttributeManager.getColorFromAttribute(
        context,
        R.attr.icon_dynamic_default
    )

    /**
     * Cleared at the start of setSelectedTab and set again only when the indicator's collapse
     * animation ends, so taps during the animation are dropped.
     */
    private var isNavigationClickable = true
    /**
     * Applied only to the indicator's horizontal translation; the scale animations keep the
     * default interpolator.
     */
    private var translationInterpolator = AlohaMotionInterpolator.MOVE_IN

    /**
     * May be null, in which case selection changes happen without any callbacks.
     */
    private var onTabChangeListener: OnTabChangeListener? = null

    /**
     * Data for a single tab.
     *
     * @param text The text displayed under the icon
     * @param iconName Name of [Icon] from assets to be displayed.
     * @param animatedIconName Name of [AnimatedIcon] from assets to be displayed.
     * @param contentDescription content description for accessibility.
     */
    data class TabData(
        val text: String,
        val iconName: Icon? = null,
        val animatedIconName: AnimatedIcon? = null,
        val contentDescription: String = text
    )

    /**
     * Attaches the container layout to this view, so later findViewById calls for the container
     * and indicator succeed.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.asphalt_aloha_bottom_navigation, this, true)
    }

    /**
     * Add Bottom Navigation tabs using static data.
     *
     * @param tabsData Static data to be added as tabs items
     */
    fun addTabs(tabsData: ArrayList<TabData>) {
        // Accepts sizes 2 through 5 inclusive; a list of 6 or of 1 throws before any view is
        // touched.
        if (tabsData.size > 5 || tabsData.size < 2) {
            throw IllegalArgumentException("Minimum 2 and maximum 5 tabs allowed")
        } else {
            // Stored only after the size check, so a rejected list leaves the stored tab data.
            this.tabData = tabsData
            var binding = AsphaltAlohaBottomNavigationBinding
                .bind(findViewById(R.id.bottom_navigation_container))
            val inflater = LayoutInflater.from(context)
            binding.bottomTabs.removeAllViews()
            // With weightSum equal to the tab count and each tab given weight 1 and width 0, every
            // tab gets an equal share, e.g. one quarter each for four tabs.
            binding.bottomTabs.weightSum = tabData.size.toFloat()
            tabData.indices.forEach {
                // Inflated against this view for layout parameters but not attached; it is added
                // to bottomTabs explicitly below with new LinearLayout parameters.
                val bindTab = AsphaltAlohaBottomNavigationTabLayoutBinding.inflate(
                    inflater, this, false)
                setTabsStyleAndVisibility(bindTab, it)
                val tabLayoutParams = LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1f
                )
                tabLayoutParams.gravity = Gravity.CENTER
                bindTab.bottomNavigationTabLayout.layoutParams = tabLayoutParams
                binding.bottomTabs.addView(bindTab.bottomNavigationTabLayout)
                // The integer index stored as tag is how setSelectedTab, setTabStyle and the badge
                // methods find a tab again with findViewWithTag, and how the click listener knows
                // which tab was tapped.
                bindTab.bottomNavigationTabLayout.tag = it
                addAnimation(bindTab.bottomNavigationTabLayout)
                setTabClickListener(bindTab.bottomNavigationTabLayout)
            }
            // This re-selects the stored index, which is 0 on first use. Because it equals
            // selectedTab, listeners get onTabReselected rather than onTabSelected.
            // A stored index beyond the new tab count falls back to 0.
            if (selectedTab >= tabData.size) {
                selectedTab = 0
            }
            setSelectedTab(selectedTab)
            AlohaLogging.i(TAG, "No. of tabs added = ${tabData.size}")
        }
    }

    /**
     * The press animation runs for every touch, but selection still goes through the click
     * listener via performClick.
     */
    private fun addAnimation(tabView: View) {
        tabView.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downAnimation(tabView)
                    true
                }
                MotionEvent.ACTION_CANCEL -> {
                    upAnimation(tabView)
                    true
                }
                MotionEvent.ACTION_UP -> {
                    upAnimation(tabView)
                    // UP fires the click only when the finger is still inside the tab.
                    if (event.x >= 0 && event.x < tabView.width &&
                        event.y >= 0 && event.y < tabView.height
                    ) {
                        // Needed because this listener consumes UP, so the view's own click
                        // handling would not fire. For a tab 120 px wide, a release at x = 130
                        // scales back up but selects nothing.
                        tabView.performClick()
                    }
                    true
                }
                else ->
                    false
            }
        }
    }

    /**
     * Shrinks the tab's inner layout from full size to 90% over 50 ms. upAnimation reverses it
     * over 167 ms; neither cancels the other if both overlap.
     */
    private fun downAnimation(view: View) {
        val tabLayout = view.findViewById<ConstraintLayout>(R.id.bottom_navigation_tab_layout)
        val downAnimator = ValueAnimator.ofFloat(1f, 0.9f).apply {
            duration = 50
            addUpdateListener { updatedAnimation ->
                val animatedValue = updatedAnimation.animatedValue as Float
                tabLayout.scaleX = animatedValue
                tabLayout.scaleY = animatedValue
            }
        }
        downAnimator.start()
    }

    private fun upAnimation(view: View) {
        val tabLayout = view.findViewById<ConstraintLayout>(R.id.bottom_navigation_tab_layout)
        val downAnimator = ValueAnimator.ofFloat(0.9f, 1f).apply {
            duration = 167
            addUpdateListener { updatedAnimation ->
                val animatedValue = updatedAnimation.animatedValue as Float
                tabLayout.scaleX = animatedValue
                tabLayout.scaleY = animatedValue
            }
        }
        downAnimator.start()
    }

    /**
     * Reads the index from the tag set in addTabs.
     */
    private fun setTabClickListener(tabView: View) {
        tabView.setOnClickListener {
            if (isNavigationClickable) {
                setSelectedTab(tabView.tag as Int)
            }
        }
    }

    /**
     * Adds interface listener to handle the tab click actions.
     *
     * @param onTabChangeListener- trigger listener methods on tab click
     */
    fun setOnTabChangeListener(onTabChangeListener: OnTabChangeListener?) {
        this.onTabChangeListener = onTabChangeListener
    }

    /**
     * Sets the current tab selected for the given value.
     *
     * @param selectedIndex- new tab index selected by the user
     */
    fun setSelectedTab(selectedIndex: Int) {
        // Set before anything else so a second tap cannot start overlapping indicator animations;
        // setIndicator turns it back on.
        isNavigationClickable = false
        AlohaLogging.i(
            TAG,
            "tab selected. New selected tab index = $selectedIndex," +
                " current = $selectedTab"
        )
        val binding = AsphaltAlohaBottomNavigationBinding
            .bind(findViewById(R.id.bottom_navigation_container))
        // Looked up before invokeExternalListener changes selectedTab, so this is the previously
        // selected tab. Reordering these two lines would make the indicator start from the new
        // tab.
        var currentTab = binding.bottomTabs.findViewWithTag<ConstraintLayout>(selectedTab)
        val selectedTabView = binding.bottomTabs.findViewWithTag<ConstraintLayout>(selectedIndex)

        // The index must be a valid tab index. An out-of-range index still fires the callbacks but
        // finds no view, so the restyle and indicator steps fail.
        invokeExternalListener(selectedIndex)
        setTabStyle(binding.bottomTabs, selectedIndex)

        // Deferred to just before the next draw so that measuredWidth and x are set even on the
        // first call from addTabs, when the tabs have not been laid out yet.
        selectedTabView.doOnPreDraw {
            setIndicator(
                binding,
                currentTab,
                selectedTabView
            )
        }
    }

    /**
     * Sizes the indicator to the new tab, then after a 200 ms delay slides it there while
     * stretching, and finally shrinks it back. Total time until taps work again is about 200 + 230
     * + 83 = 513 ms.
     */
    private fun setIndicator(
        binding: AsphaltAlohaBottomNavigationBinding,
        currentTab: ConstraintLayout,
        selectedTabView: ConstraintLayout
    ) {
        // Width matches the target tab's measured width; height comes from the spacing_x dimension
        // attribute.
        val indicator = binding.indicatorActive
        indicator.layoutParams = RelativeLayout.LayoutParams(
            selectedTabView.measuredWidth,
            AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_x).toInt()
        )

        val currentViewTag = currentTab.tag as Int
        val selectedViewTag = selectedTabView.tag as Int

        val currentPosition: Float
        // On reselect the indicator starts and ends at the same x with no stretch, but the timing
        // and spotlight callbacks still run.
        if (currentTab == selectedTabView) {
            indicator.pivotX = 0f
            currentPosition = selectedTabView.x
        } else {
            // The pivot sits on the trailing edge, so the stretch grows back toward the old tab.
            // Example: a 200 px tab moving right with pivot at 200 scales to 1.3, spreading 60 px
            // to the left.
            if (currentViewTag < selectedViewTag) {
                indicator.pivotX = selectedTabView.width.toFloat()
            } else {
                indicator.pivotX = 0f
            }
            // Starts from the old tab's layout left rather than its x, which would also include
            // any translationX.
            currentPosition = currentTab.left.toFloat()
        }

        // Stretch factor is 1.3 for a move and 1.0 for a reselect.
        val indicatorScaleUpValue = if (currentTab == selectedTabView) 1.0f else 1.3f
        val indicatorAnimationExpand = ObjectAnimator.ofFloat(
            indicator,
            View.SCALE_X,
            1.0f,
            indicatorScaleUpValue
        )
        indicatorAnimationExpand.duration = 83

        val indicatorAnimationCollapse = ObjectAnimator.ofFloat(
            indicator,
            View.SCALE_X,
            indicatorScaleUpValue,
            1.0f
        )
        indicatorAnimationCollapse.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) = Unit
                override fun onAnimationRepeat(animator: Animator) = Unit
                // The spotlight appears and taps are re-enabled only at the very end, after the
                // collapse; a cancelled animation leaves both unchanged.
                override fun onAnimationEnd(animator: Animator) {
                    toggleSpotlight(selectedTabView, true)
                    isNavigationClickable = true
                }
                override fun onAnimationCancel(animator: Animator) = Unit
            }
        )
        indicatorAnimationCollapse.duration = 83

        // Animated by property name, so ObjectAnimator calls setTranslationX on the indicator,
        // moving it from the old position to the new tab's x over 230 ms.
        val animation = ObjectAnimator.ofFloat(
            indicator,
            "translationX",
            currentPosition,
            selectedTabView.x
        )
        animation.interpolator = translationInterpolator
        animation.addListener(
            object : Animator.AnimatorListener {
                // Hides the old tab's spotlight when the slide begins; on reselect this is the
                // same tab, which is shown again when the collapse ends.
                override fun onAnimationStart(animator: Animator) {
                    toggleSpotlight(currentTab, false)
                }
                override fun onAnimationEnd(animator: Animator) = Unit
                override fun onAnimationCancel(animator: Animator) = Unit
                override fun onAnimationRepeat(animator: Animator) = Unit
            }
        )
        animation.duration = 230

        // The 83 ms expand and the 230 ms slide run together, so the set ends with the slide; only
        // then does the collapse start.
        val set = AnimatorSet()
        set.playTogether(indicatorAnimationExpand, animation)
        set.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) = Unit
                override fun onAnimationRepeat(animator: Animator) = Unit
                override fun onAnimationEnd(animator: Animator) {
                    indicatorAnimationCollapse.start()
                }
                override fun onAnimationCancel(animator: Animator) = Unit
            }
        )
        // The 200 ms wait delays the indicator after the tabs have already been restyled.
        set.startDelay = 200
        set.start()
    }

    /**
     * Sets the selected state, icon color and title weight of every tab, not only the two that
     * changed. Every spotlight is hidden here and shown again only by setIndicator.
     */
    private fun setTabStyle(
        tabs: LinearLayout,
        selectedIndex: Int
    ) {
        tabData.forEachIndexed forEach@{ index, _ ->
            val currentTab = tabs.findViewWithTag<ConstraintLayout>(index)
            var tabIcon: Int
            var tabTypographyStyle: TypographyStyle
            toggleSpotlight(currentTab, false)

            if (index == selectedIndex) {
                tabIcon = selectedIconColorToken
                tabTypographyStyle = TypographyStyle.CAPTION_SMALL_DEMI_DEFAULT
                currentTab.isSelected = true
            } else {
                tabIcon = unselectedIconColorToken
                tabTypographyStyle = TypographyStyle.CAPTION_SMALL_BOOK_DEFAULT
                currentTab.isSelected = false
            }
            val binding = AsphaltAlohaBottomNavigationTabLayoutBinding.bind(currentTab)
            if (tabData[index].iconName != null) {
                binding.bottomNavigationTabIcon.makeVisible()
                binding.bottomNavigationTabAnimatedIcon.makeGone()
                binding.bottomNavigationTabIcon.setIcon(
                    tabData[index].iconName!!,
                    tabIcon
                )
            }
            // Runs after the static-icon branch, so a tab given both icons ends up showing the
            // animated one. A tab given neither keeps the icon visibility from its inflated
            // layout.
            if (tabData[index].animatedIconName != null) {
                binding.bottomNavigationTabAnimatedIcon.makeVisible()
                binding.bottomNavigationTabIcon.makeGone()
                binding.bottomNavigationTabAnimatedIcon.setAnimatedIcon(
                    tabData[index].animatedIconName!!,
                    tabIcon
                )
            }

            binding.bottomNavigationTabTitle.setTypographyStyle(tabTypographyStyle)
        }
    }

    /**
     * Sets the first look of a freshly inflated tab, always in the unselected color. The same rule
     * as in setTabStyle applies: if both icons are given, the animated icon wins.
     */
    private fun setTabsStyleAndVisibility(
        binding: AsphaltAlohaBottomNavigationTabLayoutBinding,
        index: Int
    ) {
        binding.bottomNavigationTabTitle.text = tabData[index].text
        if (tabData[index].iconName != null) {
            binding.bottomNavigationTabIcon.makeVisible()
            binding.bottomNavigationTabAnimatedIcon.makeGone()
            tabData[index].iconName?.let {
                binding.bottomNavigationTabIcon.setIcon(it, unselectedIconColorToken)
            }
        }
        if (tabData[index].animatedIconName != null) {
            binding.bottomNavigationTabAnimatedIcon.makeVisible()
            binding.bottomNavigationTabIcon.makeGone()
            tabData[index].animatedIconName?.let {
                binding.bottomNavigationTabAnimatedIcon.setAnimatedIcon(
                    it,
                    unselectedIconColorToken
                )
            }
        }
        binding.bottomNavigationTabLayout.contentDescription = tabData[index].contentDescription
    }

    /**
     * On reselect only onTabReselected fires. On a change, onTabUnselected gets the old index
     * before selectedTab is updated, then onTabSelected gets the new one.
     */
    private fun invokeExternalListener(newlySelectedTab: Int) {
        if (newlySelectedTab == selectedTab) {
            onTabChangeListener?.onTabReselected(selectedTab)
        } else {
            onTabChangeListener?.onTabUnselected(selectedTab)
            selectedTab = newlySelectedTab
            onTabChangeListener?.onTabSelected(selectedTab)
        }
    }

    /**
     * Sets the current notification badge visible for the given value.
     *
     * @param selectedTabIndex- tab index to show the notification badge
     */
    fun showNotificationBadge(selectedTabIndex: Int) {
        toggleNotificationBadge(selectedTabIndex, true)
    }

    /**
     * Will hide the current Notification Badge
     *
     * @param selectedTabIndex- tab index to hide the notification badge
     */
    fun hideNotificationBadge(selectedTabIndex: Int) {
        toggleNotificationBadge(selectedTabIndex, false)
    }

    /**
     * Changes only the tab whose index equals position; a position outside the tab range changes
     * nothing.
     */
    private fun toggleNotificationBadge(
        position: Int,
        isVisible: Boolean
    ) {
        val binding = AsphaltAlohaBottomNavigationBinding
            .bind(findViewById(R.id.bottom_navigation_container))

        // Binds every tab although only the matching one is changed, so each tab view must exist,
        // as addTabs guarantees.
        tabData.indices.forEach {
            val bindTabLayout = AsphaltAlohaBottomNavigationTabLayoutBinding.bind(
                binding
                    .bottomTabs.findViewWithTag(it)
            )

            if (it == position) {
                bindTabLayout.bottomNavigationNotificationBadge.visibility =
                    if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Shows or hides the tab's spotlight view and resets its animated icon.
     */
    private fun toggleSpotlight(
        tabLayout: ConstraintLayout,
        isVisible: Boolean
    ) {
        tabLayout.findViewById<View>(R.id.bottom_navigation_tab_spotlight).visibility =
            if (isVisible) View.VISIBLE else View.GONE
        tabLayout.findViewById<AlohaAnimatedIconView>(R.id.bottom_navigation_tab_animated_icon)
            .apply {
                // The icon is rewound to frame 0 on every call. It replays only when the spotlight
                // is shown and the animated icon is in use, that is, visible.
                this.setFrame(0)
                if (isVisible && this.visibility == View.VISIBLE) {
                    this.playAnimation()
                }
            }
    }

    companion object {
        private const val TAG = "AlohaBottomNavigation"
    }
}
