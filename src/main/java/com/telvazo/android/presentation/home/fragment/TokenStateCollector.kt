/*
 * Pushes token balance results into fragment.tokenBalance and the toolbar. Success and loading
 * results with data show their effective token. A loading result without data empties the toolbar,
 * and other statuses do nothing.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.Resource
import app.support.ToolbarManager
import app.support.TokenInfoModel

import com.telvazo.android.data.models.network.Status
import kotlinx.coroutines.flow.FlowCollector

class TokenStateCollector(private val fragment: ExploreFragment) : FlowCollector<Resource<TokenInfoModel>> {

    override suspend fun emit(value: Resource<TokenInfoModel>) {
        when (value.status) {
            Status.SUCCESS -> {
                // A success with null data leaves the stored balance and the toolbar unchanged.
                value.data?.let {
                    fragment.tokenBalance = it.effectiveToken
                    fragment.toolbarManager.dispatch(
                        ToolbarManager.Action.Update(fragment.tokenBalance)
                    )
                }
            }

            Status.LOADING -> {
                // A loading result may already carry data, so show it instead of emptying the
                // toolbar.
                value.data?.let {
                    fragment.tokenBalance = it.effectiveToken
                    fragment.toolbarManager.dispatch(
                        ToolbarManager.Action.Update(fragment.tokenBalance)
                    )
                } ?: run {
                    fragment.toolbarManager.dispatch(ToolbarManager.Action.Empty)
                }
            }

            else -> Unit
        }
    }
}
