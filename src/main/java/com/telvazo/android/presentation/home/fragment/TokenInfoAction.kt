/*
 * Opens TokenActivity with its source extra set to "Profile"; the action argument is ignored.
 */
package com.telvazo.android.presentation.home.fragment

import android.content.Intent
import com.telvazo.android.presentation.token.activity.TokenActivity

class TokenInfoAction(private val fragment: HomeProfileFragment2) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        val intent = Intent(fragment.requireContext(), TokenActivity::class.java)
        intent.putExtra("source", "Profile")
        fragment.startActivity(intent)
    }
}
