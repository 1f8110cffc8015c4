/*
 * Supplies pages of explore catalog items for one tab to the Android Paging library. Each load
 * requests one page of 20 using the tab and the comma-joined region, type and label filters. It
 * drops unknown entries and maps banners, cards and carousels to CatalogItem, using mappers built
 * from the response's server time. Paging only runs forward: the next key raises the page index
 * while the server reports another page.
 */
package com.telvazo.android.data.repo.explore.repo

import app.support.BannerToCatalogMapper
import app.support.CarouselItemMapper
import app.support.CatalogItemMapper
import app.support.CommonUtils2
import app.support.EventSink
import app.support.LogHub
import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.telvazo.android.data.models.common.CommonPagination
import com.telvazo.android.data.models.explore.CatalogApiItem
import com.telvazo.android.data.models.explore.CatalogItem
import com.telvazo.android.data.repo.explore.api.ExploreService
import com.telvazo.android.data.utils.GoPlayAPIException
import java.io.IOException
import retrofit2.HttpException

class ExplorePagingSource(
    context: Context,
    private val exploreService: ExploreService,
    private val tab: String,
    private val typeFilters: List<String>,
    private val labelFilters: List<String>,
    private val regionFilters: List<String>
) : PagingSource<ExplorePagingSource.PagingKey, CatalogItem>() {

    private val pageSize = 20
    private val analyticsTracker: EventSink?

    init {
        // The shared tracker is only available after initialisation with a context
        CommonUtils2.initAnalytics(context)
        analyticsTracker = CommonUtils2.analytics
    }

    // Paging moves only forward from page 1, so a refresh starts again at the first page.
    override fun getRefreshKey(state: PagingState<PagingKey, CatalogItem>): PagingKey? = null


    override suspend fun load(params: PagingSource.LoadParams<PagingKey>): PagingSource.LoadResult<PagingKey, CatalogItem> {
        // The first load has no key, so it starts at page 1 of this tab. Later loads use the key
        // produced by nextKey.
        val key = params.key ?: PagingKey(tab = tab, pageIndex = 1)

        try {
            // Each filter list is sent as one comma-joined string, so typeFilters ["x", "y"]
            // becomes "x,y".
            val response =
                exploreService.getHomeV3(tab,
                    regionFilters.joinToString(","),
                    typeFilters.joinToString(","),
                    labelFilters.joinToString(","),
                    key.pageIndex,
                    pageSize)
            if (response.success) {
                with(response.data) {
                    val catalogItems = run {
                        // Both mappers receive the same server time taken from this response.
                        val serverTime = serverTimeUnix

                        val carouselItemMapper = CarouselItemMapper(serverTime)
                        val catalogItemMapper = CatalogItemMapper(serverTime)
                        // Unknown entries are removed before mapping, so the else branch below
                        // only fires for an entry type not handled here.
                        val remainerCatalog = catalog.filter { it !is CatalogApiItem.Unknown }
                        remainerCatalog.map {
                            when (it) {
                                is CatalogApiItem.BannerItem -> BannerToCatalogMapper.INSTANCE.convertItem(it) as CatalogItem

                                is CatalogApiItem.CardItem -> catalogItemMapper.convertItem(it) as CatalogItem
                                is CatalogApiItem.Carousel -> carouselItemMapper.convertItem(it) as CatalogItem

                                else -> throw
                                IllegalArgumentException("This is either an Unknown data class or something else.")

                            }
                        }
                    }
                    LogHub.debug(
                        "pagination data Tab(value=$tab)\n" +
                                "$paginationData"
                    )
                    // prevKey is always null because loading never goes backwards from a page.
                    return PagingSource.LoadResult.Page(data = catalogItems,
                        prevKey = null,
                        nextKey = nextKey(key, paginationData))
                }
            } else {
                // A reply marked unsuccessful becomes an error result wrapping its error converted
                // by asOldErrors.
                return PagingSource.LoadResult.Error(GoPlayAPIException(response.error!!.asOldErrors()))
            }
        } catch (e: IOException) {
            return PagingSource.LoadResult.Error(e)
        } catch (e: HttpException) {
            return PagingSource.LoadResult.Error(e)
        } catch (e: IndexOutOfBoundsException) {
            // Only these three exception types become error results. Others, such as the
            // IllegalArgumentException from the mapping above, propagate out of load.
            return PagingSource.LoadResult.Error(e)
        }

    }

    /**
     * Example: a key with pageIndex 3 and nextPage true gives the same tab with pageIndex 4. When
     * nextPage is false this returns null, which tells the paging library there are no more pages.
     */
    private fun nextKey(key: PagingKey, paginationData: CommonPagination): PagingKey? {
        if (paginationData.nextPage) {
            return key.copy(pageIndex = key.pageIndex + 1)
        } else
            return null
    }

    /**
     * Identifies a page by tab and 1-based page index. Only pageIndex changes from one load to the
     * next.
     */
    data class PagingKey(
        val tab: String, val pageIndex: Int
    ) {
        override fun toString(): String =
            "PagingKey(tab=Tab(value=$tab), pageIndex=$pageIndex)"
    }
}
