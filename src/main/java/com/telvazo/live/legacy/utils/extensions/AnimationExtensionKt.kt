@file:JvmName("AnimationExtensionKt")

package com.telvazo.live.legacy.utils.extensions

import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageButton
import app.support.AnimationCallbacks
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sets an [AnimationCallbacks] listener on this [Animation] with the given
 * start/end handlers.
 *
 * @param onStart optional callback invoked when the animation starts. Receives the animation.
 * @param onEnd optional callback invoked when the animation ends. Receives the animation.
 */
@JvmOverloads
fun Animation.attachAnimationListener(
    onStart: ((Animation) -> Unit)? = null,
    onEnd: ((Animation) -> Unit)? = null
) {
    setAnimationListener(
        AnimationCallbacks(
            this,
            null,
            onEnd,
            onStart
        )
    )
}

/**
 * Starts the provided [animation] on the given [button] and suspends until the animation ends.
 *
 * On cancellation the animation listener is cleared and `animation.cancel()` is called
 * to stop any running motion.
 */
suspend fun startAnimationSuspend(button: AppCompatImageButton, animation: Animation) {
    suspendCancellableCoroutine<Unit> { continuation ->
        // This replaces any listener already set on the animation.
        animation.attachAnimationListener(onEnd = { continuation.resume(Unit) })
        continuation.invokeOnCancellation {
            // Cleared before cancel() so an end callback raised by cancelling cannot resume the
            // cancelled continuation.
            animation.setAnimationListener(null)
            animation.cancel()
        }
        // Started only after the listener is attached, so the end event cannot be missed.
        button.startAnimation(animation)
    }
}
