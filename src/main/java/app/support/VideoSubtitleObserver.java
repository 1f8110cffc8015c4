/*
 * One-shot observer of video player state that applies the subtitle language to the player
 * fragment once subtitles have loaded, then stops observing.
 */
package app.support;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;

import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;
import com.telvazo.android.presentation.video.viewmodel.GoVideoPlayerFragmentViewModel;

public final class VideoSubtitleObserver implements Observer {
    public final GoVideoPlayerFragment fragment;
    public final LiveData liveData;

    public VideoSubtitleObserver(GoVideoPlayerFragment goVideoPlayerFragment, MutableLiveValue mutableLiveValue) {
        this.fragment = goVideoPlayerFragment;
        this.liveData = mutableLiveValue;
    }

    @Override
    public final void onChanged(Object obj) {
        GoVideoPlayerFragment goVideoPlayerFragment = this.fragment;
        LiveData liveData = this.liveData;
        GoVideoPlayerFragmentViewModel.PlayerState state = (GoVideoPlayerFragmentViewModel.PlayerState) obj;
        int i = GoVideoPlayerFragment.initialIndex;
        if (state instanceof GoVideoPlayerFragmentViewModel.PlayerState.SubtitlesLoaded) {
            // The language is read from the second element of the pair carried in the loaded
            // subtitle data.
            String language = ((GoVideoPlayerFragmentViewModel.PlayerState.SubtitlesLoaded) state).data.getSecond().language();
            goVideoPlayerFragment.setSubtitleLanguage(language);
        }
        // This runs for every state, so the first emission of any kind removes all observers the
        // fragment owns on this LiveData, this one included, whether or not subtitles loaded.
        liveData.removeObservers(goVideoPlayerFragment);
    }
}
