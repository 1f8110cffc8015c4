/*
 * Shows the same not-registered error card for a phone number. Here both the register action and
 * closing only dismiss the card. Equality is by class alone.
 */
package com.telvazo.android.auth.ui

import android.app.Activity

import com.obvaria.asphalt.dialog.DialogCard

class MobileNotRegisteredComponent(val countryCode: String, val phone: String) {
    /**
     * Each showComponent call replaces this with a new view.
     */
    var errorComponent: MobileNotRegisteredErrorComponentImpl? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != MobileNotRegisteredComponent::class.java) return false
        return true
    }

    override fun hashCode(): Int {
        return MobileNotRegisteredComponent::class.java.hashCode()
    }

    fun showComponent(activity: Activity) {
        errorComponent = MobileNotRegisteredErrorComponentImpl(activity)
        // The number is the country code and phone joined with no separator.
        errorComponent?.setPhoneNumber(countryCode + phone)
        val dialogCard = DialogCard(activity, errorComponent!!)
        val mobileNotRegisteredErrorListener = object : MobileNotRegisteredErrorListener {
            override fun onRegisterClicked() {
                dialogCard.dismiss()
            }

            override fun onErrorClose() {
                dialogCard.dismiss()
            }
        }
        // User dismissal goes through the listener's close path.
        dialogCard.userDismissListener = { mobileNotRegisteredErrorListener.onErrorClose() }
        errorComponent?.setMobileNotRegisteredErrorListener(mobileNotRegisteredErrorListener)
        dialogCard.show()
    }

    fun removeComponent() {

    }
}
