/*
 * Plays paid virtual-gift animations over the live stream. Standard gifts are queued in
 * pendingStandardGifts and played on two slots, and premium gifts are queued in
 * pendingPremiumGifts and played on one premium view. Each view's onPlayFinished callback clears
 * its busy flag and pulls the next queued gift. Combo state comes from
 * VirtualGiftComboTimerViewModel flows, which observer classes collect only while the view is
 * resumed; the combo button resends gifts through ComboButtonClickAction. Layout is rebuilt per
 * orientation from a cloned ConstraintSet, then the combo marker and slots are shifted by margins
 * derived from the stream offset and swipe-up inset.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import app.support.AuthSession
import app.support.CommonUtils3
import app.support.ImageLoadTarget
import app.support.LiveMessageMapper
import app.support.LiveSuperVGBinding
import app.support.LogHub
import app.support.SharedPrefsUtils
import app.support.SuperVgAnimationListener
import app.support.dpToPx
import app.support.screenSize
import app.support.ViewFinder2.findChildViewById

import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.telvazo.common.tooltip.CustomAlohaTooltip
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel
import com.telvazo.live.legacy.features.livestream.customview.GoPlayPremiumVG
import com.telvazo.live.legacy.features.livestream.customview.ShowVGLottieAnimationListener
import com.telvazo.live.legacy.features.livestream.customview.GoPlayStandardVG
import com.telvazo.live.legacy.features.livestream.supervg.widgets.WidgetComboButton
import com.telvazo.live.legacy.features.livestream.supervg.widgets.WidgetStandardVGComboMarker
import com.telvazo.live.legacy.features.swipe.SwipeupViewModel

import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The binding is built in onViewCreated and set to null in onDestroyView, so every binding!!
 * access assumes the view currently exists.
 */
class LiveStreamSuperVGFragment :
    Fragment(R.layout.fragment_live_streaming_super_vg) {

    /**
     * Scoped to this fragment, so combo timers reset when the fragment is recreated;
     * liveStreamViewModel below is shared with the parent fragment instead.
     */
    val comboTimerViewModel: VirtualGiftComboTimerViewModel by viewModels()
    val liveStreamViewModel: LiveStreamViewModel by viewModels({ requireParentFragment() })

    /**
     * Null before onViewCreated and after onDestroyView; showNextStandardVG and showNextPremiumVG
     * check it before touching views.
     */
    var binding: LiveSuperVGBinding? = null

    lateinit var sharedPrefsUtils: SharedPrefsUtils
    /**
     * Negative pixel distance set by updateSlideOffset: -dpToPx(1000) in landscape, -dpToPx(200)
     * in portrait.
     */
    var slideOffset: Float = 0f
    /**
     * Busy flags are set when a gift starts on that view and cleared only by that view's
     * onPlayFinished callback, so each view plays one gift at a time.
     */
    var slot1Busy: Boolean = false
    var slot2Busy = false
    var premiumBusy = false

    var tooltip: CustomAlohaTooltip? = null

    /**
     * Activity-scoped, so bottomInset and activeEventId read in applyComboConstraints are shared
     * with other screens of the activity.
     */
    val swipeupViewModelLazy = activityViewModels<SwipeupViewModel>()
    private val swipeupViewModel: SwipeupViewModel by swipeupViewModelLazy
    /**
     * 46dp in pixels, computed once in onCreate and passed to getLandscapeOffset on every combo
     * layout refresh.
     */
    private var edgeMargin: Int = 0

    /**
     * Blocks only slot 1; showNextStandardVG still fills slot 2 while this is true.
     */
    var standardVgBlocked = false
    var comboTimerRunning = false
    /**
     * Starts true; onConfigurationChanged sets it again when a combo of two or more is still
     * running.
     */
    var comboResetPending = true
    /**
     * Holds the single markerCooldownLeft collector started by notifyStandardVGComboBreak; the
     * previous one is cancelled before a new one starts, so two collectors never toggle the marker
     * at once.
     */
    private var comboBreakJob: Job? = null

    /**
     * Used as FIFO queues: callers take firstOrNull() and remove it only once a view accepts the
     * gift.
     */
    val pendingStandardGifts = ArrayList<LivePaidGiftResponseModel>()
    val pendingPremiumGifts  = ArrayList<LivePaidGiftResponseModel>()

    companion object {
        const val DEFAULT_INDEX = 0

        // Freezes the marker on the final combo count with the break text and blocks gifts. It
        // then follows markerCooldownLeft: any positive value keeps the break text and the block,
        // and the first value of 0 or less re-enables gifts. launchWhenStarted pauses collection
        // while the view is below STARTED.
        @JvmStatic
        fun notifyStandardVGComboBreak(fragment: LiveStreamSuperVGFragment) {
            val marker = fragment.binding!!.comboMarker
            marker.binding.comboNumber.text = marker.comboCount.toString()
            marker.binding.comboOrBreakText.text = marker.context.getString(R.string.combo_break_text)
            fragment.binding!!.comboMarker.setCannotShowGifts()
            fragment.comboBreakJob?.cancel()
            fragment.comboBreakJob = fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                fragment.comboTimerViewModel.markerCooldownLeft
                    .collect { ms ->
                        if (ms <= 0L) {
                            fragment.binding!!.comboMarker.setCanShowGifts()
                        } else {
                            fragment.binding!!.comboMarker.setComboBreakTextVisible()
                            fragment.binding!!.comboMarker.setCannotShowGifts()
                        }
                    }
            }
        }

        // Animates translationY to 0 from wherever the button currently sits, over 250 ms. Both
        // listeners receive the animator's start and end events.
        @JvmStatic
        fun animateComboButtonIn(fragment: LiveStreamSuperVGFragment) {
            ObjectAnimator.ofFloat(fragment.binding!!.widgetComboButton, "translationY", 0f).apply {
                addListener(SuperVgAnimationListener(fragment))
                addListener(ComboTooltipAnimatorListener(fragment))
                duration = 250
                start()
            }
        }

        // In portrait, an offset above -1 anchors the views to a measured position. For example,
        // screenHeight 2000 and offset 1500 give baseOffset 500, plus the 12dp bottom margin.
        // Otherwise the margin is 45% of the height (900 for 2000) plus the swipe-up bottom inset,
        // but only while an event id is active. Slot 1 sits half of 104dp above that line, slot 2
        // a full 104dp above it, and the marker sits on it.
        @JvmStatic
        fun applyComboConstraints(
            fragment: LiveStreamSuperVGFragment,
            offset: Int
        ) {
            val config = fragment.requireContext().resources.configuration
            if (config.orientation == ORIENTATION_PORTRAIT) {
                val screenHeight = fragment.resources.displayMetrics.heightPixels
                val baseOffset: Int
                val bottomMargin: Int
                if (offset > -1) {
                    baseOffset = screenHeight - offset
                    bottomMargin = fragment.requireContext().resources
                        .getDimensionPixelSize(com.telvazo.common.R.dimen.dimen_12dp)
                } else {
                    bottomMargin = (screenHeight * 0.45f).toInt()
                    baseOffset = fragment.swipeupViewModel.run { if (activeEventId.value != null) bottomInset.value else 0 }
                }

                val affectingOffset = bottomMargin + baseOffset
                val set = ConstraintSet().apply {
                    clone(fragment.binding!!.container)
                    // The integer division truncates: a 104dp size of 312px gives 156px, and an
                    // odd pixel count loses half a pixel.
                    setMargin(fragment.binding!!.standardVgSlot1.id, ConstraintSet.BOTTOM, fragment.requireContext().dpToPx(104).toInt() / 2 + affectingOffset)
                    setMargin(fragment.binding!!.standardVgSlot2.id, ConstraintSet.BOTTOM, fragment.requireContext().dpToPx(104).toInt() + affectingOffset)

                    setMargin(fragment.binding!!.comboMarker.id, ConstraintSet.BOTTOM, affectingOffset)
                    setMargin(fragment.binding!!.comboMarker.id, ConstraintSet.START, 0)
                }
                set.applyTo(fragment.binding!!.container)

            } else {
                val set = ConstraintSet().apply {
                    clone(fragment.binding!!.container)
                    setMargin(fragment.binding!!.comboMarker.id, ConstraintSet.BOTTOM, fragment.requireContext().dpToPx(150).toInt())
                    setMargin(fragment.binding!!.comboMarker.id, ConstraintSet.START, (fragment.requireContext().resources.displayMetrics.widthPixels * 0.4f).toInt())}
                set.applyTo(fragment.binding!!.container)
            }
        }
    }

    private fun updateSlideOffset() {
        slideOffset = -requireContext().dpToPx(
            if (requireContext().resources.configuration.orientation == ORIENTATION_LANDSCAPE) 1000 else 200
        ).toFloat()
    }

    /**
     * Returns without dequeuing when the queue is empty, the view is gone or a premium gift is
     * playing, so the gift waits for the next call. A non-empty Lottie URL plays a looping
     * animation; otherwise the icon bitmap is loaded through Glide into
     * DefaultSuperVGBitmapCallback. premiumBusy is cleared by premiumOnFinished.
     */
    fun showNextPremiumVG() {
        val next = pendingPremiumGifts.firstOrNull() ?: return
        if (binding == null || premiumBusy) return

        premiumBusy = true
        pendingPremiumGifts.remove(next)

        if (!next.lottieAnimationUrl.isNullOrEmpty()) {
            setPremiumMessage(next)
            next.lottieAnimationUrl?.let {
                val premiumVg = binding!!.premiumVg
                with(premiumVg.binding.lavSuperVg) {
                    // Old listeners are removed first so callbacks from the previous gift do not
                    // fire for this one.
                    removeAllAnimatorListeners()
                    removeAllUpdateListeners()
                    setAnimationFromUrl(it)
                    repeatCount = LottieDrawable.INFINITE
                    addAnimatorListener(ShowVGLottieAnimationListener(it, premiumVg))
                    playAnimation()
                }
            }
            LogHub.log("Show Lottie Super VG ${next.lottieAnimationUrl}")
        } else {
            LogHub.log("Show Standard Super VG ${next.lottieAnimationUrl}")
            Glide.with(this)
                .asBitmap()
                .load(next.iconUrl)
                .into(ImageLoadTarget(DefaultSuperVGBitmapCallback(this, next)))
        }
    }

    /**
     * Starts at most one gift per call. Slot 1 is preferred unless it is busy or standardVgBlocked
     * is set, slot 2 is the fallback, and if both are busy the gift stays at the head of the
     * queue. Each slot's finish callback calls this again to drain the queue.
     */
    fun showNextStandardVG() {
        val next = pendingStandardGifts.firstOrNull() ?: return
        if (binding == null) return

        when {
            !slot1Busy && !standardVgBlocked -> {
                slot1Busy = true
                pendingStandardGifts.remove(next)
                // play on slot 1
                Glide.with(this).asBitmap().load(next.iconUrl)
                    .into(ImageLoadTarget(StandardVgBitmapCallback(
                    binding!!.standardVgSlot1,
                    this,
                    next)))
            }
            !slot2Busy -> {
                slot2Busy = true
                pendingStandardGifts.remove(next)
                // play on slot 2
                Glide.with(this).asBitmap().load(next.iconUrl)
                    .into(ImageLoadTarget(StandardVgBitmapCallback(
                        binding!!.standardVgSlot2,
                        this,
                        next)))
            }
            // both busy -> stay in queue
        }
    }

    /**
     * Marks a combo reset as pending when a combo of two or more still has time left. It re-slides
     * the combo button if the timer is running, rebuilds the orientation layout, then snaps both
     * standard slots to their open or closed offsets once the new layout is measured.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!comboResetPending &&
            comboTimerViewModel.comboTimeLeft.value > 0 &&
            comboTimerViewModel.comboCount.value >= 2
        ) {
            comboResetPending = true
        }
        if (comboTimerRunning && comboTimerViewModel.comboTimeLeft.value > 0) {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                animateComboButtonIn(this@LiveStreamSuperVGFragment)
            }
        }
        applyOrientationLayout()
        updateSlideOffset()
        // A one-shot listener removes itself on the first callback, so the slot offsets are
        // applied once, after the re-applied constraints produce a new layout.
        binding!!.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                with(comboTimerViewModel){
                    // Slot 1 is shown open while hideDelayLeft is positive; slot 2 follows
                    // markerCooldownLeft in the same way below.
                    if (hideDelayLeft.value > 0L) {
                        val slot1 = binding!!.standardVgSlot1
                        // Orientation 0 slides along X and any other value along Y, matching the
                        // setOrientation(0, …) used for portrait and (1, …) for landscape in
                        // applyOrientationLayout.
                        if (slot1.orientation == 0) {
                            slot1.translationY = 0f
                            slot1.translationX = slot1.offsetOpened
                        } else {
                            slot1.translationY = slot1.offsetOpened
                            slot1.translationX = 0f
                        }
                    } else {
                        val slot1 = binding!!.standardVgSlot1
                        if (slot1.orientation == 0) {
                            slot1.translationY = 0f
                            slot1.translationX = slot1.offsetClosed
                        } else {
                            slot1.translationY = slot1.offsetClosed
                            slot1.translationX = 0f
                        }
                    }

                    if (markerCooldownLeft.value > 0L) {
                        val slot2 = binding!!.standardVgSlot2
                        if (slot2.orientation == 0) {
                            slot2.translationY = 0f
                            slot2.translationX = slot2.offsetOpened
                        } else {
                            slot2.translationY = slot2.offsetOpened
                            slot2.translationX = 0f
                        }
                    } else {
                        val slot2 = binding!!.standardVgSlot2
                        if (slot2.orientation == 0) {
                            slot2.translationY = 0f
                            slot2.translationX = slot2.offsetClosed
                        } else {
                            slot2.translationY = slot2.offsetClosed
                            slot2.translationX = 0f
                        }
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs only a context, so it is computed before the view exists and stays fixed for the
        // fragment's life.
        edgeMargin = requireContext().dpToPx(46).toInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Remembers whether the combo text coroutine was active, then cancels it so it does not run
     * while paused; onResume restarts it only in that case and resets the flag.
     */
    override fun onPause() {
        super.onPause()
        binding!!.widgetComboButton.apply {
            resumeTimeOnResume = comboTextJob?.isActive == true
            comboTextJob?.cancel()
            comboTextJob = null
        }
    }

    override fun onResume() {
        super.onResume()
        binding!!.widgetComboButton.apply {
            if (resumeTimeOnResume) { startTextChangeCoroutine(); resumeTimeOnResume = false }
        }
    }

    /**
     * Looks up each child view by id and throws a NullPointerException naming the resource of the
     * first one that is missing, before any observer is registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every child view is required; the first missing one aborts binding
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val comboFtueLayer = findChildViewById(R.id.combo_ftue_layer, view) as FrameLayout?
            ?: missingView(R.id.combo_ftue_layer)
        val premiumVg = findChildViewById(R.id.premium_vg, view) as GoPlayPremiumVG?
            ?: missingView(R.id.premium_vg)
        // The root ConstraintLayout is passed twice to the binding; in this file it serves as both
        // root and container, and the ConstraintSets are applied to container.
        val root = view as ConstraintLayout
        val comboMarker = findChildViewById(R.id.standard_vg_combo_marker, view) as WidgetStandardVGComboMarker?
            ?: missingView(R.id.standard_vg_combo_marker)
        val slot1 = findChildViewById(R.id.standard_vg_slot_1, view) as GoPlayStandardVG?
            ?: missingView(R.id.standard_vg_slot_1)
        val slot2 = findChildViewById(R.id.standard_vg_slot_2, view) as GoPlayStandardVG?
            ?: missingView(R.id.standard_vg_slot_2)
        val comboButton = findChildViewById(R.id.widget_combo_button, view) as WidgetComboButton?
            ?: missingView(R.id.widget_combo_button)
        val guideView = findChildViewById(R.id.widget_combo_button_guide_view, view) as View?
            ?: missingView(R.id.widget_combo_button_guide_view)
        binding = LiveSuperVGBinding(
            root,
            comboFtueLayer,
            premiumVg,
            root,
            comboMarker,
            slot1,
            slot2,
            comboButton,
            guideView
        )
        // repeatOnLifecycle(RESUMED) starts a fresh SlideInWatcher on every resume and cancels it
        // on pause.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewLifecycleOwner.lifecycle
                .repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    SlideInWatcher(this@LiveStreamSuperVGFragment).watch()
                }
        }
        liveStreamViewModel.streamType.observe(viewLifecycleOwner) { refreshComboLayout() }

        // sharedPrefsUtils must be set before any premium gift reaches setPremiumMessage, and
        // applyOrientationLayout needs the binding built above.
        updateSlideOffset()
        sharedPrefsUtils = SharedPrefsUtils(requireContext())
        applyOrientationLayout()

        // Each finish callback frees its own slot and immediately tries the next queued gift, so
        // playback chains without outside triggers.
        binding!!.standardVgSlot1.onPlayFinished = {
            slot1Busy = false
            showNextStandardVG()
        }
        binding!!.standardVgSlot2.onPlayFinished = standardSlot2OnFinished
        binding!!.premiumVg.onPlayFinished = premiumOnFinished

        // Collected with a plain launch for the whole view lifetime, not only while resumed;
        // incoming gifts are only queued here, not started.
        viewLifecycleOwner.lifecycleScope.launch {
            liveStreamViewModel.getPendingGifts()
                .collect { gift -> pendingStandardGifts.add(gift) }
        }

        // Clean mode hides the three gift views only; the combo marker and combo button keep their
        // visibility.
        liveStreamViewModel.isCleanMode.observe(viewLifecycleOwner) { isClean ->
            binding!!.standardVgSlot1.apply {
                visibility = if (isClean) View.GONE else View.VISIBLE
            }
            binding!!.standardVgSlot2.apply {
                visibility = if (isClean) View.GONE else View.VISIBLE
            }
            binding!!.premiumVg.apply {
                visibility = if (isClean) View.GONE else View.VISIBLE
            }
        }

        // Each observer is recreated on every resume and cancelled on pause, so none of them runs
        // while the fragment is paused.
        with(viewLifecycleOwner.lifecycleScope) {
            launchWhenStarted {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    ComboTimeLeftObserver(this@LiveStreamSuperVGFragment)(this)
                }
            }
            launchWhenStarted {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    MarkerCooldownObserver(this@LiveStreamSuperVGFragment)(this)
                }
            }
            launchWhenStarted {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    ComboHitWatcher(this@LiveStreamSuperVGFragment).watch()
                }
            }
            launchWhenStarted {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    HideDelayObserver(this@LiveStreamSuperVGFragment)(this)
                }
            }
            launchWhenStarted {
                viewLifecycleOwner.lifecycle
                    .repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        ComboCountObserver(this@LiveStreamSuperVGFragment)(this)
                    }
            }
            launchWhenStarted {
                viewLifecycleOwner.lifecycle
                    .repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        liveStreamViewModel.getSentGifts().collect(GiftReceivedCollector(this@LiveStreamSuperVGFragment))
                    }
            }
        }

        // On a combo tap, reuses selectedGift when its id matches the tapped gift; otherwise it
        // looks the gift up in giftList and stores the result, which may be null, as the new
        // selection.
        binding!!.widgetComboButton
            .setupActionOnClick { giftItem ->
                val last = liveStreamViewModel.selectedGift
                val giftId = giftItem.giftItemId.toInt()

                val lastItem = if (last?.id == giftId) {
                    LogHub.log("Last Item Combo exist with id: $giftId")
                    last
                } else {
                    LogHub.log("Last Item Combo Not exist with id: $giftId")
                    val newGiftItems = liveStreamViewModel.giftList?.firstOrNull { it.id == giftId }
                    liveStreamViewModel.selectedGift = newGiftItems
                    newGiftItems
                }

                // Prices come from the first plan only. A missing gift, a null plan list or an
                // empty plan list gives cost 0 and tokenCost 0.
                val cost = lastItem?.giftListItemPlansModel?.getOrNull(0)?.price ?: 0L

                val tokenCost = lastItem?.giftListItemPlansModel?.getOrNull(0)?.tokenPrice ?: 0L

                val action = ComboButtonClickAction(
                    this@LiveStreamSuperVGFragment,
                    giftItem,
                    cost,
                    tokenCost)
                // Only logged-in users can send; others are sent to the login flow
                if (AuthSession.isLoggedIn()) {
                    action.invoke()
                } else {
                    (requireParentFragment() as LiveStreamFragment).openAuthentication(null, "vg_combo")
                }
            }
        viewLifecycleOwner.lifecycleScope.launch { observeHeightBySeekbarRecordedEvent() }
    }

    /**
     * The offset is computed immediately, but doOnLayout defers applying constraints until root
     * has been laid out, because applyComboConstraints depends on measured sizes. If root is
     * already laid out, the block runs at once.
     */
    private fun refreshComboLayout() {
        val offset = liveStreamViewModel.getLandscapeOffset(
            edgeMargin,
            requireContext().screenSize().width)
        binding!!.root.apply {
            doOnLayout {
                applyComboConstraints(
                    this@LiveStreamSuperVGFragment,
                    offset)}
        } // wait until root has a real size
    }

    /**
     * Cloning from the layout resource discards margins set earlier by applyComboConstraints, so
     * refreshComboLayout must run afterwards to reapply them. Portrait gives both slots the same
     * setOrientation arguments; landscape gives them different second values.
     */
    private fun applyOrientationLayout() {
        val set = ConstraintSet()
        if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            set.clone(requireContext(), R.layout.fragment_live_streaming_super_vg)

            binding!!.standardVgSlot1.setOrientation(0, 9)
            binding!!.standardVgSlot2.setOrientation(0, 9)

        } else {
            set.clone(requireContext(), R.layout.fragment_live_streaming_super_vg_land)

            binding!!.standardVgSlot1.setOrientation(1, 62)
            binding!!.standardVgSlot2.setOrientation(1, 106)

        }

        set.applyTo(binding!!.container)
        refreshComboLayout()
    }



    /**
     * Initialised during construction and attached to slot 2 in onViewCreated; it mirrors slot 1's
     * inline callback.
     */
    val standardSlot2OnFinished: () -> Unit = {
        slot2Busy = false
        showNextStandardVG()
    }

    /**
     * Clears the premium flag and tries the next queued premium gift, the same drain pattern the
     * standard slots use.
     */
    private val premiumOnFinished: () -> Unit = {
        premiumBusy = false
        showNextPremiumVG()
    }

    /**
     * Builds the premium caption from the lowercased send verb plus the gift name, using the
     * Indonesian name only when the stored language equals "id" and the English name otherwise,
     * including when none is stored. For example, a send_verb of "Send" with giftNameEn "Rose"
     * gives "send Rose". The sender's name is passed through CommonUtils3.ellipsize before the
     * message is built.
     */
    fun setPremiumMessage(
        model: LivePaidGiftResponseModel,
    ) {
        var amount = getString(R.string.send_verb).lowercase(Locale.ROOT)

        val currentLocale = sharedPrefsUtils.getString(
            "Locale.Helper.Selected.Language"
        )

        if (currentLocale == "id") {
            amount += " ${model.giftNameId}"
        } else {
            amount += " ${model.giftNameEn}"
        }

        val s = LiveMessageMapper.buildGiftMessage(
            CommonUtils3.ellipsize(model.messageFrom),
            amount,
            true
        )
        binding!!.premiumVg.setVGMessage(s)
    }

}
