/*
 * Applies each ValueAnimator frame to a target chosen by kind: 0 slides a search bar's left
 * container through its start margin, 1 updates an alert's progress text and bar, 2 sets a
 * renderer's fade speed, and any other kind fades a ViewGroup.
 */
package app.support

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obvaria.app.util.SearchBarView
import com.telvazo.common.alohacustom.AlohaCustomAlert
import com.telvazo.common.views.floatingView.FloatingRenderer

class AnimatorUpdateHandler(val ctx: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // ctx must be of the type this kind expects, or the cast throws ClassCastException on
            // the first frame.
            0 -> {
                val searchBar: SearchBarView =
                    ctx as SearchBarView
                val l = searchBar.leftContainer.getLayoutParams()
                val p = l as FrameLayout.LayoutParams
                val value = animation.animatedValue as Int
                p.marginStart = value
                searchBar.leftContainer.setLayoutParams(p)
            }
            1 -> {
                val alert: AlohaCustomAlert =
                    ctx as AlohaCustomAlert
                // Integer division by 1000 plus one means a value of 2500 shows 3, and 0 through
                // 999 show 1.
                alert.alertBinding.progressIndicator.text = ((animation.animatedValue as Int).div(1000) + 1)
                    .toString()
                alert.alertBinding.progressBar.progress = animation.animatedValue as Int
            }
            2 -> {
                val renderer: FloatingRenderer =
                    ctx as FloatingRenderer
                renderer.fadeSpeed = animation.animatedValue as Float
            }
            else -> {
                val view: ViewGroup =
                    ctx as ViewGroup
                view.alpha = animation.animatedValue as Float
                view.invalidate()
            }
        }
    }

}
