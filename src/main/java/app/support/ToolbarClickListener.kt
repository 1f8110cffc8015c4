package app.support

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.telvazo.android.presentation.token.activity.TokenActivity

/**
 * Click on the token button of a toolbar fragment (HomeFragment2, kind 4): opens the token screen,
 * as the token balance of the explore toolbar does.
 */
class ToolbarClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as Fragment
        fragment.startActivity(Intent(fragment.requireContext(), TokenActivity::class.java).putExtra("source", "Token"))
    }
}
