package com.telvazo.android.presentation.home.adapter.renderer.feeditem

import app.support.LanguageNames
import app.support.SettingItemViewHolder
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.data.models.bookshelf.models.SettingsModel

/**
 * Follows later changes of a settings row's summary, which SettingsRenderer observes after binding
 * the row: the same per-section mapping as its bind (ported from renderer/l3's settings renderer).
 * A null summary changes nothing.
 */
internal class SettingsSummaryObserver(
    private val model: SettingsModel,
    private val holder: SettingItemViewHolder,
    private val utils: BookshelfUtils,
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        if (value == null) return
        when (model.section) {
            SettingsModel.SectionType.REPORT_ISSUE -> holder.binding.tvSettingItemValue.text = "v2.31.0"
            SettingsModel.SectionType.LANG ->
                holder.binding.tvSettingItemValue.text = LanguageNames.getLanguageName(utils.appContext, value)
            SettingsModel.SectionType.YOB -> holder.binding.tvSettingItemValue.text = value
            SettingsModel.SectionType.DOWNLOAD_CONTROL -> holder.binding.btnSwitch.isChecked = value.toBoolean()
            else -> {}
        }
    }
}
