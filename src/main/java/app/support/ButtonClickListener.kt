package app.support

import android.view.View
import com.telvazo.android.common.utils.CustomSingleActionDialogCard

/** The button of a single-action dialog card: closes the card, then runs the caller's action. */
class ButtonClickListener(
    private val onClick: (() -> Unit)?,
    private val customSingleActionDialogCard: CustomSingleActionDialogCard,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        CustomSingleActionDialogCard.dismiss(customSingleActionDialogCard)
        onClick?.invoke()
    }
}
