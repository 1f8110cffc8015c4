/*
 * Routes LiveData emissions to one of several screens or view models, choosing the branch by an
 * integer kind fixed at construction. Each branch casts the target to the type it expects, so the
 * kind and target given to the constructor must match or the first change throws a
 * ClassCastException. The branches show a download error dialog, fill a details view model from a
 * status and model pair, react to in-app update results, rebind a feed item, apply subscription
 * details to a profile screen, feed the home list, and finish completed token purchase work. The
 * observer holds only its two final fields; any state it changes lives on the targets.
 */
package app.support;

import androidx.lifecycle.Observer;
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

public final class ChangeObserver2 implements Observer {
    /**
     * Chooses the branch in onChanged: values 0, 1, 2, 3, 5 and 6 have their own cases, and every
     * other value takes the token purchase branch.
     */
    public final int kind;
    /**
     * Receives the update; its runtime type must be the one the chosen branch casts to.
     */
    public final Object target;

    public ChangeObserver2(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        // Shared empty-string fallback, used for the share link in branch 1 and for the validity
        // key in branch 5 when the source value is null.
        String str = "";
        // Starts true and is cleared in branch 1 only when the model has no donation.
        boolean hasDonation = true;
        // The kind selects which target this observer updates and how the value is read.
        switch (kind) {
            // Passes the parsed download error straight to the fragment's dialog.
            case 0:
                GoPlayDetailsFragment2 goPlayDetailsFragment2 = (GoPlayDetailsFragment2) this.target;
                ParsedError downloadInfoError = (ParsedError) obj;
                goPlayDetailsFragment2.showErrorDialog(downloadInfoError);
                return;
            case 1:
                DetailsViewModel detailsViewModel = (DetailsViewModel) this.target;
                Pair pair = (Pair) obj;
                // Loading ends on every emission, before the pair is checked, so a null or failed
                // result still hides the spinner.
                detailsViewModel.isLoadingLiveData.update(Boolean.FALSE);
                if (pair != null) {
                    Integer statusCode = (Integer) pair.getFirst();
                    if (statusCode != null) {
                        int intValue = statusCode.intValue();
                        // A status of 400 or 404 skips unpacking the model and only marks
                        // favorite; any other code, including success, unpacks the model.
                        if (intValue != 400 && intValue != 404) {
                            DetailModel detailModel = (DetailModel) pair.getSecond();
                            if (detailModel != null) {
                                detailsViewModel.contentTypeLiveData.update(detailModel.getType());
                                detailsViewModel.assetTitleLiveData.update(detailModel.getMediaDetail().getTitle());
                                detailsViewModel.genresLiveData.update(detailModel.getMediaDetail().getGenre());
                                detailsViewModel.durationLiveData.update(detailModel.getMediaDetail().getDuration());
                                detailsViewModel.ratingLiveData.update(detailModel.getMediaDetail().getRating());
                                detailsViewModel.releaseYearLiveData.update(String.valueOf(detailModel.getMediaDetail().getProductionYear()));
                                MutableLiveValue<String> mutableLiveValue = detailsViewModel.backdropLiveData;
                                Poster poster = detailModel.getMediaDetail().getPoster();
                                // The poster can be null, in which case the backdrop and poster
                                // publish null instead of throwing.
                                mutableLiveValue.update(poster != null ? poster.getLandscape() : null);
                                MutableLiveValue<String> mutableLiveValue2 = detailsViewModel.posterLiveData;
                                Poster poster2 = detailModel.getMediaDetail().getPoster();
                                mutableLiveValue2.update(poster2 != null ? poster2.getPoster() : null);
                                detailsViewModel.thumbnailLiveData.update("goplay://play/" + detailModel.getRefId());
                                MutableLiveValue mutableLiveValue3 = detailsViewModel.infoListLiveData;
                                MediaInfo mediaInfo = detailModel.getMediaInfo();
                                mutableLiveValue3.update(mediaInfo != null ? mediaInfo.getInfo() : null);
                                MutableLiveValue mutableLiveValue4 = detailsViewModel.seasonListLiveData;
                                List<Seasons> seasons = detailModel.getSeasons();
                                // A missing season list is published as an empty list, so
                                // observers never see null here.
                                if (seasons == null) {
                                    seasons = new ArrayList();
                                }
                                mutableLiveValue4.update(seasons);
                                // The related list updates only when episodes exist; otherwise the
                                // previous related list stays as it was.
                                if (detailModel.getEpisodes() != null) {
                                    MutableLiveValue mutableLiveValue5 = detailsViewModel.relatedLiveData;
                                    List<Episodes> episodes = detailModel.getEpisodes();
                                    String uid = detailModel.getUid();
                                    String title = detailModel.getMediaDetail().getTitle();
                                    int licenseDuration = detailModel.getMediaDetail().getLicenseDuration();
                                    ArrayList arrayList = new ArrayList();
                                    if (!episodes.isEmpty()) {
                                        // Each episode becomes one EpisodeModel carrying the
                                        // parent uid, title and license duration, in the order of
                                        // the source list.
                                        for (Episodes episodes2 : episodes) {
                                            if (!arrayList.add(new EpisodeModel(uid, licenseDuration, title, episodes2))) {
                                                break;
                                            }
                                        }
                                    }
                                    mutableLiveValue5.update(arrayList);
                                }
                                detailsViewModel.mediaDetailLiveData.update(detailModel.getMediaDetail());
                                detailsViewModel.badgesLiveData.update(detailModel.getMediaDetail().getBadgeList());
                                detailsViewModel.rentalLiveData.update(detailModel.getMediaDetail().getRental());
                                MutableLiveValue<String> mutableLiveValue6 = detailsViewModel.shareLinkLiveData;
                                ShareCTA shareCta = detailModel.getShareCta();
                                if (shareCta != null) {
                                    String shareWebsiteLink = shareCta.getShareWebsiteLink();
                                    if (shareWebsiteLink != null) {
                                        str = shareWebsiteLink;
                                    }
                                }
                                // Publishes the share website link, or the empty string when
                                // either the CTA or its link is absent.
                                mutableLiveValue6.update(str);
                                if (detailModel.getDonation() == null) {
                                    hasDonation = false;
                                }
                                detailsViewModel.hasDonation.update(hasDonation);
                            }
                            // A missing model with a non-error status still marks favorite true,
                            // as a 400 or 404 does.
                            if (pair.getSecond() == null) {
                                detailsViewModel.favoriteLiveData.update(Boolean.TRUE);
                                return;
                            }
                            return;
                        }
                        // Reached only for status 400 or 404.
                        detailsViewModel.favoriteLiveData.update(Boolean.TRUE);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                HomeActivity2 homeActivity2 = (HomeActivity2) this.target;
                InAppUpdateStatus inAppUpdateStatus = (InAppUpdateStatus) obj;
                if (inAppUpdateStatus != null) {
                    switch (inAppUpdateStatus) {
                        // Only DOWNLOADED and FAILED act here; every other update state is
                        // ignored.
                        case DOWNLOADED:
                            homeActivity2.showInAppUpdateSnackbar();
                            break;
                        case FAILED:
                            EventSink goPlayEventsTracker = homeActivity2.getGoPlayEventsTracker();
                            if (goPlayEventsTracker != null) {
                                // The failure is tracked only when a tracker is available, but the
                                // toast is shown either way.
                                goPlayEventsTracker.track(new AnalyticsEvent9());
                            }
                            // runOnUiThread puts the toast on the main thread, whatever thread
                            // delivered the status.
                            homeActivity2.runOnUiThread(() -> android.widget.Toast.makeText(homeActivity2, homeActivity2.getString(com.telvazo.android.R.string.app_update_failed), android.widget.Toast.LENGTH_SHORT).show());
                            break;
                        default:
                            break;
                    }
                }
                return;
            case 3:
                // Ignores the emitted value and only rebinds the carousel view.
                CarouselFeedItemEpoxyView.bindFeedItem((CarouselFeedItemEpoxyView) this.target);
                return;
            case 5:
                Subscription subscription = (Subscription) obj;
                HomeProfileFragment2 homeProfileFragment2 = (HomeProfileFragment2) this.target;
                if (subscription != null) {
                    // Writes four subscription fields as Crashlytics custom keys; null fields are
                    // stored as empty strings, so every key is present on reports.
                    FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                    String accessLevel = subscription.getAccessLevel();
                    if (accessLevel == null) {
                        accessLevel = "";
                    }
                    instance.setCustomKey("AccessLevel", accessLevel);
                    String subscriptionStatus = subscription.getSubscriptionStatus();
                    if (subscriptionStatus == null) {
                        subscriptionStatus = "";
                    }
                    instance.setCustomKey("SubscriptionStatus", subscriptionStatus);
                    String subscriptionValidityDisplay = subscription.getSubscriptionValidityDisplay();
                    if (subscriptionValidityDisplay == null) {
                        subscriptionValidityDisplay = "";
                    }
                    instance.setCustomKey("SubscriptionValidityDisplay", subscriptionValidityDisplay);
                    String subscriptionValidity = subscription.getSubscriptionValidity();
                    if (subscriptionValidity != null) {
                        str = subscriptionValidity;
                    }
                    instance.setCustomKey("SubscriptionValidity", str);
                    AccountViewModel accountViewModel = homeProfileFragment2.profileViewModel;
                    ObservableField<String> renewal;
                    // The renewal text is set only when both the profile view model and its
                    // renewal field exist.
                    if (!(accountViewModel == null || (renewal = accountViewModel.renewal) == null)) {
                        renewal.set(subscription.getSubscriptionValidityDisplay());
                    }
                    // Only refresh when the validity timestamp is missing or has changed.
                    String subscriptionValidity2 = subscription.getSubscriptionValidity();
                    // The validity must be a numeric string, because Long.parseLong throws
                    // NumberFormatException otherwise. For example, a stored 1700000000 with an
                    // incoming "1700000000" skips the rebuild, while an incoming "1700000500"
                    // stores the new value and rebuilds the settings list. A null validity stores
                    // 0 and rebuilds on every such emission.
                    if (subscriptionValidity2 == null || homeProfileFragment2.subscriptionTimestamp != Long.parseLong(subscriptionValidity2)) {
                        String subscriptionValidity3 = subscription.getSubscriptionValidity();
                        homeProfileFragment2.subscriptionTimestamp = subscriptionValidity3 != null ? Long.parseLong(subscriptionValidity3) : 0;
                        homeProfileFragment2.setupSettingsList();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                HomeTabFragment2 homeTabFragment2 = (HomeTabFragment2) this.target;
                List homeFeed = (List) obj;
                // Copies the feed into a new CopyOnWriteArrayList so the controller holds its own
                // list rather than the emitted one; a null feed would throw in addAll.
                CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
                copyOnWriteArrayList.addAll(homeFeed);
                TypedEpoxyController typedEpoxyControllerHomeFeed = homeTabFragment2.typedEpoxyControllerHomeFeed;
                typedEpoxyControllerHomeFeed.setData(copyOnWriteArrayList);
                return;
            default:
                // Fallback branch for every kind not matched above; here the value is the WorkInfo
                // of the purchase processing work.
                TokenActivity tokenActivity = (TokenActivity) this.target;
                WorkInfo workInfo = (WorkInfo) obj;
                if (workInfo != null) {
                    switch (workInfo.getState()) {
                        // Only a SUCCEEDED result is handled; running, failed or cancelled states
                        // change nothing.
                        case SUCCEEDED:
                            // The work output carries the purchase records as JSON strings; when
                            // the array is missing, control skips straight to the balance refresh.
                            String[] purchaseTokens = workInfo.getOutputData().getStringArray("PURCHASE_TOKENS_TO_CONSUME");
                            if (purchaseTokens != null) {
                                for (String purchaseTokenJson : purchaseTokens) {
                                    Gson gson = tokenActivity.gson;
                                    TokenPurchaseHistory payload = GsonInstrumentation.fromJson(gson, purchaseTokenJson, TokenPurchaseHistory.class);
                                    // Entries that deserialize to null are skipped and are neither
                                    // tracked nor consumed.
                                    if (payload != null) {
                                        // The tokens credited are the SKU value plus the bonus;
                                        // for example, 100 plus 20 gives 120, passed once as an
                                        // int and once as a long.
                                        int total = payload.skuTokenValue + payload.bonus;
                                        AnalyticsEvent13 event = new AnalyticsEvent13(total, total + 0L, tokenActivity.source, payload.skuId, payload.skuName, payload.goPlayOrderId);
                                        // Tracking goes through the shared sink and is skipped
                                        // when that sink is unset, while consumption below still
                                        // happens.
                                        EventSink eventsTracker = MoEngageHelper.sharedState;
                                        if (eventsTracker != null) {
                                            eventsTracker.track(event);
                                        }
                                        // Consumes each purchase token after its event is tracked.
                                        tokenActivity.getBillingClientLifecycle().consumePurchase(payload.purchaseToken);
                                    }
                                }
                            }
                            // The balance refresh and bottom sheet reset run once after all
                            // entries, even when there were none.
                            tokenActivity.refreshTokenBalance();
                            VGTokenBottomSheetFragment tokenBottomSheet = tokenActivity.getBottomSheetFragment();
                            if (tokenBottomSheet != null) {
                                tokenBottomSheet.resetViewModel();
                            }
                            break;
                        default:
                            break;
                    }
                }
                return;
        }
    }
}
