/*
 * Static helpers that fetch resources, inflate views and read orientation from a Fragment, View,
 * Context or view model. The Fragment-based helpers get their context with requireContext() and
 * then call the Context form where one exists, as loadAnimationFromFragment does with
 * loadAnimation.
 */
package app.support;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import java.util.Arrays;

public final class FragmentExtKt {
    /**
     * requireContext() throws when the fragment is not attached, so call this only after
     * attachment.
     */
    public static final int getColorFromFragment(Fragment fragment, int i) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        return ContextCompat.getColor(requireContext, i);
    }

    /**
     * The null check turns a missing drawable into an exception instead of returning null.
     */
    public static final Drawable getDrawableFromFragment(Fragment fragment, int i) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Drawable drawable = ContextCompat.getDrawable(requireContext, i);
        Intrinsics.checkNotNull(drawable);
        return drawable;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when no
     * such resource exists, and in that case the height returned is 0 instead of an error.
     */
    public static final int getStatusBarHeight(Resources resources) {
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return resources.getDimensionPixelSize(identifier);
        }
        return 0;
    }

    /**
     * Uses the view model's application, so it needs no fragment or view context.
     */
    public static final String getApplicationString(ApplicationViewModel applicationViewModel, int i) {
        String string = applicationViewModel.application.getString(i);
        Intrinsics.checkNotNullExpressionValue(string, "getApplication<Application>().getString(res)");
        return string;
    }

    /**
     * The parent supplies layout params, but attachToRoot is false, so the caller must add the
     * returned view itself.
     */
    public static final View inflateLayout(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        View inflate = EventTracker.getLayoutInflater(context).inflate(i, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(r… viewGroup, attachToRoot)");
        return inflate;
    }

    /**
     * A fragment that has not been added counts as portrait, which avoids calling requireContext()
     * before attachment.
     */
    public static final boolean isPortraitOrNotAdded(Fragment fragment) {
        boolean z;
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        if (fragment.isAdded()) {
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            z = isPortrait(requireContext);
        } else {
            z = true;
        }
        return z;
    }

    /**
     * The quantity i2 picks the plural form from resource i, and the copied varargs fill its
     * format placeholders. For example, quantity 1 with args {1} formats the singular string.
     */
    public static  final String getQuantityStringFormatted(Context context, int i, int i2, Object... copyOf) {
        String quantityString = context.getResources().getQuantityString(i, i2, Arrays.copyOf(copyOf, copyOf.length));
        Intrinsics.checkNotNullExpressionValue(quantityString, "resources.getQuantityStr…d, quantity, *formatArgs)");
        return quantityString;
    }

    public static final String getStringFromView(int i, View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        String string = view.getContext().getString(i);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(res)");
        return string;
    }

    /**
     * Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Every other value, including
     * undefined, is treated as portrait.
     */
    public static final boolean isPortrait(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        if (context.getResources().getConfiguration().orientation != 2) {
            return true;
        }
        return false;
    }

    /**
     * AnimationUtils throws if the resource cannot be loaded, so the result is never null here.
     */
    public static final Animation loadAnimation(int i, Context context) {
        Animation loadAnimation = AnimationUtils.loadAnimation(context, i);
        Intrinsics.checkNotNullExpressionValue(loadAnimation, "loadAnimation(this, anim)");
        return loadAnimation;
    }

    public static final Animation loadAnimationFromFragment(Fragment fragment, int i) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        return loadAnimation(i, requireContext);
    }
}
