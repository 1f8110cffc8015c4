/*
 * Cross-fades two tip-meter increment labels from one animated fraction. As it rises from 0 to 1,
 * the first label grows and moves from url/2 to rest, while the second shrinks and moves up by
 * url/2.
 */
package app.support

import android.animation.ValueAnimator
import com.telvazo.live.legacy.features.livestream.messaging.tipmeter.TipMeterWidget

public class TipMeterAnimationListener(
    private val widget: TipMeterWidget,
    private val url: Int
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator?) {
    val graphType: Float = animation?.animatedValue as Float
    widget.binding.tipMeterIncrementLabel.apply {
        scaleY = graphType
        translationY = url * (1-graphType) / 2f
    }

    widget.binding.tipMeterIncrementLabelAnimateOut.apply {
        scaleY = (1 - graphType)
        translationY = -url * graphType / 2f
    }
  }
}
