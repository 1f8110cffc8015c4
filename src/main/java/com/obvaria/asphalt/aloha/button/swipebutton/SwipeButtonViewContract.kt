/*
 * Declares what the swipe button's view must offer to whatever drives it: its text and text
 * opacity, click and enabled state, and the background, text, spinner and thumb colours. It also
 * covers accessibility text and TalkBack status, and the seek bar's progress, animation, thumb
 * size, shadow and interaction. Showing or hiding the text, seek bar and spinner is part of it
 * too. Each colour setter takes no argument and switches to one fixed state instead of taking a
 * colour value.
 */
package com.obvaria.asphalt.aloha.button.swipebutton

internal interface SwipeButtonViewContract {

    fun setText(text: String)

    fun updateTextOpacity(opacity: Float)

    fun setOnButtonClickListener(listener: () -> Unit)

    fun setButtonEnabled(enabled: Boolean)

    fun isButtonEnabled(): Boolean

    fun setButtonClickable(isClickable: Boolean)

    fun isButtonClickable(): Boolean

    fun hideText()

    fun showText()

    fun setButtonBackgroundToFillActive()

    fun setButtonBackgroundToFillInactive()

    fun setButtonBackgroundToBorderInactive()

    fun setButtonBackgroundToFillError()

    fun setButtonBackgroundToBorderActive()

    fun setButtonBackgroundToBorderError()

    fun setTextColorToActive()

    fun setTextColorToInactive()

    fun setTextColorToError()

    fun setTextColorToStaticWhite()

    fun setSpinnerColorToActive()

    fun setSpinnerColorToBackground()

    fun setSpinnerColorToError()

    fun setSeekBarThumbColorToActiveWithWhiteIcon()

    fun setSeekBarThumbColorToInactiveWithWhiteIcon()

    fun setSeekBarThumbColorToErrorWithWhiteIcon()

    fun setSeekBarThumbColorToBackgroundWithActiveIcon()

    fun setSeekBarThumbColorToBackgroundWithInactiveIcon()

    fun setSeekBarThumbColorToBackgroundWithErrorIcon()

    fun updateAccessibilityText(text: String, hint: String = "")

    fun getAccessibilityHintForLoadingState(): String

    fun isTalkBackOn(): Boolean

    fun listenToSeekBarEvents(listener: SwipeButtonView.SeekBarViewEvents)

    fun updateSeekBarProgress(progress: Int)

    /**
     * Overrides inherit these defaults and cannot restate them, so a call that passes only
     * progress gets a duration of 0 and an onEnd that does nothing.
     */
    fun animateSeekBarProgress(progress: Int, duration: Long = 0, onEnd: () -> Unit = {})

    fun expandSeekBarThumb()

    fun shrinkSeekBarThumb()

    fun enableSeekbarInteraction()

    fun disableSeekBarInteraction()

    fun enableSeekBarThumbShadow()

    fun disableSeekBarThumbShadow()

    fun showSeekBar()

    fun hideSeekBar()

    fun showSpinner()

    fun hideSpinner()
}
