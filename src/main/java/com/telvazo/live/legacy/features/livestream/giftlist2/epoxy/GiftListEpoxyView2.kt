/*
 * Shows one gift as a FrameLayout holding the inflated item binding, with the selection shown by
 * the name's color and weight. The Epoxy model sets model, the callbacks and itemSelected on the
 * view. renderClick runs the pre-click hook and then, after a short pause, the click callback with
 * the tapped gift.
 */
package com.telvazo.live.legacy.features.livestream.giftlist2.epoxy

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.support.GiftListItemBinding
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GiftListEpoxyView2 @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * These lateinit properties must be assigned before renderClick reads them, or access throws
   * UninitializedPropertyAccessException.
   */
  lateinit var model: GiftListItemModel
  lateinit var onGiftClicked: ((GiftListItemModel) -> Unit)
  lateinit var beforeOnGiftClicked: (() -> Unit)

  val binding = GiftListItemBinding.inflate(LayoutInflater.from(context), this)

  var giftImageView: AppCompatImageView = binding.giftItemImage
  var giftNameView: TextView = binding.giftItemName
  var giftPriceView: TextView = binding.giftItemPrice

  /**
   * The setter restyles the name at once: true gives white bold text, false gives the
   * recorded_event_time color in the regular face.
   */
  var itemSelected: Boolean = false
    set(value) {
      field = value
      if (value) {
        giftNameView.setTextColor(/* color= */ ContextCompat.getColor(context, R.color.white))
        giftNameView.typeface = Typeface.DEFAULT_BOLD
      } else {
        giftNameView.setTextColor(/* color= */ ContextCompat.getColor(context, R.color.recorded_event_time))
        giftNameView.typeface = Typeface.DEFAULT
      }
    }

  companion object {
    fun renderClick(
      view: GiftListEpoxyView2
    ) {
      // beforeOnGiftClicked runs first on the main thread, then onGiftClicked gets the model bound
      // at tap time 50 ms later.
      val model = view.model
      // Each call makes its own main-dispatcher scope, so the launch is not tied to the view's
      // lifecycle.
      CoroutineScope(Dispatchers.Main).launch {
        view.beforeOnGiftClicked()
        // The delay suspends without blocking the main thread, so other UI work can run between
        // the hook and the click.
        delay(50)
        view.onGiftClicked(model)
      }
    }
  }
}
