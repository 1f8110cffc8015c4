package app.support;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.telvazo.android.auth.ui.VerifyOtpPopupFragment;
import com.telvazo.live.legacy.features.livestream.video.LiveStreamVideoFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The parts of ComponentHelper that nothing in the app creates, moved out of it (out of the build,
 * see the README): copies of library-private lambdas (ExoPlayer's Ogg extractor factory and
 * analytics event, Firebase's platform-info version extractor, the Facebook SDK's feature-manager
 * callback), VerifyOtpPopupFragment's SMS-retriever failure lambda (the fragment keeps its own),
 * and another version's stream-state read (LiveStreamViewModel has no getStreamState).
 */
public final class ComponentHelperCopies implements FeatureManager.Callback, ListenerSet.IterationFinishedEvent, ExtractorsFactory, LibraryVersionComponent.VersionExtractor, OnFailureListener {
    public static Object getStreamState(LiveStreamVideoFragment fragment) {
        return fragment.getViewModel().getStreamState().d();
    }


    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return OggExtractor.a();
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorUtils.createExtractors(this, uri, map);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, ExoFlags flags) {
        AnalyticsCollector.E((AnalyticsListener) obj, flags);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        VerifyOtpPopupFragment.onSmsRetrieverFailure(exc);
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj) {
        return FirebaseCommonRegistrar.d((Context) obj);
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean z) {
        AppEventsManager$start$1.a(z);
    }
}
