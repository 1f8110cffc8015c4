package app.support

import android.view.View
import com.telvazo.live.legacy.data.model.socket.QuestionChoice

/**
 * A click on a question choice row: hands the row's choice to the screen's answer handler, with
 * the adapter's selection update to run once the answer is confirmed.
 */
class ChoiceClickListener(
    private val holder: ChoiceViewHolder,
    private val onOptionChosen: (QuestionChoice, () -> Unit) -> Unit,
    private val onConfirmed: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.binding.choice?.let { onOptionChosen(it, onConfirmed) }
    }
}
