/*
 * Logs an AnalyticsEvent13 first and then opens PromoCodeActivity for a result. Because the
 * fragment's own startActivityForResult is used, the outcome comes back to the fragment's
 * onActivityResult.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.AnalyticsEvent13
import android.content.Intent
import com.telvazo.android.presentation.promoCode.activity.PromoCodeActivity

internal class EnterAccessCodeAction(private val homeFragment: HomeProfileFragment2) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        with(homeFragment) {
            logEvent(AnalyticsEvent13())
            // 911: request code for the promo code screen
            startActivityForResult(
                Intent(
                    requireContext(),
                    PromoCodeActivity::class.java
                ), 911
            )
        }
    }
}
