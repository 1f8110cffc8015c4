/*
 * Returns the host activity's default ViewModel factory on each invoke; this throws if the
 * fragment is then detached.
 */
package com.telvazo.live.legacy.features.livestream.header

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider2(viewController: Fragment) :
    Function0<ViewModelProvider.Factory> by { viewController.requireActivity().defaultViewModelProviderFactory }
