/*
 * Shows a final screen inflated from fragment_in_app_result whose only exits close the host
 * activity: both the system back press and the start-watching button call finish(), so the user
 * never steps back through earlier screens of that activity.
 */
package com.telvazo.android.presentation.inAppPurchase.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.addCallback
import app.support.BaseFragment
import app.support.MenuConfig
import com.telvazo.android.R

class ResultFragment : BaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back press closes the whole activity instead of returning to the purchase flow
        requireActivity().onBackPressedDispatcher.apply {
            // Passing this fragment as lifecycle owner keeps the callback active only while the
            // fragment is started and removes it once destroyed.
            addCallback(this@ResultFragment) {
                requireActivity().finish()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_in_app_result, container, false)
    }

    override fun setupToolbar(): MenuConfig? {
        return MenuConfig.Builder().apply { menuResId = -1 }.build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.start_watching_button).setOnClickListener { requireActivity().finish() }
    }

    companion object {
        const val defaultCode = 0
    }
}
