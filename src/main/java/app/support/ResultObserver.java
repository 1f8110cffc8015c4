/*
 * Observes results for the details fragment and branches on kind, which is fixed at construction.
 * Kind 0 handles a PlayResult for an episode, and any other value handles a Rental for a video,
 * with uid holding the matching id. Play results drive the fragment's cast-and-play flow or its
 * error dialogs and log analytics. Rentals update the rent and buy card, set up the floating play
 * button and log one rental event guarded by the fragment's atomic flag. The rental branch needs
 * the fragment's binding to be set.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.os.BaseBundle;

import com.telvazo.android.data.models.details.MediaDetail;
import com.telvazo.android.data.models.details.Rental;
import com.telvazo.android.data.models.network.AppError;
import com.telvazo.android.data.models.network.Errors;
import com.telvazo.android.data.models.network.ParsedError;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.common.ContentType;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;

public final class ResultObserver implements Observer {
  public final int kind;
  public final GoPlayDetailsFragment2 fragment;
  public final String uid;

  @Override
  public final void onChanged(Object ref) {
    switch (kind) {
      case 0:
        {
          GoPlayDetailsFragment2 owner = fragment;
          String episodeUid = uid;
          PlayResult playResult = (PlayResult) ref;
          int index = GoPlayDetailsFragment2.DEFAULT_INDEX;
          Intrinsics.checkNotNullParameter(owner, "this$0");
          Intrinsics.checkNotNullParameter(episodeUid, "$episodeUid");
          // Empty results do nothing, and a result that is none of the three handled kinds is also
          // ignored.
          if (!(playResult instanceof PlayResult.Empty)) {
            if ((playResult instanceof PlayResult.Success)) {
              Intrinsics.checkNotNullExpressionValue(playResult, "playResult");
              PlayResult.Success success = (PlayResult.Success) playResult;
              owner.playAPIResult = success;
              owner.checkCastAndPlay();
              // Movies log four parameters. Any other type also logs SeasonID and SeriesID, and
              // checkNotNull throws if either is missing.
              if ((Intrinsics.areEqual(success.data.getType(), ContentType.MOVIE.name()))) {
                Pair[] pairArr = new Pair[4];
                pairArr[0] = new Pair("Status", "Success");
                pairArr[1] = new Pair("CatalogTitle", success.data.getTitle());
                pairArr[2] = new Pair("ContentType", success.data.getType());
                pairArr[3] = new Pair("CatalogID", success.data.getUid());
                LinkedHashMap eventParams = kotlin.collections.MapsKt.linkedMapOf(pairArr);
                owner.logEvent(new AnalyticsEvent13(eventParams));
              } else {
                Pair[] pairArr2 = new Pair[6];
                pairArr2[0] = new Pair("Status", "Success");
                pairArr2[1] = new Pair("CatalogTitle", success.data.getTitle());
                pairArr2[2] = new Pair("ContentType", success.data.getType());
                pairArr2[3] = new Pair("CatalogID", success.data.getUid());
                String uidSeason = success.data.getUidSeason();
                Intrinsics.checkNotNull(uidSeason);
                pairArr2[4] = new Pair("SeasonID", uidSeason);
                String uidSeries = success.data.getUidSeries();
                Intrinsics.checkNotNull(uidSeries);
                pairArr2[5] = new Pair("SeriesID", uidSeries);
                LinkedHashMap eventParams2 = kotlin.collections.MapsKt.linkedMapOf(pairArr2);
                owner.logEvent(new AnalyticsEvent13(eventParams2));
              }
            } else if ((playResult instanceof PlayResult.Failure)) {
              LogHub.verbose("failed");
              // Errors are shown and logged only when ensureAuthenticated returns true for svod.
              // Otherwise the failure leaves only the verbose log line.
              boolean authenticated = owner.ensureAuthenticated("svod");
              if (authenticated) {
                // Each server error gets its own dialog and its own Failed event, so two errors
                // mean two dialogs and two events. CatalogID here is the observer's uid, not a
                // field of the result.
                for (Errors error : ((PlayResult.Failure) playResult).server) {
                  Intrinsics.checkNotNullParameter(error, "errors");
                  ParsedError parsedError;
                  // An attached AppError supplies the title, subtitle, CTA title, CTA and
                  // illustration. Without one, only the error's title and detail are used and the
                  // CTA fields are null.
                  if (error.getAppError() != null) {
                    AppError appError = error.getAppError();
                    parsedError =
                        new ParsedError(
                            appError.getAppMessageTitle(),
                            appError.getAppMessageSubTitle(),
                            appError.getAppCTATitle(),
                            appError.getCta(),
                            appError.getIllustration());
                  } else {
                    parsedError =
                        new ParsedError(
                            error.getAppMessageTitle(), error.getAppMessageDetail(), null, null,
                            null);
                  }
                  owner.showErrorDialog(parsedError);
                  Pair[] pairArr3 = new Pair[4];
                  pairArr3[0] = new Pair("Status", "Failed");
                  pairArr3[1] = new Pair("ErrorCode", error.getCode());
                  pairArr3[2] = new Pair("ErrorMsg", error.getMessage());
                  pairArr3[3] = new Pair("CatalogID", episodeUid);
                  LinkedHashMap eventParams3 = kotlin.collections.MapsKt.linkedMapOf(pairArr3);
                  owner.logEvent(new AnalyticsEvent13(eventParams3));
                }
              }
            }
          }
          break;
        }
      default:
        {
          GoPlayDetailsFragment2 owner = fragment;
          String videoUid = uid;
          Rental rental = (Rental) ref;
          int index = GoPlayDetailsFragment2.DEFAULT_INDEX;
          Intrinsics.checkNotNullParameter(owner, "this$0");
          Intrinsics.checkNotNullParameter(videoUid, "$videoUid");
          // The binding is read and checked before each use, and a null binding throws rather than
          // being skipped. 8 is View.GONE, so both the rent and the buy button disappear.
          DetailsBinding rentBinding = owner.binding;
          Intrinsics.checkNotNull(rentBinding);
          rentBinding.alohaCard.rentButton.setVisibility(8);
          DetailsBinding buyBinding = owner.binding;
          Intrinsics.checkNotNull(buyBinding);
          buyBinding.alohaCard.buyButton.setVisibility(8);
          DetailsBinding ctaBinding = owner.binding;
          Intrinsics.checkNotNull(ctaBinding);
          ctaBinding.alohaCard.ctaTitleView.setText(rental.getRentalCtaTitle());
          owner.setUpFloatingPlayNowBtn(videoUid);
          MediaDetail detail = owner.getViewModel().mediaDetailLiveData.getValue();
          String contentName_;
          // A missing detail or title falls back to an empty name.
          if (detail == null || (contentName_ = detail.getTitle()) == null) {
            contentName_ = "";
          }
          MediaDetail mediaDetail = owner.getViewModel().mediaDetailLiveData.getValue();
          List<String> genre;
          String contentGenre_;
          if (mediaDetail != null && (genre = mediaDetail.getGenre()) != null) {
            // Genres are joined with ", " and no limit, so [Drama, Comedy] gives "Drama, Comedy".
            contentGenre_ = kotlin.collections.CollectionsKt.joinToString(genre, ", ", "", "", -1, "...", null);
          } else {
            contentGenre_ = "";
          }
          // The same value the fragment's own rental event logs in this place.
          String contentCategory_ =
              String.valueOf(owner.getViewModel().ratingLiveData.getValue());
          BaseBundle extras = owner.getArguments();
          String source;
          // The source is the deeplink source argument, or empty when there are no arguments or no
          // such key.
          if (extras == null || (source = extras.getString("extra_deeplink_source")) == null) {
            source = "";
          }
          // compareAndSet flips the fragment's flag from false to true only once. Only the first
          // rental update logs the event, until the flag is set back to false.
          if (owner.hasPendingRequest.compareAndSet(false, true)) {
            // The price must parse as a whole integer: "250" gives 250, while "2.99" or "" gives
            // null and is logged as 0.
            Integer asInt = kotlin.text.StringsKt.toIntOrNull(rental.getPrice());
            owner.logEvent(
                new AnalyticsEvent16(
                    contentName_, contentCategory_, source, contentGenre_,
                    asInt != null ? asInt.intValue() : 0));
          }
          break;
        }
    }
  }

  public ResultObserver(GoPlayDetailsFragment2 goPlayDetailsFragment2, String str, int i) {
    this.kind = i;
    this.fragment = goPlayDetailsFragment2;
    this.uid = str;
  }
}
