/*
 * Acts as a one-shot layout listener that places a video control's start and end buttons and its
 * two icons from the host view's measured width, then hides both fade views. Buttons already laid
 * out get their margins at once; the others get per-button listeners, and the icons are positioned
 * just before their next draw.
 */
package app.support

import android.view.View
import android.widget.FrameLayout
import com.obvaria.app.util.VideoControlView

class VideoControlLayoutListener(@JvmField val controlView: VideoControlView, @JvmField val layoutWidth: Int)
    : View.OnLayoutChangeListener
{
    override fun onLayoutChange(v: View, valueXLeft: Int, valueYLeft: Int, valueXRight: Int, valueBottom: Int, valueXTop: Int, valueTop: Int, valueRight: Int, valueYBottom: Int)
    {
        // Removing itself first makes the listener run once per registration.
        v.removeOnLayoutChangeListener(this)
        val parentLayoutWidth = v.measuredWidth
        val endButton = controlView.endButton
        if (ViewSupport.Layout.isLaidOut(endButton) && !endButton.isLayoutRequested) {
            // Centres the button a quarter of the parent's width from its edge. For a parent width
            // of 800 and a button width of 100, the margin is 800/4 − 100/2 = 150.
            val margin = ((parentLayoutWidth / 4) - (endButton.measuredWidth / 2))
            val params = (endButton.layoutParams as FrameLayout.LayoutParams)
            params.marginEnd = margin
            endButton.layoutParams = params
        } else {
            // A button that is not laid out, or is waiting for layout, has no reliable width yet,
            // so its margin is set later from the same parent width.
            endButton.addOnLayoutChangeListener(EndButtonLayoutListener(parentLayoutWidth))
        }
        val startButton = controlView.startButton
        if (ViewSupport.Layout.isLaidOut(startButton) && !startButton.isLayoutRequested) {
            val margin = ((parentLayoutWidth / 4) - (startButton.measuredWidth / 2))
            val params = (startButton.layoutParams as FrameLayout.LayoutParams)
            params.marginStart = margin
            startButton.layoutParams = params
        } else {
            startButton.addOnLayoutChangeListener(StartButtonLayoutListener(parentLayoutWidth))
        }
        val firstIcon = controlView.firstIcon
        PreDrawAction.add(firstIcon, FirstIconPositioner(firstIcon, parentLayoutWidth, layoutWidth))
        val secondIcon = controlView.secondIcon
        PreDrawAction.add(secondIcon, SecondIconPositioner(secondIcon, parentLayoutWidth, layoutWidth))
        controlView.firstFadeView.setAlpha(0f)
        controlView.secondFadeView.setAlpha(0f)
    }
}
