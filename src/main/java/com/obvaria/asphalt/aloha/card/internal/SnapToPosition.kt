/*
 * SnapStrategy case carrying a top offset as an Int, fixed at construction.
 */
package com.obvaria.asphalt.aloha.card.internal

internal class SnapToPosition(val top: Int): SnapStrategy()
