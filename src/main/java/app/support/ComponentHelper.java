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
 * Bundles several unrelated single-method callbacks, and each override only forwards to one other
 * call.
 */
public final class ComponentHelper implements FeatureManager.Callback, ListenerSet.IterationFinishedEvent, ExtractorsFactory, LibraryVersionComponent.VersionExtractor, OnFailureListener {
    public static Context getContext(View view, String str, String str2) {
        Intrinsics.g(view, str);
        Context context = view.getContext();
        Intrinsics.b(context, str2);
        return context;
    }

    public static ViewModelProvider.Factory getViewModelFactory(Fragment fragment, String str) {
        // Takes the factory from the host activity rather than the fragment, and requireActivity
        // throws if the fragment is not attached.
        ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.e(defaultViewModelProviderFactory, str);
        return defaultViewModelProviderFactory;
    }

    public static Object getStreamState(LiveStreamVideoFragment fragment) {
        return fragment.getViewModel().getStreamState().d();
    }

    public static String concatStrings(int size, String p, String u, String k) {
        // size only presizes the builder and does not limit the result, so size 2 with "ab", "c"
        // and "d" still gives "abcd".
        return new StringBuilder(size).append(p).append(u).append(k).toString();
    }

    /**
     * Stores the finished list under type, replacing any earlier entry, and then starts a new list
     * holding only item. size is only the new list's initial capacity.
     */
    public static ArrayList createListWith(int type, HashMap hm, ArrayList array, int size, String item) {
        hm.put(type, array);
        ArrayList array2 = new ArrayList(size);
        array2.add(item);
        return array2;
    }

    public static void logWarning(int size, String prefix, int n, String tag) {
        // The message is prefix followed by n, so "count=" and 3 give "count=3".
        Log.w(tag, new StringBuilder(size).append(prefix).append(n).toString());
    }

    /**
     * Appends in argument order to the caller's builder; nothing is returned.
     */
    public static void appendAll(StringBuilder sb, String s1, String s2, String s3, String s4) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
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
