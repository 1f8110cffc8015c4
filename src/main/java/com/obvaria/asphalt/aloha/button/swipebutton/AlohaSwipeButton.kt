package com.obvaria.asphalt.aloha.button.swipebutton

/**
 * Swipe-to-confirm button: its look (Type, Intent), its State, and the events it reports.
 */
class AlohaSwipeButton {

    enum class Type {
        PRIMARY,
        SECONDARY;

        companion object {
            val default = PRIMARY
        }
    }

    enum class State {
        ACTIVE,
        INACTIVE,
        LOADING;

        companion object {
            val default = ACTIVE
        }
    }

    enum class Intent {
        POSITIVE,
        DESTRUCTIVE;

        companion object {
            val default = POSITIVE
        }
    }

    interface EventsListener {
        fun onSwipeCompleted()

        /**
         * progress is the 0..1 fraction of the swipe.
         */
        fun onThumbMoved(progress: Float)

        fun userInteractionStarted()

        fun userInteractionEnded()
    }
}
