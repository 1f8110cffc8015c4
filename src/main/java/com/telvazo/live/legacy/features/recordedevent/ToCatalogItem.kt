/*
 * Wraps a Catalog as a RecommendationItem.CatalogItem2 that holds this same catalog.
 */
package com.telvazo.live.legacy.features.recordedevent

import com.telvazo.live.legacy.features.livecontainer.RecommendationItem
import com.telvazo.live.legacy.features.recommendation.model.Catalog

fun Catalog.toCatalogItem2() = RecommendationItem.CatalogItem2(this)
