/*
 * One object stands in for several library callback interfaces at once, and each method forwards
 * its arguments to a single static library call and returns that call's result unchanged. The int
 * given to the constructor is kept in kind, but every switch below has only a default branch, so
 * each method behaves the same whatever kind holds. Callers choose the interface by the type they
 * hold the object as, and kind is the only state.
 */
package app.support;

import android.net.Uri;
import android.os.Bundle;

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

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The parts of CallbackDispatcher4 that copy library-private lambdas (Facebook's graph-request
 * creator, ExoPlayer's heart-rating creator, DRM keys-restored consumer, MP3 and HLS extractor
 * factories, Firebase Remote Config's activate continuation). The served libraries hold them
 * (private there) and nothing in the app creates them, so this file stays out of the build
 * (README).
 */
public final class CallbackDispatcher4LibraryCopies implements FacebookSdk.GraphRequestCreator, Bundleable.Creator, Consumer, ExtractorsFactory, HlsExtractorFactory, SuccessContinuation {
  /**
   * Read by each switch, but with no case labels any value, zero or negative included, takes the
   * default path.
   */
  public final int kind;

  public CallbackDispatcher4LibraryCopies(int i) {
    this.kind = i;
  }

  @Override
  public final void accept(Object obj) {
    // Whatever kind holds, obj must be a DrmSessionEventListener.EventDispatcher, or the cast
    // throws ClassCastException before drmKeysRestored is reached.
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
        // All six arguments, nulls included, pass through unchanged to
        // MediaParserHlsMediaChunkExtractor.
        return MediaParserHlsMediaChunkExtractor.a(uri, format, list, timestampAdjuster, map, extractorInput);
    }
  }

  @Override
  public final Extractor[] createExtractors() {
    switch (this.kind) {
      default:
        return Mp3Extractor.a();
    }
  }

  /**
   * This overload builds no extractors itself: it passes this factory, with the uri and map, to
   * ExtractorUtils.createExtractors and returns that array.
   */
  @Override
  public final Extractor[] createExtractors(Uri uri, Map map) {
    switch (this.kind) {
      default:
        return ExtractorUtils.createExtractors(this, uri, map);
    }
  }

  /**
   * obj must be a ConfigContainer, or the cast throws ClassCastException; the returned Task comes
   * from FirebaseRemoteConfig.e.
   */
  @Override
  public final Task then(Object obj) {
    switch (this.kind) {
      default:
        return FirebaseRemoteConfig.e((ConfigContainer) obj);
    }
  }
}
