/*
 * Builds the group-dim flag holder, starting false; the extra parentheses change nothing.
 */
package com.telvazo.live.legacy.features.recordedevent

import app.support.MutableLiveValue

fun RecordedEvent2ViewModel.createGroupDimEnabledState() = MutableLiveValue((false))
