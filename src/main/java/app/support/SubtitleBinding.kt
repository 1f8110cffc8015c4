/*
 * Holds the already-inflated player views as public fields. getRoot exposes the ConstraintLayout
 * as the top view that ViewBinding callers attach.
 */
package app.support

import android.view.SurfaceView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.aliyun.subtitle.SubtitleView
import com.telvazo.android.presentation.vod.mediacontroller.AdsControlView
import com.telvazo.android.presentation.vod.mediacontroller.VideoControlView
import com.telvazo.android.presentation.vod.mediacontroller.VideoGestureView

/** Typed views of the VOD player screen (activity_vod). */
class SubtitleBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val adsControlView: AdsControlView,
    @JvmField val aliView: SurfaceView,
    @JvmField val progressPlayerLoading: LottieAnimationView,
    @JvmField val subtitleView: SubtitleView,
    @JvmField val videoControlView: VideoControlView,
    @JvmField val videoGestureView: VideoGestureView,
) : ViewBinding {
    /**
     * The root field keeps its ConstraintLayout type, while this returns it as a plain View.
     */
    override fun getRoot(): View = root
}
