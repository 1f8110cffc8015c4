package com.obvaria.asphalt.aloha.card

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.customview.widget.ViewDragHelper

import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.illustration.Illustration
import com.obvaria.asphalt.aloha.button.AlohaCircularButton
import com.obvaria.asphalt.aloha.card.internal.AlohaCardScrimColorAnimator
import com.obvaria.asphalt.aloha.card.internal.BackdropAnimator
import com.obvaria.asphalt.aloha.card.internal.CardContentContainer
import com.obvaria.asphalt.aloha.card.internal.CardDragConsumer
import com.obvaria.asphalt.aloha.card.internal.CardEventProcessor
import com.obvaria.asphalt.aloha.card.internal.CardPositions
import com.obvaria.asphalt.aloha.card.internal.CardPropertyProvider
import com.obvaria.asphalt.aloha.card.internal.CardRootViewGroup
import com.obvaria.asphalt.aloha.card.internal.CardRootViewGroupWithBackdrop
import com.obvaria.asphalt.aloha.card.internal.CardSnapAnimator
import com.obvaria.asphalt.aloha.card.internal.CardSnapStrategyHelper
import com.obvaria.asphalt.aloha.card.internal.DialogCardDismissButtonAnimator
import com.obvaria.asphalt.aloha.card.internal.Direction
import com.obvaria.asphalt.aloha.card.internal.DismissSnap
import com.obvaria.asphalt.aloha.card.internal.NoStrategy
import com.obvaria.asphalt.aloha.card.internal.SnapToPosition
import com.obvaria.asphalt.aloha.card.internal.SpringUp
import com.obvaria.asphalt.aloha.card.internal.State
import com.obvaria.asphalt.aloha.card.internal.ViewDragHelperCallback
import com.obvaria.asphalt.aloha.extensions.getKeyOfValue
import com.obvaria.asphalt.aloha.extensions.isInTouchArea
import com.obvaria.asphalt.utils.makeInvisible
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.aloha.icon.IconData
import com.obvaria.asphalt.aloha.logging.AlohaLogging
import com.obvaria.asphalt.aloha.utils.changeClickActionInfo
import com.obvaria.asphalt.aloha.utils.isTalkBackOn
import com.obvaria.asphalt.aloha.utils.removeClickActionInfo

import kotlin.math.min

/**
 * Log tag private to this file, so other files cannot reference it.
 */
private const val TAG = "AlohaCard"

public class AlohaCard(internal val config: CardConfig) : CardSnapStrategyHelper.Callback, CardPropertyProvider.Callback {

    /**
     * Card Snap points helper
     */
    internal var cardSnapHelper = CardSnapStrategyHelper(config, this)

    /**
     * Card Properties provider
     */
    internal var cardPropertyProvider = CardPropertyProvider(this, config, cardSnapHelper)

    /**
     * Inflated card Layout
     */
    internal val cardLayout = inflateLayout()

    /**
     * Root card container that holds content in it.
     */
    internal val cardContainerRoot = cardLayout.findViewById<View>(R.id.card_content_container_root)

    /**
     * Card Content holder View
     */
    private val cardContentContainer = cardLayout.findViewById<CardContentContainer>(R.id.card_content_container)

    /**
     * Animates [cardContainerRoot] between positions
     */
    private var cardSnapAnimator: CardSnapAnimator = CardSnapAnimator(cardContainerRoot, config.animationConfig)

    /**
     * Fades the modal background scrim in and out
     */
    internal var scrimAnimator: AlohaCardScrimColorAnimator? = null

    /**
     * Backdrop card
     */
    internal val backDrop = AlohaBackdropCard(config.contentView.context)

    /**
     * Moves the backdrop card along with the card
     */
    internal var backdropAnimator: BackdropAnimator? = null

    /**
     * This animator responsible for dismiss button slide up/down
     */
    internal var dismissButtonAnimator: DialogCardDismissButtonAnimator? = null

    /**
     * Layout change listener for card root View
     */
    private var layoutListener: View.OnLayoutChangeListener? = null

    /**
     * Layout change listener used when the card fits system windows.
     */
    private var systemWindowsLayoutListener: View.OnLayoutChangeListener? = null

    /**
     * Height change captured while the card is still expanding. It runs once after the entry
     * animation.
     */
    private var heightAdjustRunnable: Runnable? = null

    /**
     * Listens to drag events on Card
     */
    private var viewDragHelper: ViewDragHelper? = null

    var cardEventListener: CardEventListener? = null
        @JvmName("assignCardEventListener") set

    public fun setCardEventListener(listener: CardEventListener?) {
        cardEventListener = listener
    }

    /**
     * -1 until showCard() sets the initial top.
     */
    internal var cardTop = -1

    internal var contentViewHeight = 0

    /**
     * The direction a notch click will move the card.
     */
    private var snapDirection: Direction = Direction.UPWARDS

    private var cardDragConsumer: CardDragConsumer? = null

    /**
     * Tasks that are to be run when card is properly initialized and animation is finished.
     */
    private var tasks: MutableList<Runnable>? = null

    private var isShowCalled = false

    /**
     * Responsible for detecting events on card
     */
    internal var cardEventProcessor: CardEventProcessor? = null

    internal var hideBackdrop = false

    private var animateHeightChange = true

    /**
     * Listener called when the card has been shown
     */
    public var cardShowListener: () -> Unit = {}

    /**
     * Listener called when user dismisses the card by any means
     */
    public var userDismissListener: () -> Unit = {}

    /**
     * Runs after every property initializer above. The declaration order matters, because
     * inflateLayout() reads cardPropertyProvider and the view lookups read cardLayout.
     */
    init {
        bindCardProperties()
    }

    public fun getAnimateHeightChange(): Boolean {
        return animateHeightChange
    }

    override fun getCardHeight(): Int {
        return cardContainerRoot.height
    }

    override fun getCardTop(): Int {
        // The top the card has when resting at the layout bottom. For example, bottom 2000 minus
        // height 800 gives 1200.
        return cardLayout.bottom  - cardContainerRoot.height
    }

    override fun getCardTopMargin(): Int {
        return cardLayout.findViewById<CardRootViewGroup>(R.id.card_root).paddingTop
    }

    override fun getDismissPosition(): Int {
        return cardPropertyProvider.getDismissPosition()
    }

    public fun getHeight(): Int {
        // The visible height from the current top, excluding the top padding. For example, 2000 -
        // 1200 - 60 = 740.
        return cardLayout.height - cardContainerRoot.top - getCardTopMargin()
    }

    override fun getMaxTopPosition(): Int {
        return cardPropertyProvider.getMaxTopPosition()
    }

    public fun getState(): AlohaCardState {
        return cardEventProcessor?.state ?: AlohaCardState.UNKNOWN
    }

    /**
     * Sets whether card height changes are animated.
     *
     * @param animateHeightChange
     */
    public fun setAnimateHeightChange(animateHeightChange: Boolean) {
        this.animateHeightChange = animateHeightChange
    }

    /**
     * This method add a backdrop card into card layout
     */
    internal fun addBackdropCard() {
        // don't add backdrop card if it's already added
        if (backDrop.parent == null) {
            val cardLayout = cardLayout
            if (cardLayout is CardRootViewGroupWithBackdrop) {
                // Index 0 draws the backdrop behind the card.
                cardLayout.addView(backDrop, 0)
            }
        }
    }

    private fun addContent() {
        // Hidden until the entry animation's onEnd makes it visible.
        cardContainerRoot.makeInvisible()
        cardLayout
            .findViewById<CardContentContainer>(R.id.card_content_container)
            .addView(config.contentView)
    }

    private fun addTask(runnable: Runnable) {
        if (tasks == null) {
            tasks = mutableListOf()
        }
        tasks?.add(runnable)
    }

    /**
     * This method binds card properties like the dismiss button and the background scrim
     * as per [cardPropertyProvider]
     */
    private fun bindCardProperties() {
        if (cardPropertyProvider.showDismiss()) {
            cardLayout.findViewById<View>(R.id.dialog_card_dismiss).makeVisible()
        }
        if (cardPropertyProvider.isModal()) {
            val cardRoot = cardLayout.findViewById<CardRootViewGroup>(R.id.card_root)
            // mutate() gives this card its own drawable state, so fading the scrim does not affect
            // other users of the same resource.
            val colorDrawable = cardRoot.background.mutate()
            scrimAnimator =
                AlohaCardScrimColorAnimator(colorDrawable)
            // A clickable, focusable root keeps touches on the scrim from reaching views behind
            // the card.
            cardRoot.isClickable = true
            cardRoot.isFocusable = true
        } else {
            cardLayout.findViewById<CardRootViewGroup>(R.id.card_root).background = null
        }
        if (cardPropertyProvider.isCardContentFull()) {
            cardContentContainer.setPadding(0, 0, 0, 0)
        }
    }

    private fun cardExpandPercentage(absoluteSnapPoint: Int): Int {
        val relativeSnapPoint = cardSnapHelper.getSnapPointsMap().getKeyOfValue(absoluteSnapPoint)
        // The max top position always counts as 100%. Otherwise the relative key of the snap point
        // is used, so a key of 0.5 gives 50. A point missing from the map (-1f) gives 0.
        return if (absoluteSnapPoint == cardPropertyProvider.getMaxTopPosition()) {
            100
        } else {
            if (relativeSnapPoint != -1f) (relativeSnapPoint * 100).toInt() else 0
        }
    }

    /**
     * This helper method is responsible for defining which area of card is resizable and which not
     */
    internal fun changeExpandDirection() {
        if (config is ResizableNotchCardConfig) {
            // EXPANDED passes 1 and every other state passes 2.
            val resizeDirection = if (getState() == AlohaCardState.EXPANDED) {
                1
            } else {
                2
            }
            cardLayout.findViewById<CardRootViewGroup>(R.id.card_root).setExpandDirection(resizeDirection)
        }
    }

    private fun changeNotchClickActionInfo(position: Int) {
        val context = cardLayout.context
        val cardControlVocalization = context.resources.getString(R.string.accessibilityCardControl)
        val percentage = cardExpandPercentage(position)
        // Reads as the label followed by the expand percentage, for example "<label> 50%".
        cardLayout.findViewById<ImageView>(R.id.notch).contentDescription = "$cardControlVocalization $percentage%"
        cardLayout.findViewById<View>(R.id.notch).changeClickActionInfo(
            if (snapDirection == Direction.UPWARDS) {
                cardLayout.context.resources.getString(R.string.accessibilityExpand)
            } else {
                cardLayout.context.resources.getString(R.string.accessibilityMinimize)
            }
        )
    }

    /**
     * Logic for changing snap direction for notch card.
     */
    private fun changeSnapDirection() {
        // States that are neither expanded nor collapsed keep the previous direction.
        if (isExpanded()) {
            snapDirection = Direction.DOWNWARD
        }
        if (isCollapsed()) {
            snapDirection = Direction.UPWARDS
        }
    }

    private fun dismissDialogCard() {
        // The dismiss starts 50 ms after the click, so the button's slide-down starts first.
        cardLayout.postDelayed(
            {
                this.dismiss(isUserAction = true)
            },
            50L
        )
        dismissButtonAnimator?.animateSlideDown(
            cardLayout.findViewById(R.id.dialog_card_dismiss)
        )
    }

    internal fun getBackDropBottomOffset(): Int {
        return if (cardLayout is CardRootViewGroupWithBackdrop) {
            (cardLayout as CardRootViewGroupWithBackdrop).backdropBottomOffset
        } else {
            0
        }
    }

    private fun inflateLayout(): View {
        return LayoutInflater.from(config.contentView.context)
            .inflate(cardPropertyProvider.getLayout(), null)
    }

    /**
     * Initialize different interactions with the card.
     * This method will be called when card content is visible.
     */
    @SuppressLint("ClickableViewAccessibility")
    internal fun initCardInteractions() {
        if (cardPropertyProvider.canUserDrag()) {
            initDragComponents()
            cardLayout
                .findViewById<CardRootViewGroup>(R.id.card_root)
                .setOnTouchListener { _, event ->
                    viewDragHelper?.processTouchEvent(event)
                    // Returning true consumes the touch only inside the card container. Touches on
                    // the scrim area outside it return false, so the root's click listener can
                    // still see them, which dismisses modal cards.
                    cardContainerRoot.isInTouchArea(event)
                }
            cardLayout
                .findViewById<CardContentContainer>(R.id.card_content_container)
                .apply {
                    setConsumeNestedScroll { target, dy -> onScroll(target, dy) }
                    setOnNestedScrollStop { direction -> onScrollStop(direction) }
                    setOnNestedScrollStart { onScrollStart() }
                }
        }

        if (cardPropertyProvider.showDismiss()) {
            cardLayout.findViewById<AlohaCircularButton>(R.id.dialog_card_dismiss).apply {
                setOnClickListener { dismissDialogCard() }
            }
        }

        // Tapping outside a modal card dismisses it, except for fixed cards.
        if (cardPropertyProvider.isModal() && config !is FixedCardConfig) {
            cardLayout.findViewById<CardRootViewGroup>(R.id.card_root).apply {
                setOnClickListener {
                    dismiss(isUserAction = true)
                }
            }
        }
    }

    /**
     * Initialize card drag components that manages drag behaviour of card.
     */
    private fun initDragComponents() {
        val cardView = cardContainerRoot
        val maxTopPosition = cardPropertyProvider.getMaxTopPosition()
        val minTopPosition = cardPropertyProvider.getMinTopPosition()
        // The drag consumer's snap limit sits past the collapse position by the spring offset.
        val snapOffsetTop = minTopPosition + cardPropertyProvider.getSprintOffset()

        cardDragConsumer =
            CardDragConsumer(cardView, maxTopPosition, snapOffsetTop) { position ->
                cardEventProcessor?.onDragCard(
                    position,
                    (cardPropertyProvider.getCardHeight().toFloat() - cardContainerRoot.top + getCardTopMargin()).div(cardPropertyProvider.getCardHeight().toFloat()),
                    cardEventListener
                )
            }

        viewDragHelper =
            ViewDragHelper.create(
                cardLayout.findViewById<ViewGroup>(R.id.card_root),
                1f,
                ViewDragHelperCallback(
                    cardContainerRoot,
                    cardDragConsumer!!,
                    cardPropertyProvider.getMinTopPosition(),
                    { direction, state, finalPos -> onViewDragFinish(direction, state, finalPos) },
                    { pos -> onViewDrag(pos) }
                )
            )
    }

    /**
     * Initialize card event processor which determines card's
     * user interaction events like: expand, collapse, dismiss, user dismiss along with y position in offset percentage
     */
    internal fun initEventProcessing() {
        cardEventProcessor =
            CardEventProcessor(
                config,
                CardPositions(
                    expandPosition = cardPropertyProvider.getMaxTopPosition(),
                    dismissPosition = cardPropertyProvider.getDismissPosition(),
                    collapsePosition = cardPropertyProvider.getMinTopPosition()
                ),
                cardSnapHelper.getSnapPointsMap()
            )
    }

    private fun isExpanded(): Boolean {
        // Also true when the stored top equals the max top position, before the processor reports
        // EXPANDED.
        return getState() == AlohaCardState.EXPANDED || cardTop == getMaxTopPosition()
    }

    /**
     * Check if card is still expanding. Whether we call [show] or our event processor detected [AlohaCardState.EXPANDING]
     */
    private fun isExpanding(): Boolean {
        // `&&` binds tighter than `||`, so this reads as (show() was called and no state exists
        // yet) or the processor reports EXPANDING. Before show() the state is UNKNOWN, but
        // isShowCalled is false, so the result is false.
        return isShowCalled && getState() == AlohaCardState.UNKNOWN || getState() == AlohaCardState.EXPANDING
    }

    private fun isCollapsed(): Boolean {
        return getState() == AlohaCardState.COLLAPSED
    }

    private fun isLayoutChanged(bottom: Int, oldBottom: Int): Boolean {
        return bottom != oldBottom
    }

    /**
     * moves backdrop card with card top movement
     *
     * @param cardTop the position on Y axis that the top of card has moved.
     */
    private fun moveBackdrop(cardTop: Int) {
        // The backdrop follows the card only while it is visible.
        if (backdropAnimator != null && backDrop.visibility == View.VISIBLE) {
            backdropAnimator?.onCardMove(cardTop)
        }
    }


    /**
     * Moves the card from [from] to [to]
     *
     * @param from the Y Position card should be at while starting the movement
     * @param to the Y Position card should be at while stops moving.
     *
     * @param onEnd the method to be called upon card stops moving
     */
    internal fun moveCard(
        from: Int,
        to: Int,
        onEnd: () -> Unit = {},
        onComplete: () -> Unit = {}
    ) {
        // The animator reports absolute tops. totalOffset turns them into per-frame deltas. For
        // example, from 1000 with frames at 980 and then 950, offsetByFrame is -20 and then -30.
        var totalOffset = 0
        var initialTop = from

        // cache card state before moving
        cardPropertyProvider.getCardHeight().toFloat().let { cardHeight ->

            // top padding of the card root
            val totalCardMargin = getCardTopMargin()

                cardSnapAnimator.snapToPosition(
                    from = from,
                    to = to,
                    animationDuration = cardPropertyProvider.getAnimationDuration(from, to),
                    onEnd = onEnd,
                    onComplete = onComplete,
                    onOffsetChange = { top ->
                        val diff = top - initialTop
                        val offsetByFrame = diff - totalOffset
                        totalOffset += offsetByFrame
                        cardEventProcessor?.onCardMove(
                            offsetByFrame = offsetByFrame,
                            percentage = min(1f, (cardHeight - top + totalCardMargin) / cardHeight),
                            cardEventListener = cardEventListener
                        )
                        moveBackdrop(top)
                    }
                )
        }
    }

    /**
     * Register to layout changes in card layout in order to adjust the offsets dynamically
     * @see reactToLayoutChange
     */
    internal fun observeLayoutChanges() {
        // Baseline used to detect later content height changes.
        contentViewHeight = config.contentView.height
        layoutListener =
            View.OnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
                reactToLayoutChange(bottom, oldBottom)
            }.also { listener ->
                cardLayout.addOnLayoutChangeListener(listener)
            }
    }

    /**
     * Handle nested scroll of card content. Returns the distance consumed by the card.
     *
     * @param target the view that card receiving nested scroll from
     * @param dy the distance scrolled in pixels
     *
     */
    private fun onScroll(target: View, dy: Int): Int {
        // when the card is expanded and the target can still scroll, the card consumes nothing
        val consumedY = if (dy > 0 && isExpanded() && target.canScrollVertically(-dy)) {
            0
        } else {
            cardDragConsumer?.getConsumedDy(dy) ?: 0
        }

        // below the collapse position the card moves by 0.65 of the consumed distance
        val updatedConsumedY =
            if (cardContainerRoot.top + consumedY > cardPropertyProvider.getMinTopPosition()) {
                (consumedY * 0.65f).toInt()
            } else {
                consumedY
            }
        ViewCompat.offsetTopAndBottom(cardContainerRoot, updatedConsumedY)
        // move and draw backdrop from here
        moveBackdrop(cardContainerRoot.top)
        // The full consumed distance is returned even when the card itself moved only 65% of it,
        // so the nested scroll parent treats the whole delta as used.
        return consumedY
    }

    private fun onScrollStart(): Boolean {
        // Nested scrolling is handed to the card only when it is expanded.
        return getState() == AlohaCardState.EXPANDED
    }

    private fun onScrollStop(direction: Direction) {
        snap(
            direction,
            cardContainerRoot.top
        )
    }

    private fun onViewDrag(position: Int) {
        moveBackdrop(position)
    }

    private fun onViewDragFinish(
        direction: Direction,
        state: State,
        finalPos: Int
    ) {
        // A drag that ends in IDLE does not snap.
        if (state != State.IDLE) {
            snap(direction, finalPos)
        }
    }

    internal fun processCardEvent(isUserAction: Boolean) {
        cardEventProcessor?.onEvent(
            cardTop = cardContainerRoot.top,
            cardEventListener = cardEventListener,
            isUserAction = isUserAction
        )
    }

    /*
     * Adjust card position and top position when layout changes occur.
     *
     * If card is still expanding, the height change is scheduled.
     * Otherwise, if the card bottom is unchanged, we check if current contentView height and previous one is same or not.
     * If It's same, we don't change card top.
     * Otherwise, the card height or its components are updated.
     */
    private fun reactToLayoutChange(bottom: Int, oldBottom: Int) {

        // While the card is still expanding, postpone the height change.
        if (isExpanding()) {
            scheduleHeightChange()
        } else {
            // The bottom is unchanged, so only the content height can have changed.
            if (!isLayoutChanged(bottom, oldBottom)) {
                if (config.contentView.height != contentViewHeight) {
                    // Non-resizable notch cards keep their top, but the stored height is still
                    // refreshed below.
                    if (config !is NotchCardConfig) {
                        updateCardHeight()
                    } else if (config is ResizableNotchCardConfig) {
                        if (isExpanded()) {
                            updateCardHeight()
                        } else {
                            updateComponents(keepSnapPoints = true)
                        }
                    }
                    contentViewHeight = config.contentView.height
                }
            } else {
                // The bottom edge moved, so resizable cards recompute their snap points. cardTop
                // is resynced to the actual top.
                if (config.isResizableCard()) {
                    updateComponents(keepSnapPoints = false)
                }
                cardTop = cardContainerRoot.top
            }
        }
    }

    internal fun runPendingCardTasks() {
        tasks?.forEach { runnable ->
            runnable.run()
        }
        tasks = null
    }

    /**
     * Runs the pending height adjustment if there is one, then the pending card tasks.
     */
    internal fun runScheduledTasks() {
        // When a height adjustment is pending, it runs before the queued tasks on this call.
        if (heightAdjustRunnable != null) {
            heightAdjustRunnable?.run()
            heightAdjustRunnable = null
        }
        runPendingCardTasks()
    }

    private fun scheduleHeightChange() {
        // Only resizable cards defer a height change. At most one adjustment is pending, and a
        // later call replaces an earlier one.
        if (!config.isResizableCard()) return
        if (contentViewHeight != config.contentView.height) {
            heightAdjustRunnable = Runnable { updateCardHeight() }
        }
    }

    /**
     * Accessibility part.
     * Reset the click action info of the [cardContainerRoot] and [CardContentContainer].
     * Following to it additionally allows collapse - expand handling via clicking the notch.
     * These options applies only to notch cards.
     */
    internal fun setAccessibilityOptions() {
        // Clears click announcements from the container and content. Notch cards then get their
        // own action below.
        cardContainerRoot.removeClickActionInfo()
        cardLayout.findViewById<View>(R.id.card_content_container).removeClickActionInfo()

        if (config.isNotchCard()) {
            changeSnapDirection()
            if (isExpanded()) {
                changeNotchClickActionInfo(cardPropertyProvider.getMaxTopPosition())
            }

            if (isCollapsed()) {
                changeNotchClickActionInfo(cardPropertyProvider.getMinTopPosition())
            }

            // Option to enable collapse - expand via clicking the notch for notch cards.
            if (cardLayout.context.isTalkBackOn()) {
                // Attached only if TalkBack is on when the card finishes showing.
                cardLayout.findViewById<ImageView>(R.id.notch).setOnClickListener {
                    snapToNextPoint(snapDirection, cardContainerRoot.top)
                }
            }
        }
    }

    /**
     * In order to show card properly in parent view, we need to wait
     * [cardLayout] layout is laid and be completed.
     *
     * Otherwise, card's [cardTop] is uninitialized and the dimension of the card is inaccurate,
     * which leads to unexpected positioning at first time (because the drag behaviour is based on those initial values)
     */
    private fun showCard() {
        cardLayout.doOnLayout {
            // Snap points must exist before initEventProcessing(), which reads the snap points
            // map.
            cardSnapHelper.initSnapPoints()

            initEventProcessing()
            cardEventProcessor?.cardShowing()

            if (cardPropertyProvider.showDismiss()) {
                dismissButtonAnimator = DialogCardDismissButtonAnimator()
                dismissButtonAnimator?.animateSlideUp(cardLayout.findViewById(R.id.dialog_card_dismiss))
            }

            // cardTop is set before the move, so layout callbacks during the animation see the
            // target top.
            cardTop = cardPropertyProvider.cardInitialTop()

            // The card enters from the dismiss position. Content becomes visible and layout
            // observation starts on onEnd. Drag, click and accessibility handlers are attached
            // only on onComplete, so no interaction can start during the entry animation.
            moveCard(from = cardPropertyProvider.getDismissPosition(),
                to = cardTop,
                onEnd = {
                    cardContainerRoot.makeVisible()
                    observeLayoutChanges()
                },
                onComplete = {
                    initCardInteractions()
                    processCardEvent(isUserAction = false)
                    cardShowListener()
                    changeExpandDirection()
                    setAccessibilityOptions()
                    if (config.isModal) {
                        shiftAccessibilityFocus()
                    }
                    runScheduledTasks()
                })
            // The scrim fades in alongside the entry animation.
            scrimAnimator?.fadeIn()
        }
    }

    /**
     * Snaps card to given direction.
     *
     * @param direction the direction to snap towards
     */
    private fun snap(direction: Direction, initialTop: Int) {
        // The processor is told the drag ended before the target is chosen.
        cardEventProcessor?.onDragEnd(direction, cardEventListener)
        var snapStrategy =
            cardSnapHelper.getSnapStrategy(
                direction = direction,
                cardTop = initialTop
            )

        when (snapStrategy) {
            is SnapToPosition -> {
                // the strategy's top is an offset from the current position
                cardTop = snapStrategy.top + initialTop
                moveCard(
                    from = initialTop,
                    to = cardTop,
                    onComplete = {
                        moveBackdrop(cardTop)
                        processCardEvent(isUserAction = true)
                        changeExpandDirection()
                        changeSnapDirection()
                        changeNotchClickActionInfo(cardTop)
                    }
                )
            }
            is SpringUp -> springUpAnimation(initialTop, snapStrategy.top)
            // Dismissals triggered by dragging count as user actions.
            DismissSnap -> dismiss(isUserAction = true)
            NoStrategy -> Unit
        }
    }

    /**
     * Snap card to next position.
     * It is used in accessibility option for allowing users to expand-collapse card for notch cards.
     */
    private fun snapToNextPoint(
        direction: Direction,
        initialTop: Int
    ) {
        cardEventProcessor?.onDragEnd(direction, cardEventListener)
        // Takes the first point in list order that lies past initialTop in the given direction. A
        // smaller top means higher on screen.
        var snapTarget: Int? = cardSnapHelper.getAbsoluteSnapPoints().firstOrNull { absoluteSnapPoint ->
            if (direction == Direction.UPWARDS) {
                absoluteSnapPoint < initialTop
            } else {
                absoluteSnapPoint > initialTop
            }
        }

        // Downward with no snap point below the card dismisses it, unless the card is a
        // non-dismissible notch card. That goes through the public dismiss(), so
        // userDismissListener is not called.
        if (snapTarget == null && direction == Direction.DOWNWARD && !config.isNonDismissibleNotchCard()) {
            dismiss()
            return
        }

        // Upward with no snap point above the card goes to the max top position. Downward on a
        // non-dismissible card leaves the target null, so the card does not move.
        snapTarget = snapTarget ?: if (direction == Direction.UPWARDS) {
            cardPropertyProvider.getMaxTopPosition()
        } else {
            null
        }
        snapTarget?.let {
            moveCard(
                from = initialTop,
                to = it,
                onComplete = {
                    processCardEvent(isUserAction = true)
                    changeExpandDirection()
                    changeSnapDirection()
                    changeNotchClickActionInfo(it)
                }
            )
        }
    }

    /**
     * Springs the card back with a spring animation.
     * It needs also to notify event processor about card move event and end
     *
     * @param initialTop the top position of card where it starts traveling.
     * @param to the top position to spring back to.
     */
    private fun springUpAnimation(initialTop: Int, to: Int) {
        var totalOffset = 0
        var offset: Int
        cardPropertyProvider.getCardHeight().toFloat().let { cardHeight ->
            // top padding of the card root
            val totalCardMargin = getCardTopMargin()

            cardSnapAnimator.springUpAnimation(initialTop,
                to,
                onOffsetChange = { currentTop ->
                    offset = currentTop - initialTop
                    val offsetByFrame = offset - totalOffset
                    totalOffset += offsetByFrame
                    val percentage = (cardHeight - currentTop + totalCardMargin) / cardHeight
                    cardEventProcessor?.onCardMove(
                        offsetByFrame, min(1f, percentage), cardEventListener
                    )
                    moveBackdrop(currentTop)
                },
                onSpringAnimationEnd = {
                    cardEventProcessor?.onEvent(to, cardEventListener, isUserAction = false)
                    moveBackdrop(to)

                }) }
    }

    internal fun updateCardHeight(onEnd: () -> Unit = {}) {
        // Shifts the top by the change in content height and never goes above the top padding. For
        // example, with a stored height of 400, a new height of 500 and cardTop 1200, the new top
        // is 1100. If that result were 20 and the padding 60, it would be clamped to 60.
        val newCollapsePoint = getCardTopMargin().coerceAtLeast(contentViewHeight - config.contentView.height + cardTop)
        // A duration of 0 jumps straight to the new top.
        val duration = if (animateHeightChange) cardPropertyProvider.getAnimationDuration(
            cardTop, newCollapsePoint
        )
        else 0L
        cardSnapAnimator.snapToPosition(
            from = cardTop,
            to = newCollapsePoint,
            animationDuration = duration,
            onComplete = {
                cardTop = newCollapsePoint
                updateComponents(config is ResizableNotchCardConfig)
                onEnd()
                moveBackdrop(newCollapsePoint)
            }
        )
    }

    /**
     * Update card resources that can be changed by content container such as:
     * - [cardPropertyProvider] properties
     * - [cardSnapHelper] and it's snap points
     * - [viewDragHelper]
     *
     * @param keepSnapPoints determines if current snap points should be kept the same or new ones must be used.
     * @see [CardSnapStrategyHelper.useSnapPoints]
     * @see [CardSnapStrategyHelper.initSnapPoints]
     */
    private fun updateComponents(keepSnapPoints: Boolean) {
        // keep track of current snap points
        val persistingSnapPoints = cardSnapHelper.getSnapPointsMap()
        // update content specific props
        cardPropertyProvider = CardPropertyProvider(this, config, cardSnapHelper)
        // update snap points helper
        cardSnapHelper = CardSnapStrategyHelper(config, this)
        if (keepSnapPoints) {
            cardSnapHelper.useSnapPoints(persistingSnapPoints)
        } else {
            cardSnapHelper.initSnapPoints()
            // As cardSnapHelper is updated, assign that to propertyProvider too
            cardPropertyProvider.setCardSnapHelper(cardSnapHelper)
        }
        // update drag components only if the card is draggable
        if (cardPropertyProvider.canUserDrag()) {
            // The drag consumer and callback capture the min and max positions at creation, so
            // they are rebuilt after the provider changes.
            initDragComponents()
        }
        // The processor copies the expand, dismiss and collapse positions, so it is rebuilt after
        // every component update.
        initEventProcessing()
    }

    /**
     * Collapses the card to its minimum top position.
     *
     * @param collapseListener callback to call upon collapsed notify
     */
    public fun collapse(collapseListener: () -> Unit = {}) {
            moveCard(from = cardContainerRoot.top,
                to = cardPropertyProvider.getMinTopPosition(),
                onComplete = {
            processCardEvent(isUserAction = false)
            collapseListener()
            if (cardPropertyProvider.getMinTopPosition() == cardPropertyProvider.getDismissPosition()) {
                cardLayout
                    .findViewById<CardContentContainer>(R.id.card_content_container)
                    .removeAllViews()
                config.cardParentView.removeView(cardLayout)
            } else {
                changeNotchClickActionInfo(cardPropertyProvider.getMinTopPosition())
            }

            changeExpandDirection()
            changeSnapDirection()
        })
    }

    /**
     * Dismisses the card.
     *
     * @param dismissListener callback to call upon dismissal
     */
    public fun dismiss(dismissListener: () -> Unit = {}) {
        dismiss(dismissListener, false)
    }

    /**
     * @param isUserAction determines if dismissing started by the user
     */
    private fun dismiss(dismissListener: () -> Unit = {}, isUserAction: Boolean) {
        // A second dismiss while dismissing or after dismissal is ignored.
        if (getState() !in listOf(AlohaCardState.DISMISSING, AlohaCardState.DISMISSED)) {

            // Clearing the listener keeps a dismiss that starts during the entry animation from
            // also reporting the card as shown.
            cardShowListener = {}
            cardEventProcessor?.cardDismissing()
            moveCard(
                from = cardContainerRoot.top,
                to = cardPropertyProvider.getDismissPosition(),
                onComplete = {
                    isShowCalled = false
                    processCardEvent(isUserAction = isUserAction)
                    cardLayout.findViewById<CardContentContainer>(R.id.card_content_container).removeAllViews()
                    config.cardParentView.removeView(cardLayout)
                    if (isUserAction) userDismissListener()
                    dismissListener()
                    cardLayout.removeOnLayoutChangeListener(layoutListener)
                    cardContainerRoot.removeOnLayoutChangeListener(systemWindowsLayoutListener)
                    layoutListener = null
                    systemWindowsLayoutListener = null
                })
            // The scrim fades out alongside the exit animation.
            scrimAnimator?.fadeOut()
        }
    }

    /**
     * Expands the card to its maximum top position.
     * @param expandListener callback to call upon card expanded
     */
    public fun expand(expandListener: () -> Unit = {}) {
        // Starts from the stored cardTop, not from the container's current top.
        moveCard(cardTop, cardPropertyProvider.getMaxTopPosition(), onComplete = {
            processCardEvent(isUserAction = false)
            expandListener()
            changeExpandDirection()
        })
    }

    public fun hideBackdropCard() {
        backDrop.hideAnimation(backDrop)
        backDrop.isClickable = false
    }

    public fun isShowing(): Boolean {
        // Covers the gap between show() and the first processor state, until the card is
        // DISMISSED.
        return isShowCalled ||
                (getState() !in listOf(AlohaCardState.UNKNOWN, AlohaCardState.DISMISSED))
    }

    public fun onClickBackdropIconRight(onClickListener: View.OnClickListener) {
        val runnable = Runnable {
            backDrop.setIconOnClick(onClickListener)
        }

        // While the entry animation runs, the change is queued and applied once the card completes
        // showing.
        if (isExpanding()) {
            addTask(runnable)
        } else runnable.run()
    }

    /**
     * Helper method to provide text values and click listeners for Backdrop card
     *
     * @param title to set for Backdrop Card
     * @param alignment for backDrop title, default value is [BackdropTitleTextAlignment.LEFT_ALIGN]
     * @param subtitle to set backdrop card subtitle
     * @param leftIcon to set custom icon on left side of backdrop card
     * @param rightIcon to set custom icon on right side of backdrop card
     * @param rightIconAccessibilityDescription to set custom icon's accessibility description on right side of backdrop card
     * @param illustration to set on left side of backdrop card. It will override the left icon if combined with [leftIcon]
     */
    public fun setBackdropCard(
        title: String,
        alignment: BackdropTitleTextAlignment = BackdropTitleTextAlignment.LEFT_ALIGN,
        subtitle: String? = null,
        leftIcon: IconData? = null,
        rightIcon: IconData? = null,
        rightIconAccessibilityDescription: String? = null,
        illustration: Illustration? = null,
        drawable: Drawable? = null
    ) {

        val runnable = Runnable {
            backDrop.setTitleText(title, alignment)
            backDrop.setSubtitleText(subtitle, drawable)
            setBackdropCardLeftIcon(leftIcon)
            setBackdropCardRightIcon(rightIcon)
            setBackdropCardRightIconAccessibilityDescription(rightIconAccessibilityDescription)
            // The illustration is applied after the left icon, so it overrides it. A null
            // illustration leaves the icon in place.
            if (illustration != null) setBackdropCardIllustration(illustration)
        }

        if (isExpanding()) {
            addTask(runnable)
        } else runnable.run()
    }

    public fun setBackdropCardIllustration(illustration: Illustration?) {
        backDrop.setLeftIcon(null)
        backDrop.setIllustration(illustration)
    }

    public fun setBackdropCardLeftIcon(data: IconData?) {
        // Only a non-null icon clears the illustration.
        if (data != null) backDrop.setIllustration(null)
        backDrop.setLeftIcon(data)
    }

    public fun setBackdropCardRightIcon(data: IconData?) {
        backDrop.setRightIcon(data)
    }

    public fun setBackdropCardRightIconAccessibilityDescription(accessibilityDes: String?) {
        backDrop.setRightIconAccessibilityDescription(accessibilityDes)
    }

    public fun setBackdropCardSubtitle(text: String?){
        backDrop.setSubtitleText(text, null)
    }

    public fun setBackdropCardTitle(titleText: String) {
        backDrop.setTitleText(titleText, null)
    }

    public fun setFitsSystemWindows() {
        cardLayout.fitsSystemWindows = true
        // From then on, each layout of the container drops the bottom-edge listener, takes the new
        // top and rebuilds the snap points.
        systemWindowsLayoutListener = View.OnLayoutChangeListener { _, _, top, _, _, _, _, _, _ ->
            cardLayout.removeOnLayoutChangeListener(layoutListener)
            layoutListener = null
            cardTop = top
            updateComponents(keepSnapPoints = false)
        }
        cardContainerRoot.addOnLayoutChangeListener(systemWindowsLayoutListener)
    }

    /**
     * Set height of the card.
     * You can disable animation for height change by passing false for animated param
     * @param height of content in pixels
     * @param animated determine if height changes with animation or not, default is true
     * @param onHeightChanged a callback that will be called once height has changed
     *
     */
    public fun setHeight(
        height: Int,
        animated: Boolean = true,
        onHeightChanged: () -> Unit = {}
    ) {
        // The top that shows `height` pixels above the dismiss position. When a dismiss button is
        // shown, the area outside the content container is subtracted as well. For example, with
        // dismiss position 2000, height 600, card height 800 and container height 650: 1400 - 150
        // = 1250.
        val dismissPosition = cardPropertyProvider.getDismissPosition() - height
        val cardTopPosition = if (cardPropertyProvider.showDismiss()) {
            val dismissAreaHeight =
                getCardHeight() - cardLayout.findViewById<CardContentContainer>(R.id.card_content_container).height
            dismissPosition - dismissAreaHeight
        } else dismissPosition

        val duration = if (animated) cardPropertyProvider.getAnimationDuration(
            cardTop, cardTopPosition
        ) else 0L

        cardSnapAnimator.snapToPosition(from = cardTop,
            to = cardTopPosition,
            animationDuration = duration,
            onComplete = {
                cardTop = cardTopPosition
                onHeightChanged()
                changeExpandDirection()
                processCardEvent(false)
            }
        )
    }

    public fun setNotchColor(@ColorInt notchColor: Int) {
        if (config is NotchCardConfig) {
            val imageView = cardLayout.findViewById<ImageView>(R.id.notch)
            // SRC_IN tints the notch image with the color and keeps its shape.
            imageView.setColorFilter(PorterDuffColorFilter(notchColor, PorterDuff.Mode.SRC_IN))
        }
    }

    /**
     * Method defined to provide support for changing snap points of the notch card.
     * It moves the card from its current top to the initial top computed with the new snap points.
     *
     * @param snapPoints the valid Float value ranging from 0.0 (for collapse position) to 1.0(for expand position).
     * The snap point corresponds to the exact position of the card to be snapped with.
     * Note: There should be some logical space due to the fact that snap points takes percentage of card height.
     *
     * @param initialSnapIndex the initial index we want card to snap to initially.
     *
     * @param onComplete the callback to be called once the card has moved.
     */
    public fun setSnapPoints(
        snapPoints: List<Float>,
        initialSnapIndex: Int = -1,
        onComplete: () -> Unit = {}
    ) {
        // Non-notch configs are ignored, and onComplete is never called.
        if (config is NotchCardConfig) {
            (config as NotchCardConfig).apply {
                this.snapPoints = snapPoints
                startSnapPointIndex = initialSnapIndex
                // To reflect user changes related to cardProperties due to snap points change
                updateComponents(keepSnapPoints = false)
            }
            moveCard(from = cardTop,
                to = cardPropertyProvider.cardInitialTop(),
                onComplete = {
                    processCardEvent(isUserAction = false)
                    onComplete()
                    cardTop = cardPropertyProvider.cardInitialTop()
                    changeExpandDirection()
                    changeSnapDirection()
                })
        }
    }

    /**
     * Shows the card on screen with initial animation.
     *
     *
     * @param showListener a callback to follow progress of card showing.
     */
    public fun show(showListener: () -> Unit = {}) {
        AlohaLogging.d("AlohaCard", "Card show() called")
        // show() is rejected while showing, or while the layout or content is still attached from
        // an earlier call.
        if (isShowing()) {
            AlohaLogging.e("AlohaCard", "Card show() is already called. state = ${getState()}")
            return
        }

        if (cardLayout.parent != null) {
            AlohaLogging.e("AlohaCard", "cardLayout already has a parent. show() must have called earlier")
            return
        }

        if (config.contentView.parent != null) {
            AlohaLogging.e("AlohaCard", "contentView already has a parent.")
            val isContentInsideCurrentCard = cardLayout.findViewById<CardContentContainer>(R.id.card_content_container) == config.contentView.parent
            if (isContentInsideCurrentCard) {
                AlohaLogging.e("AlohaCard", "contentView parent is current card container root. show() must have called earlier")

            }
            else {
                AlohaLogging.e("AlohaCard", "contentView parent is not current card container root")
            }
            return
        }

        // Set before the layout exists in the hierarchy, so isExpanding() defers backdrop calls
        // made from now on.
        isShowCalled = true

        config.cardParentView.addView(cardLayout)
        val parentHeight =
            config.cardParentView.layoutParams.height.let { if (it == 0) config.cardParentView.measuredHeight else it }
        val parentWidth =
            config.cardParentView.layoutParams.width.let { if (it == 0) config.cardParentView.measuredWidth else it }
        cardLayout.layoutParams.apply {
            width = parentWidth
            height = parentHeight
        }
        // the content view is added after the card layout has been added to the parent
        addContent()

        this.cardShowListener = showListener
        showCard()
    }

    public fun showBackdropCard() {

        val runnable = Runnable {
            // The backdrop is added only for layouts that support it. Otherwise only clickability
            // changes.
            addBackdropCard()
            backDrop.isClickable = true
        }

        if (isExpanding()) {
            addTask(runnable)
        } else runnable.run()
    }

    /**
     * Moves accessibility focus to the card content.
     */
    internal fun shiftAccessibilityFocus() {
        // Sending TYPE_VIEW_FOCUSED moves accessibility focus to the content.
        cardLayout.findViewById<CardContentContainer>(R.id.card_content_container).sendAccessibilityEvent(
            AccessibilityEvent.TYPE_VIEW_FOCUSED
        )
    }


}
