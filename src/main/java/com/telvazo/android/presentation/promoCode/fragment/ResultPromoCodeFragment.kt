/*
 * Shows the success screen after a promo code is applied, with the number of days added taken from
 * the fragment arguments. Both the continue button and system back go through the back dispatcher
 * into one callback. That callback returns RESULT_OK with a Success(true) result and finishes the
 * activity, and the toolbar on this screen is disabled.
 */
package com.telvazo.android.presentation.promoCode.fragment

import app.support.BaseFragment
import app.support.MenuConfig
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import com.telvazo.android.R
import com.telvazo.android.presentation.promoCode.activity.PromoCodeActivity
import java.lang.ref.WeakReference

class ResultPromoCodeFragment : BaseFragment() {
    private lateinit var continueWatchingButton: Button
    private lateinit var successMessageField: TextView
    private lateinit var toolbarBack: ImageView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_result_promo_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarBack = requireActivity().findViewById(R.id.toolbar_back)
        successMessageField = view.findViewById<TextView>(R.id.success_title_message)
        continueWatchingButton = view.findViewById<Button>(R.id.start_watching_button)

        // The activity's toolbar back view may still hold the listener the entry screen set on it,
        // and clearing it leaves the arrow with no action here.
        toolbarBack.setOnClickListener(null)
        // Missing arguments or a missing key give 0, so the message then shows 0 days; with
        // daysAdded of 30, the string resource is formatted with 30.
        val daysAdded = arguments?.getInt("daysAdded") ?: 0
        successMessageField.text = getString(R.string.promo_code_success_message, daysAdded)
        // Sends the tap through the dispatcher, so it reaches the same callback as system back.
        continueWatchingButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Tied to this fragment's lifecycle, so it handles back only while this screen is started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            val resultIntent = PromoCodeActivity.PromoCodeResultIntents.toResultIntent(
                PromoCodeActivity.PromoCodeResult.Success(true)
            )

            requireActivity().setResult(
                Activity.RESULT_OK,
                resultIntent
            )

            requireActivity().finish()
        }
    }

    override fun setupToolbar(): MenuConfig {
        return MenuConfig.Builder().apply {
            menuResId = R.id.toolbar
            activity = WeakReference(requireActivity())
            enabled = false
        }.build()
    }
}
