/*
 * Receives each PagingData of top-up token list models, turns every model into a TokenItem wired
 * to the fragment's tokenAdapterCallbacks, and passes the mapped data to groupieAdapter.d.c.
 * Preselection reads fragment.eventId and writes fragment.isLaunched, so this state is shared with
 * the fragment.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3

import app.support.LogHub
import app.support.TokenItem
import androidx.paging.PagingData
import androidx.paging.map
import com.telvazo.android.data.models.topuptoken.TopUpTokenListItemModel
import kotlinx.coroutines.flow.FlowCollector

class PagingDataEmitter(
    private val fragment: VGTokenBottomSheetFragment
) : FlowCollector<PagingData<TopUpTokenListItemModel>> {
    override suspend fun emit(value: PagingData<TopUpTokenListItemModel>) {

        fragment.groupieAdapter.d.c(
            value.map {
                // Plan fields come from index 0 of topUpTokenListItemPlansModel, so every model
                // needs at least one plan or the indexing throws.
                TokenItem(
                    tokenSkuCode = it.topUpTokenListItemPlansModel[0].skuCode,
                    Id2 = it.id,
                    OTHER_ID = it.topUpTokenListItemPlansModel[0].id,
                    icon = it.imageUrl,
                    tokenAmount = it.topUpTokenListItemPlansModel[0].metaData.displayTokenAmount,
                    tokenAmountBonus = it.topUpTokenListItemPlansModel[0].metaData.displayTokenAmountBonus,
                    price = it.topUpTokenListItemPlansModel[0].tokenPrice,
                    recyclerViewCallbacks = fragment.tokenAdapterCallbacks
                ).apply {
                    LogHub.debug("default token item ID ${fragment.eventId}")
                    // Preselect the item matching the default ID, or the first item when no default ID is set
                    if (fragment.eventId != null) {
                        // With eventId 7 and items 3 then 7, only item 7 is selected; this branch
                        // ignores isLaunched, so a matching item is selected again whenever it is
                        // mapped.
                        if (it.id == fragment.eventId) {
                            fragment.tokenAdapterCallbacks.selectToken(this@apply)
                            fragment.isLaunched = true
                        }
                    } else if (!fragment.isLaunched) {
                        // With no eventId and items 3 then 7, item 3 is selected and the
                        // isLaunched flag then keeps item 7 from being selected.
                        fragment.tokenAdapterCallbacks.selectToken(this@apply)
                        fragment.isLaunched = true
                    }

                }
            }
        )

    }

}
