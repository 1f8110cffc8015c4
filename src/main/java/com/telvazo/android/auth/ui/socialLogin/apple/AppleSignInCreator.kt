package com.telvazo.android.auth.ui.socialLogin.apple

import androidx.fragment.app.FragmentManager
import com.telvazo.android.auth.ui.socialLogin.apple.view.AppleSignInWebViewDialogFragment

/**
 * A creator to create a dialog-based sign-in with Apple.
 *
 * If an [AppleSignInWebViewDialogFragment] with the given tag already exists, it is re-attached to the callback.
 */
class AppleSignInCreator(
    private val fragmentManager: FragmentManager,
    private val fragmentTag: String,
    private val configuration: AppleSignInBody,
    private val callback: (AppleSignInResult) -> Unit
) {
    /**
     * A dialog already held by the FragmentManager under this tag, for example after the activity
     * is recreated, gets the current callback here, so its result reaches this owner rather than
     * being lost.
     */
    init {
        val existingFragment = fragmentManager
            .findFragmentByTag(fragmentTag) as? AppleSignInWebViewDialogFragment
        existingFragment?.configure(callback)
    }

    /** Show the sign-in dialog via the [FragmentManager]. */
    fun show() {
        // Each call makes a new parameter with a fresh random state, so every shown dialog has its
        // own request.
        val parameter = AppleSignInParameter.create(configuration)
        val fragment = AppleSignInWebViewDialogFragment.newInstance(parameter).apply {
            configure(callback)
        }

        // The tag must match the one looked up in init, or a restored dialog won't be found and
        // reattached.
        fragment.show(fragmentManager, fragmentTag)
    }
}
