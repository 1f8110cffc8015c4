/*
 * Builds a dialog with a title, a description, one button and an optional illustration from the
 * asphalt_single_action_dialog_card layout, and hands the inflated view to a DialogCard that does
 * the showing and dismissing. The primary constructor fills the texts, hides the illustration and
 * wires the button. The two secondary constructors then reveal the illustration from either a
 * drawable resource or a theme Illustration. Show, dismiss, loader and user-dismiss calls all pass
 * straight through to that DialogCard.
 */
package com.obvaria.asphalt.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.obvaria.asphalt.R
import com.obvaria.asphalt.buttons.AsphaltButton
import com.obvaria.asphalt.theming.AsphaltIllustrationView
import com.obvaria.asphalt.theming.Illustration
import com.obvaria.asphalt.utils.DebounceClickListener
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible

class SingleActionDialogCard(
    context: Context,
    title: String,
    description: CharSequence,
    buttonText: String,
    buttonClickListener: (() -> Unit)? = null
) {

    /**
     * Inflated with no parent, so the DialogCard is given a view that is not yet attached
     * anywhere.
     */
    private val view: View =
        LayoutInflater.from(context).inflate(R.layout.asphalt_single_action_dialog_card, null)
    private val dialogCard: DialogCard = DialogCard(context, view)
    private var drawableResId: Int? = null
    private var illustration: Illustration? = null

    /**
     * Each assignment is also pushed into the DialogCard, so setting it after construction still
     * reaches the card.
     */
    var userDismissListener: (() -> Unit)? = null
        set(value) {
            field = value
            dialogCard.userDismissListener = value
        }

    constructor(
        context: Context,
        title: String,
        description: CharSequence,
        illustration: Int?,
        buttonText: String,
        buttonClickListener: (() -> Unit)? = null
    ) : this(
        context = context,
        title = title,
        description = description,
        buttonText = buttonText,
        buttonClickListener = buttonClickListener
    ) {
        // The init block has already run and hidden the illustration by now; a null resource id
        // leaves it hidden.
        this.drawableResId = illustration
        setDrawableRes(illustration)
    }

    constructor(
        context: Context,
        title: String,
        description: CharSequence,
        themedIllustration: Illustration?,
        buttonText: String,
        buttonClickListener: (() -> Unit)? = null
    ) : this(
        context = context,
        title = title,
        description = description,
        buttonText = buttonText,
        buttonClickListener = buttonClickListener
    ) {
        this.illustration = themedIllustration
        setIllustrationFromTheme(themedIllustration)
    }

    /**
     * Runs before either secondary constructor's body, so the illustration starts gone and is
     * revealed afterwards only if one was supplied.
     */
    init {
        val illustrationView = view.findViewById<AsphaltIllustrationView>(R.id.iv_illustration)
        illustrationView.makeGone()

        val titleView = view.findViewById<TextView>(R.id.tv_title)
        titleView.text = title

        val descriptionView = view.findViewById<TextView>(R.id.tv_description)
        descriptionView.text = description

        // LinkMovementMethod lets links or clickable spans inside the description respond to taps.
        val linkDescriptionView = view.findViewById<TextView>(R.id.tv_description)
        linkDescriptionView.movementMethod = LinkMovementMethod.getInstance()

        val buttonView = view.findViewById<AsphaltButton>(R.id.btn_positive)
        buttonView.text = buttonText

        // A click dismisses the card and passes the caller's buttonClickListener to
        // DialogCard.dismiss as its dismiss listener, instead of calling it here.
        view.findViewById<AsphaltButton>(R.id.btn_positive).setOnClickListener(object : DebounceClickListener() {
            override fun doClick(v: View) {
                dialogCard.dismiss(buttonClickListener)
            }
        })
    }

    fun show(showListener: (() -> Unit)? = null) {
        dialogCard.show(showListener)
    }

    fun dismiss(dismissListener: (() -> Unit)? = null) {
        dialogCard.dismiss(dismissListener)
    }

    fun isShowing() = dialogCard.isShowing()

    private fun setDrawableRes(resId: Int?) {
        resId?.let {
            view.findViewById<AsphaltIllustrationView>(R.id.iv_illustration).makeVisible()
            view.findViewById<AsphaltIllustrationView>(R.id.iv_illustration).setImageResource(it)
        }
    }

    private fun setIllustrationFromTheme(illustration: Illustration?) {
        illustration?.let {
            view.findViewById<AsphaltIllustrationView>(R.id.iv_illustration).makeVisible()
            view.findViewById<AsphaltIllustrationView>(R.id.iv_illustration)
                .setIllustration(illustration)
        }
    }

    fun showLoader() {
        dialogCard.showLoader()
    }

    fun dismissLoader() {
        dialogCard.dismissLoader()
    }
}
