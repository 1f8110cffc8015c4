/*
 * Turns off the fragment's toolbarCta; SetupToolbarCtaReset turns it back on.
 */
package com.telvazo.android.presentation.home.fragment

internal class SetupToolbarCtaDisable(private val fragment: ExploreFragment) : () -> Unit {

    override fun invoke() {
        fragment.toolbarCta.isEnabled = false
    }
}
