/*
 * Pairs one shuffle header with the article cards grouped under it.
 */
package com.obvaria.asphalt.shuffle.articlecard

import com.obvaria.asphalt.shuffle.ShuffleHeaderData

data class GroupedArticleCardData(
        val headerData: ShuffleHeaderData,
        val articleCardDataList: List<ArticleCardData>
)
