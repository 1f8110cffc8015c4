/*
 * Each time a Rental arrives, this logs a message and then puts the rental's disclaimer into the
 * TVOD disclaimer text view of the fragment held by the given TvodDisclaimerObserver.
 */
package com.telvazo.android.presentation.detail.fragment

import app.support.LogHub
import androidx.lifecycle.Observer
import com.telvazo.android.R
import com.telvazo.android.data.models.details.Rental

class RentalDisclaimerObserver(private val tvodObserver: TvodDisclaimerObserver) : Observer<Rental> {

    override fun onChanged(rental: Rental) {
        LogHub.log("showing from rental object")
        tvodObserver.fragment.requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_tvod_disclaimer).text =
            rental.disclaimer
    }
}
