/*
 * Shows the updating layout while the flag is true and removes it from layout with GONE when
 * false.
 */
package com.telvazo.android.presentation.home.fragment

import kotlinx.coroutines.flow.FlowCollector

class UpdatingVisibilityCollector(
    private val fragment: ExploreFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.layoutUpdating.root.visibility =
            if (value) android.view.View.VISIBLE else android.view.View.GONE
    }
}
