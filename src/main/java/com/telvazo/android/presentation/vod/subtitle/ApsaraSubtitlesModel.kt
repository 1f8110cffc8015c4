package com.telvazo.android.presentation.vod.subtitle

import app.support.ListItem

class ApsaraSubtitlesModel(
    name: String,
    format: String,
    locale: String,
    url: String
) : ListItem {

    var selected = false
    var index = 0
    var name: String
    var locale: String
    var clickInvokeFn: () -> Unit

    init {
        this.name = name
        this.locale = locale
        this.clickInvokeFn = {}
    }

    override fun getId(): String {
        // Every instance returns this same id, whatever its locale.
        return "apsara_subtitle_setting_id"
    }

    override fun getType(): String {
        return "apsara_subtitle_setting_item"
    }

    // Two subtitle entries count as the same only when their locales match.
    override fun compareTo(other: ListItem): Int {
        // The cast throws ClassCastException if other is another kind of ListItem; differing
        // locales always give -1, never 1.
        if (this.locale == (other as ApsaraSubtitlesModel).locale) {
            return 0
        }
        return -1
    }

    // Fixed view type number of this list item.
    override fun getViewType(): Int {
        return 0x14927
    }
}
