package app.support

import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.text.AlohaTextView

/**
 * The views of layout_cohost_invite_view that the co-host invite card works with, as
 * CohostInviteObserver looks them up: the buttons, and the countdown that CohostInviteTimer drives.
 */
class CohostInviteViews(
    val root: ConstraintLayout,
    val acceptButton: AlohaButton,
    val refuseButton: ConstraintLayout,
    val progressBar: ProgressBar,
    val timerText: AlohaTextView,
)
