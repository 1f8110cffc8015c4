/*
 * Shows an AlohaAlert as a temporary toast over a fragment's content and removes it again. The
 * alert is added to the fragment's root ViewGroup and pinned to the bottom with margins when that
 * root is a RelativeLayout. Its text margin is adjusted and the alert is shown. A coroutine on the
 * fragment's lifecycleScope then waits, hides the alert and detaches it. The fragment's view must
 * already exist, or the call throws IllegalStateException.
 */
package com.telvazo.common.alohacustom

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.obvaria.asphalt.aloha.alert.AlohaAlert
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.toast.ToastDuration
import com.telvazo.common.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

fun Fragment.alohaAlertToast(
    text: String?
) {
    // The view is null before onCreateView and after onDestroyView, so calls outside that window
    // fail here.
    val parent = view
        ?: throw IllegalStateException("Fragment should have view created first")
    val viewGroup = parent as? ViewGroup
        ?: throw IllegalStateException("Fragment should have ViewGroup as its root view")

    val alohaAlert = AlohaAlert(requireContext())
    // A null text becomes an empty alert instead of failing.
    alohaAlert.setText(text.orEmpty())
    viewGroup.addView(alohaAlert)

    // Any other root type leaves the alert with the default layout params that addView assigned.
    if (viewGroup is RelativeLayout) {
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        layoutParams.bottomMargin = resources.getDimension(R.dimen.dimen_48dp).toInt()
        layoutParams.leftMargin = resources.getDimension(R.dimen.dimen_16dp).toInt()
        layoutParams.rightMargin = resources.getDimension(R.dimen.dimen_16dp).toInt()
        alohaAlert.layoutParams = layoutParams
    }

    val textView =
        alohaAlert.findViewById<RelativeLayout>(R.id.tv_text)
    // The cast throws ClassCastException unless tv_text sits inside a RelativeLayout.
    val layoutParams = textView.layoutParams as RelativeLayout.LayoutParams
    layoutParams.rightMargin =
        AlohaAttributeManager.getDimensionFromAttribute(
            requireContext(),
            com.obvaria.asphalt.aloha.R.attr.spacing_2x
        ).roundToInt()
    textView.layoutParams = layoutParams

    alohaAlert.showAlert()

    // The coroutine is cancelled with the fragment's lifecycle, and in that case the remaining
    // hide and remove steps are skipped.
    lifecycleScope.launch {
        alohaAlertToastCoroutine(alohaAlert, viewGroup)
    }
}

/** Keeps the alert up for a long toast's time, then fades it out and takes it off the root. */
private suspend fun alohaAlertToastCoroutine(alohaAlert: AlohaAlert, viewGroup: ViewGroup) {
    delay(ToastDuration.LONG.durationInMs)
    alohaAlert.hideAlert()
    // The alert stays attached for a quarter of a short toast's duration after hideAlert, so it is
    // still in the hierarchy while it hides.
    delay(ToastDuration.SHORT.durationInMs / 4)
    viewGroup.removeView(alohaAlert)
}
