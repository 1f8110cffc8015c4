package app.support

import androidx.recyclerview.widget.RecyclerView

/** A question choice row of the quiz, bound through its data binding. */
class ChoiceViewHolder(@JvmField val binding: ChoiceBinding) : RecyclerView.ViewHolder(binding.root)
