/*
 * Extensions for views covering debounced clicks, spring-animated clicks and window-inset
 * handling. The click helpers wrap callbacks in DebounceClickListener or ReboundClickListener, or
 * in an inline spring animation. Every spring comes from one shared SpringSystem and SpringConfig.
 * The inset helpers take a snapshot of the padding and install a listener that removes itself
 * after one call. They then request insets at once or as soon as the view attaches. The padding
 * setters replace one side and keep the other three.
 */
@file:JvmName("ViewExtKt")

package com.telvazo.common.ext

import app.support.InitialPadding
import android.view.View
import android.view.WindowInsets
import androidx.recyclerview.widget.RecyclerView
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import com.obvaria.asphalt.utils.DebounceClickListener

/**
 * One spring system is shared by every animated click helper here and by ReboundClickListener.
 */
private val springSystem: SpringSystem = SpringSystem.create()
private val springConfig = SpringConfig.fromOrigamiTensionAndFriction(200.0, 6.0)

fun getSpringSystem() = springSystem

fun getReboundSpringConfig() = springConfig

fun View.setOnSingleClickListener(function: (view: View) -> Unit) {
    setOnClickListener(object : DebounceClickListener() {
        override fun doClick(v: View) = function(v)
    })
}

/**
 * This works like ReboundClickListener, except the debounce wrapper drops repeat clicks, so one
 * animation runs per accepted click.
 */
fun View.addSingleClickListenerWithRebound(function: () -> Unit) {
    setOnSingleClickListener {
        val spring = getSpringSystem().createSpring().apply {
            setSpringConfig(getReboundSpringConfig())
            addListener(object : SimpleSpringListener() {
                private var reachedPeak = false
                override fun onSpringUpdate(spring: Spring) {
                    // At value 1 the scale is 0.95; at value 0.5 it is 0.975.
                    val value = 1f - spring.currentValue.toFloat() * 0.05f
                    scaleX = value
                    scaleY = value

                    if (spring.currentValue > 0.9) {
                        spring.setEndValue(0.0)
                        reachedPeak = true
                    }

                    // The flag stops the callback from firing before the spring has first passed
                    // 0.9.
                    if (reachedPeak && spring.currentValue < 0.1) {
                        reachedPeak = false
                        function.invoke()
                    }
                }

                override fun onSpringAtRest(spring: Spring) {
                    spring.destroy()
                }
            })
        }
        spring.setEndValue(1.0)
    }
}

/**
 * Runs function on a click, ignoring further clicks for the debounce window. A null view is
 * ignored.
 */
fun View?.addSingleClickListener(function: () -> Unit) {
    this ?: return
    setOnClickListener(object : DebounceClickListener() {
        override fun doClick(v: View) = function()
    })
}

fun View?.addReboundClickListener(function: () -> Unit) {
    this ?: return
    // This path has no debounce, so rapid clicks each start a separate animation and callback.
    setOnClickListener(ReboundClickListener(this, function))
}

fun View.getPaddingInsets(): InitialPadding = InitialPadding(
    paddingLeft,
    paddingTop,
    paddingRight,
    paddingBottom
)

/**
 * A view that is not yet attached defers the request until it attaches.
 */
fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself first, so it handles only the first attach.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

inline fun View.doOnApplyWindowInsets(
    crossinline f: (View, WindowInsets, InitialPadding) -> Unit
) {
    // Create a snapshot of the view's padding state
    val paddingInsets = getPaddingInsets()
    // The padding snapshot is taken before any insets arrive, so f gets the padding from the time
    // of the call rather than any padding it set itself.
    setOnApplyWindowInsetsListener { view, insets ->
        f(view, insets, paddingInsets)
        // Always return the insets
        insets.apply {
            // Clearing the listener makes f run once, and later inset changes are not passed to
            // it. The insets are returned without being consumed.
            view.setOnApplyWindowInsetsListener(null)
        }
    }
    // request some insets
    requestApplyInsetsWhenAttached()
}

/**
 * Runs f once with the padding the view had when this was called, as doOnApplyWindowInsets does.
 */
fun View.addWindowInsetsListener(f: (View, WindowInsets, InitialPadding) -> Unit) = doOnApplyWindowInsets(f)

fun setBottomPadding(bottom: Int, view: View) =
    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)

fun View.setBottomPadding(bottom: Int) = setBottomPadding(bottom, this)

/**
 * This replaces the right padding whatever the layout direction is.
 */
fun setEndPadding(end: Int, view: RecyclerView) =
    view.setPadding(view.paddingLeft, view.paddingTop, end, view.paddingBottom)

/** Runs [function] on a click, ignoring further clicks for the debounce window. */
fun View.onClick(function: (View) -> Unit) {
    setOnClickListener(object : DebounceClickListener() {
        override fun doClick(v: View) = function(v)
    })
}

/** Hands clicks to [listener], ignoring further clicks for the debounce window. */
fun View.setOnSafeClickListener(listener: View.OnClickListener) {
    setOnClickListener(object : DebounceClickListener() {
        override fun doClick(v: View) = listener.onClick(v)
    })
}
