/*
 * On a close-card event, dismisses any floating card and then resets the event to null so it acts
 * once. Null values, including that reset, do nothing.
 */
package com.telvazo.live.legacy.features.livestream.header

internal class ObserveDataChanges9(private val fragment: LiveStreamHeaderFragment): Function1<Unit?, Unit> {
    override operator fun invoke(event: Unit?) {
        if (event != null) {
            fragment.floatingCard?.let {
                it.dismiss()
            }
            fragment.hostViewModel.closeCardEvent.value = null
        }
    }
}
