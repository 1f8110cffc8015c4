package com.obvaria.asphalt.aloha.button.swipebutton

/**
 * The swipe button's seek bar, as the presenter listens to it.
 */
class SwipeButtonView {

    interface SeekBarViewEvents {
        /**
         * progress is on the seek bar's 0..100 scale.
         */
        fun onProgressChanged(progress: Int)

        fun onStartTrackingTouch()

        fun onStopTrackingTouch()
    }
}
