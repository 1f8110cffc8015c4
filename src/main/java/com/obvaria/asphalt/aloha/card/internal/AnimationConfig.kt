package com.obvaria.asphalt.aloha.card.internal

/**
 * The animations a card uses to enter the screen and to leave it.
 */
class AnimationConfig(val showAnimation: AnimationInfo, val dismissAnimation: AnimationInfo)
