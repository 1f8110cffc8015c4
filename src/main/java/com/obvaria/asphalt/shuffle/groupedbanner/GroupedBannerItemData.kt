/*
 * One banner: an image URL and a caption, which defaults to empty and is then hidden.
 */
package com.obvaria.asphalt.shuffle.groupedbanner

data class GroupedBannerItemData(
    val imageUrl: String,
    val imageText: String = ""
) {
override fun toString(): String =
        "GroupedBannerItemData(imageUrl=$imageUrl, imageText=$imageText)"
}
