package app.support

import android.view.accessibility.AccessibilityNodeInfo
import com.telvazo.common.alohacustom.AlohaCustomAlert

/**
 * Tasks that the alert posts. kind picks the task and target must be the alert.
 */
class RunnableTask(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        val alert = target as AlohaCustomAlert
        when (kind) {
            // The accessibility state changed: TalkBack decides whether the whole layout takes
            // the CTA's click.
            5 -> alert.updateClickListener()
            // TalkBack is on and the alert has a CTA: move its focus onto the alert.
            7 -> alert.alertBinding.alertLayout.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null
            )
        }
    }
}
