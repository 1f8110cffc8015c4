/*
 * Exposes setCleanMode as a function value bound to this fragment instance.
 */
package com.telvazo.live.legacy.features.livestream.header

internal fun LiveStreamHeaderFragment.cleanModeReference(): (Boolean) -> Unit = this::setCleanMode
