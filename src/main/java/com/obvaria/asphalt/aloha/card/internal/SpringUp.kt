/*
 * SnapStrategy case holding a top Int, a separate type from SnapToPosition despite the same shape.
 */
package com.obvaria.asphalt.aloha.card.internal

internal class SpringUp(val top: Int) : SnapStrategy()
