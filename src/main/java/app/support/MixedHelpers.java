package app.support;

import android.content.Context;
import android.net.Uri;

import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MixedHelpers implements FeatureManager.Callback, ExtractorsFactory, LibraryVersionComponent.VersionExtractor {
    /**
     * i is only the builder's initial capacity and is not appended. joinWithInt(16, "id=", 7)
     * gives "id=7".
     */
    public static String joinWithInt(int i, String str, int i2) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(i2);
        return sb.toString();
    }

    public static String joinStrings(int i, String str, String str2) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String concatStringInt(String str, int i) {
        return str + i;
    }

    /**
     * Replaces any list already stored under i2. Returns a new empty list with capacity i3.
     */
    public static ArrayList addToListAndMap(ArrayList list, String str, int i2, HashMap hashMap, ArrayList newList, int i3) {
        list.add(str);
        hashMap.put(Integer.valueOf(i2), newList);
        return new ArrayList(i3);
    }

    /**
     * Int arithmetic wraps silently on overflow. With h = 1, every multiplier 2 and every addend
     * 1, the result is 62.
     */
    public static int combineHash(int h, int m1, int a1, int m2, int a2, int m3, int a3, int m4, int a4, int m5) {
        return ((((h * m1 + a1) * m2 + a2) * m3 + a3) * m4 + a4) * m5;
    }

    @Override
    public Extractor[] createExtractors() {
        return Ac3Extractor.a();
    }

    /**
     * Passes itself as the factory, so the Uri and headers are handled by ExtractorUtils.
     */
    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorUtils.createExtractors(this, uri, map);
    }

    @Override
    public String extract(Object obj) {
        return FirebaseCommonRegistrar.a((Context) obj);
    }

    @Override
    public void onCompleted(boolean enabled) {
        AppEventsManager$start$1.e(enabled);
    }
}
