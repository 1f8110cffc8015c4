/*
 * Supplies pages of top-up token list items to the Android Paging library from TokenListAPI, using
 * a page number as the paging key. Each load asks the API for one page of ten and checks the
 * response's status flag. On success it returns the tokens together with the next page number, or
 * null when the server says there is no next page. A failed status, an IOException or an
 * HttpException becomes an error result that wraps a TopUpTokenPagingException, so the paging UI
 * sees a reason instead of a thrown exception.
 */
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
 * The Int key is a one-based page number, and every page loaded through it holds
 * TopUpTokenListItemModel rows. The api passed in is the only source that load reads from.
 */
class TopUpTokenListPagingSource(
    private val api: TokenListAPI
) : PagingSource<Int, TopUpTokenListItemModel>() {
    /**
     * Twelve hardcoded items, each with exactly one plan. Items 9 to 12 have their own ids but
     * repeat the title, plan id, SKU code and prices of item 8. Item 2 shows how the amounts can
     * relate: a tokenAmount of 2100 equals a displayTokenAmount of 2000 plus a bonus of 100.
     * Because the property is a public var, code outside the class can replace the whole list.
     */
    var sampleItems: List<TopUpTokenListItemModel> = listOf(
        TopUpTokenListItemModel(
            id = "1",
            title = "SKU1",
            imageUrl = "https://cdn.example/images/token-item.png",
            topUpTokenListItemPlansModel = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans1",
                    skuCode = "code1",
                    paymentPlatform = "google play",
                    tokenPrice = 50000,
                    tokenAmount = 1000,
                    metaData = TopUpTokenListItemMetadataModel(
                        displayTokenAmount = 1000,
                        displayTokenAmountBonus = 0,
                        displayTokenPrice = 50000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "2",
            title = "SKU2",
            imageUrl = "https://cdn.example/images/token-item.png",
            topUpTokenListItemPlansModel = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans2",
                    skuCode = "code2",
                    paymentPlatform = "google play",
                    tokenPrice = 100000,
                    tokenAmount = 2100,
                    metaData = TopUpTokenListItemMetadataModel(
                        displayTokenAmount = 2000,
                        displayTokenAmountBonus = 100,
                        displayTokenPrice = 100000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "3",
            title = "SKU3",
            imageUrl = "https://cdn.example/images/token-item.png",
            topUpTokenListItemPlansModel = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans3",
                    skuCode = "code3",
                    paymentPlatform = "google play",
                    tokenPrice = 55000,
                    tokenAmount = 1200,
                    metaData = TopUpTokenListItemMetadataModel(
                        displayTokenAmount = 1100,
                        displayTokenAmountBonus = 100,
                        displayTokenPrice = 55000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "4",
            title = "SKU4",
            imageUrl = "https://cdn.example/images/token-item.png",
            topUpTokenListItemPlansModel = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans4",
                    skuCode = "code4",
                    paymentPlatform = "google play",
                    tokenPrice = 5000,
                    tokenAmount = 120,
                    metaData = TopUpTokenListItemMetadataModel(
                        displayTokenAmount = 100,
                        displayTokenAmountBonus = 20,
                        displayTokenPrice = 5000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "5",
            title = "SKU5",
            imageUrl = "https://cdn.example/images/token-item.png",
            topUpTokenListItemPlansModel = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans5",
                    skuCode = "code5",
                    paymentPlatform = "google play",
                    tokenPrice = 500000,
                    tokenAmount = 150000,
                    metaData = TopUpTokenListItemMetadataModel(
                        displayTokenAmount = 130000,
                        displayTokenAmountBonus = 20000,
                        displayTokenPrice = 500000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "6",
            title = "SKU6",
            imageUrl = "https://cdn.example/images/token-item.png",
            topUpTokenListItemPlansModel = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans6",
                    skuCode = "code6",
                    paymentPlatform = "google play",
                    tokenPrice = 1000,
                    tokenAmount = 70,
                    metaData = TopUpTokenListItemMetadataModel(
                        displayTokenAmount = 70,
                        displayTokenAmountBonus = 0,
                        displayTokenPrice = 1000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "7",
            title = "SKU7",
            imageUrl = "https://cdn.example/images/token-item.png",
            topUpTokenListItemPlansModel = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans7",
                    skuCode = "code7",
                    paymentPlatform = "google play",
                    tokenPrice = 10000,
                    tokenAmount = 100,
                    metaData = TopUpTokenListItemMetadataModel(
                        displayTokenAmount = 100,
                        displayTokenAmountBonus = 50,
                        displayTokenPrice = 10000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "8",
            title = "SKU8",
            imageUrl = "https://cdn.example/images/token-item.png",
            topUpTokenListItemPlansModel = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans8",
                    skuCode = "code8",
                    paymentPlatform = "google play",
                    tokenPrice = 20000,
                    tokenAmount = 200,
                    metaData = TopUpTokenListItemMetadataModel(
                        displayTokenAmount = 200,
                        displayTokenAmountBonus = 0,
                        displayTokenPrice = 20000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "9",
            title = "SKU8",
            imageUrl = "https://cdn.example/images/token-item.png",
            topUpTokenListItemPlansModel = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans8",
                    skuCode = "code8",
                    paymentPlatform = "google play",
                    tokenPrice = 20000,
                    tokenAmount = 200,
                    metaData = TopUpTokenListItemMetadataModel(
                        displayTokenAmount = 200,
                        displayTokenAmountBonus = 0,
                        displayTokenPrice = 20000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "10",
            title = "SKU8",
            imageUrl = "https://cdn.example/images/token-item.png",
            topUpTokenListItemPlansModel = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans8",
                    skuCode = "code8",
                    paymentPlatform = "google play",
                    tokenPrice = 20000,
                    tokenAmount = 200,
                    metaData = TopUpTokenListItemMetadataModel(
                        displayTokenAmount = 200,
                        displayTokenAmountBonus = 0,
                        displayTokenPrice = 20000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "11",
            title = "SKU8",
            imageUrl = "https://cdn.example/images/token-item.png",
            topUpTokenListItemPlansModel = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans8",
                    skuCode = "code8",
                    paymentPlatform = "google play",
                    tokenPrice = 20000,
                    tokenAmount = 200,
                    metaData = TopUpTokenListItemMetadataModel(
                        displayTokenAmount = 200,
                        displayTokenAmountBonus = 0,
                        displayTokenPrice = 20000
                    )
                )
            )
        ),
        TopUpTokenListItemModel(
            id = "12",
            title = "SKU8",
            imageUrl = "https://cdn.example/images/token-item.png",
            topUpTokenListItemPlansModel = listOf(
                TopUpTokenListItemPlansModel(
                    id = "plans8",
                    skuCode = "code8",
                    paymentPlatform = "google play",
                    tokenPrice = 20000,
                    tokenAmount = 200,
                    metaData = TopUpTokenListItemMetadataModel(
                        displayTokenAmount = 200,
                        displayTokenAmountBonus = 0,
                        displayTokenPrice = 20000
                    )
                )
            )
        ),
    )

    /**
     * Runs once per page request from the paging library. It turns a single API call into either a
     * Page with forward-only keys or an Error that carries a TopUpTokenPagingReason.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TopUpTokenListItemModel> {
        // The API call and the reading of its response both sit inside the try. A network or HTTP
        // failure then comes back as a LoadResult.Error, not as an exception thrown into the
        // paging machinery.
        return try {
            // The initial load and every refresh arrive with a null key, because getRefreshKey
            // returns null. In both cases loading starts at page 1.
            val currentPage = params.key ?: 1
            // The second argument is always 10, whatever loadSize the params ask for. So each
            // request is for ten items, even when the library asks for a larger first load.
            val serviceResponse = api.getTokenListUniverse(currentPage, 10)

            // The status flag decides which branch runs; error is read only when status is false.
            // A response with status true but an empty tokens list still becomes a normal Page.
            if (serviceResponse.status) {
                // prevKey is always null, so the library never loads backwards and the list only
                // grows by appending. The next key comes from the page number the server reports,
                // not from currentPage. For example, a response saying page 3 with nextPage true
                // gives nextKey 4, and the library's next append calls load with key 4.
                LoadResult.Page(
                    data = serviceResponse.data.tokens,
                    prevKey = null,
                    nextKey = if (serviceResponse.data.paginationData.nextPage) {
                        ((serviceResponse.data.paginationData.page) + 1)
                    } else {
                        // A null nextKey tells the library the end of the list has been reached,
                        // so it stops asking for more pages.
                        null
                    }
                )
            } else {
                // A failed response without error is reported with the Unknown reason.
                LoadResult.Error(
                    TopUpTokenPagingException(serviceResponse.error?.let { TopUpTokenPagingReason.Errors(it) } ?: TopUpTokenPagingReason.Unknown)
                )
            }
        } catch (exception: IOException) {
            // I/O failures such as a lost connection are reported with the Unknown reason, and the
            // exception's own details are dropped. Exception types other than IOException and
            // HttpException are not caught here and propagate out of load.
            LoadResult.Error(TopUpTokenPagingException(TopUpTokenPagingReason.Unknown))
        } catch (exception: HttpException) {
            // An HttpException comes from Retrofit when the response code is not successful. It is
            // given the same Unknown reason as an I/O failure, so the caller cannot tell the two
            // apart.
            LoadResult.Error(TopUpTokenPagingException(TopUpTokenPagingReason.Unknown))
        }
    }
    /**
     * When the source is invalidated, the library asks this method where a fresh source should
     * start reading.
     */
    override fun getRefreshKey(state: PagingState<Int, TopUpTokenListItemModel>): Int? {
        // Returning null means every refresh loads from page 1 again, whatever position the user
        // had scrolled to.
        return null
    }

}
