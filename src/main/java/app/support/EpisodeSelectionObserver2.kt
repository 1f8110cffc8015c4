package app.support

import com.telvazo.android.data.models.video.WatchDetail
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2
import kotlin.jvm.internal.Ref

/**
 * Observes a selected id and registers an [EpisodeSelectionObserver] on the fragment's view model.
 */
public class EpisodeSelectionObserver2(
      private val owner: GoPlayDetailsFragment2,
    private val selectedEpsVideoIdRef: Ref.ObjectRef<String?>,
    private val episodeList: List<WatchDetail>) : ValueObserver<String> {
  /**
   * Each change registers another episodeVideos observer, scoped to the view lifecycle and
   * carrying the new id.
   */
  override fun onChanged(eventId: String?) {
      owner.viewModel.mediaDetailLiveData.observe(owner.viewLifecycleOwner,
          EpisodeSelectionObserver(owner, eventId, episodeList, selectedEpsVideoIdRef))
  }
}
