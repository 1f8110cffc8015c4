/*
 * Supplies the host activity's default view-model factory each time it is called, and throws if
 * the fragment is not attached to an activity.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
