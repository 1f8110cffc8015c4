package com.obvaria.asphalt.shuffle.comiccard

/**  Data class for Comic Item. **/
data class ComicCardItemData(val imageUrl: String)
