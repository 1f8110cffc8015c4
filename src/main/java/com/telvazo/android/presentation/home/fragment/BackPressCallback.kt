package com.telvazo.android.presentation.home.fragment

import androidx.activity.OnBackPressedCallback

// Closes the card while it is showing; starts out disabled.
class BackPressCallback(private val fragment: ExploreFragment) : OnBackPressedCallback(false) {

    override fun handleOnBackPressed() {

        // Does nothing when there is no card or it is already dismissed.
        if (fragment.alohaCard?.isShowing == true) {
            fragment.alohaCard?.dismiss()
        }
    }
}
