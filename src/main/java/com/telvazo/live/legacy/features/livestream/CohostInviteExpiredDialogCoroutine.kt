/*
 * Builds and shows the dialog for an expired cohost invite over a LiveStreamFragment. It inflates
 * the alert layout under a themed context and checks that its five child views exist. It then
 * wraps the root and button in a ButtonLayoutBinding and pads the root's bottom for orientation
 * and window insets. Last, it hands the view to an AlohaCard with a swipe listener and a button
 * action. If any child is missing, it throws and shows nothing.
 */
package com.telvazo.live.legacy.features.livestream

import android.content.res.Configuration
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.support.ButtonLayoutBinding
import app.support.SwipeCardEventListener
import app.support.ViewFinder2
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity

internal suspend fun LiveStreamFragment.showCohostInviteExpiredDialog() {
        // Inflated with no parent, so the view is attached only when the card takes it below.
        val view =
            LayoutInflater.from(
                ContextThemeWrapper(requireContext(), R.style.AsphaltAloha_PinkThemeDark)
            ).inflate(R.layout.cohost_invite_accept_expired_error_dialog, null, false)
        // Every child view of the dialog layout must be present; the first missing one is reported
        var missingId = R.id.alert_bottom_barrier
        // Each nested check first sets missingId to the id it is about to look up. When a check
        // fails, control falls out to the throw with the id of that first missing view, and later
        // ids are never checked.
        if (ViewFinder2.findChildViewById<Barrier>(missingId, view) != null) {
            missingId = R.id.alert_button
            val alertButton = ViewFinder2.findChildViewById<AlohaButton>(missingId, view)
            if (alertButton != null) {
                missingId = R.id.alert_description
                if (ViewFinder2.findChildViewById<AlohaTextView>(missingId, view) != null) {
                    missingId = R.id.alert_illust_view
                    if (ViewFinder2.findChildViewById<AlohaIllustrationView>(missingId, view) != null) {
                        missingId = R.id.alert_title
                        if (ViewFinder2.findChildViewById<AlohaTextView>(missingId, view) != null) {
                            // The root must be a ConstraintLayout; any other root type makes this
                            // cast throw ClassCastException.
                            val constraintLayout = view as ConstraintLayout
                            val dialogBinding = ButtonLayoutBinding(constraintLayout, alertButton)
                            // The bottom inset from windowInsets, or 0 when windowInsets is null.
                            val extraPadding = windowInsets?.getInsets(7)?.bottom ?: 0
                            // Only the bottom padding changes, to the orientation's dimension plus
                            // the inset; for example, 48 px in landscape plus a 24 px inset gives
                            // 72 px.
                            constraintLayout.setPadding(
                                constraintLayout.paddingLeft,
                                constraintLayout.paddingTop,
                                constraintLayout.paddingRight,
                                requireContext()
                                    .resources
                                    .getDimensionPixelSize(
                                            if (requireContext().resources.configuration.orientation ==
                                                Configuration.ORIENTATION_LANDSCAPE
                                            ) {
                                                R.dimen.cohost_invite_dialog_landscape_padding
                                            } else {
                                                R.dimen.cohost_invite_dialog_portrait_padding
                                            }
                                        ) + extraPadding,
                            )
                            val dialogCard =
                                AlohaCardFactory.getDialogCard(getDialogContainer(false), constraintLayout)
                            dialogCard.setCardEventListener(SwipeCardEventListener(this@showCohostInviteExpiredDialog))
                            // The action passed in sets the alert button's click listener to
                            // ClickDispatcher8 with this card and case 3.
                            dialogCard.show(
                                CohostInviteExpiredDialogCoreAction(
                                    dialogBinding,
                                    dialogCard,
                                )
                            )
                            (requireActivity() as SwipeHostActivity).onNavbarInsetsChanged(true)
                            // Reached only when all five lookups succeed; returning skips the
                            // throw below.
                            return
                        }
                    }
                }
            }
        }
        // missingId still holds the id whose lookup failed, turned into its resource name for the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
