/*
 * Holds the text, image URLs and drawable ids for one article card; only the title and description
 * must be given.
 */
package com.obvaria.asphalt.shuffle.articlecard

/**
 * As a data class, equals, hashCode and copy cover all ten fields.
 */
data class ArticleCardData(
  val imageUrl: String = "",
  val cardTitle: String,
  val cardDescription: String,
  val sourceText: String = "",
  val productLogoUrl: String = "",
  val productLogoDrawableId: Int = 0,
  val iconDrawableId: Int = 0,
  val actionItem1DrawableId: Int = 0,
  val actionItem2DrawableId: Int = 0,
  val actionItem3DrawableId: Int = 0
)
