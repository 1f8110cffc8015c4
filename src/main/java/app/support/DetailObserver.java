/*
 * One Observer class serves two LiveData streams of the details fragment, and the int given at
 * construction selects which branch handles each value. With selector 0 the value is a cast state:
 * connecting, not connected and no devices available all play locally, while connected removes the
 * fragment's cast-state observer and starts casting from the play result and media metadata. Any
 * other selector treats the value as a DetailModel and posts its episodes, as EpisodeModel items,
 * to the view model's related list.
 */
package app.support;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastState;
import com.telvazo.android.data.models.details.DetailModel;
import com.telvazo.android.data.models.details.Episodes;
import com.telvazo.android.data.models.play.GetPlayData;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DetailObserver implements Observer{
	/**
	 * Selects the branch in onChanged: 0 for cast-state values, any other number for detail
	 * models.
	 */
	public final int myFields;
	public final GoPlayDetailsFragment2 goPlayDetailsFragment;

	public DetailObserver(GoPlayDetailsFragment2 fragment, int component) {
		this.myFields = component;
		this.goPlayDetailsFragment = fragment;
	}

	@Override
	public final void onChanged(Object t){
		switch (myFields){
			case 0:{
				GoPlayDetailsFragment2 fragment = goPlayDetailsFragment;
				// If the observer is attached to a stream that does not match its selector, this
				// cast throws ClassCastException.
				Integer castStateValue = (Integer)t;
				int defaultFragmentBackgroundColor = GoPlayDetailsFragment2.DEFAULT_INDEX;

				Intrinsics.checkNotNullParameter(fragment, "this$0");
				Intrinsics.checkNotNullExpressionValue(castStateValue, "castState");
				LogHub.verbose("castState: " + CastState.toString(castStateValue.intValue()));

				if ((castStateValue.intValue() != CastState.NOT_CONNECTED) && (
						castStateValue.intValue() != CastState.NO_DEVICES_AVAILABLE)) {
					// While connecting, playback starts on this device. A later CONNECTED value
					// then reaches the branch below and starts casting.
					if (castStateValue.intValue() == CastState.CONNECTING) {

						LogHub.verbose("play locally, if connected will redirect itself");
						fragment.playLocally();
					} else if (castStateValue.intValue() == CastState.CONNECTED) {
						LogHub.verbose("castToRemoteDevice");

						LiveData<Integer> liveData = fragment.castStateLiveData;
						if (liveData == null) {
							Intrinsics.throwUninitializedPropertyAccessException(
									"castStateLiveData");
							throw null;
						}
						// Detaches the fragment's cast-state observer before casting, so further
						// cast-state changes no longer arrive through it.
						liveData.removeObserver(fragment.castStateObserver);

						GoPlayCastPlayerController castController = fragment.getSharedViewModel()
								.getGoPlayCastPlayerController();

						// playAPIResult is read twice, once for the video id and once for the uid.
						// Each read throws if the field has not been set yet.
						PlayResult.Success result = fragment.playAPIResult;
						if (result == null) {
							Intrinsics.throwUninitializedPropertyAccessException("playAPIResult");
							throw null;
						}
						GetPlayData response = result.data;
						String videoId = response.getVideoID();

						result = fragment.playAPIResult;
						if (result == null) {
							Intrinsics.throwUninitializedPropertyAccessException("playAPIResult");
							throw null;
						}
						response = result.data;
						String host = response.getUid();

						MediaMetadata mediaMetadata = fragment.mediaMetadata;
						if (mediaMetadata == null) {
							Intrinsics.throwUninitializedPropertyAccessException("mediaMetadata");
							throw null;
						}
						int progressInterval = GoPlayCastPlayerController.castProgressInterval;
						castController.startCastVideo(videoId, host, mediaMetadata, null, "Detail");
					}
				} else {
					// Reached for NOT_CONNECTED and NO_DEVICES_AVAILABLE.
					fragment.playLocally();
				}
				return;
			}
			default:{
				GoPlayDetailsFragment2 fragment = goPlayDetailsFragment;
				DetailModel detailModel = (DetailModel)t;
				int defaultFragmentBackgroundColor = GoPlayDetailsFragment2.DEFAULT_INDEX;

				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// A null model is ignored and leaves the episode list as it was.
				if (detailModel == null) {
					return;
				}
				LogHub.verbose(AppUtils2.startStringBuilder("Season detail for ").append(detailModel.getMediaDetail().getTitle()).toString());

				List<Episodes> seasonEpisodes;
				seasonEpisodes = detailModel.getEpisodes();
				// Null episodes leave the episode list (relatedLiveData) untouched, while an empty list posts an
				// empty list.
				if (seasonEpisodes != null){

					LogHub.verbose(AppUtils2.startStringBuilder("Season ").append(detailModel.getMediaDetail().getTitle()).append(" have no. of episodes = ").append(seasonEpisodes.size()).toString());

					MutableLiveValue<List<EpisodeModel>> data = fragment.getViewModel().relatedLiveData;
					List<Episodes> episodes = detailModel.getEpisodes();
					Intrinsics.checkNotNull(episodes);

					String uid = detailModel.getUid();
					Intrinsics.checkNotNull(uid);

					String seasonTitle = detailModel.getMediaDetail().getTitle();
					int seasonLicenceDuration = detailModel.getMediaDetail().getLicenseDuration();
					Intrinsics.checkNotNullParameter(seasonTitle, "seasonTitle");

					// Builds one EpisodeModel per episode, in source order. Each one carries the
					// season's uid, licence duration and title.
					ArrayList<EpisodeModel> eps = new ArrayList<>();
					if (!episodes.isEmpty()) {
						Iterator<Episodes> iterator = episodes.iterator();

						do {
							if (!iterator.hasNext()) {
								break;
							}

							Episodes episode = iterator.next();
							// ArrayList.add returns true here, so in practice the loop ends when
							// the iterator has no more elements.
							if (!eps.add(new EpisodeModel(uid, seasonLicenceDuration, seasonTitle, episode))) {
								break;
							}
						} while (true);
					}

					// Stores the new list as the related value in place of the previous season's
					// episodes.
					data.setValue(eps);
				}
				return;
			}
		}
	}
}
