/*
 * Function object that passes a ViewGroup to ViewGroups.childrenOf and returns the resulting
 * element sequence unchanged.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.ElementSequence
import app.support.ViewGroups
import android.view.View
import android.view.ViewGroup

internal object NormalTabTextViews : (ViewGroup) -> ElementSequence<View> {

    override fun invoke(it: ViewGroup): ElementSequence<View> = ViewGroups.childrenOf(it)

}
