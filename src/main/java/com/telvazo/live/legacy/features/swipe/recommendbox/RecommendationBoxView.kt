/*
 * A themed container view that inflates a recommendation layout, checks that its required children
 * exist, and shows a list of swipe-up events through an adapter wrapper. Clicks raised by the
 * adapter are passed on to this view's public listener properties. Those properties are read at
 * click time, so callers can set or replace them after construction. The close button is visible
 * only while a close action is assigned, and the list is filled through setRecommendationData.
 */
package com.telvazo.live.legacy.features.swipe.recommendbox

import android.view.ContextThemeWrapper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.support.ControlBarBinding
import app.support.EdgeSpacingItemDecoration
import app.support.ViewFinder2
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.telvazo.android.data.models.swipeup.SwipeupEvents
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livecontainer.RecommendationBoxViewSwipeEventsAdapter

typealias SwipeUpItemClick = (item: SwipeupEvents) -> Unit

typealias OnSeeMore = () -> Unit

/**
 * The incoming context is wrapped in a fixed theme, so the inflated children get that theme
 * whatever theme the caller uses.
 */
class RecommendationBoxView @JvmOverloads constructor(
    c: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : FrameLayout(
    ContextThemeWrapper(c, R.style.AsphaltAloha_PinkThemeDark),
    attrs,
    defStyleAttr
) {
    private val binding: ControlBarBinding
    private val adapter: RecommendationBoxViewSwipeEventsAdapter

    var swipeItemClickListener: SwipeUpItemClick? = null
    var onProfileClickedListener: SwipeUpItemClick? = null
    var onSeeMoreClickListener: OnSeeMore? = null

    var closeButtonAction: (() -> Unit)? = null
        set(value) {
            field = value
            // Assigning null hides the button. The setter does not run for the initial null, so at
            // first the button's visibility is whatever the layout sets.
            binding.infoBtn.isVisible = value != null
        }

    init {
        // The layout is inflated without attaching it and then added by hand, so the returned view
        // is its root rather than this FrameLayout.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_recommendation_box_view, this, false)
        addView(view)
        // This must come after addView. It throws if a required child is missing, which makes
        // construction fail.
        binding = bindViews(view)

        adapter = RecommendationBoxViewSwipeEventsAdapter().apply {
            // The listener properties are read inside the lambdas on each call, so listeners
            // assigned later still receive clicks.
            onItemClickListener = { swipeItemClickListener?.invoke(it) }
            onProfileClicked = { onProfileClickedListener?.invoke(it) }
            // The qualified this is needed because the adapter has a property with the same name.
            // Without it, the lambda would read the adapter's own property.
            onSeeMoreClickListener = { this@RecommendationBoxView.onSeeMoreClickListener?.invoke() }
        }
        binding.recyclerView.adapter = adapter.getAdapter()

        // The 8dp dimension is converted to pixels and used for both spacing arguments of the
        // decoration.
        binding.recyclerView.context.resources.getDimensionPixelSize(R.dimen.dimen_8dp)
            .let { grid ->
                binding.recyclerView.addItemDecoration(
                    EdgeSpacingItemDecoration(grid, grid)
                )
            }

        binding.infoBtn.setOnClickListener {
            closeButtonAction?.invoke()
        }
    }

    // Looks up the required child views and fails on the first one that is missing.
    private fun bindViews(view: View): ControlBarBinding {
        // missingId is updated before each lookup, so the exception names the first ID that was
        // not found.
        var missingId = R.id.recommendation_box_close_btn
        val button = ViewFinder2.findChildViewById<View>(missingId, view) as AppCompatImageButton?
        if (button != null) {
            missingId = R.id.recommendation_box_list
            val recyclerView = ViewFinder2.findChildViewById<View>(missingId, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.recommendation_box_title
                // The title is only checked for presence and is not kept in the binding.
                if (ViewFinder2.findChildViewById<View>(missingId, view) as AlohaTextView? != null) {
                    // The cast throws a ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    return ControlBarBinding(view as ConstraintLayout, button, recyclerView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setRecommendationData(list: List<SwipeupEvents>) {
        adapter.setData(list)
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
