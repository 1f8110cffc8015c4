/*
 * Callable wrapper that passes each string it receives to the activity's shareText.
 */
package com.telvazo.live.legacy.features.livestream

class ShareTextReference(private val activity: LiveStreamActivity): (String) -> Unit {
    override fun invoke(p1: String) {
        activity.shareText(p1)
    }
}
