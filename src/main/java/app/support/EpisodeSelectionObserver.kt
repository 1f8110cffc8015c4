package app.support

import com.telvazo.android.data.models.details.MediaDetail
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2
import kotlin.jvm.internal.Ref

class EpisodeSelectionObserver(
    val fragment: GoPlayDetailsFragment2,
    val contentType: String?,
    val episodeList: List<MediaDetail?>,
    val selectedEpisodeIdRef: Ref.ObjectRef<String?>
) : Observer2<MediaDetail> {
    override fun onChanged(detail: MediaDetail) {
        // selectedEpisodeIdRef is read at the moment of each change, so the new observer gets the
        // id current then.
        val broadcastObserver = EpisodeBroadcastObserver(
            fragment,
            contentType,
            selectedEpisodeIdRef.element,
            detail,
            episodeList
        )

        fragment.viewModel.detailsLiveData.e(fragment.viewLifecycleOwner, broadcastObserver)
    }

}
