/*
 * Static helpers that fetch an activity's ViewModelStore, build a one-entry map and append string
 * and long values.
 */
package app.support;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public final class AppUtils {
    public static androidx.lifecycle.ViewModelStore viewModelStoreOf(Fragment fragment, String str) {
        androidx.lifecycle.ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        // str is the label used for the non-null check on the store.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, str);
        return viewModelStore;
    }

    public static String concat(String str, long j) {
        return str + j;
    }

    public static HashMap singletonMap(String k, String v) {
        // Returns a mutable HashMap, so callers may add entries afterwards.
        HashMap hashMap = new HashMap<>();
        hashMap.put(k, v);
        return hashMap;
    }

    public static void appendAll(StringBuilder stringBuilder, String str, long j, String str2) {
        stringBuilder.append(str);
        stringBuilder.append(j);
        stringBuilder.append(str2);
    }
}
