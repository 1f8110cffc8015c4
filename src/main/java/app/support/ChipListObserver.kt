/*
 * Reacts to each new media detail on the details screen. It copies the licence duration and
 * trailer data onto the fragment and the shared Ref holders, and caches an asset snapshot offline.
 * For content that is not a series, it registers a ContentTypeObserver on the content-type
 * LiveData, replacing the previous one. It then rebuilds the shared chip list in a fixed order
 * (year, duration, rating, genres), keeps at most five chips and pushes the list into the chip
 * view.
 */
package app.support

import androidx.lifecycle.Observer
import com.telvazo.android.data.models.details.AssetDetail
import com.telvazo.android.data.models.details.MediaDetail
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2
import com.telvazo.common.ContentType
import com.telvazo.common.views.ChipViewTag
import com.telvazo.common.views.ChipViewTag.ChipViewType
import kotlin.jvm.internal.Ref

@Suppress("IMPLICIT_CAST_TO_ANY")
class ChipListObserver(
    val fragment: GoPlayDetailsFragment2,
    val trailerId: Ref.ObjectRef<Any?>,
    val trailerProvider: Ref.ObjectRef<Any?>,
    val chipList: Ref.ObjectRef<Any?>
) : Observer<Any?> {
    /**
     * Remembers the ContentTypeObserver registered by the previous change so it can be removed
     * before a new one is added. Without this, every media-detail change would leave one more
     * observer attached to the same LiveData.
     */
    private var currentObserver: ContentTypeObserver? = null

    override fun onChanged(data: Any?) {
        // The cast is unconditional, so a null or non-MediaDetail emission throws before any state
        // is touched.
        data as MediaDetail
        fragment.pageSize = data.licenseDuration

        trailerId.element = data.trailer
        trailerProvider.element = data.trailerProvider

        //cache the assetDetail
        fragment.offlineViewModel.apply {
            // The snapshot is taken from the media detail of this change. Its cta is not part of
            // the media detail and stays unset.
            insertAsset(
                AssetDetail(
                    data.uid,
                    data.title,
                    data.genre,
                    data.poster,
                    null,
                    data.rating,
                    data.duration,
                    data.productionYear.toString(),
                    data.contentDuration,
                )
            )
        }


        // Series content skips this block, so no ContentTypeObserver is registered for it. A null
        // detailId or a null content-type value also skips it.
        if (fragment.viewModel.contentTypeLiveData.value !=
            ContentType.SERIES.name
        ) {
            val detailId = fragment.detailId
            if (detailId != null) {
                fragment.viewModel.contentTypeLiveData.value?.let { contentType ->
                    val observer = ContentTypeObserver(fragment, contentType, detailId, data, listOf<Any>())
                    currentObserver?.let { fragment.viewModel.contentTypeLiveData.removeObserver(it) }
                    currentObserver = observer
                    // Registering with the view lifecycle owner ends the observation when the
                    // fragment's view is destroyed, as well as when it is replaced above.
                    fragment.viewModel.contentTypeLiveData.observe(
                        fragment.viewLifecycleOwner,
                        observer
                    )
                }
            }
        }

        (chipList.element as ArrayList<ChipViewTag>).clear()
        // A production year of 0 or less yields no year chip, although the cached AssetDetail
        // above still stores that year as text.
        if (data.productionYear > 0) {
            (chipList.element as ArrayList<ChipViewTag>).add(
                ChipViewTag(
                    data.productionYear.toString(),
                    ChipViewType.TRANSPARENT.type,
                )
            )
        }
        if (!data.duration.isNullOrEmpty()) {
            (chipList.element as ArrayList<ChipViewTag>).add(
                ChipViewTag(
                    data.duration,
                    ChipViewType.TRANSPARENT.type,
                )
            )
        }
        // The rating chip uses the bordered style, while year and duration use the transparent
        // one. ChipTagAdapter gives these styles different backgrounds, text sizes and padding.
        if (data.rating != null) {
            (chipList.element as ArrayList<ChipViewTag>).add(
                ChipViewTag(
                    data.rating,
                    ChipViewType.ONLY_BORDER.type,
                )

            )
        }
        if (!data.genre.isNullOrEmpty()) {
            for (i in data.genre!!.indices) {
                (chipList.element as ArrayList<ChipViewTag>).add(
                    ChipViewTag(
                        data.genre!![i],
                        ChipViewType.ROUND_CORNER_FILL.type,

                        )
                )
            }
        }
        // Truncation replaces the Ref's element with a new list copied from the first five
        // entries. For example, year, duration, rating and three genres make six chips, so the
        // third genre is dropped.
        if ((chipList.element as ArrayList<ChipViewTag>).size > 5) {
            chipList.element =
                ArrayList((chipList.element as ArrayList<ChipViewTag>).subList(0, 5))
        }
        // binding is force-unwrapped, so this throws if it is null when a change arrives.
        fragment.binding!!.detailContent.chipView.setChipList(
            chipList.element as List<ChipViewTag>
        )
        fragment.binding!!.detailContent.chipView.refresh()
    }
}
