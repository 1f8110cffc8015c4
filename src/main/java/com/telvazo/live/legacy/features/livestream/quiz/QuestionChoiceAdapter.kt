/*
 * Binds quiz choices in one of two modes chosen by submitChoices. In the first mode, selectable
 * QuestionChoice rows are highlighted through updateSelection. In the second,
 * AnsweredQuestionChoice rows show vote bars scaled against the total vote count. Callers set the
 * colour fields and itemWidth before items are bound; itemWidth is read when answered rows are
 * created. Every row rebinds after submitChoices, and only the old and new rows rebind on a
 * selection change.
 */
package com.telvazo.live.legacy.features.livestream.quiz

import app.support.AnimatedViewHolder
import app.support.AnsweredChoiceBinding
import app.support.ChoiceBinding
import app.support.ChoiceClickListener
import app.support.ChoiceViewHolder
import app.support.LogHub
import app.support.layoutInflater

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telvazo.live.legacy.data.model.socket.AnswerTheme
import com.telvazo.live.legacy.data.model.socket.AnsweredQuestionChoice
import com.telvazo.live.legacy.data.model.socket.ChoiceModel
import com.telvazo.live.legacy.data.model.socket.QuestionChoice
import com.telvazo.live.legacy.data.model.socket.QuestionTheme

class QuestionChoiceAdapter(
    private val onOptionChosen: (QuestionChoice, () -> Unit) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Held at 1 or more after an answered submit so the bar calculation in onBindViewHolder never
     * divides by zero.
     */
    private var totalVotes : Int = 0
    var selectedAnswer : String? = null
    private var showResults = false
    var questionColors: QuestionTheme.QuestionChoiceColor? = null
    var answerColors: AnswerTheme.AnswerChoiceColor? = null
    private var choices : List<ChoiceModel> = emptyList()
    var itemWidth : Int = 0
    /**
     * NO_POSITION (-1) means no choice is highlighted.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION


    /**
     * Rebinding both the previous and the new row moves the highlight. A position of -1 is
     * skipped, because there is no row to refresh.
     */
    fun updateSelection(newSelectedPosition: Int) {
        val oldSelectedPosition = selectedPosition
        selectedPosition = newSelectedPosition
        LogHub.debug("answer confirmed $oldSelectedPosition $selectedPosition")
        if(oldSelectedPosition > RecyclerView.NO_POSITION) {
            notifyItemChanged(oldSelectedPosition) // Update old selection
        }

        if (selectedPosition  > RecyclerView.NO_POSITION) {
            notifyItemChanged(selectedPosition) // Update new selection
        }
    }
    /**
     * When xx is true, every entry must be an AnsweredQuestionChoice or the cast throws. In that
     * case only the selected answer id is stored. Otherwise the highlight is cleared. A null list
     * becomes empty.
     */
    fun submitChoices(entries: List<ChoiceModel>?, xx: Boolean, selectedAnswerId: String?, showResults: Boolean) {
        choices = entries?: emptyList()
        this.showResults = showResults

        if(xx) {
            totalVotes = choices.sumOf { (it as AnsweredQuestionChoice).numAnswerTakers }

            // For example, if every choice has 0 votes, the total becomes 1 and every bar sits at
            // the 44 minimum.
            if(totalVotes == 0) totalVotes++
            selectedAnswer = selectedAnswerId
        }else{
            updateSelection(RecyclerView.NO_POSITION)
        }

        // A full refresh is needed because row view types can change between submits.
        notifyDataSetChanged()
    }

    /**
     * Types 1 and 2 must match onCreateViewHolder; -1 falls into its answered-row branch.
     */
    override fun getItemViewType(position: Int): Int {
        val item = choices[position]

        return when(item) {
            is QuestionChoice -> 1
            is AnsweredQuestionChoice -> 2
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ChoiceViewHolder) {
            val choiceColors: List<String>?
            val item = choices[position] as QuestionChoice
            // Only the highlighted row uses selectedAnswerColors; the others use the theme's
            // choice colours.
            if (position == selectedPosition) {
                choiceColors = questionColors?.selectedAnswerColors
            }else{
                val questionColorsSafe = questionColors
                // The first color gets the "B3" alpha prefix (about 70% opacity)
                choiceColors = questionColorsSafe?.questionChoiceColors?.mapIndexed { index, color ->
                    if(index == 0) color.replace("#", "#B3") else color
                }
            }
            val bindView = holder.binding
            bindView.bindChoice(item)
            // At least two colours are expected: [0] tints the background and [1] colours the
            // label. Without colours, the layout's default look stays.
            choiceColors?.let {
                bindView.rootLayout.backgroundTintList = ColorStateList.valueOf(Color.parseColor(it[0]))
                bindView.label.setTextColor(ColorStateList.valueOf(Color.parseColor(it[1])))
            }
            // The trailing lambda highlights the position captured when this row was bound.
            bindView.rootLayout.setOnClickListener(
                ChoiceClickListener(
                    holder,
                    onOptionChosen
                ) { updateSelection(position) })
        }else if(holder is AnimatedViewHolder){
            val animatedViewHolder = holder
            val selectedAnswerId = selectedAnswer
            val animatedBinding = animatedViewHolder.binding
            val item = choices[position] as AnsweredQuestionChoice
            val minProgressValue = 44
            val colorsSafe = answerColors
            val currentTotalVotes = totalVotes
            val shouldShowAnimation = showResults
            animatedBinding.bindChoice(item)
            // With max equal to itemWidth, a choice holding every vote fills the bar: with 100 of
            // 100 votes and width 300, 256 + 44 = 300.
            animatedBinding.progressBar.max = animatedViewHolder.itemWidth
            // Votes scale into the range from 44 to itemWidth, so a choice with no votes still shows a
            // bar. For example, with itemWidth 300 and 25 of 100 votes: 25 * 256 / 100 = 64, plus 44
            // gives 108.
            val progressBarVal = (item.numAnswerTakers.toFloat() * (animatedViewHolder.itemWidth - minProgressValue) / currentTotalVotes).toInt()+minProgressValue
            // When showResults is true, bars animate with false for the right-answer flag and get
            // only the neutral and wrong-answer tints. The other branch passes isRightAnswer and
            // adds the correct-answer tint.
            if (shouldShowAnimation) {
                animatedViewHolder.animateProgress(animatedViewHolder.itemWidth, progressBarVal, false)
                colorsSafe?.let { colors ->
                    animatedBinding.progressBar.backgroundTintList =   ColorStateList.valueOf(Color.parseColor(colors.questionChoiceColors[0]))
                    animatedBinding.progressBar.secondaryProgressTintList = ColorStateList.valueOf(Color.parseColor(colors.wrongAnswerColors[0]))
                }

            } else {
                animatedViewHolder.animateProgress(animatedViewHolder.itemWidth, progressBarVal, item.isRightAnswer)
                colorsSafe?.let { colors ->
                    animatedBinding.progressBar.backgroundTintList =   ColorStateList.valueOf(Color.parseColor(colors.questionChoiceColors[0]))
                    // The user's own pick, when it is not the right answer, gets
                    // selectedWrongAnswerColors; every other row uses wrongAnswerColors.
                    animatedBinding.progressBar.secondaryProgressTintList = ColorStateList.valueOf(Color.parseColor(
                        if(selectedAnswerId == item.choiceId && !item.isRightAnswer) colors.selectedWrongAnswerColors[0] else colors.wrongAnswerColors[0])
                    )
                    animatedBinding.progressBar.progressTintList = ColorStateList.valueOf(Color.parseColor(colors.selectedCorrectAnswerColors[0]))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding = ChoiceBinding.inflate(
                parent.context.layoutInflater,
                parent,
                false
            )
            ChoiceViewHolder(binding)
        } else {
            val binding = AnsweredChoiceBinding.inflate(
                parent.context.layoutInflater,
                parent,
                false
            )
            // itemWidth is copied into the holder when it is created, so later changes reach only
            // newly created holders.
            AnimatedViewHolder(itemWidth, binding)
        }
    }


    override fun getItemCount(): Int {
        return choices.size
    }
}
