/*
 * Creates a platform AlertDialog.Builder from a Fragment's context. requireContext throws if the
 * fragment is not attached, so call this only while it is attached.
 */
package app.support;

import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

public final class FragmentDialogsKt {
    public static final AlertDialog.Builder createAlertBuilder(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        return new AlertDialog.Builder(context);
    }
}
