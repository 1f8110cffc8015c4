/*
 * Returns the host activity's ViewModelStore on each invoke, so view models are kept at activity
 * scope.
 */
package com.telvazo.live.legacy.features.livestream.header

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider1(viewController: Fragment) :
    Function0<ViewModelStore> by { viewController.requireActivity().viewModelStore }
