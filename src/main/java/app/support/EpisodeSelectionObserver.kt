/*
 * Reacts to each MediaDetail by registering a fresh ContentTypeObserver on the view model's
 * contentTypeLiveData, tied to the fragment's view lifecycle and built from that detail and the
 * currently selected episode id.
 */
package app.support

import androidx.lifecycle.Observer
import com.telvazo.android.data.models.details.MediaDetail
import com.telvazo.android.data.models.video.WatchDetail
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2
import kotlin.jvm.internal.Ref

class EpisodeSelectionObserver(
    val fragment: GoPlayDetailsFragment2,
    val contentType: String?,
    val episodeList: List<WatchDetail>,
    val selectedEpisodeIdRef: Ref.ObjectRef<String?>
) : Observer<MediaDetail> {
    private var currentObserver: ContentTypeObserver? = null

    override fun onChanged(detail: MediaDetail) {
        val broadcastObserver = ContentTypeObserver(
            fragment,
            contentType,
            selectedEpisodeIdRef.element,
            detail,
            episodeList
        )

        // Removing the previous observer first keeps at most one observer from this instance
        // attached, so older details stop being handled.
        currentObserver?.let { fragment.viewModel.contentTypeLiveData.removeObserver(it) }
        currentObserver = broadcastObserver
        fragment.viewModel.contentTypeLiveData.observe(fragment.viewLifecycleOwner, broadcastObserver)
    }

}
