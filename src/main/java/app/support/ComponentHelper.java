/*
 * Static helpers for the screens. Two of them fetch a view's context or the host activity's
 * default view-model factory and null-check the result, with the caller supplying the text used in
 * the failure message. The rest build strings, seed a list and log a warning. The methods share no
 * state, and each can be called on its own.
 */
package app.support;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Small static helpers of the screens (view context, the host activity's view-model factory,
 * string and list building). The library callbacks it also bundled are in ComponentHelperCopies.
 */
public final class ComponentHelper {
    /**
     * str names the view argument in the null-check failure, and str2 names the returned context.
     */
    public static Context getContext(View view, String str, String str2) {
        Intrinsics.checkNotNullParameter(view, str);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, str2);
        return context;
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so call this
     * only while the fragment is attached.
     */
    public static ViewModelProvider.Factory getViewModelFactory(Fragment fragment, String str) {
        ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, str);
        return defaultViewModelProviderFactory;
    }

    /** The host activity's factory, as getViewModelFactory (the name the live screens' providers call). */
    public static ViewModelProvider.Factory requireActivityViewModelFactory(Fragment fragment, String str) {
        return getViewModelFactory(fragment, str);
    }

    /**
     * size is only the builder's starting capacity and does not limit the result; for example,
     * ("a", "b", "c") gives "abc".
     */
    public static String concatStrings(int size, String p, String u, String k) {
        return new StringBuilder(size).append(p).append(u).append(k).toString();
    }

    /**
     * Stores array in hm under the boxed key type, replacing any earlier entry for that key. It
     * then returns a new list that holds only item.
     */
    public static ArrayList createListWith(int type, HashMap hm, ArrayList array, int size, String item) {
        hm.put(type, array);
        ArrayList array2 = new ArrayList(size);
        array2.add(item);
        return array2;
    }

    /**
     * The message is prefix followed by n; for example, prefix "count=" and n 3 log "count=3"
     * under tag.
     */
    public static void logWarning(int size, String prefix, int n, String tag) {
        Log.w(tag, new StringBuilder(size).append(prefix).append(n).toString());
    }

    public static void appendAll(StringBuilder sb, String s1, String s2, String s3, String s4) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
    }
}
