package app.support;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/**
 * The parts of MultiFunctionAdapter that copy library-private lambdas (ExoPlayer's Bundleable
 * creators and MP3 ID3 frame predicate, Firebase Remote Config's fetch continuation). The served
 * libraries hold them (private there) and nothing in the app creates them, so this file stays out
 * of the build (README).
 */
public final class MultiFunctionAdapterLibraryCopies implements Bundleable.Creator, Id3Decoder.FramePredicate, SuccessContinuation {

	public final int kind;

	public MultiFunctionAdapterLibraryCopies(int kind) {
		this.kind = kind;
	}

    @Override
    public boolean evaluate(int repeatCount, int inputStart, int currentOutputStart, int lookAheadOutputStart, int lookAheadInputStart) {   
        return Mp3Extractor.evaluateId3Frame(repeatCount, inputStart, currentOutputStart, lookAheadOutputStart, lookAheadInputStart);
    }

	@Override
	public Bundleable fromBundle(Bundle bundle) 
	{
        switch (kind) {
            // Kind 0 decodes an ExoPlaybackException and kind 1 a MediaItem; any other kind,
            // unknown ones included, decodes a ThumbRating.
            case 0: return ExoPlaybackException.fromBundle(bundle);
            case 1: return MediaItem.fromBundle(bundle);
            default: return ThumbRating.fromBundle(bundle);
        }
	}

	@Override
	public Task then(Object obj) {
        return FirebaseRemoteConfig.onFetchResponse((ConfigFetchHandler.FetchResponse) obj);
    }
}
