package app.support

import androidx.lifecycle.Observer
import com.telvazo.android.data.models.video.WatchDetail
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2
import kotlin.jvm.internal.Ref

/**
 * Observes the content type and registers an [EpisodeSelectionObserver] on the fragment's view model.
 */
public class EpisodeContentTypeObserver(
      private val owner: GoPlayDetailsFragment2,
    private val selectedEpsVideoIdRef: Ref.ObjectRef<String?>,
    private val episodeList: List<WatchDetail>) : Observer<String?> {
  private var currentObserver: EpisodeSelectionObserver? = null

  /**
   * Each change replaces the previous episodeVideos observer with one scoped to the view
   * lifecycle and carrying the new id.
   */
  override fun onChanged(contentType: String?) {
      currentObserver?.let { owner.viewModel.mediaDetailLiveData.removeObserver(it) }
      val observer = EpisodeSelectionObserver(owner, contentType, episodeList, selectedEpsVideoIdRef)
      currentObserver = observer
      owner.viewModel.mediaDetailLiveData.observe(owner.viewLifecycleOwner, observer)
  }
}
