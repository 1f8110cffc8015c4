/*
 * Holds every backdrop setting given at construction and, when run, hands all of them to the
 * card's backdrop view in a single setBackdrop call. It then builds a BackdropAnimator from the
 * backdrop, the card's max top position and the backdrop bottom offset.
 */
package com.obvaria.asphalt.aloha.card

import android.graphics.drawable.Drawable
import androidx.core.view.doOnPreDraw
import com.obvaria.asphalt.aloha.assets.illustration.Illustration
import com.obvaria.asphalt.aloha.card.internal.BackdropAnimator
import com.obvaria.asphalt.aloha.icon.IconData

internal class SetBackdropCardRunnable(
    private val card: AlohaCard,
    private val title: String,
    private val titleTextAlignment: BackdropTitleTextAlignment,
    private val subtitle: String,
    private val iconLeft: IconData,
    private val iconRight: IconData,
    private val iconRightAccessibilityDescription: String,
    private val illustrationLeft: Illustration,
    private val backgroundPattern: Drawable
) : Runnable {
    override fun run() {
        with(card) {
            backDrop.setBackdrop(
                title,
                titleTextAlignment,
                subtitle,
                iconLeft,
                iconRight,
                iconRightAccessibilityDescription,
                illustrationLeft,
                backgroundPattern
            )
            // doOnPreDraw runs the block once, just before the next draw, so both positions are
            // read at that point, and each run replaces any earlier backdropAnimator.
            cardLayout.doOnPreDraw {
                backdropAnimator = BackdropAnimator(
                    backDrop,
                    cardPropertyProvider.getMaxTopPosition(),
                    getBackDropBottomOffset()
                )
            }
        }
    }
}
