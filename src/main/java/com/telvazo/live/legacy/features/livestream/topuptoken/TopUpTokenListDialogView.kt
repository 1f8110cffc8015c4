/*
 * A bottom-sheet view for topping up tokens: it inflates its layout and shows token items from a
 * Groupie adapter in a list that is either a horizontal row or a three-column grid. Callers set
 * the click delegates, call bindClickListeners, and must call configureLayoutManager before the
 * list gets its adapter. Token items go into the first adapter section through setGroupieAdapter.
 * The setters fill in the pay button, balance, title, loader and a timed alert, and
 * updateButtonBottomMargin moves the bottom container as the sheet slides.
 */
package com.telvazo.live.legacy.features.livestream.topuptoken

import android.view.ViewGroup

import androidx.core.view.WindowInsetsCompat

import app.support.getStringFromView

import com.telvazo.common.alohacustom.AlohaCustomAlert

class TopUpTokenListDialogView @kotlin.jvm.JvmOverloads constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null, defStyleAttr: Int = 0) : android.widget.FrameLayout(context, attrs, defStyleAttr) {
    @JvmField var onDismissClickDelegate: (() -> Unit)? = null
    var onTopUpClickDelegate: (() -> Unit)? = null

    /**
     * Read by updateButtonBottomMargin; while null, the system-bar bottom inset counts as 0.
     */
    var bottomInsetsProvider: WindowInsetsCompat? = null

    private val binding = app.support.TopUpTokenListDialogBinding.inflate(android.view.LayoutInflater.from(context), this)

    private val tokenItemSection = com.xwray.groupie.Section()
    val groupAdapter = com.xwray.groupie.GroupAdapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>()
    private val gridLayoutManager: androidx.recyclerview.widget.GridLayoutManager
    private val linearLayoutManager: androidx.recyclerview.widget.LinearLayoutManager

    private var selectedPosition = -1

    init {
        // Three columns for the grid; the grid manager takes its span sizes from the adapter's
        // lookup.
        groupAdapter.spanCount = 3
        // Token items live in this first section, so they come before the second section added
        // next.
        groupAdapter.add(tokenItemSection)
        val chipAdapter = com.xwray.groupie.Section()
        groupAdapter.add(chipAdapter)
        gridLayoutManager = androidx.recyclerview.widget.GridLayoutManager(context, groupAdapter.spanCount).apply {
            spanSizeLookup = groupAdapter.spanSizeLookup
        }
        linearLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
    }

    fun bindClickListeners() {
        // Delegates are read at click time, so they can be set or replaced after this call; a null
        // delegate makes the click do nothing.
        binding.topUpBackButton.setOnClickListener { onDismissClickDelegate?.invoke() }
        binding.payButton.setOnClickListener { onTopUpClickDelegate?.invoke() }
    }

    fun configureLayoutManager(layoutType: Int) {
        when (layoutType) {
            // horizontal list layout
            2 -> {
                // Three fifths of screen height, e.g. a 2400 px screen gives 1440 px.
                binding.root.layoutParams.height = (app.support.EventTracker.getScreenSize(context).height * 3 / 5)
                binding.tokenList.apply {
                    layoutManager = linearLayoutManager
                    adapter = groupAdapter
                    // Each call in this branch adds one more spacing decoration to the list.
                    addItemDecoration(app.support.InsetItemDecoration(this@TopUpTokenListDialogView.resources.getDimensionPixelSize(com.telvazo.live.legacy.R.dimen.default_item_between_padding)))
                }
            }
            else -> {
                // Any other layout type gets the grid at half screen height, e.g. 2400 px gives
                // 1200 px.
                binding.root.layoutParams.height = (app.support.EventTracker.getScreenSize(context).height / 2)
                binding.tokenList.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.tokenList.apply {
                    layoutManager = gridLayoutManager
                    adapter = groupAdapter
                }
            }
        }
    }

    fun updateButtonBottomMargin(slideOffset: Float, margin: Int) {
        val systemBarsInsets = bottomInsetsProvider?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
        binding.bottomContainer.layoutParams.let {
            it as ViewGroup.MarginLayoutParams
            // Example: inset 48, margin 100, slideOffset 0.25 gives 48 + 75 = 123; from
            // slideOffset 1 upward the slide part clamps to 0, leaving only the inset.
            it.bottomMargin = systemBarsInsets + ((1f - slideOffset) * margin).toInt().coerceAtLeast(0)
        }
        // The margin is changed in place on the existing params, so a layout pass is requested to
        // apply it.
        binding.root.requestLayout()
    }

    fun showTokenAlert(text: String?, ctaAction: () -> Unit) {
        val autoHideInSeconds = 5L
        binding.alertView.apply {
            // A null text is shown as empty, and the CTA label is cleared.
            setText(text ?: "")
            setCtaText("")
            setCtaClickListener {
                // The alert hides before the caller's action runs.
                hideWithAnimation()
                ctaAction()
            }
            setupTimer(autoHideInSeconds * 1000, false) {
                if (autoHideInSeconds > 0) {
                    hideWithAnimation()
                }
            }
            AlohaCustomAlert.showAlert(this)
            // The timer is started only after the alert is shown.
            timerAnimator?.start()
        }
    }

    fun setBackButtonVisible(isVisible: Boolean) {
        binding.topUpBackButton.visibility = if (isVisible) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun setLoaderVisible(isVisible: Boolean) {
        binding.loaderProgressLayout.visibility = if (isVisible) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun setPayButton(skuName: String, price: String) {
        binding.payButton.setUnitView(skuName)
        // The price is formatted into the pay_title resource, which must hold a matching
        // placeholder.
        binding.payButton.setAction(java.lang.String.format(getStringFromView(com.telvazo.live.legacy.R.string.pay_title, this), price))
    }

    fun setTokenBalance(balance: Long) {
        // The balance is formatted as a Double with an empty string and '.' as the extra
        // arguments.
        binding.balanceText.text = app.support.NumberFormatter.formatCurrency(balance.toDouble(), "", '.')
    }

    fun setupFromCombo(isFromCombo: Boolean) {
        binding.titleText.text = context.getString(if (isFromCombo) com.telvazo.live.legacy.R.string.topup_title_from_combo else com.telvazo.live.legacy.R.string.top_up_token_title)
    }

    fun setGroupieAdapter(tokenItemGroup: app.support.ItemListAdapter) {
        // Replaces the first section's contents with this single group, dropping any group set
        // before.
        tokenItemSection.submitList(listOf(tokenItemGroup))
    }

    companion object {
        const val DEFAULT_SELECTED_INDEX = 0
    }
}
