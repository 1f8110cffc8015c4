/*
 * Builds a confirmation sheet with a title, a description with tappable links, positive and
 * negative buttons and an optional illustration, all hosted in a DialogCard. Each button dismisses
 * the card and runs its listener from the dismiss callback. The negative listener is also the
 * card's user dismiss listener, so the dismiss icon and a swipe count as a negative answer. The
 * secondary constructors first run the primary one, which builds the whole view, and then reveal
 * either a drawable resource or a themed illustration.
 */
package com.obvaria.asphalt.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.obvaria.asphalt.R
import com.obvaria.asphalt.buttons.AsphaltButton
import com.obvaria.asphalt.theming.AsphaltIllustrationView
import com.obvaria.asphalt.theming.Illustration
import com.obvaria.asphalt.utils.DebounceClickListener
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible

class PositiveNegativeDialogCard(
  context: Context,
  title: String,
  description: CharSequence,
  positiveButtonText: String,
  positiveResponseListener: () -> Unit,
  negativeButtonText: String,
  negativeResponseListener: () -> Unit
) {
  /**
   * Inflated without a parent; DialogCard adds it to its content container.
   */
  private val view: View = LayoutInflater.from(context).inflate(
    R.layout.asphalt_positive_negative_action_dialog_card,
    null
  )

  private val dialogCard: DialogCard
  /**
   * Set only by the drawable-resource constructor; null otherwise.
   */
  private var drawableResId: Int? = null
  /**
   * Set only by the themed-illustration constructor; null otherwise.
   */
  private var illustration: Illustration? = null

  init {
    dialogCard = DialogCard(
      context,
      view
    )

    // Makes a dismissal through the icon or a swipe behave like the negative button.
    dialogCard.userDismissListener = negativeResponseListener

    // Hidden until a secondary constructor supplies an illustration.
    view.findViewById<AsphaltIllustrationView>(R.id.iv_illustration).makeGone()

    view.findViewById<TextView>(R.id.tv_title).text = title
    view.findViewById<TextView>(R.id.tv_description).text = description

    val tvDescription = view.findViewById<TextView>(R.id.tv_description)
    // LinkMovementMethod makes link spans in the description respond to taps.
    tvDescription.movementMethod = LinkMovementMethod.getInstance()

    view.findViewById<AsphaltButton>(R.id.btn_positive).apply {
      this.text = positiveButtonText
      setOnClickListener(object : DebounceClickListener() {
        override fun doClick(v: View) {
          // The listener runs after the dialog is dismissed, or at once if it was not showing.
          dialogCard.dismiss(positiveResponseListener)
        }
      })
    }

    view.findViewById<AsphaltButton>(R.id.btn_negative).apply {
      this.text = negativeButtonText
      setOnClickListener(object : DebounceClickListener() {
        override fun doClick(v: View) {
          dialogCard.dismiss(negativeResponseListener)
        }
      })
    }
  }

  /**
   * Runs the primary constructor, then shows the drawable if one is given.
   */
  constructor(
    context: Context,
    title: String,
    description: CharSequence,
    @DrawableRes illustration: Int?,
    positiveButtonText: String,
    positiveResponseListener: () -> Unit,
    negativeButtonText: String,
    negativeResponseListener: () -> Unit
  ) : this(
    context, title, description, positiveButtonText,
    positiveResponseListener, negativeButtonText, negativeResponseListener
  ) {
    this.drawableResId = illustration
    setDrawableRes(illustration)
  }

  /**
   * Runs the primary constructor, then shows the themed illustration if one is given.
   */
  constructor(
    context: Context,
    title: String,
    description: CharSequence,
    themedIllustration: Illustration?,
    positiveButtonText: String,
    positiveResponseListener: () -> Unit,
    negativeButtonText: String,
    negativeResponseListener: () -> Unit
  ) : this(
    context, title, description, positiveButtonText,
    positiveResponseListener, negativeButtonText, negativeResponseListener
  ) {
    this.illustration = themedIllustration
    setIllustrationFromTheme(themedIllustration)
  }

  fun show(showListener: (() -> Unit)? = null) {
    dialogCard.show(showListener)
  }

  fun dismiss(dismissListener: (() -> Unit)? = null) {
    dialogCard.dismiss(dismissListener)
  }

  /**
   * The backing field starts null even though the card already holds the negative listener;
   * setting a value replaces it on the card.
   */
  var userDismissListener: (() -> Unit)? = null
    set(value) {
      field = value
      dialogCard.userDismissListener = value
    }

  fun showLoader() {
    dialogCard.showLoader()
  }

  fun dismissLoader() {
    dialogCard.dismissLoader()
  }

  private fun setDrawableRes(@DrawableRes illustration: Int?) {
    // A null resource leaves the illustration hidden.
    if (illustration != null) {
      view.findViewById<AsphaltIllustrationView>(R.id.iv_illustration).makeVisible()
      view.findViewById<AsphaltIllustrationView>(R.id.iv_illustration).setImageResource(illustration)
    }
  }

  private fun setIllustrationFromTheme(illustration: Illustration?) {
    // A null illustration leaves the view hidden.
    if (illustration != null) {
      view.findViewById<AsphaltIllustrationView>(R.id.iv_illustration).makeVisible()
      view.findViewById<AsphaltIllustrationView>(R.id.iv_illustration).setIllustration(illustration)
    }
  }
}
