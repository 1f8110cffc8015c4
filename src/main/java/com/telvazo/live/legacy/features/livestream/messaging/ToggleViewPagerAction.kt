/*
 * Flips the view pager between pages 0 and 1; any page other than 0 goes back to 0.
 */
package com.telvazo.live.legacy.features.livestream.messaging

internal class ToggleViewPagerAction constructor(private val fragment: LiveStreamMessageActionsFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.binding.viewPager.setCurrentItem(if (fragment.binding.viewPager.currentItem == 0) 1 else 0)
    }
}
