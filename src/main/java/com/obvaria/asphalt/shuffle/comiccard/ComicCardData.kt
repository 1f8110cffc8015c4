package com.obvaria.asphalt.shuffle.comiccard

import com.obvaria.asphalt.shuffle.ShuffleHeaderData

/** Data class for Comic Card. [ShuffleHeaderData] for header.**/
data class ComicCardData(
    val headerData: ShuffleHeaderData,
    val comicCardItemData: List<ComicCardItemData>
)
