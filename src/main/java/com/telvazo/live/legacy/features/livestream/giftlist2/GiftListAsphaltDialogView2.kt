/*
 * Hosts a gift-picking sheet: a tab row bound to a pager of gift categories, a confirmation bar
 * with a pay button, a note field, an anonymous toggle, a token balance and a short-lived alert.
 * commonInit wires the pager, the tab mediator and the click handlers, and must run before
 * anything that uses sourceFragment, the pager adapter or the tab listener. updateTabs pushes
 * categories into the adapter and then runs any initial-gift tab selection that
 * provideInitialComboGiftId deferred because no tabs existed yet. A pay click combines the
 * selected item, the toggle and the note into a token purchase handed to onPayClicked. Most
 * methods read the binding through a non-null accessor, so they throw once release has cleared it.
 */
package com.telvazo.live.legacy.features.livestream.giftlist2

import app.support.LogHub
import app.support.GiftListDialogBinding
import app.support.GiftListItemSource
import app.support.GiftListPagerAdapter2
import app.support.GiftPurchaseOption
import app.support.LayoutTypeMultipleTabBinding
import app.support.RemoteConfigProvider
import app.support.NumberFormatter
import app.support.getStringFromView
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Insets
import android.graphics.Point
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.obvaria.asphalt.aloha.onboarding.tooltip.AlohaTooltip
import com.obvaria.asphalt.aloha.onboarding.tooltip.Floating
import com.obvaria.asphalt.aloha.onboarding.tooltip.Right
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipTarget
import com.obvaria.asphalt.aloha.utils.isTalkBackOn
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvazo.android.data.models.home.UniverseTabItem
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel
import com.telvazo.live.legacy.utils.datatype.Size
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The constructor wraps the caller's context in the dark pink theme before the superclass sees it,
 * so every inflated child resolves its attributes against that theme whatever the host's theme is.
 */
class GiftListAsphaltDialogView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(ContextThemeWrapper(context, R.style.AsphaltAloha_PinkThemeDark), attrs, defStyleAttr) {

    /**
     * handlePayClick invokes this. If it is left null, a pay click still logs and hides the alert
     * but sends nothing.
     */
    var onPayClicked: ((GiftPurchaseOption) -> Unit)? = null
    /**
     * Set in init. It takes a scroll delta and returns the part the header did not absorb.
     */
    var scrollInterceptor: (Float) -> Float
    /**
     * Running total of scroll deltas. It is clamped to at most 0 but has no lower bound, so it
     * keeps growing past the header height.
     */
    private var scrollOffset = 0f
    /**
     * setupForInitialGift only checks whether this is null.
     */
    private var initialGiftId: Int? = null
    /**
     * Holds a tab selection that cannot run until updateTabs supplies tabs. updateTabs runs it
     * once and clears it.
     */
    private var pendingAction: (() -> Unit)? = null
    /**
     * Timer that hides the alert. showAlert cancels the previous job before starting a new one,
     * and release cancels it too.
     */
    private var alertJob: Job? = null
    private var pagerAdapter: GiftListPagerAdapter2? = null
    /**
     * Assigned in commonInit. showTopupTokenToolTip and clearCurrentFragment throw if either is
     * called before that.
     */
    private lateinit var sourceFragment: Fragment

    /**
     * Taken from the application context in init; only the top-up flag is read from it.
     */
    private val remoteConfigProvider: RemoteConfigProvider
    private var tabs: List<UniverseTabItem>
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var binding: GiftListDialogBinding? = null
    /**
     * Returned by the note container's focus-change action set in commonInit; nothing in this
     * class writes it.
     */
    var tabPosition = 0
    /**
     * Throws a NullPointerException after release sets binding to null.
     */
    private val layoutGiftListDialogBinding
        get() = binding!!

    /**
     * Assigned in commonInit, so calling setupForInitialGift earlier throws.
     */
    private lateinit var customTabSelectedListener: TabSelectedListener
    /**
     * Runs on the main dispatcher, so the alert timer hides views on the UI thread.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    var tooltip: AlohaTooltip? = null

    /**
     * Replaces the mediator's own tab listener (see commonInit) so that the smoothScroll flag can
     * be flipped per selection.
     */
    inner class TabSelectedListener(
        val viewPager: ViewPager2,
    ) : TabLayout.OnTabSelectedListener {
        /**
         * setupForInitialGift sets this to false around its selection, then sets it back to true.
         */
        var smoothScroll = true

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab is ignored.
            tab?.position?.let { viewPager.setCurrentItem(it, smoothScroll) }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    private val tabConfigStrategy: TabLayoutMediator.TabConfigurationStrategy

    companion object {
        /**
         * The tab index used when no initial gift id was provided.
         */
        private const val defaultIndex = 0

        /**
         * Declared as an extension so it can reach the private binding. The receiver and view are
         * the same instance in its only call, and nothing happens when the source has no selected
         * item.
         */
        private fun GiftListAsphaltDialogView2.handlePayClick(
            giftSelectedListener: GiftListItemSource,
            view: GiftListAsphaltDialogView2,
            dialogOpenSource: String,
        ) {
            val item = giftSelectedListener.item
            item?.let {
                LogHub.info("Paying ${it.title} with $onPayClicked")
                // The purchase carries the item, the anonymous toggle state, the note text and the
                // open source captured by commonInit.
                onPayClicked?.invoke(
                    GiftPurchaseOption.PayWithTokens(
                        it,
                        view.layoutGiftListDialogBinding.anonymousToggle.isChecked,
                        view.layoutGiftListDialogBinding.noteMessage.text.toString(),
                        dialogOpenSource,
                    ),
                )
                hideAlert()
            }
        }
    }

    /**
     * Computes the usable window size. On API 30+ it subtracts, side by side, the larger of the
     * navigation-bar and cutout insets. For example, bounds of 1080x2400 with a 132 bottom nav bar
     * and an 80 top cutout give 1080x2188.
     */
    private fun getWindowSizeFollowingAPI(): Size {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsets = wm.currentWindowMetrics.windowInsets
            val navBar = windowInsets.getInsets(WindowInsets.Type.navigationBars())
            val displayCutoutBar = windowInsets.displayCutout
            var insets = navBar
            displayCutoutBar?.let {
                // Taking the per-side maximum keeps a side covered by both the nav bar and the
                // cutout from being subtracted twice.
                insets = Insets.max(
                    insets,
                    Insets.of(
                        it.safeInsetLeft,
                        it.safeInsetTop,
                        it.safeInsetRight,
                        it.safeInsetBottom,
                    ),
                )
            }
            Size(
                wm.currentWindowMetrics.bounds.width() - (insets.right + insets.left),
                wm.currentWindowMetrics.bounds.height() - (insets.top + insets.bottom),
            )
        } else {
            // On older APIs the display size is read directly, with no inset subtraction in this
            // code.
            val size = Point()
            wm.defaultDisplay.getSize(size)
            Size(
                size.x,
                size.y,
            )
        }
    }

    init {
        // Fails fast when the application class does not provide remote config.
        remoteConfigProvider = context.applicationContext as? RemoteConfigProvider
            ?: throw IllegalStateException("The application context you have passed does not implement RemoteConfigProvider")
        tabs = listOf()
        // Inflates with this view as the parent, so the layout becomes this FrameLayout's content.
        binding = GiftListDialogBinding.inflate(LayoutInflater.from(this.context), this)
        // Trace with a 40px subtitle. A delta of -30 moves the total to -30, pushes the header up
        // 30 and returns 0. A further -20 moves the total to -50, caps the push at -40 and returns
        // 10. A later +60 clamps the total to 0 and pushes by 0. shouldSwallow is computed before
        // the clamp.
        scrollInterceptor = { offset ->
            scrollOffset += offset
            val height = layoutGiftListDialogBinding.subtitleText.height.toFloat()
            val shouldSwallow = -scrollOffset > height

            if (scrollOffset > 0) scrollOffset = 0f
            val pushOffset = -min(-scrollOffset, height)

            layoutGiftListDialogBinding.subtitleText.translationY = pushOffset
            layoutGiftListDialogBinding.typeTabLayout.translationY = pushOffset
            val previousPush = layoutGiftListDialogBinding.giftListPager.translationY
            layoutGiftListDialogBinding.giftListPager.translationY = pushOffset
            layoutGiftListDialogBinding.giftListPager.let {
                // Undoes the previous push and applies the new one, so the pager grows by as much
                // as it moved up. Going from 0 to -30, the bottom increases by 30 and the visible
                // lower edge stays put.
                it.bottom = it.bottom + previousPush.toInt() - pushOffset.toInt()
            }
            if (shouldSwallow) -scrollOffset - height else 0f
        }

        // Positions 0 through 3 get their own icons; every later tab shares the fallback icon.
        tabConfigStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.customView =
                LayoutTypeMultipleTabBinding.inflate(
                    LayoutInflater.from(this.context),
                    layoutGiftListDialogBinding.typeTabLayout,
                    false,
                ).apply {
                    icon.setImageResource(
                        when (position) {
                            0 -> R.drawable.ic_menu
                            1 -> R.drawable.ic_kingdom_alt
                            2 -> R.drawable.ic_gold
                            3 -> R.drawable.ic_bag
                            else -> R.drawable.ic_pink_around
                        },
                    )
                }.root
        }
    }

    /**
     * Hides the alert before moving the confirmation bar, then requests layout so the new margin
     * takes effect.
     */
    fun setGiftConfirmationBottomMargin(px: Int) {
        hideAlert()
        (layoutGiftListDialogBinding.confirmationContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = px
        layoutGiftListDialogBinding.root.requestLayout()
    }

    fun hideGiftConfirmation() {
        // Only changes visibility when the bar is currently showing.
        if (layoutGiftListDialogBinding.confirmationContainer.isVisible) layoutGiftListDialogBinding.confirmationContainer.isGone = true
    }

    /**
     * Call once before the other setup methods. The String initialGiftId parameter is separate
     * from the Int field set by provideInitialComboGiftId; here, a non-null value only becomes the
     * adapter's eventId.
     */
    fun commonInit(
        sourceFragment: Fragment,
        giftSelectedListener: GiftListItemSource,
        tokenTopUpClickAction: (() -> Unit)?,
        initialGiftId: String?,
        dialogOpenSource: String,
    ) {
        val paddingBottom = context.resources.getDimensionPixelSize(com.telvazo.live.legacy.R.dimen.gift_details_alt_padding)
        this.sourceFragment = sourceFragment
        pagerAdapter = GiftListPagerAdapter2(sourceFragment)
        layoutGiftListDialogBinding.loaderContainer.isGone = true
        // Tapping the balance area shows the top-up tooltip, while tapping the top-up image runs
        // the caller's action.
        layoutGiftListDialogBinding.tokensContainer.setOnClickListener {
            showTopupTokenToolTip()
        }
        layoutGiftListDialogBinding.topupTokenImage.setOnClickListener {
            tokenTopUpClickAction?.invoke()
        }

        layoutGiftListDialogBinding.payTokenButton.setOnClickListener {
            handlePayClick(giftSelectedListener, this, dialogOpenSource)
        }

        // The adapter must be set before the mediator attaches, because TabLayoutMediator.attach
        // throws when the pager has no adapter.
        layoutGiftListDialogBinding.giftListPager.adapter = pagerAdapter

        giftSelectedListener.item

        if (initialGiftId != null) {
            pagerAdapter?.let {
                it.eventId = initialGiftId
                it.notifyDataSetChanged()
            }
        }

        customTabSelectedListener = TabSelectedListener(layoutGiftListDialogBinding.giftListPager)
        // The two true arguments are the mediator's autoRefresh and smoothScroll settings. attach
        // creates the tabs through tabConfigStrategy.
        tabLayoutMediator = TabLayoutMediator(
            layoutGiftListDialogBinding.typeTabLayout,
            layoutGiftListDialogBinding.giftListPager,
            true,
            true,
            tabConfigStrategy,
        ).apply { attach() }
        layoutGiftListDialogBinding.typeTabLayout.let { typeTabLayout ->
            // Swap the mediator's own tab listener for one that can turn off smooth scrolling
            val mediatorOnTabSelectedListener = TabLayoutMediator::class.java.getDeclaredField("onTabSelectedListener").apply { isAccessible = true }
            typeTabLayout.removeOnTabSelectedListener(mediatorOnTabSelectedListener.get(tabLayoutMediator) as TabLayout.OnTabSelectedListener)
            typeTabLayout.addOnTabSelectedListener(customTabSelectedListener)
        }
        layoutGiftListDialogBinding.noteMessageContainer.additionalOnFocusChangeAction = {
            tabPosition
        }

        // A remote flag that defaults to true controls whether the top-up image is visible.
        val customTab = remoteConfigProvider.remoteConfig().getBoolean("topup_token_android", true)
        layoutGiftListDialogBinding.topupTokenImage.isVisible = customTab
    }

    /**
     * Hiding the keyboard also clears focus from the note field and resets the bar's margin to 0.
     * Showing it lifts the bar by the keyboard height, so an 800px keyboard gives an 800px margin.
     */
    fun applyKeyboardInset(keyboardHeight: Int, showingKeyboard: Boolean) {
        hideAlert()
        val bottomPadding = 0
        if (showingKeyboard.not()) {
            layoutGiftListDialogBinding.noteMessage.clearFocus()
            (layoutGiftListDialogBinding.confirmationContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
            layoutGiftListDialogBinding.root.requestLayout()
        } else {
            (layoutGiftListDialogBinding.confirmationContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = keyboardHeight - bottomPadding
            layoutGiftListDialogBinding.root.requestLayout()
        }
    }

    /**
     * Sets the root height to a fraction of the usable window height, using integer math. Portrait
     * at 2188 gives 2188*5/7 = 1562; landscape at 1080 gives 1080*3/4 = 810.
     */
    fun resizeForOrientation(orientation: Int) {
        val scale = getWindowSizeFollowingAPI()
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutGiftListDialogBinding.root.layoutParams.height = scale.height * 3 / 4
        } else {
            layoutGiftListDialogBinding.root.layoutParams.height = scale.height * 5 / 7
        }
    }

    fun hideAlert() {
        layoutGiftListDialogBinding.alertBinding.alert.isGone = true
    }

    fun clearGiftInput() {
        // Resets the note and anonymous toggle that handlePayClick reads.
        layoutGiftListDialogBinding.noteMessage.setText("")
        layoutGiftListDialogBinding.anonymousToggle.isChecked = false
    }

    /**
     * Fills the pay button with the item's price and title, then makes the confirmation bar
     * visible if it is hidden.
     */
    fun showGiftConfirmation(item: GiftListItemModel) {
        hideAlert()
        layoutGiftListDialogBinding.payTokenButton.apply {
            setIconImage(1)
            setUnitView(item.tokenPrice.toString())
            setTitle(item.title)
            setAction(getStringFromView(com.telvazo.live.legacy.R.string.virtual_gift_send, this))
        }
        if (!layoutGiftListDialogBinding.confirmationContainer.isVisible) layoutGiftListDialogBinding.confirmationContainer.isVisible = true
        LogHub.debug("select state flow scroll open gift confirm")
    }

    /**
     * Stores the id and selects the tab right away when tabs exist; otherwise it defers the
     * selection to updateTabs.
     */
    fun provideInitialComboGiftId(id: Int?) {
        initialGiftId = id
        if (tabs.isEmpty()) pendingAction = { setupForInitialGift() }
        else setupForInitialGift()
    }

    /**
     * The adapter is refreshed before the deferred selection runs, so that selection sees the new
     * tabs.
     */
    fun updateTabs(tabsList: List<UniverseTabItem>) {
        tabs = tabsList
        pagerAdapter?.tabs = tabsList
        pagerAdapter?.notifyDataSetChanged()
        pendingAction?.let {
            it()
            pendingAction = null
        }
    }

    /**
     * Turns off smooth scrolling so the pager jumps straight to the tab. With an initial gift it
     * picks the tab tagged "all", otherwise index 0. Without an adapter it selects nothing but
     * still restores the flag.
     */
    fun setupForInitialGift() {
        customTabSelectedListener.smoothScroll = false
        if (pagerAdapter != null) {
            layoutGiftListDialogBinding.typeTabLayout.apply {
                val index = if (initialGiftId != null) tabs.indexOfFirst { it.tag == "all" } else defaultIndex
                getTabAt(index).also {
                    LogHub.debug("auto select default $it")
                    selectTab(it)
                }
            }
        }
        customTabSelectedListener.smoothScroll = true
    }

    /**
     * Each call shows the alert and restarts a 3-second auto-hide timer. A CTA tap runs the action
     * and hides the alert at once; a null CTA hides the button and removes its listener.
     */
    fun showAlert(
        alertAction: (() -> Unit)?,
        message: String?,
        cta: String?,
    ) {
        layoutGiftListDialogBinding.alertBinding.apply {
            alert.isVisible = true
            tvText.text = message
            if (cta != null) {
                tvCta.text = cta
                tvCta.isVisible = true
                tvCta.setOnClickListener {
                    alertAction?.invoke()
                    alert.isGone = true
                }
            } else {
                tvCta.isGone = true
                tvCta.setOnClickListener(null)
            }
            alertJob?.cancel()
            alertJob = scope.launch {
                delay(TimeUnit.SECONDS.toMillis(3))
                hideAlert()
            }
        }
    }

    /**
     * Inserts noble into the subtitle template, then makes the first occurrence of that text white
     * and bold.
     */
    fun setSubtitleText(noble: String) {
        val subtitleFormat = resources.getString(com.telvazo.live.legacy.R.string.virtual_gift_list_dialog_subtitle).format(noble)
        val startIndex = subtitleFormat.indexOf(noble)
        layoutGiftListDialogBinding.subtitleText.text = SpannableString(subtitleFormat).apply {
            setSpan(
                ForegroundColorSpan(Color.WHITE),
                startIndex,
                startIndex + noble.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                startIndex + noble.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
        }
    }

    /**
     * Anchors a downward-notched tooltip to the top-up image. Its dismiss callback clears the
     * field, and it is created but not shown while TalkBack is on.
     */
    fun showTopupTokenToolTip() {
        val activity = sourceFragment.requireActivity()
        val floating =
            Floating(
                TooltipNotchDirection.DOWN,
                Right(),
            )

        val target =
            TooltipTarget(
                layoutGiftListDialogBinding.topupTokenImage,
            )
        val data =
            TooltipData(
                floating,
                target,
                false,
                context.getString(R.string.live_host_guide_topup_token_vglist_title),
                context.getString(R.string.live_host_guide_topup_token_vglist_message),
                { _: TooltipData -> tooltip?.dismiss(); tooltip = null },
            )

        tooltip = AlohaTooltip(activity, data)
        if (!context.isTalkBackOn()) {
            tooltip?.show()
        }
    }

    /**
     * Detaches pager and mediator callbacks, cancels the timer and drops the binding. Any later
     * call that reads the binding throws.
     */
    fun release() {
        layoutGiftListDialogBinding.giftListPager.adapter = null
        layoutGiftListDialogBinding.noteMessageContainer.additionalOnFocusChangeAction = null
        alertJob?.cancel()
        alertJob = null
        pagerAdapter = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding = null

        LogHub.debug("dialog view deinit ${this.hashCode()}")
    }

    /**
     * Finds the fragment for the pager's current page among sourceFragment's child fragments.
     */
    fun clearCurrentFragment() {
        // The pager's FragmentStateAdapter tags its fragments "f" + item id.
        sourceFragment.childFragmentManager.findFragmentByTag("f" + layoutGiftListDialogBinding.giftListPager.currentItem).also {
            if (it is GiftListCategoryVPFragment2) {
            }
        }
    }

    fun setTokenBalance(amount: Long) {
        // The amount is converted to Double before formatting, so Long values above 2^53 can lose
        // precision.
        layoutGiftListDialogBinding.tokensInfoText.text = NumberFormatter.formatCurrency(amount.toDouble(), "", '.')
    }
}
