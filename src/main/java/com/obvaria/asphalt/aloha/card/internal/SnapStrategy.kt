/*
 * Sealed root, so a when over its subtypes can be checked for exhaustiveness.
 */
package com.obvaria.asphalt.aloha.card.internal

internal sealed class SnapStrategy
