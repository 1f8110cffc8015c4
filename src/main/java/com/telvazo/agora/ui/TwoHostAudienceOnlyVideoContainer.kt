/*
 * Places up to two broadcaster video groups, keyed by uid, in either a side-by-side or a stacked
 * layout, and publishes the pixel bottom of the video band through LiveData. refreshLayoutMetrics
 * records window size and orientation. Each constructor calls it, so windowSize is set before
 * relayoutViews reads it. relayoutViews rebuilds the children from broadcasterIds and viewGroups,
 * and runs through post after a fit-mode or configuration change.
 */
package com.telvazo.agora.ui

import app.support.AgoraManager
import app.support.FragmentExtKt
import app.support.LogHub
import app.support.ItemRegistry
import app.support.MoEngageHelper
import app.support.MutableLiveValue
import app.support.ViewFinder2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.util.AttributeSet
import android.util.Size
import android.util.SparseArray
import android.view.SurfaceView
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.lifecycle.LiveData

class TwoHostAudienceOnlyVideoContainer : RelativeLayout {
    constructor(context: Context) : super(context) {
        CoroutineScope(Dispatchers.IO)
        val resources = getContext().resources
        // bottomMargin is 46dp in pixels plus the status bar height; at density 3 with a 72px bar
        // that is 138 + 72 = 210. relayoutViews uses it as the top margin of the portrait band.
        bottomMargin = ViewFinder2.dpToPxFloat(resources, 46f).toInt() + FragmentExtKt.getStatusBarHeight(resources)
        refreshLayoutMetrics()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        CoroutineScope(Dispatchers.IO)
        val resources = getContext().resources
        bottomMargin = ViewFinder2.dpToPxFloat(resources, 46f).toInt() + FragmentExtKt.getStatusBarHeight(resources)
        refreshLayoutMetrics()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        CoroutineScope(Dispatchers.IO)
        val resources = getContext().resources
        bottomMargin = ViewFinder2.dpToPxFloat(resources, 46f).toInt() + FragmentExtKt.getStatusBarHeight(resources)
        refreshLayoutMetrics()
    }

    /**
     * Video container per broadcaster uid, looked up by the ids in broadcasterIds.
     */
    private val viewGroups = SparseArray<ViewGroup>(1)
    /**
     * The order of uids decides placement: index 0 gets the first slot and index 1 the second.
     */
    private val broadcasterIds = ArrayList<Int>()
    private val heightRatio = 0.588F
    private var bottomMargin = 0
    private lateinit var windowSize: Size
    private var isPortrait = false
    /**
     * True when the stream itself is portrait; relayoutViews then stacks the groups, and
     * videoViewBottom reports -1.
     */
    var streamPortrait = false
    private var canBeRecorded = true
    private var fitMode = ScreenFitMode.FIT_SCREEN
    /**
     * Emits the pixel bottom of the video band, or -1 when streamPortrait is set. Both
     * refreshLayoutMetrics and relayoutViews update it.
     */
    private val videoViewBottom = MutableLiveValue<Int>()
    val videoViewBottomLiveData: LiveData<Int>
        get() = videoViewBottom

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the engine logger's index list and entries together with this view's children,
        // groups and ids, so a later attach starts empty.
        val logger = AgoraManager.engineLogger
        logger.indexList.clear()
        logger.entries.clear()
        removeAllViews()
        viewGroups.clear()
        broadcasterIds.clear()
    }

    private fun setCanBeRecorded(canBeRecorded: Boolean) {
        // An unchanged value returns early, which skips removing and re-adding attached surfaces.
        if (this.canBeRecorded == canBeRecorded)
            return
        this.canBeRecorded = canBeRecorded
        val count = viewGroups.size()
        if (count > 0) {
            for (i in 0 until count) {
                val uid = viewGroups.keyAt(i)
                val group = viewGroups.valueAt(i)
                // Only SurfaceView children are touched; setSecure(true) keeps a surface's content
                // out of screenshots and non-secure displays.
                val views = MoEngageHelper.wrapGroup(group).filterIsInstance<SurfaceView>()
                views.forEach { view ->
                    LogHub.debug("setting secure\":92 ${!this.canBeRecorded} ${view.isAttachedToWindow} ${group.childCount} ${group.indexOfChild(view)}")
                    if (!view.isAttachedToWindow) {
                        view.setSecure(!this.canBeRecorded)
                    } else {
                        // An attached surface is re-added at the same index so the secure flag takes effect
                        val index = group.indexOfChild(view)
                        group.removeView(view)
                        view.setSecure(!this.canBeRecorded)
                        group.addView(view, index)
                    }
                }

            }
        }
    }

    fun setStatsManager(manager: ItemRegistry) {}

    fun refreshLayoutMetrics() {
        val displaySize = Point()
        (getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(displaySize)
        // getSize gives the app's display area, which can be smaller than the full screen that
        // getRealSize returns.
        windowSize = Size(displaySize.x, displaySize.y)
        isPortrait = getContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val minWindowSize = ViewFinder2.dpToPx(getContext(), 68)
        // Example: with width 1080 and bottomMargin 210, the value is 210 + 635 (1080 × 0.588 =
        // 635.04) = 845. It uses streamPortrait as it stands at call time.
        videoViewBottom.updateValue(if (!streamPortrait) {
            (bottomMargin + (windowSize.width * heightRatio).toInt()).also {
                LogHub.debug("bottom margin px combined $it")
            }
        } else {
            -1
        })
    }

    private fun setCurrentFitMode(fitMode: ScreenFitMode) {
        this.fitMode = fitMode
        LogHub.debug("current fit mode $fitMode")
        // The relayout is posted, so it runs later on the view's message queue rather than inside
        // this call.
        post {
            relayoutViews()
        }
    }

    val currentFitMode: ScreenFitMode
        get() = fitMode

    fun relayoutViews() {
        // Every child is dropped and then re-added with fresh params, so broadcasterIds alone
        // decides the result.
        removeAllViews()
        val currentUsers = broadcasterIds.size
        // These sizes come from the last measure pass; before the first measure both are 0, and so
        // is every size derived from them.
        val width = measuredWidth
        val height = measuredHeight
        val realSize = Point()
        (getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(realSize)
        Size(realSize.x, realSize.y).height
        val scaledWidth = (width / heightRatio).toInt()
        val scaledHeight = (height / heightRatio).toInt()
        val horizontalOffset = (width - scaledHeight) / 2
        val childParams = arrayOfNulls<RelativeLayout.LayoutParams>(currentUsers)
        for (n in 0 until currentUsers) {
            val ret: RelativeLayout.LayoutParams? =
                when (n) {
                    0 -> {
                        // For a landscape stream in portrait orientation, the first group is a
                        // full-width band width × heightRatio tall, pushed down by bottomMargin.
                        // Otherwise it fills the container.
                        if (!streamPortrait) {
                            if (isPortrait) {
                                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (width * heightRatio).toInt()).apply {
                                    topMargin = this@TwoHostAudienceOnlyVideoContainer.bottomMargin
                                    addRule(ALIGN_PARENT_TOP)
                                    addRule(ALIGN_PARENT_START)
                                }
                            } else {
                                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                                    addRule(ALIGN_PARENT_TOP)
                                    addRule(ALIGN_PARENT_START)
                                }
                            }
                        } else {
                            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                                addRule(ALIGN_PARENT_TOP)
                                addRule(ALIGN_PARENT_START)
                            }
                        }
                    }
                    1 -> {
                        if (!streamPortrait) {
                            if (isPortrait) {
                                // The second group takes the right half at the same height, and
                                // the first group is narrowed to width / 2 below, which gives a
                                // side-by-side split.
                                RelativeLayout.LayoutParams(width / 2, (width * heightRatio).toInt()).apply {
                                    topMargin = this@TwoHostAudienceOnlyVideoContainer.bottomMargin
                                    addRule(ALIGN_PARENT_TOP)
                                    addRule(ALIGN_PARENT_END)
                                }
                            } else {
                                RelativeLayout.LayoutParams(width / 2, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                                    addRule(ALIGN_PARENT_TOP)
                                    addRule(ALIGN_PARENT_END)
                                }
                            }
                        } else {
                            var childWidth = ViewGroup.LayoutParams.MATCH_PARENT
                            var childHeight = 0
                            var childTop = 0
                            var childLeft = 0
                            // For a portrait stream, the second group starts at height / 2. With
                            // 1080 × 2000, scaledWidth is 1836. FIT_SCREEN gives a full-width view
                            // 918 tall at top 1000. ZOOM_TO_FILL gives width 2000 / 1836 × 1080 →
                            // 1176, height 1000 and left −48, so the view overflows both sides
                            // equally.
                            when (fitMode) {
                                ScreenFitMode.FIT_SCREEN -> {
                                    childHeight = scaledWidth / 2
                                    childTop = height / 2
                                }
                                ScreenFitMode.ZOOM_TO_FILL -> {
                                    childWidth = (height.toFloat() / scaledWidth * width).toInt()
                                    childHeight = height / 2
                                    childTop = height / 2
                                    childLeft = (width - childWidth) / 2
                                }
                            }
                            RelativeLayout.LayoutParams(childWidth, childHeight).apply {
                                topMargin = childTop
                                leftMargin = childLeft
                                addRule(ALIGN_PARENT_TOP)
                                addRule(ALIGN_PARENT_START)
                            }
                        }
                    }
                    else -> null
                }
            childParams[n] = ret

            // The first group is resized only once a second group exists, so a single broadcaster
            // keeps its full-size params.
            if (n == 1) {
                childParams[0]?.let { params ->
                    if (streamPortrait) {
                        // In the stacked layout, the first group takes the same height as the
                        // second and stays at the top.
                        params.height = when (fitMode) {
                            ScreenFitMode.FIT_SCREEN -> scaledWidth / 2
                            ScreenFitMode.ZOOM_TO_FILL -> height / 2
                        }
                    } else {
                        params.width = width / 2
                    }
                }
            }
        }
        for (i in 0 until currentUsers) {
            val params = childParams[i]
            LogHub.debug("current fit mode child params ${params?.width} ${params?.height} ${params?.topMargin} ${params?.leftMargin}")
        }

        // Same formula as refreshLayoutMetrics, using the stored windowSize rather than the
        // measured width.
        videoViewBottom.updateValue(if (streamPortrait) {
            -1
        } else {
            bottomMargin + (windowSize.width * heightRatio).toInt()
        })

        for (i in 0 until currentUsers) {
            val uid = broadcasterIds[i]
            val group = viewGroups[uid]
            // A uid without a registered group is skipped, which leaves its slot empty.
            if (group != null) {
                addView(group, childParams[i])
            }
        }
        // A black background shows behind landscape-orientation video; with no children, or in
        // portrait orientation, it is transparent.
        setBackgroundColor(if (childCount > 0 && !isPortrait) Color.BLACK else Color.TRANSPARENT)

    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        refreshLayoutMetrics()
        // This overrides the orientation that refreshLayoutMetrics read from resources; a null
        // newConfig counts as not portrait.
        isPortrait = newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT
        // The relayout is deferred to the message queue and runs after this callback returns.
        post(RelayoutRunnable(this, this))
    }


    val hasBroadcasters: Boolean
        get() {
            return broadcasterIds.size > 0
        }

    enum class ScreenFitMode {
        ZOOM_TO_FILL,
        FIT_SCREEN
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
