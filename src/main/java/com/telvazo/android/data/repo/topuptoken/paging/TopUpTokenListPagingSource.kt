package com.telvazo.android.data.repo.topuptoken.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.telvazo.android.data.models.topuptoken.TopUpTokenListItemMetadataModel
import com.telvazo.android.data.models.topuptoken.TopUpTokenListItemModel
import com.telvazo.android.data.models.topuptoken.TopUpTokenListItemPlansModel
import com.telvazo.android.data.repo.topuptoken.api.TokenListAPI
import com.telvazo.android.data.repo.topuptoken.repo.TopUpTokenPagingException

import shared.TopUpTokenPagingReason

import java.io.IOException

import retrofit2.HttpException

/**
 * Keys are 1-based page numbers passed directly to the API.
 */
class TopUpTokenListPagingSource(
    private val api: TokenListAPI
) : PagingSource<Int, TopUpTokenListItemModel>() {
    /**
     * Holds twelve fixed items, each with one plan. Ids 9 to 12 reuse the SKU8 plan, so the item
     * ids are unique while the sku and plan ids repeat. In most entries token equals tokenBaseMin
     * plus bonusMin; for example, 2000 + 100 = 2100 for SKU2, and 130000 + 20000 = 150000 for
     * SKU5.
     */
    var sampleItems: List<TopUpTokenListItemModel> = listOf(
        TopUpTokenListItemModel(
            id = "1",
            sku = "SKU1",
            image = "https://cdn.example/images/token-item.png",
            plans = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans1",
                    code = "code1",
                    provider = "google play",
                    price = 50000,
                    token = 1000,
                    metadata = TopUpTokenListItemMetadataModel(
                        tokenBaseMin = 1000,
                        bonusMin = 0,
                        priceBase = 50000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "2",
            sku = "SKU2",
            image = "https://cdn.example/images/token-item.png",
            plans = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans2",
                    code = "code2",
                    provider = "google play",
                    price = 100000,
                    token = 2100,
                    metadata = TopUpTokenListItemMetadataModel(
                        tokenBaseMin = 2000,
                        bonusMin = 100,
                        priceBase = 100000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "3",
            sku = "SKU3",
            image = "https://cdn.example/images/token-item.png",
            plans = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans3",
                    code = "code3",
                    provider = "google play",
                    price = 55000,
                    token = 1200,
                    metadata = TopUpTokenListItemMetadataModel(
                        tokenBaseMin = 1100,
                        bonusMin = 100,
                        priceBase = 55000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "4",
            sku = "SKU4",
            image = "https://cdn.example/images/token-item.png",
            plans = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans4",
                    code = "code4",
                    provider = "google play",
                    price = 5000,
                    token = 120,
                    metadata = TopUpTokenListItemMetadataModel(
                        tokenBaseMin = 100,
                        bonusMin = 20,
                        priceBase = 5000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "5",
            sku = "SKU5",
            image = "https://cdn.example/images/token-item.png",
            plans = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans5",
                    code = "code5",
                    provider = "google play",
                    price = 500000,
                    token = 150000,
                    metadata = TopUpTokenListItemMetadataModel(
                        tokenBaseMin = 130000,
                        bonusMin = 20000,
                        priceBase = 500000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "6",
            sku = "SKU6",
            image = "https://cdn.example/images/token-item.png",
            plans = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans6",
                    code = "code6",
                    provider = "google play",
                    price = 1000,
                    token = 70,
                    metadata = TopUpTokenListItemMetadataModel(
                        tokenBaseMin = 70,
                        bonusMin = 0,
                        priceBase = 1000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "7",
            sku = "SKU7",
            image = "https://cdn.example/images/token-item.png",
            plans = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans7",
                    code = "code7",
                    provider = "google play",
                    price = 10000,
                    token = 100,
                    metadata = TopUpTokenListItemMetadataModel(
                        tokenBaseMin = 100,
                        bonusMin = 50,
                        priceBase = 10000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "8",
            sku = "SKU8",
            image = "https://cdn.example/images/token-item.png",
            plans = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans8",
                    code = "code8",
                    provider = "google play",
                    price = 20000,
                    token = 200,
                    metadata = TopUpTokenListItemMetadataModel(
                        tokenBaseMin = 200,
                        bonusMin = 0,
                        priceBase = 20000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "9",
            sku = "SKU8",
            image = "https://cdn.example/images/token-item.png",
            plans = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans8",
                    code = "code8",
                    provider = "google play",
                    price = 20000,
                    token = 200,
                    metadata = TopUpTokenListItemMetadataModel(
                        tokenBaseMin = 200,
                        bonusMin = 0,
                        priceBase = 20000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "10",
            sku = "SKU8",
            image = "https://cdn.example/images/token-item.png",
            plans = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans8",
                    code = "code8",
                    provider = "google play",
                    price = 20000,
                    token = 200,
                    metadata = TopUpTokenListItemMetadataModel(
                        tokenBaseMin = 200,
                        bonusMin = 0,
                        priceBase = 20000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "11",
            sku = "SKU8",
            image = "https://cdn.example/images/token-item.png",
            plans = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans8",
                    code = "code8",
                    provider = "google play",
                    price = 20000,
                    token = 200,
                    metadata = TopUpTokenListItemMetadataModel(
                        tokenBaseMin = 200,
                        bonusMin = 0,
                        priceBase = 20000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "12",
            sku = "SKU8",
            image = "https://cdn.example/images/token-item.png",
            plans = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans8",
                    code = "code8",
                    provider = "google play",
                    price = 20000,
                    token = 200,
                    metadata = TopUpTokenListItemMetadataModel(
                        tokenBaseMin = 200,
                        bonusMin = 0,
                        priceBase = 20000
                    )
                )
            )
        ),
    )

    /**
     * Only loads forward: the first load has no key and starts at page 1. The page size is always
     * 10, whatever params.loadSize asks for. No step can change the page, so its numbers stay the
     * same across calls.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TopUpTokenListItemModel> {
        return try {
            val currentPage = params.key ?: 1
            val serviceResponse = api.getTokenListUniverse(pageNumber = currentPage, pageSize = 10)

            // A response can arrive without an HTTP error and still be marked as failed. In that
            // case status is false, and the reason is read from error instead of data.
            if (serviceResponse.status) {
                // prevKey is null on every page, so prepend never loads anything. The list only
                // grows toward the end.
                LoadResult.Page(
                    data = serviceResponse.data.tokens,
                    prevKey = null,
                    nextKey = if (serviceResponse.data.paginationData.nextPage) {
                        ((serviceResponse.data.paginationData.page) + 1)
                    } else {
                        // A null next key tells Paging this is the last page, so no more appends
                        // are requested.
                        null
                    }
                )
            } else {
                // Expects error to be present whenever status is false, because it is unwrapped
                // with !! before being wrapped as Errors.
                LoadResult.Error(
                    TopUpTokenPagingException(TopUpTokenPagingReason.Errors(serviceResponse.error!!))
                )
            }
        } catch (exception: IOException) {
            // Network and I/O failures are reported with the Unknown reason, so the original
            // exception is not passed on. Exceptions other than these two still escape load.
            LoadResult.Error(TopUpTokenPagingException(TopUpTokenPagingReason.Unknown))
        } catch (exception: HttpException) {
            // Retrofit's HttpException covers non-2xx responses. It also maps to Unknown, so
            // callers cannot tell an HTTP error from a network error.
            LoadResult.Error(TopUpTokenPagingException(TopUpTokenPagingReason.Unknown))
        }
    }
    override fun getRefreshKey(state: PagingState<Int, TopUpTokenListItemModel>): Int? {
        // With no refresh key, a refresh or invalidation reloads from page 1 rather than near the
        // user's scroll position.
        return null
    }

}
