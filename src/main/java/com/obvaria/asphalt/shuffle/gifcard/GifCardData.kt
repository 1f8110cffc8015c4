package com.obvaria.asphalt.shuffle.gifcard

import com.obvaria.asphalt.shuffle.ShuffleHeaderData

/** Data class for GIF Card. [ShuffleHeaderData] for header**/
data class GifCardData(
    val headerData: ShuffleHeaderData,
    val gifImageUrl: String
)
