/*
 * Hosts a themed gift-list sheet: a tabbed pager of gift categories, a confirmation bar with a pay
 * button, a note field, an anonymous toggle and a dismissable alert. setupView must run first. It
 * stores the host fragment, binds a TabPagerAdapter, loads tab definitions as JSON from remote
 * config and attaches a TabLayoutMediator that labels each tab. A pay click reads the selected
 * gift from the GiftItemSource and hands a PaymentState.PayWithTokens to onPayClicked.
 * scrollInterceptor slides the subtitle, tabs and pager up by at most the subtitle height and
 * returns the scroll it did not use. After release drops the binding, any method that touches the
 * views throws.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import app.support.LogHub
import app.support.GiftItemSource
import app.support.GiftListDialogBinding
import app.support.PaymentState
import app.support.RemoteConfigProvider
import app.support.Tab
import app.support.TabPagerAdapter
import app.support.ViewFinder2
import app.support.asState
import app.support.formatTokens
import app.support.screenSize

import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListItemModel
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

import kotlin.math.min

/**
 * The incoming context is wrapped with the pink dark theme, so views inflated from this.context
 * get that theme whatever the caller's theme is.
 */
class GiftListAsphaltDialogView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(
        ContextThemeWrapper(
            context,
            R.style.AsphaltAloha_PinkThemeDark,
        ),
        attrs,
        defStyleAttr,
    ) {
    /**
     * Set in init and cleared in release, which is the only place it becomes null.
     */
    private var _layoutGiftListDialogBinding: GiftListDialogBinding? = null

    /**
     * Non-null accessor; after release it throws NullPointerException.
     */
    private val layoutGiftListDialogBinding get() = _layoutGiftListDialogBinding!!

    /**
     * Receives the payment built in handlePayClick; when it is null a pay click still clears the
     * note and hides the alert.
     */
    var onPayClicked: ((PaymentState) -> Unit)? = null
    /**
     * Running total of scroll deltas, clamped so it never goes above zero; negative values mean
     * the content has moved up.
     */
    private var scrollOffset = 0f
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Set by setupView; getCurrentFragmentAndResume and resetCurrentFragment throw if they are
     * called before that.
     */
    private lateinit var sourceFragment: Fragment
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var insetsCompat: WindowInsetsCompat? = null
    var selectedTabPosition = DEFAULT_STATE

    private val remoteConfigProvider: RemoteConfigProvider

    init {
        val app = context.applicationContext
        // Fails with IllegalStateException when the application object cannot supply remote
        // config, which setupView needs for the tab list.
        check(app is RemoteConfigProvider) {
            "The application context you have passed does not implement RemoteConfigProvider"
        }
        this.remoteConfigProvider = app
        // Inflates with the themed this.context rather than the constructor argument and attaches
        // the layout directly to this view.
        _layoutGiftListDialogBinding = GiftListDialogBinding.inflate(LayoutInflater.from(this.context), this)
    }

    /**
     * Example with a subtitle 40px tall: a delta of -30 gives offset -30, translation -30 and
     * returns 0; a further -20 gives offset -50, the translation is capped at -40 and it returns
     * the 10px overflow. The pager's bottom grows by the change in translation, so its lower edge
     * stays in place while it moves up.
     */
    var scrollInterceptor: (Float) -> Float = { scrollY ->
        scrollOffset += scrollY

        val subtitleText = layoutGiftListDialogBinding.subtitleText
        val subtitleTextHeight = subtitleText.height

        val isOverScrolledUp = -scrollOffset > subtitleTextHeight
        if (scrollOffset > 0) {
            // Stops downward scroll from pushing the views below their resting position, since
            // translation is derived from this offset.
            scrollOffset = 0f
        }

        val absoluteScrollOffset = min(-scrollOffset, subtitleTextHeight.toFloat())
        val endTranslationY = -absoluteScrollOffset

        val previousTranslationY = layoutGiftListDialogBinding.vpGiftList.translationY
        subtitleText.translationY = endTranslationY
        layoutGiftListDialogBinding.typeTabLayout.translationY = endTranslationY
        layoutGiftListDialogBinding.vpGiftList.translationY = endTranslationY
        layoutGiftListDialogBinding.vpGiftList.bottom -= endTranslationY.toInt() - previousTranslationY.toInt()

        if (isOverScrolledUp) -scrollOffset - subtitleTextHeight else 0f
    }

    /**
     * Finds the page currently shown in the pager through the host's child fragment manager, and
     * only restarts UI updates when that page is a GiftListCategoryVPFragment2.
     */
    private fun getCurrentFragmentAndResume() {
        val currentFragment =
            ViewFinder2.findFragment(layoutGiftListDialogBinding.vpGiftList, sourceFragment.childFragmentManager)
        if (currentFragment is GiftListCategoryVPFragment2) {
            LogHub.debug("fragment is ${currentFragment.getVgCategory()}")
            currentFragment.startUpdatingUI()
        }
    }

    private companion object {
        const val DEFAULT_STATE = 0

        /**
         * Does nothing when no gift is selected. The toggle state and note text are read into the
         * payment before the note is cleared.
         */
        private fun handlePayClick(giftSelectedListener: GiftItemSource, view: GiftListAsphaltDialogView2) {
            val giftModel = giftSelectedListener.getGiftItem()
            if (giftModel != null) {
                LogHub.verbose("Paying ${giftModel.title} with ${view.onPayClicked}")

                (view.onPayClicked)?.invoke(
                    PaymentState.PayWithTokens(
                        giftModel,
                        view.layoutGiftListDialogBinding.anonymousToggle.isChecked,
                        view.layoutGiftListDialogBinding.noteMessage.text.toString(),
                    ),
                )
                view.layoutGiftListDialogBinding.noteMessage.setText("")
                view.hideAlert()
            }
        }
    }

    fun setupView(sourceFragment: Fragment, giftSelectedListener: GiftItemSource, onTopUpClick: () -> Unit, eventId: String) {
        this.sourceFragment = sourceFragment
        val padding: Int = context.resources.getDimensionPixelSize(R.dimen.gift_details_alt_padding)
        // Pager pages are created as children of sourceFragment, the same manager that
        // getCurrentFragmentAndResume searches.
        pagerAdapter = TabPagerAdapter(sourceFragment)
        layoutGiftListDialogBinding.flGiftListLoader.isVisible = false
        layoutGiftListDialogBinding.tokensContainer.setOnClickListener { hideAlert() }
        layoutGiftListDialogBinding.topupTokenImage.setOnClickListener { onTopUpClick() }

        layoutGiftListDialogBinding.payTokenButton.setOnClickListener {
            handlePayClick(
                giftSelectedListener,
                this,
            )
        }

        layoutGiftListDialogBinding.vpGiftList.adapter = pagerAdapter

        giftSelectedListener.getGiftItem()

        // The event id is given to the adapter before tabs are assigned, so pages created later
        // can use it.
        pagerAdapter?.eventId = eventId
        pagerAdapter?.notifyDataSetChanged()

        // The default JSON is used when the "vg_tabs" key has no value; it defines three tabs, and
        // only the first carries fetchRentals.
        val tabsJson = remoteConfigProvider.getRemoteConfig().getString(
            "vg_tabs",
            "[{\"id\":\"all\",\"query\":\"all\",\"titles\":{\"id\":\"See All\",\"en\":\"See All\"},\"md\":{\"fetchRentals\":true}},{\"id\":\"movies\",\"query\":\"movies\",\"titles\":{\"id\":\"Movies\",\"en\":\"Movies\"}},{\"id\":\"series\",\"query\":\"series\",\"titles\":{\"id\":\"Series\",\"en\":\"Series\"}}]",
        )

        val tabsType = object : TypeToken<List<Tab>>() {}.type
        // The result is nullable; if it is null, the mediator labels nothing and the adapter's
        // tabs are left unchanged.
        val tabs = GsonInstrumentation.fromJson<List<Tab>?>(Gson(), tabsJson, tabsType)
        // Each tab's title is the "id" entry of titles, then "en", then the tab's own id. The Tab
        // object is kept as the tab's tag.
        tabLayoutMediator = TabLayoutMediator(
            layoutGiftListDialogBinding.typeTabLayout,
            layoutGiftListDialogBinding.vpGiftList,
            true,
            true,
        ) { tab, position ->
            tabs?.get(position)?.let { tabData ->
                val displayTitle = tabData.titles?.get("id") ?: tabData.titles?.get("en") ?: tabData.id
                tab.text = displayTitle
                tab.tag = tabData
            }
        }.also { it.attach() }

        // The mediator is attached with auto-refresh on, so this notifyDataSetChanged makes it
        // rebuild the tab strip from the new list.
        tabs?.let {
            pagerAdapter?.tabs = it
            pagerAdapter?.notifyDataSetChanged()
        }

        layoutGiftListDialogBinding.noteMessageContainer.setAdditionalOnFocusChangeAction { focused ->
            if (selectedTabPosition == 0) {
            }
        }
    }

    /**
     * When visible, the confirmation bar sits above the given height minus the bottom system-bar
     * inset; for example 900 - 48 gives a margin of 852. When hidden, the note loses focus and the
     * margin returns to 0.
     */
    fun updateConfirmationMargin(height: Int, visible: Boolean) {
        hideAlert()
        if (visible) {
            insetsCompat = ViewCompat.getRootWindowInsets(this)
            val bottomInset = insetsCompat?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
            (layoutGiftListDialogBinding.giftConfirmationContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = height - bottomInset
            layoutGiftListDialogBinding.root.requestLayout()
        } else {
            layoutGiftListDialogBinding.noteMessage.clearFocus()
            (layoutGiftListDialogBinding.giftConfirmationContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
            layoutGiftListDialogBinding.root.requestLayout()
        }
    }

    /**
     * State 2 uses 3/4 of the screen height and any other state uses 5/7, with integer division;
     * on a 2000px screen that is 1500 or 1428. After that the current page resumes its UI updates.
     */
    fun setSheetHeightForState(state: Int) {
        if (state == 2) {
            layoutGiftListDialogBinding.root.layoutParams.height = context.screenSize().height * 3 / 4
        } else {
            layoutGiftListDialogBinding.root.layoutParams.height = context.screenSize().height * 5 / 7
        }
        getCurrentFragmentAndResume()
    }

    fun hideAlert() {
        layoutGiftListDialogBinding.alertBinding.alert.isVisible = false
    }

    /**
     * Hides any alert, fills the pay button with the gift's price and title, and then shows the
     * confirmation bar only if it is hidden.
     */
    fun showGiftConfirmation(selectedGiftModel: GiftListItemModel) {
        hideAlert()
        with(layoutGiftListDialogBinding.payTokenButton) {
            setIconImage(1)
            setUnitView(selectedGiftModel.tokenPrice.toString())
            setTitle(selectedGiftModel.title)
            setAction("Send VG")
        }
        if (!layoutGiftListDialogBinding.giftConfirmationContainer.isVisible) {
            layoutGiftListDialogBinding.giftConfirmationContainer.isVisible = true
        }
    }

    /**
     * Cancels the current page's update job and gives its controller the view model's first item
     * as the selected gift.
     */
    fun resetCurrentFragment() {
        val currentFragment =
            ViewFinder2.findFragment(layoutGiftListDialogBinding.vpGiftList, sourceFragment.childFragmentManager)
        if (currentFragment is GiftListCategoryVPFragment2) {
            LogHub.debug("fragment is resetting ${currentFragment.getVgCategory()}")
            currentFragment.updateJob?.cancel()
            currentFragment.controller.apply {
                provideSelectedGiftFromTopController(currentFragment.viewModel.firstItem.asState().value)
            }
        }
    }

    fun hideGiftConfirmation() {
        if (layoutGiftListDialogBinding.giftConfirmationContainer.isVisible) {
            layoutGiftListDialogBinding.giftConfirmationContainer.isVisible = false
        }
    }

    /**
     * The call-to-action is set up only when ctaLabel is non-null; otherwise tvCta keeps whatever
     * visibility and listener it had before. A tap runs onCta and then hides the alert.
     */
    fun showAlert(onCta: (() -> Unit)?, title: String, ctaLabel: String?) {
        with(layoutGiftListDialogBinding.alertBinding) {
            alert.isVisible = true
            this.title.text = title
            ctaLabel?.let {
                tvCta.text = it
                tvCta.isVisible = true
                tvCta.setOnClickListener { onCta?.invoke(); alert.isVisible = false }
            }
        }
    }

    /**
     * Formats the subtitle resource with highlight, then makes the first occurrence of highlight
     * in the result white and bold.
     */
    fun setSubtitleWithHighlight(highlight: String) {
        val template =
            resources.getString(R.string.virtual_gift_list_dialog_subtitle).format(highlight)
        val startIndex = template.indexOf(highlight)
        val highlightStyle = SpannableString(template).apply {
            setSpan(
                ForegroundColorSpan(Color.WHITE),
                startIndex,
                startIndex + highlight.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE,
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                startIndex + highlight.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE,
            )
        }
        layoutGiftListDialogBinding.subtitleText.text = highlightStyle
    }

    /**
     * The adapter, focus action and mediator are detached while the binding still exists; the
     * binding is nulled last because the steps before it go through it.
     */
    fun release() {
        layoutGiftListDialogBinding.run {
            vpGiftList.apply {
                adapter = null
            }
            noteMessageContainer.setAdditionalOnFocusChangeAction(null)
        }
        pagerAdapter = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        _layoutGiftListDialogBinding = null
        LogHub.debug("dialog view deinit ${this.hashCode()}")
    }

    /**
     * Shows the balance as text produced by formatTokens.
     */
    fun setTokenBalance(tokenBalance: Long) {
        layoutGiftListDialogBinding.tokensInfoText.text = tokenBalance.formatTokens()
    }
}
