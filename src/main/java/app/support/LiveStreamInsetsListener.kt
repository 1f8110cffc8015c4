/*
 * Stores the received insets on the fragment and publishes them. It then turns the system-bar
 * insets into margins, padding and sizes for the header, video container, cohost views and
 * overlays. In landscape the top inset is ignored everywhere it would add top space. The fragment
 * must be attached with a view, because requireContext and requireView throw otherwise.
 */
package app.support

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment

/**
 * Adjusts the live stream UI to the window insets it receives.
 */
class LiveStreamInsetsListener(private val fragment: LiveStreamFragment) : OnApplyWindowInsetsListener {
	override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
		fragment.windowInsets = windowInsets
		// Only system-bar insets are used below; IME and display-cutout insets are not included.
		val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
		fragment.safeAreaInsetsLiveData.value = windowInsets
		fragment.swipeupViewModel.provideBottomInset(insets.bottom)
		fragment.updateVideoAreaLayout()

		(fragment.binding.tvCleanMode.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
			insets.bottom

		val isLandscape = fragment.requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
		val headerView: View? = fragment.requireView().findViewById(R.id.fragment_header)
		headerView?.setPadding(
			headerView.paddingLeft,
			if (isLandscape) 0 else insets.top,
			headerView.paddingRight,
			headerView.paddingBottom
		)

		// Thumbnail
		(fragment.binding.imgFiller.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = insets.bottom

		val rightPanelParams = fragment.binding.cohostContainer.layoutParams as ViewGroup.MarginLayoutParams
		val topInset = if (isLandscape) {
			0
		}
		else {
			insets.top
		}
		// The top margin is the dimension plus the top inset. For example, 72px plus a 66px status
		// bar gives 138px in portrait and 72px in landscape.
		rightPanelParams.topMargin = fragment.requireContext().resources
			.getDimensionPixelSize(R.dimen.header_projected_safe_margin_without_tip_meter) + topInset

		val containerParams = fragment.binding.fragmentVideo.layoutParams as ViewGroup.MarginLayoutParams
		containerParams.leftMargin = insets.left
		containerParams.bottomMargin = insets.bottom
		containerParams.rightMargin = insets.right
		// The container fills the screen minus the insets. For example, a 1080x2400 screen with a
		// 126px bottom inset gets height 2274; its width loses the left and right insets.
		containerParams.height = fragment.requireActivity().screenSize().height - insets.bottom
		containerParams.width = fragment.requireActivity().screenSize().width - insets.left - insets.right

		// Cohost view
		fragment.requireView().findViewById<View>(R.id.fragment_cohost_display)?.let {
			// 42dp converted to pixels is added under the top inset.
			it.setPadding(
				insets.left,
				(if (isLandscape) 0 else insets.top) + it.context.dpToPx(42).toInt(),
				insets.right,
				insets.bottom
			)
		}

		val status: FullStreamData? = fragment.liveStreamViewModel.streamData.value
		// The overlay's top padding changes only when stream data exists and a recording is
		// available; otherwise it keeps its earlier padding.
		if (status != null && StreamStatus.isRecordingAvailable(status)) {
			val isLandscape2 = fragment.requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
			fragment.binding.eventEndedOverlayView.setPadding(
				fragment.binding.eventEndedOverlayView.paddingLeft,
				if (isLandscape2) {
					0
				}
				else {
					insets.top
				},
				fragment.binding.eventEndedOverlayView.paddingRight,
				fragment.binding.eventEndedOverlayView.paddingBottom
			)
		}

		// The insets are returned unconsumed, so child views still receive them.
		return windowInsets
	}
}
