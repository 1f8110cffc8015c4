package app.support

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.telvazo.live.legacy.features.livestream.topuptoken.TopUpTokenListContentFragment

/**
 * Hands the top-up list's window insets to its view, whose pay button keeps clear of the system
 * bars; the insets pass on unchanged.
 */
class TopUpInsetsListener(private val fragment: TopUpTokenListContentFragment) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        fragment.mainView.bottomInsetsProvider = insets
        return insets
    }
}
