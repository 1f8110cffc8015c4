/*
 * Adapts one captured pair of objects, target and extra, to five unrelated callback interfaces.
 * Each method casts the pair to the types it expects, so an instance only works for the interface
 * whose casts match what it was built with. Most methods forward the pair to a static helper.
 * onRefresh starts a swipe-to-refresh reload, and onResult trims a download's audio and caption
 * choices before starting the download. Apart from the two final fields, no state is kept.
 */
package app.support;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brightcove.player.model.MediaFormat;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadManager;
import com.brightcove.player.offline.MediaDownloadable;
import com.brightcove.player.store.DownloadRequestSet;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.codeless.ViewIndexingTrigger;
import com.facebook.internal.FetchedAppSettings;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.android.presentation.home.fragment.ExploreTabFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;

public final class MultiCallback2 implements ValueConsumer,
        MediaDownloadable.MediaFormatListener, ViewIndexingTrigger.OnShakeListener, Continuation,
        SwipeRefreshLayout.OnRefreshListener {

	private final Object target;
	private final Object extra;

	public MultiCallback2(Object target, Object extra) {
		this.target = target;
		this.extra = extra;
	}

	@Override
	public void accept(Object requestSet) {
		MediaDownloadable.a((MediaDownloadable) this.target, (DownloadManager.Request[]) this.extra, (DownloadRequestSet) requestSet);
	}

	@Override
	public void onShake() {
		// The shake's work is the SDK's own private listener (it checks the codeless session).
		try {
			// The listener is looked up reflectively by its JVM name on every shake. A missing
			// method surfaces as a ReflectiveOperationException, which is logged rather than
			// thrown. Passing null as the receiver invokes it as a static method.
			Method onShake = CodelessManager.class.getDeclaredMethod("onActivityResumed$lambda-0", FetchedAppSettings.class, String.class);
			onShake.setAccessible(true);
			onShake.invoke(null, (FetchedAppSettings) this.target, (String) this.extra);
		} catch (ReflectiveOperationException e) {
			LogHub.reportThrowable(e);
		}
	}

	@Override
	public Object then(Task task) {
		return ConfigFetchHandler.c((ConfigFetchHandler) this.target, (Date) this.extra, task);
	}

	@Override
	public void onRefresh() {
		SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.target;
		ExploreTabFragment fragment = (ExploreTabFragment) this.extra;
		// These checks throw if either captured object is null, before any UI change happens.
		Intrinsics.checkNotNullParameter(refreshLayout, "$this_apply");
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// The spinner is shown before the fragment reloads, so it is visible during the reload.
		refreshLayout.setRefreshing(true);
		fragment.refreshAfterTriggerSwipeRefresh();
	}

	@Override
	public void onResult(MediaDownloadable downloadable, Bundle bundle) {
		Video video = (Video) this.target;
		OfflineAssetRepo repo = (OfflineAssetRepo) this.extra;
		Intrinsics.checkNotNullParameter(video, "$video");
		Intrinsics.checkNotNullParameter(repo, "this$0");
		// Audio choice: keep the track whose role is "main" (case-insensitive), or the first track
		// if there is none, plus at most one other track.
		ArrayList audioLanguages = bundle.getParcelableArrayList("AUDIO_LANGUAGES");
		int index = -1;
		ArrayList selectedAudio = new ArrayList();
		if (audioLanguages != null && audioLanguages.size() > 0) {
			// Roles are matched by position, so this list is expected to line up with the audio
			// list.
			ArrayList<String> audioLanguageRoles = bundle.getStringArrayList("AUDIO_LANGUAGE_ROLES");

			// Find the track whose role is "main"
			int roleIndex = 0;
			// Example: roles [descriptive, MAIN, main] stop at roleIndex 1. Roles with no match
			// give -1, which is then replaced by 0.
			while(true) {
				if (roleIndex >= audioLanguageRoles.size()) {
					roleIndex = -1;
					break;
				}

				if ("main".equalsIgnoreCase(audioLanguageRoles.get(roleIndex))) {
					break;
				}

				++roleIndex;
			}

			index = roleIndex;
			if (roleIndex == -1) {
				index = 0;
			}

			selectedAudio.add((MediaFormat) audioLanguages.get(index));
		}
		// With two or more tracks, a second one is added: track 1 when the chosen track is 0,
		// otherwise track 0. Example: main at index 2 of 3 keeps tracks 2 and 0.
		if (audioLanguages != null && audioLanguages.size() > 1) {
			if (index == 0) {
				selectedAudio.add((MediaFormat) audioLanguages.get(1));
			} else {
				selectedAudio.add((MediaFormat) audioLanguages.get(0));
			}
		}
		// The audio list is overwritten with the selection, which is empty when the bundle had no
		// audio list.
		bundle.putParcelableArrayList("AUDIO_LANGUAGES", selectedAudio);
		ArrayList captions = bundle.getParcelableArrayList("CAPTIONS");
		captions.size();
		// Captions are cut to the first two entries. When there are none, the original list is
		// left in the bundle.
		if (captions.size() > 0) {
			ArrayList selectedCaptions = new ArrayList();
			selectedCaptions.add((MediaFormat) captions.get(0));
			if (captions.size() > 1) {
				selectedCaptions.add((MediaFormat) captions.get(1));
			}

			bundle.putParcelableArrayList("CAPTIONS", selectedCaptions);
		}
		// The trimmed configuration is stored on the downloadable before the download request
		// below is issued.
		downloadable.setConfigurationBundle(bundle);

		// An IllegalStateException from starting the download is logged and reported, not
		// rethrown, so this callback does not fail on it.
		try {
			LogHub.verbose("Successfully downloaded started for '%s' video", video.getName());
			repo.catalog.downloadVideo(video);
		} catch (IllegalStateException e) {
			StringBuilder message = new StringBuilder();
			message.append("Exception when downloading video ");
			message.append(video);
			message.append(".id");
			LogHub.info(message.toString());
			LogHub.reportThrowable(e);
		}

	}
}
