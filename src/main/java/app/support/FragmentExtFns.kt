/*
 * Gives Kotlin-style names, mostly extensions, to static helpers of FragmentExtKt and
 * EventTracker. Apart from the dpToPx family, which computes in place, and asMutable, which casts,
 * each function forwards its arguments to one helper and returns its result unchanged. An
 * extension and a plain function taking the receiver first compile to static methods on
 * FragmentExtFns with the same Java signature, so one of each such pair carries a JvmName, which
 * Java callers use.
 */
@file:JvmName("FragmentExtFns")

package app.support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

// Kotlin-side names for the FragmentExtKt helpers.

fun Fragment.isPortraitOrNotAdded(): Boolean = FragmentExtKt.isPortraitOrNotAdded(this)

/**
 * A property named with a leading is gets a getter with the same JVM signature as the function
 * above, so the getter is renamed.
 */
val Fragment.isPortraitOrNotAdded: Boolean
    @JvmName("portraitOrNotAdded")
    get() = FragmentExtKt.isPortraitOrNotAdded(this)

fun getStringFromView(res: Int, view: View): String = FragmentExtKt.getStringFromView(res, view)

fun Fragment.loadAnimationFromFragment(anim: Int): Animation = FragmentExtKt.loadAnimationFromFragment(this, anim)

/**
 * Compiles to the same static signature, (Fragment, int), as the extension above, so it needs its
 * own JVM name.
 */
@JvmName("loadAnimationOf")
fun loadAnimationFromFragment(fragment: Fragment, anim: Int): Animation =
    FragmentExtKt.loadAnimationFromFragment(fragment, anim)

fun Context.getQuantityStringFormatted(res: Int, quantity: Int, vararg formatArgs: Any?): String =
    FragmentExtKt.getQuantityStringFormatted(this, res, quantity, *formatArgs)

@JvmName("quantityStringOf")
fun getQuantityStringFormatted(context: Context, res: Int, quantity: Int, vararg formatArgs: Any?): String =
    FragmentExtKt.getQuantityStringFormatted(context, res, quantity, *formatArgs)

fun ApplicationViewModel.getApplicationString(res: Int): String = FragmentExtKt.getApplicationString(this, res)

@JvmName("applicationStringOf")
fun getApplicationString(model: ApplicationViewModel, res: Int): String = FragmentExtKt.getApplicationString(model, res)

fun Context.isPortrait(): Boolean = FragmentExtKt.isPortrait(this)

val Context.isPortrait: Boolean
    @JvmName("portrait")
    get() = FragmentExtKt.isPortrait(this)

/**
 * requireContext throws IllegalStateException when the fragment is not attached, so call this only
 * while the fragment has a context.
 */
fun Fragment.isPortrait(): Boolean = FragmentExtKt.isPortrait(requireContext())

fun Resources.statusBarHeight(): Int = FragmentExtKt.getStatusBarHeight(this)

fun Context.screenSize(): EventTracker.ScreenSize = EventTracker.getScreenSize(this)

/**
 * Inside an Activity, Kotlin resolves layoutInflater to Activity's own getLayoutInflater member,
 * not this extension, because members win over extensions.
 */
val Context.layoutInflater: LayoutInflater
    @JvmName("layoutInflaterOf")
    get() = EventTracker.getLayoutInflater(this)

fun Context.layoutInflater(): LayoutInflater = EventTracker.getLayoutInflater(this)

/** Receivers of the in-app (local) broadcasts named by action. */
fun Context.registerLocalReceiver(receiver: BroadcastReceiver, vararg actions: String) =
    EventTracker.register(this, receiver, *actions)

@JvmName("registerLocalReceiverOf")
fun registerLocalReceiver(context: Context, receiver: BroadcastReceiver, vararg actions: String) =
    EventTracker.register(context, receiver, *actions)

fun Context.unregisterLocalReceiver(receiver: BroadcastReceiver) = EventTracker.unregister(this, receiver)

@JvmName("unregisterLocalReceiverOf")
fun unregisterLocalReceiver(context: Context, receiver: BroadcastReceiver) = EventTracker.unregister(context, receiver)

/**
 * Makes the same EventTracker.register call as registerLocalReceiver, so the two names behave
 * identically.
 */
fun Context.registerBroadcastReceiver(receiver: BroadcastReceiver, vararg actions: String) =
    EventTracker.register(this, receiver, *actions)

fun Context.unregisterBroadcastReceiver(receiver: BroadcastReceiver) = EventTracker.unregister(this, receiver)

/** The same helpers for callers that name the file's class. */
object ContextExt {
    // JvmStatic makes these real static methods, so Java skips INSTANCE.
    @JvmStatic
    fun registerBroadcastReceiver(context: Context, receiver: BroadcastReceiver, vararg actions: String) =
        EventTracker.register(context, receiver, *actions)

    @JvmStatic
    fun unregisterBroadcastReceiver(context: Context, receiver: BroadcastReceiver) =
        EventTracker.unregister(context, receiver)

    @JvmStatic
    fun layoutInflater(context: Context): LayoutInflater = EventTracker.getLayoutInflater(context)
}

/**
 * Returns an unrounded Float; for example, 16 dp at density 2.75 gives 44.0, and a caller needing
 * whole pixels must round it.
 */
fun Context.dpToPx(dp: Number): Float = dp.toFloat() * resources.displayMetrics.density

@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Number): Float = context.dpToPx(dp)

fun Fragment.dpToPx(dp: Number): Float = requireContext().dpToPx(dp)

@JvmName("dpToPxOfFragment")
fun dpToPx(fragment: Fragment, dp: Number): Float = fragment.requireContext().dpToPx(dp)

fun Number.dpToPx(context: Context): Float = context.dpToPx(this)

/**
 * The runtime cast checks only the MutableLiveData class, so a LiveData that is not one throws
 * ClassCastException; the type argument is unchecked.
 */
fun <T> LiveData<T>.asMutable(): MutableLiveData<T> = this as MutableLiveData<T>

val <T> LiveData<T>.asMutable: MutableLiveData<T> get() = asMutable()
