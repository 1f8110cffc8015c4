/*
 * Shows one gift's details inside a navigation host fragment, with buttons to pay by money or by
 * tokens, and moves the layout when the soft keyboard opens or closes. onCreate takes the view
 * model from the parent fragment, and onCreateView builds the dialog view. onViewCreated then
 * fills that view from the gift in the arguments, passes back and pay actions on to the host, and
 * starts a keyboard listener. The nested listener watches layout passes of the activity content
 * view, measures the keyboard, and calls adjustForKeyboard on the fragment's view. onDestroyView
 * removes that listener again.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.fragments.vglist

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.support.EventTracker
import app.support.NumberFormatter
import app.support.ViewFinder2
import com.bumptech.glide.Glide
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel
import com.telvazo.live.legacy.features.livestream.giftlist.views.GiftDetailsAsphaltDialogView
import com.telvazo.live.legacy.features.livestream.giftlist.views.GiftDetailsAsphaltDialogView.Companion.hasMidtransPlan
import com.telvazo.live.legacy.features.livestream.giftlist.views.GiftDetailsAsphaltDialogView.Companion.hasTokenPlan
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

@Instrumented
class GiftDetailsContentFragment : Fragment(), TraceFieldInterface {

    lateinit var mainView: GiftDetailsAsphaltDialogView
    lateinit var viewModel: VirtualGiftNavHostViewModel
    /**
     * Kept only so onDestroyView can unregister it; null before onViewCreated and after
     * onDestroyView.
     */
    private var keyboardLayoutListener: KeyboardLayoutListener? = null

    // Required by TraceFieldInterface; no trace is kept here
    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        TraceMachine.startTracing("GiftDetailsContentFragment");
        try {
            TraceMachine.enterMethod(null, "GiftDetailsContentFragment#onCreate", null);
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "GiftDetailsContentFragment#onCreate", null);
        }
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment, so this screen reads the same tokenInfo as the host;
        // requireParentFragment throws if this fragment is not nested.
        this.viewModel = ViewModelProvider(this.requireParentFragment())
            .get(VirtualGiftNavHostViewModel::class.java)
        // Closes the trace entered above; only onCreate and onCreateView are traced, not
        // onViewCreated.
        TraceMachine.exitMethod();
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        try {
            TraceMachine.enterMethod(null, "GiftDetailsContentFragment#onCreateView", null);
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "GiftDetailsContentFragment#onCreateView", null);
        }
        // Built in code rather than inflated, so inflater and container go unused; the theme
        // wrapper applies the pink dark style to this view and its children.
        val mainView = GiftDetailsAsphaltDialogView(
            ContextThemeWrapper(requireContext(), R.style.AsphaltAloha_PinkThemeDark), null, 0
        )
        // Stored before returning because onViewCreated and the keyboard listener read mainView.
        this.mainView = mainView
        val view = mainView
        TraceMachine.exitMethod();
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Without a gift argument this whole block is skipped, but the back, pay and keyboard
        // wiring below still runs.
        this.arguments?.getParcelable<GiftListItemModel>("KEY_GIFT_MODEL")
            ?.let { item ->
                mainView.giftItem = item
                with(mainView.binding.chosenGiftBinding) {
                    // Glide
                    val requestManager = Glide.with(mainView.context)
                    requestManager
                        .load(item.iconUrl)
                        .into(this.giftImage);
                    this.giftName.text = item.title
                    this.giftPrice.text = item.generateTokenString(mainView.context)
                    this.giftSuperMarker.visibility =
                        if (item.isSuperVG) View.VISIBLE else View.GONE
                }

                // Each button's visibility follows whether a plan of its kind exists.
                val hasMidtransPlan =
                    item.giftListItemPlansModel.hasMidtransPlan()
                val hasTokenPlan =
                    item.giftListItemPlansModel.hasTokenPlan()

                mainView.binding.payMoneyButton.visibility =
                    if (hasMidtransPlan) View.VISIBLE else View.GONE
                mainView.binding.payTokenButton.visibility =
                    if (hasTokenPlan) View.VISIBLE else View.GONE

                // With one plan the guideline goes to 1 for a money plan, 0 for a token plan, else
                // 0.5; two plans always split at 0.5, and other sizes leave it as laid out.
                if (item.giftListItemPlansModel.size == 1) {
                    mainView.binding.halfwayGuideline.setGuidelinePercent(
                        when {
                            item.giftListItemPlansModel.hasMidtransPlan() -> 1f
                            item.giftListItemPlansModel.hasTokenPlan() -> 0f
                            else -> 0.5f
                        }
                    )
                    // Restyles the money button whenever exactly one plan exists, keeping its
                    // current text; the text set below replaces that text afterwards.
                    mainView.binding.payMoneyButton.init(
                        AlohaButton.ButtonType.PRIMARY_POSITIVE_REGULAR,
                        mainView.binding.payMoneyButton.text
                    )
                } else if (item.giftListItemPlansModel.size == 2) {
                    mainView.binding.halfwayGuideline.setGuidelinePercent(0.5f)
                }

                // Update pay money text
                if (hasMidtransPlan) {
                    // Uses the first plan whose platform is "midtrans", formatted with an "Rp "
                    // prefix and ',' separator; if none matches, an empty string fills the format.
                    mainView.binding.payMoneyButton.text =
                        String.format(
                            mainView.context.getString(R.string.gift_pay_money_format),
                            item.giftListItemPlansModel
                                .firstOrNull {
                                    it.paymentPlatform == "midtrans"
                                }
                                ?.let { plan ->
                                    NumberFormatter.formatCurrency(
                                        plan.price.toDouble(), "Rp ", ','
                                    )
                                } ?: ""
                        )
                }

                if (hasTokenPlan) {
                    // Shows the first token plan's price, or 0 when no such plan is found.
                    mainView.binding.payTokenButton.text =
                        String.format(
                            mainView.context.getString(R.string.gift_pay_tokens_format),
                            item.giftListItemPlansModel.find {
                                it.paymentPlatform == "token"
                            }?.tokenPrice
                                ?: 0L
                        )
                }

                // Read once: if tokenInfo has not loaded the balance counts as 0, and later
                // balance changes do not re-evaluate the button here.
                val currentBalance = viewModel.tokenInfo.value?.effectiveToken ?: 0L
                if (item.giftListItemPlansModel.hasTokenPlan()) {
                    // Elvis binds tighter than >=, so the balance is compared with the price or 0;
                    // balance 50 against price 100 disables the button.
                    mainView.binding.payTokenButton.isEnabled =
                        currentBalance >= item.giftListItemPlansModel.find {
                            it.paymentPlatform == "token"
                        }?.tokenPrice ?: 0L
                }
            }

        // Calls the host's onDismiss first, then pops this destination; a parent of another type
        // skips the callback but still navigates up.
        mainView.onBackClicked = fun() {
            val parentFragment =
                this.parentFragment as? VirtualGiftNavHostFragment
            parentFragment?.onDismiss?.invoke()
            ViewFinder2.findNavController(
                this@GiftDetailsContentFragment
            ).navigateUp()
        }
        // Null when the parent is not a VirtualGiftNavHostFragment, leaving the pay action unset.
        mainView.onPayClicked = (this.parentFragment as? VirtualGiftNavHostFragment)
            ?.tokenInfoCallback
        // The listener registers itself on the activity content view in its init block; the
        // reference is kept so it can be removed with the view. The provider returns null, so the
        // fallback threshold is used.
        keyboardLayoutListener = KeyboardLayoutListener(requireActivity(), { null }, this)
        // Starts the view in its keyboard-hidden state before any layout pass is measured.
        mainView.adjustForKeyboard(
            requireContext().resources.configuration.orientation,
            EventTracker.getNavigationBarHeight(requireActivity()),
            0,
            false
        )
    }

    override fun onDestroyView() {
        // Removes it from the same content view observer it registered on; clearing the field also
        // drops the listener's reference to this fragment.
        keyboardLayoutListener?.let {
            requireActivity().findViewById<View>(android.R.id.content)
                .viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        keyboardLayoutListener = null
        super.onDestroyView()
    }

    /**
     * Keeps the last measured height and a showing flag, so the view is only adjusted when the
     * keyboard crosses the threshold.
     */
    class KeyboardLayoutListener(
        private val activity: Activity,
        private val heightProvider: () -> Int?,

        private val fragment: GiftDetailsContentFragment,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        private val contentView: View = activity.findViewById(android.R.id.content)
        /**
         * Starts at 0, so layout passes with no keyboard return early at the equality check.
         */
        private var lastKeyboardHeight = 0
        private var isKeyboardShowing = false

        init {

            contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
        }

        override fun onGlobalLayout() {
            // Once the activity is destroyed the listener removes itself and does nothing more;
            // errors from removal are ignored, and activities that are not LifecycleOwners skip
            // this check.
            if (activity is LifecycleOwner && activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                try {
                    contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } catch (e: Throwable) {
                }
                return
            }

            val r = Rect()
            contentView.getWindowVisibleDisplayFrame(r)

            val screenHeight = contentView.rootView.height
            // Root height minus the bottom of the visible frame; root 2400 with visible bottom
            // 1500 gives 900.
            val keyboardHeight = screenHeight - r.bottom

            // Unchanged heights are ignored, so repeated layout passes cause no repeated
            // adjustments.
            if (lastKeyboardHeight == keyboardHeight) {
                return
            }

            val navBarHeight = heightProvider() ?: 0

            // A positive provider value is the threshold; otherwise the default keyboard height is
            // used, which is always the case for this fragment's provider.
            val defaultHeight = if (navBarHeight > 0) {
                navBarHeight
            } else {
                EventTracker.defaultKeyboardHeight(activity)
            }

            // Only a gap larger than the threshold counts as a keyboard, so a small gap such as a
            // navigation bar is not mistaken for one.
            if (keyboardHeight > defaultHeight) {
                // Deferred until the fragment is at least started, while the flag is set at once.
                fragment.lifecycleScope.launchWhenStarted {
                    fragment.mainView.adjustForKeyboard(
                        fragment.requireContext().resources.configuration.orientation,
                        EventTracker.getNavigationBarHeight(fragment.requireActivity()),
                        keyboardHeight,
                        true
                    )
                }
                isKeyboardShowing = true
            } else if (isKeyboardShowing) {
                fragment.lifecycleScope.launchWhenStarted {
                    fragment.mainView.adjustForKeyboard(
                        fragment.requireContext().resources.configuration.orientation,
                        EventTracker.getNavigationBarHeight(fragment.requireActivity()),
                        0,
                        false
                    )
                }
                isKeyboardShowing = false
            }
            // Recorded on every measured change, whether or not the view was adjusted.
            lastKeyboardHeight = keyboardHeight
        }
    }
}
