package app.support;

import android.net.Uri;
import android.os.Bundle;

import com.airbnb.epoxy.EpoxyModel;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.telvazo.android.data.models.details.DetailModel;
import com.telvazo.android.data.models.search.GenresModel;
import com.telvazo.android.data.models.search.GenresOption;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;
import com.telvazo.live.legacy.features.livestream.giftlist.epoxy.dialog.GiftListEpoxyPagingController;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import org.json.JSONObject;

/**
 * One object serves many single-method interfaces. Only apply() and processEvent() read kind;
 * every other method ignores it and does the same thing for any value.
 */
public final class CallbackDispatcher4
    implements Converter3,
    FacebookSdk.GraphRequestCreator,
    Bundleable.Creator,
    Consumer,
    ExtractorsFactory,
    HlsExtractorFactory,
    SuccessContinuation,
    EventListener,
    EpoxyModel.SpanSizeOverrideCallback {
  /**
   * Values with their own branches are 0 and 1 in apply() and 6 in processEvent(); any other value
   * takes the default branch.
   */
  public final int kind;

  public CallbackDispatcher4(int i) {
    this.kind = i;
  }

  @Override
  public final void accept(Object obj) {
    switch (this.kind) {
      default:
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
        return;
    }
  }

  @Override
  public final GraphRequest createPostRequest(AccessToken accessToken, String str, JSONObject jSONObject, GraphRequest.Callback callback) {
    switch (this.kind) {
      default:
        return FacebookSdk.i(accessToken, str, jSONObject, callback);
    }
  }

  @Override
  public final Bundleable fromBundle(Bundle bundle) {
    switch (this.kind) {
      default:
        return HeartRating.b(bundle);
    }
  }

  @Override
  public final HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list, TimestampAdjuster timestampAdjuster, Map map, ExtractorInput extractorInput) {
    switch (this.kind) {
      default:
        return MediaParserHlsMediaChunkExtractor.a(uri, format, list, timestampAdjuster, map, extractorInput);
    }
  }

  @Override
  public final Object apply(Object obj) {
    switch (this.kind) {
      case 0:
        // Kind 0 expects a PositionedSource and returns the result of getIndex() boxed.
        return ((PositionedSource) obj).getIndex();
      case 1:
        // Kind 1 turns a null options list into an empty list, so callers never get null.
        // getGenres() itself is not null-checked.
        List<GenresOption> options = ((GenresModel) obj).getGenres().getOptions();
        return options == null ? EmptyList.INSTANCE : options;
      default:
        // Other kinds expect a Pair whose second value is a DetailModel. A missing model or a
        // missing maker both give "" rather than null.
        DetailModel detailModel = (DetailModel) ((Pair) obj).getSecond();
        if (detailModel == null) return "";
        String movieMaker = detailModel.getMovieMaker();
        return movieMaker == null ? "" : movieMaker;
    }
  }

  @Override
  public final int getSpanSize(int i, int i2, int i3) {
    switch (this.kind) {
      default:
        return GiftListEpoxyPagingController.spanSizeOfSecondLambda$lambda$1(i, i2, i3);
    }
  }

  @Override
  public final void processEvent(Event event) {
    switch (this.kind) {
      case 6:
        int i = GoPlayCastPlayerController.castProgressInterval;
        // Only kind 6 logs; every other kind returns without logging.
        LogHub.verbose("set source");
        return;
      default:
        int j = GoVideoPlayerFragment.progressInterval;
        return;
    }
  }

  @Override
  public final Extractor[] createExtractors() {
    switch (this.kind) {
      default:
        return Mp3Extractor.a();
    }
  }

  @Override
  public final Extractor[] createExtractors(Uri uri, Map map) {
    switch (this.kind) {
      default:
        return ExtractorUtils.createExtractors(this, uri, map);
    }
  }

  @Override
  public final Task then(Object obj) {
    switch (this.kind) {
      default:
        return FirebaseRemoteConfig.e((ConfigContainer) obj);
    }
  }
}
