/*
 * Data-free singleton case of SnapStrategy, told apart from DismissSnap only by type.
 */
package com.obvaria.asphalt.aloha.card.internal

internal object NoStrategy : SnapStrategy()
