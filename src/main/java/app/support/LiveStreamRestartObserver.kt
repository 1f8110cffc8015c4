/*
 * Reloads the live-stream detail data in the parent SwipeLiveFragment whenever the observed value
 * becomes true, using the fragment's swipe-up arguments and the current auth token.
 */
package app.support

import androidx.lifecycle.Observer
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment
import com.telvazo.live.legacy.features.swipe.SwipeLiveFragment

internal class LiveStreamRestartObserver<T>(private val fragment: LiveStreamFragment) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        // False and null are ignored; the parent must be a SwipeLiveFragment or the cast throws.
        if(t == true){
            (fragment.parentFragment as SwipeLiveFragment).loadDetailData(
                fragment.getSwipeupArgument().referenceId,
                fragment.getSwipeupArgument().voucherCode,
                fragment.getSwipeupArgument().barcodeId,
                AuthSession.currentToken() ?: "",
                !(fragment.parentFragment as SwipeLiveFragment).deeplinkUrl.isNullOrBlank()
            )
        }
    }
}
