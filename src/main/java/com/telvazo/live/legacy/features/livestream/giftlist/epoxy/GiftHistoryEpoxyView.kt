/*
 * Shows one gift-history chip: a title of at most 14 characters and an image loaded by Glide.
 * chipModel must be set before updateChip is called, or reading the lateinit property throws.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.epoxy

import adb.ChipGiftHistoryBinding
import adb.ChipModel
import app.support.LogHub
import com.bumptech.glide.Glide
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

class GiftHistoryEpoxyView @JvmOverloads constructor(
    c: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(c, attrs, defStyleAttr) {

    private val binding = ChipGiftHistoryBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var chipModel: ChipModel

    fun updateChip() {
        LogHub.e("chip item $chipModel")
        // Titles longer than 14 characters are cut to their first 14; for example, a 20-character
        // title shows 14 characters, and a 14-character title stays whole.
        binding.text1.text = if (chipModel.title.length > 14) {
            chipModel.title.substring(0, 14)
        } else {
            chipModel.title
        }
        // Load the chip image into the image view
        Glide.with(this)
            .load(chipModel.imageUrl)
            .into(binding.image)
    }
}
