package com.telvazo.live.legacy.utils.event

import adb.AnimationAdapter
import android.text.Editable
import android.view.animation.Animation
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

fun TextView.setAfterTextChangedListener(listener: (editable: Editable?) -> Unit): TextWatcherAdapter {
    val adapter = TextWatcherAdapter()
    adapter.afterTextChanged(listener)
    // Listeners are added, not replaced. Keep the returned adapter to remove it later with
    // removeTextChangedListener.
    addTextChangedListener(adapter)
    return adapter
}

fun TextView.setOnTextChangedListener(listener: (text: CharSequence?, start: Int, before: Int, count: Int) -> Unit): TextWatcherAdapter {
    val adapter = TextWatcherAdapter()
    adapter.onTextChanged(listener)
    addTextChangedListener(adapter)
    return adapter
}

fun Animation.onStart(block: Animation.(Animation?) -> Unit): AnimationAdapter {
    val adapter = AnimationAdapter()
    adapter.onStart {
        block.invoke(this, it)
    }
    // setAnimationListener keeps a single listener, so calling onStart and then onEnd on one
    // animation leaves only the later one active.
    setAnimationListener(adapter.listener)
    return adapter
}

fun Animation.onEnd(block: Animation.(Animation?) -> Unit): AnimationAdapter {
    val adapter = AnimationAdapter()
    adapter.onEnd {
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
