/*
 * Stateless singleton case of the sealed SnapStrategy hierarchy, carrying no data.
 */
package com.obvaria.asphalt.aloha.card.internal

internal object DismissSnap : SnapStrategy()
