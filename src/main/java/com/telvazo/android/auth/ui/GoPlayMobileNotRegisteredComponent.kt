/*
 * Shows a not-registered error card for a phone number. The register action tries to open a
 * campaign link through an external ACTION_VIEW intent and falls back to the app's WebActivity
 * when that launch fails. Each show builds a new error view and ties it to a DialogCard through a
 * listener. The close action and user dismissal both only dismiss the card.
 */
package com.telvazo.android.auth.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.obvaria.asphalt.dialog.DialogCard
import com.telvazo.android.common.web.WebActivity

class GoPlayMobileNotRegisteredComponent(val countryCode: String, val phone: String) {

    private var errorComponent: MobileNotRegisteredErrorComponentImpl? = null
    val GOJEK_ONELINK_CAMPAIGN_GOPLAY = "https://campaign.link.example/app"

    internal fun openOnelinkInWebActivity(activity: Activity) {
        // Adds a boolean extra set to true to the WebActivity intent.
        activity.startActivity(WebActivity.IntentFactory.createIntent(activity, "", GOJEK_ONELINK_CAMPAIGN_GOPLAY)
                .apply {
                    putExtra("KEY_IS_FROM_MOBILE_NOT_REGISTERED_COMPONENT", true)
                })
    }

    /**
     * Equality depends on class alone, so countryCode and phone are ignored. hashCode matches this
     * by returning the class hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != GoPlayMobileNotRegisteredComponent::class.java) return false
        return true
    }

    override fun hashCode(): Int {
        return GoPlayMobileNotRegisteredComponent::class.java.hashCode()
    }

    fun showComponent(activity: Activity) {
        errorComponent = MobileNotRegisteredErrorComponentImpl(activity)
        // Joins the parts with no separator, e.g. "+62" and "8123" give "+628123".
        errorComponent?.setPhoneNumber(countryCode + phone)
        val dialogCard = DialogCard(activity, errorComponent!!)
        val mobileNotRegisteredErrorListener = object : MobileNotRegisteredErrorListener {
            override fun onRegisterClicked() {
                // The card is dismissed before the link is launched.
                dialogCard.dismiss()
                activity.run {
                    Intent(Intent.ACTION_VIEW,
                            Uri.parse(GOJEK_ONELINK_CAMPAIGN_GOPLAY)).apply {
                        // ActivityNotFoundException means no app handles the URI, and
                        // SecurityException means the launch was refused. Both fall back to the
                        // in-app web view.
                        try {
                            startActivity(this)
                        } catch (ex: ActivityNotFoundException) {
                            openOnelinkInWebActivity(activity)
                        } catch (ex: SecurityException) {
                            openOnelinkInWebActivity(activity)
                        }
                    }
                }
            }

            override fun onErrorClose() {
                dialogCard.dismiss()
            }
        }
        dialogCard.userDismissListener = { mobileNotRegisteredErrorListener.onErrorClose() }
        errorComponent?.setMobileNotRegisteredErrorListener(mobileNotRegisteredErrorListener)
        dialogCard.show()
    }

    fun removeComponent() {
    }
}
