/*
 * Drives the filter chip row from each resource emission. Loading clears the chips, success
 * rebuilds them while keeping earlier selections, and error lets the tab accept empty results and
 * asks it to refresh.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.FilterChipItem
import app.support.Resource
import com.telvazo.android.data.models.explore.FilterObjectListWrapper
import com.telvazo.android.data.models.network.Status
import kotlinx.coroutines.flow.FlowCollector

class ResourceFilterCollector(
    private val fragment: ExploreTabFragment,
) : FlowCollector<Resource<out FilterObjectListWrapper?>> {

    override suspend fun emit(
        it: Resource<out FilterObjectListWrapper?>,
    ) {
        when (it.status){
            Status.LOADING -> {
                // The selected ids are read before clearing and written back after, so they
                // persist across the empty list; null becomes an empty array.
                val oldSelectedIds = fragment.selectedFilterIds
                    ?: IntArray(0)

                fragment.binding!!.filterView.setItems(emptyList())
                fragment.selectedFilterIds = oldSelectedIds
            }
            Status.SUCCESS -> {
                // A success carrying no data is treated as a broken state and throws.
                val data = it.data ?: throw IllegalStateException()
                val oldSelectedIds = fragment.selectedFilterIds
                    ?: IntArray(0)
                val filters = data.filters.mapIndexed { index, filter ->
                    FilterChipItem(filter.id, filter.title, filter.value, filter.key, false, index)
                }
                // Chips whose viewType is in the saved ids come back selected, e.g. saved ids [2]
                // reselect the chip with viewType 2.
                fragment.binding!!.filterView.setItems(filters.map {
                    if (it.viewType in oldSelectedIds) it.copyWithSelected(true) else it
                })
            }
            Status.ERROR -> {
                fragment.exploreTabViewModel.allowEmptyResults = true
                // tryEmit does not suspend; it returns false and drops the signal if the shared
                // flow cannot take it.
                fragment.exploreTabViewModel.refreshTrigger.tryEmit(Unit)
            }
            else->{}
        }
    }
}
