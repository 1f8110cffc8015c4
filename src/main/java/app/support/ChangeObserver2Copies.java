package app.support;

import androidx.databinding.ObservableField;
import androidx.work.WorkInfo;

import com.airbnb.epoxy.TypedEpoxyController;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.telvazo.android.data.models.details.DetailModel;
import com.telvazo.android.data.models.details.Episodes;
import com.telvazo.android.data.models.details.MediaInfo;
import com.telvazo.android.data.models.details.Poster;
import com.telvazo.android.data.models.details.Seasons;
import com.telvazo.android.data.models.details.ShareCTA;
import com.telvazo.android.data.models.network.ParsedError;
import com.telvazo.android.data.models.profile.Subscription;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.CarouselFeedItemEpoxyView;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.PortraitSmallItemEpoxyView;
import com.telvazo.android.presentation.home.fragment.HomeProfileFragment2;
import com.telvazo.android.presentation.home.fragment.HomeTabFragment2;
import com.telvazo.android.presentation.token.activity.TokenActivity;
import com.telvazo.common.utils.InAppUpdateStatus;
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetFragment;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

/**
 * The kinds of ChangeObserver2 that nothing in the app creates, moved out of it: another version's
 * jobs on members this version's classes don't have (their own observers do that work): the details
 * view model's info, media-info and uid values, and the portrait small item's private render.
 * This file stays out of the build (README).
 */
public final class ChangeObserver2Copies implements ValueObserver {
    public final int kind;
    public final Object target;

    public ChangeObserver2Copies(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        // Shared "" fallback, used by kind 1 for the share link and kind 5 for the validity key.
        String str = "";
        boolean hasDonation = true;
        // The kind selects which target this observer updates and how the value is read.
        switch (kind) {
            case 1:
                // The loading flag is cleared first, so it goes off even when the pair, the status
                // or the model is null.
                DetailsViewModel detailsViewModel = (DetailsViewModel) this.target;
                Pair pair = (Pair) obj;
                detailsViewModel.isLoadingLiveData.update(Boolean.FALSE);
                if (pair != null) {
                    Integer statusCode = (Integer) pair.getFirst();
                    if (statusCode != null) {
                        int intValue = statusCode.intValue();
                        // A 400 or 404 skips every field update and sets only the favorite flag to
                        // true.
                        if (intValue != 400 && intValue != 404) {
                            DetailModel detailModel = (DetailModel) pair.getSecond();
                            if (detailModel != null) {
                                detailsViewModel.infoLiveData.update(detailModel.getType());
                                detailsViewModel.assetIdLiveData.update(detailModel.getMediaDetail().getTitle());
                                detailsViewModel.genresLiveData.update(detailModel.getMediaDetail().getGenre());
                                detailsViewModel.durationLiveData.update(detailModel.getMediaDetail().getDuration());
                                detailsViewModel.descriptionLiveData.update(detailModel.getMediaDetail().getRating());
                                detailsViewModel.backdropLiveData.update(String.valueOf(detailModel.getMediaDetail().getProductionYear()));
                                MutableLiveValue<String> mutableLiveValue = detailsViewModel.contentTypeLiveData;
                                Poster poster = detailModel.getMediaDetail().getPoster();
                                mutableLiveValue.update(poster != null ? poster.getLandscape() : null);
                                MutableLiveValue<String> mutableLiveValue2 = detailsViewModel.ratingLiveData;
                                Poster poster2 = detailModel.getMediaDetail().getPoster();
                                mutableLiveValue2.update(poster2 != null ? poster2.getPoster() : null);
                                detailsViewModel.thumbnailLiveData.update("goplay://play/" + detailModel.getRefId());
                                MutableLiveValue mutableLiveValue3 = detailsViewModel.mediaInfoLiveData;
                                MediaInfo mediaInfo = detailModel.getMediaInfo();
                                mutableLiveValue3.update(mediaInfo != null ? mediaInfo.getInfo() : null);
                                MutableLiveValue mutableLiveValue4 = detailsViewModel.seasonListLiveData;
                                List<Seasons> seasons = detailModel.getSeasons();
                                // A missing season list is replaced by an empty one, so observers
                                // never receive null here.
                                if (seasons == null) {
                                    seasons = new ArrayList();
                                }
                                mutableLiveValue4.update(seasons);
                                detailsViewModel.uidLiveData.update(detailModel.getUid());
                                if (detailModel.getEpisodes() != null) {
                                    MutableLiveValue mutableLiveValue5 = detailsViewModel.relatedLiveData;
                                    List<Episodes> episodes = detailModel.getEpisodes();
                                    String uid = detailModel.getUid();
                                    String title = detailModel.getMediaDetail().getTitle();
                                    int licenseDuration = detailModel.getMediaDetail().getLicenseDuration();
                                    // Each episode is wrapped with the show's uid, title and
                                    // license duration. An empty episode list still publishes an
                                    // empty list, but a null one leaves the previous value in
                                    // place.
                                    ArrayList arrayList = new ArrayList();
                                    if (!episodes.isEmpty()) {
                                        for (Episodes episodes2 : episodes) {
                                            if (!arrayList.add(new EpisodeModel(uid, licenseDuration, title, episodes2))) {
                                                break;
                                            }
                                        }
                                    }
                                    mutableLiveValue5.update(arrayList);
                                }
                                detailsViewModel.mediaDetailLiveData.update(detailModel.getMediaDetail());
                                // Prefers refId and falls back to uid when refId is absent.
                                if (detailModel.getRefId() == null) {
                                    detailsViewModel.releaseYearLiveData.update(detailModel.getUid());
                                } else {
                                    detailsViewModel.releaseYearLiveData.update(detailModel.getRefId());
                                }
                                detailsViewModel.badgesLiveData.update(detailModel.getMediaDetail().getBadgeList());
                                detailsViewModel.rentalLiveData.update(detailModel.getMediaDetail().getRental());
                                MutableLiveValue<String> mutableLiveValue6 = detailsViewModel.errorMessageLiveData;
                                ShareCTA shareCta = detailModel.getShareCta();
                                if (shareCta != null) {
                                    String shareWebsiteLink = shareCta.getShareWebsiteLink();
                                    if (shareWebsiteLink != null) {
                                        str = shareWebsiteLink;
                                    }
                                }
                                mutableLiveValue6.update(str);
                                // The flag stays true unless the model has no donation object.
                                if (detailModel.getDonation() == null) {
                                    hasDonation = false;
                                }
                                detailsViewModel.isTvodLiveData.update(hasDonation);
                            }
                            // The favorite flag is also set when the status is accepted but the
                            // model is null.
                            if (pair.getSecond() == null) {
                                detailsViewModel.favoriteLiveData.update(Boolean.TRUE);
                                return;
                            }
                            return;
                        }
                        detailsViewModel.favoriteLiveData.update(Boolean.TRUE);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                PortraitSmallItemEpoxyView.renderFeedItem((PortraitSmallItemEpoxyView) this.target);
                return;
        }
    }
}
