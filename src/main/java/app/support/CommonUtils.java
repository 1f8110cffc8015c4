/*
 * Static helpers: a Fragment context lookup with null checks, view inflation from a parent's
 * context, one verbose log line, and two hash-mixing steps that hashCode methods call.
 */
package app.support;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

public final class CommonUtils {
    public static Context requireContextFrom(Fragment fragment, String tag, String message) {
        // tag and message are only the names the Intrinsics checks report, and requireContext()
        // itself throws if the fragment is not attached.
        Intrinsics.checkParameterIsNotNull(fragment, tag);
        Context context = fragment.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, message);
        return context;
    }

    public static View inflateView(ViewGroup parent, String name, int layoutRes, ViewGroup root, boolean attachToRoot) {
        Intrinsics.checkNotNullParameter(parent, name);
        // parent supplies only the Context; when attachToRoot is true and root is given,
        // LayoutInflater returns root rather than the new view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    /**
     * Verbose line in the measurement log (tag "FA").
     */
    public static void logMessage(String message) {
        Log.v("FA", message);
    }

    public static int hashCombine(String value, int seed, int multiplier) {
        // Example: hashCombine("a", 0, 31) gives (0 + 97) * 31 = 3007.
        return (seed + value.hashCode()) * multiplier;
    }

    public static int hashCombineList(List list, int seed, int multiplier) {
        return (seed + list.hashCode()) * multiplier;
    }
}
