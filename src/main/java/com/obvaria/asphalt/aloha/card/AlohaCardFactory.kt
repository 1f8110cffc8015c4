package com.obvaria.asphalt.aloha.card

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * Builds [AlohaCard]s. A card is shown in [cardParentView], or in the activity's content view.
 */
class AlohaCardFactory {

    companion object {

        /**
         * A modal card with a dismiss button.
         */
        @JvmStatic
        fun getDialogCard(cardParentView: ViewGroup, contentView: View): AlohaCard =
            AlohaCard(DialogCardConfig(contentView, cardParentView))

        @JvmStatic
        fun getDialogCard(activity: Activity, contentView: View): AlohaCard =
            getDialogCard(activity.contentParent(), contentView)

        /**
         * A card that cannot be dragged or dismissed by the user.
         */
        @JvmStatic
        @JvmOverloads
        fun getFixedCard(cardParentView: ViewGroup, contentView: View, isModal: Boolean = true): AlohaCard =
            AlohaCard(FixedCardConfig(contentView, cardParentView, isModal))

        @JvmStatic
        @JvmOverloads
        fun getFixedCard(activity: Activity, contentView: View, isModal: Boolean = true): AlohaCard =
            getFixedCard(activity.contentParent(), contentView, isModal)

        /**
         * A modal card that rests on [snapPoints] (fractions of its height shown), starts on
         * [startSnapPointIndex] and is dismissed by dragging it down.
         */
        @JvmStatic
        @JvmOverloads
        fun getDismissibleNotchCard(
            cardParentView: ViewGroup,
            contentView: View,
            snapPoints: List<Float>,
            startSnapPointIndex: Int,
            noPaddingTop: Boolean = false
        ): AlohaCard = AlohaCard(
            DismissibleNotchCardConfig(contentView, cardParentView, snapPoints, startSnapPointIndex, noPaddingTop)
        )

        @JvmStatic
        @JvmOverloads
        fun getDismissibleNotchCard(
            activity: Activity,
            contentView: View,
            snapPoints: List<Float>,
            startSnapPointIndex: Int,
            noPaddingTop: Boolean = false
        ): AlohaCard = getDismissibleNotchCard(activity.contentParent(), contentView, snapPoints, startSnapPointIndex, noPaddingTop)

        private fun Activity.contentParent(): ViewGroup = findViewById<ViewGroup>(android.R.id.content)
    }
}
