/*
 * Finds the verify-account screen's back button, name input, progress bar and positive button
 * under a root view and keeps them as read-only properties.
 */
package app.support

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.telvazo.live.legacy.R

/** Typed views of the fragment_authentication_verify_account layout. */
class FragmentAuthenticationVerifyAccountBinding(
    val root: View,
    val btnBack: ImageView,
    val nameInput: EditText,
    val progress: ProgressBar,
    val btnPositive: AlohaButton,
) {
    companion object {
        /**
         * JvmStatic lets Java call bind on the class directly. A missing id makes findViewById
         * return null, which the non-null constructor parameters reject by throwing rather than
         * storing it.
         */
        @JvmStatic
        fun bind(root: View) = FragmentAuthenticationVerifyAccountBinding(
            root,
            root.findViewById(R.id.btn_back),
            root.findViewById(R.id.name_input),
            root.findViewById(R.id.progress),
            root.findViewById(R.id.btn_positive),
        )
    }
}
