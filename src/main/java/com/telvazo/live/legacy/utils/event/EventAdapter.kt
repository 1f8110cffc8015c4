package com.telvazo.live.legacy.utils.event

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.Editable
import android.view.animation.Animation
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.support.AnimationHolder

fun TextView.setAfterTextChangedListener(listener: (editable: Editable?) -> Unit): TextWatcherAdapter {
    val adapter = TextWatcherAdapter()
    adapter.afterTextChangedListener = listener
    // Listeners are added, not replaced. Keep the returned adapter to remove it later with
    // removeTextChangedListener.
    addTextChangedListener(adapter)
    return adapter
}

fun TextView.setOnTextChangedListener(listener: (text: CharSequence?, start: Int, before: Int, count: Int) -> Unit): TextWatcherAdapter {
    val adapter = TextWatcherAdapter()
    adapter.onTextChangedListener = listener
    addTextChangedListener(adapter)
    return adapter
}

fun Animation.onStart(block: Animation.(Animation?) -> Unit): AnimationHolder {
    val adapter = AnimationHolder()
    adapter.startCallback = AnimationHolder.AnimationCallback {
        block.invoke(this, it)
    }
    // setAnimationListener keeps a single listener, so calling onStart and then onEnd on one
    // animation leaves only the later one active.
    setAnimationListener(adapter.listener)
    return adapter
}

fun Animation.onEnd(block: Animation.(Animation?) -> Unit): AnimationHolder {
    val adapter = AnimationHolder()
    adapter.endCallback = AnimationHolder.AnimationCallback {
        block.invoke(this, it)
    }
    setAnimationListener(adapter.listener)
    return adapter
}

fun ViewPager.onPageSelected(onSelected: (position: Int) -> Unit): ViewPager {
    return apply {
        // Each call adds another listener, and nothing here removes it.
        addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onSelected.invoke(position)
            }
        })
    }
}

/**
 * Runs [block] when this animator ends. The listener is added, so earlier listeners stay.
 */
fun Animator.doOnAnimationEnd(block: (Animator) -> Unit) {
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            block(animation)
        }
    })
}

/**
 * Same as [doOnAnimationEnd]: [block] runs each time this animator ends.
 */
fun Animator.addAnimatorListener(block: (Animator) -> Unit) = doOnAnimationEnd(block)

/**
 * Sets a listener that runs [block] when this animation starts. The returned holder can take an
 * end callback as well ([onEnd]); setting the listener replaces any earlier one.
 */
fun Animation.bindStartListener(block: (Animation, Animation?) -> Unit): AnimationHolder {
    val holder = AnimationHolder()
    holder.startCallback = AnimationHolder.AnimationCallback { block(this, it) }
    setAnimationListener(holder.listener)
    return holder
}

/**
 * Sets a listener that runs [block] when this animation ends, replacing any earlier one.
 */
fun Animation.bindEndListener(block: (Animation, Animation?) -> Unit): AnimationHolder {
    val holder = AnimationHolder()
    holder.endCallback = AnimationHolder.AnimationCallback { block(this, it) }
    setAnimationListener(holder.listener)
    return holder
}

/**
 * Adds an end callback to a holder made by [bindStartListener].
 */
fun AnimationHolder.onEnd(block: (Animation?) -> Unit): AnimationHolder {
    endCallback = AnimationHolder.AnimationCallback { block(it) }
    return this
}
