package com.telvazo.android.presentation.foryou

import app.support.GenreChipModel
import app.support.SerialCodec
import com.telvazo.android.data.models.foryou.GenreData

/**
 * Maps genre data items to chip models for the adapter
 */
class GenreDataMapper: SerialCodec() {
    /**
     * Any source other than GenreData throws ClassCastException.
     */
    override fun convertItem(source: Any): GenreChipModel {
        return GenreChipModel(source as GenreData)
    }
}
