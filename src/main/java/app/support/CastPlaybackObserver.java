/*
 * Reacts to each play-request result for one title by driving the home fragment. An Empty result
 * shows the activity loader. A Success hides the loader, fills the fragment's
 * continueWatchingExtraBundle with playback extras and stores the result in playAPIResult. It then
 * builds the fragment's cast MediaMetadata, starts observing the cast controller's state and
 * tracks a Success analytics event, with properties that differ for movies and episodes. A Failure
 * hides the loader, and for each server error it saves the error's CTA uri, shows an error dialog
 * and tracks a Failed event.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import com.telvazo.android.data.models.network.AppError;
import com.telvazo.android.data.models.network.Errors;
import com.telvazo.android.data.models.network.ParsedError;
import com.telvazo.android.presentation.home.fragment.HomeTabFragment2;
import com.telvazo.common.ContentType;

import java.util.LinkedHashMap;

import kotlin.Pair;

public final class CastPlaybackObserver implements Observer {
    public final HomeTabFragment2 fragment;
    public final String detailId;
    public final String videoUid;
    public final String subLang;
    public final String sessionId;
    public final String title;
    public final String posterUrl;
    public final boolean hasDonation;

    /**
     * The values are captured once when the observer is built and reused for every emission it
     * receives.
     */
    public CastPlaybackObserver(HomeTabFragment2 fragment, String detailId, String videoUid, String subLang, String sessionId, String title, String posterUrl, boolean hasDonation) {
        this.fragment = fragment;
        this.detailId = detailId;
        this.videoUid = videoUid;
        this.subLang = subLang;
        this.sessionId = sessionId;
        this.title = title;
        this.posterUrl = posterUrl;
        this.hasDonation = hasDonation;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeTabFragment2 fragment = this.fragment;
        String detailId = this.detailId;
        String videoUid = this.videoUid;
        String subLang = this.subLang;
        String sessionId = this.sessionId;
        String title = this.title;
        String posterUrl = this.posterUrl;
        boolean hasDonation = this.hasDonation;
        // The cast throws ClassCastException if the live data emits anything but a PlayResult. A
        // null emission matches no branch below and changes nothing.
        PlayResult playResult = (PlayResult) obj;
        // These checks run before any branch, so a null captured value throws even for an Empty
        // result.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(detailId, "$detailId");
        Intrinsics.checkNotNullParameter(videoUid, "$videoUid");
        Intrinsics.checkNotNullParameter(subLang, "$subLang");
        Intrinsics.checkNotNullParameter(sessionId, "$sessionId");
        Intrinsics.checkNotNullParameter(title, "$title");
        Intrinsics.checkNotNullParameter(posterUrl, "$posterURL");
        // Empty stands for a request still in flight. The loader stays visible until a Success or
        // Failure arrives.
        if (playResult instanceof PlayResult.Empty) {
            fragment.getSharedViewModel().setActivityLoaderVisible(true);
        } else if (playResult instanceof PlayResult.Success) {
            fragment.getSharedViewModel().setActivityLoaderVisible(false);
            // A new bundle replaces any bundle from an earlier emission, so keys set only for
            // episodes, such as season_id, do not carry over to a later movie.
            fragment.continueWatchingExtraBundle = new Bundle();
            Bundle extras = fragment.continueWatchingExtraBundle;
            if (extras == null) {
                Intrinsics.throwUninitializedPropertyAccessException("continueWatchingExtraBundle");
                throw null;
            }
            extras.putString("detail_id", detailId);
            extras.putString("EXTRA_VIDEO_UID", videoUid);
            extras.putString("EXTRA_SUB_LANG", subLang);
            extras.putString("EXTRA_PLAY_SESSION_ID", sessionId);
            extras.putString("title", title);
            // The poster URL is stored under the cast thumbnail key. Because the key is always put
            // here, the containsKey check further down passes and the poster becomes a cast image.
            extras.putString("media_thumbnail_for_cast", posterUrl);
            Bundle bundle = fragment.continueWatchingExtraBundle;
            if (bundle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("continueWatchingExtraBundle");
                throw null;
            }
            bundle.putBoolean("has_donation", hasDonation);
            Intrinsics.checkNotNullExpressionValue(playResult, "playResult");
            PlayResult.Success bindData = (PlayResult.Success) playResult;
            fragment.playAPIResult = bindData;
            LogHub.verbose("checkCastAndPlay");
            PlayResult.Success success = fragment.playAPIResult;
            if (success == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playAPIResult");
                throw null;
            }
            // Cast MediaMetadata type 1 is a movie and type 2 is a TV show. The result's type
            // string is compared with ContentType.MOVIE.name(), and any other value, including
            // null, gets the TV show type.
            MediaMetadata mediaMetadata = Intrinsics.areEqual(success.data.getType(), ContentType.MOVIE.name()) ? new MediaMetadata(1) : new MediaMetadata(2);
            fragment.mediaMetadata = mediaMetadata;
            // Subtitle and series title are cleared to empty strings. The cast title comes from
            // the play result, not from the captured title.
            mediaMetadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", "");
            MediaMetadata mediaMetadata2 = fragment.mediaMetadata;
            if (mediaMetadata2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mediaMetadata");
                throw null;
            }
            mediaMetadata2.putString("com.google.android.gms.cast.metadata.SERIES_TITLE", "");
            MediaMetadata mediaMetadata3 = fragment.mediaMetadata;
            if (mediaMetadata3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mediaMetadata");
                throw null;
            }
            PlayResult.Success success2 = fragment.playAPIResult;
            if (success2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playAPIResult");
                throw null;
            }
            mediaMetadata3.putString("com.google.android.gms.cast.metadata.TITLE", success2.data.getTitle());
            Bundle bundle2 = fragment.continueWatchingExtraBundle;
            if (bundle2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("continueWatchingExtraBundle");
                throw null;
            }
            if (bundle2.containsKey("media_thumbnail_for_cast")) {
                MediaMetadata mediaMetadata4 = fragment.mediaMetadata;
                if (mediaMetadata4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaMetadata");
                    throw null;
                }
                Bundle bundle3 = fragment.continueWatchingExtraBundle;
                if (bundle3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("continueWatchingExtraBundle");
                    throw null;
                }
                // The stored poster URL is parsed into a Uri and wrapped as a WebImage so the cast
                // receiver can show artwork.
                Uri parse = Uri.parse(bundle3.getString("media_thumbnail_for_cast"));
                mediaMetadata4.addImage(new WebImage(parse));
            }
            // Reads the cast controller's backing live data and throws if the controller has not
            // set it yet. It is observed with the fragment's view lifecycle owner, so observation
            // is tied to the fragment's view.
            MutableLiveValue liveData = fragment.getSharedViewModel().getGoPlayCastPlayerController()._castStateLiveData;
            if (liveData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_castStateLiveData");
                throw null;
            }
            fragment.castStateLiveData = liveData;
            liveData.observe(fragment.getViewLifecycleOwner(), fragment.getCastStateObserver());
            // Movies use their own uid as catalog_cms_id and send a four-property Success event.
            // The method then returns, so the episode keys are never set for a movie.
            if (Intrinsics.areEqual(bindData.data.getType(), ContentType.MOVIE.name())) {
                Bundle bundle4 = fragment.continueWatchingExtraBundle;
                if (bundle4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("continueWatchingExtraBundle");
                    throw null;
                }
                bundle4.putString("catalog_cms_id", bindData.data.getUid());
                LinkedHashMap movieProperties = kotlin.collections.MapsKt.linkedMapOf(new Pair("Status", "Success"), new Pair("CatalogTitle", bindData.data.getTitle()), new Pair("ContentType", bindData.data.getType()), new Pair("CatalogID", bindData.data.getUid()));
                fragment.getGoPlayEventsTracker().track(new AnalyticsEvent13(movieProperties));
                return;
            }
            // Episodes use the series uid as catalog_cms_id and also store season and episode ids.
            Bundle bundle5 = fragment.continueWatchingExtraBundle;
            if (bundle5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("continueWatchingExtraBundle");
                throw null;
            }
            bundle5.putString("catalog_cms_id", bindData.data.getUidSeries());
            Bundle bundle6 = fragment.continueWatchingExtraBundle;
            if (bundle6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("continueWatchingExtraBundle");
                throw null;
            }
            bundle6.putString("season_id", bindData.data.getUidSeason());
            Bundle bundle7 = fragment.continueWatchingExtraBundle;
            if (bundle7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("continueWatchingExtraBundle");
                throw null;
            }
            bundle7.putString("episode_id", bindData.data.getUid());
            // checkNotNull throws if the episode lacks a season or series uid. By then the bundle
            // is already filled and the loader is hidden, but no Success event is sent.
            String uidSeason = bindData.data.getUidSeason();
            Intrinsics.checkNotNull(uidSeason);
            String uidSeries = bindData.data.getUidSeries();
            Intrinsics.checkNotNull(uidSeries);
            LinkedHashMap episodeProperties = kotlin.collections.MapsKt.linkedMapOf(new Pair("Status", "Success"), new Pair("CatalogTitle", bindData.data.getTitle()), new Pair("ContentType", bindData.data.getType()), new Pair("CatalogID", bindData.data.getUid()), new Pair("SeasonID", uidSeason), new Pair("SeriesID", uidSeries));
            fragment.getGoPlayEventsTracker().track(new AnalyticsEvent13(episodeProperties));
        } else if (playResult instanceof PlayResult.Failure) {
            // Each server error is handled in order. Two errors therefore produce two dialogs and
            // two Failed events.
            fragment.getSharedViewModel().setActivityLoaderVisible(false);
            LogHub.verbose("failed");
            for (Errors errors : ((PlayResult.Failure) playResult).server) {
                // setLastSavedUri runs once per error that has an app error, so the CTA of the
                // last such error is the one kept.
                if (errors.getAppError() != null) {
                    AppError appError = errors.getAppError();
                    Intrinsics.checkNotNull(appError);
                    fragment.setLastSavedUri(Uri.parse(appError.getCta()));
                }
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // An app error supplies title, subtitle, CTA title, CTA and illustration.
                    // Otherwise the plain message title and detail are shown with no CTA. The
                    // dialog appears only while the fragment has an activity.
                    ParsedError parsedError = errors.getAppError() != null ? new ParsedError(errors.getAppError().getAppMessageTitle(), errors.getAppError().getAppMessageSubTitle(), errors.getAppError().getAppCTATitle(), errors.getAppError().getCta(), errors.getAppError().getIllustration()) : new ParsedError(errors.getAppMessageTitle(), errors.getAppMessageDetail(), null, null, null);
                    fragment.showErrorDialog(parsedError, activity);
                }
                // CatalogID uses the captured videoUid, because a failure carries no content data.
                LinkedHashMap failureProperties = kotlin.collections.MapsKt.linkedMapOf(new Pair("Status", "Failed"), new Pair("ErrorCode", errors.getCode()), new Pair("ErrorMsg", errors.getMessage()), new Pair("CatalogID", videoUid));
                fragment.getGoPlayEventsTracker().track(new AnalyticsEvent13(failureProperties));
            }
        }
    }
}
