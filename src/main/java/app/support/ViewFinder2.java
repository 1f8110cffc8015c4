/*
 * Static helpers for view lookup, dp-to-pixel conversion, navigation, fragment injection,
 * lifecycle coroutine scopes, Gson fields, EXIF orientation and identity hashes. Most public names
 * are aliases that forward to one implementation: the five find variants go to findChildViewById,
 * and the dp overloads go to dpToPxFloat. A change made in the implementation therefore reaches
 * every alias. The class keeps no state.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.media.ExifInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataScope;
import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Small static helpers the generated bindings, view holders and socket messages share: view lookup
 * below a root, dp conversion, navigation, lifecycle scopes and the chat socket's JSON fields.
 */
public final class ViewFinder2 {
    private ViewFinder2() {
    }

    /** Looks for the id in each child of root (root itself is not matched); null if none has it. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(int id, View root) {
        // A plain View has no children to search, so the result is null even when the view's own
        // id matches.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        // Children are tried in index order, and each child's findViewById covers that child and
        // its descendants, so the first child holding the id wins. For example, if both child 0
        // and child 2 hold it, child 0's view is returned.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }

    /**
     * This and the next four methods only forward to findChildViewById, with the same null result
     * and the same unchecked cast to T.
     */
    public static <T extends View> T findChildView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T find(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findChild(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findViewById(int id, View root) {
        return findChildViewById(id, root);
    }

    public static float dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static float dpToPx(Context context, float dp) {
        return dpToPxFloat(context.getResources(), dp);
    }

    /**
     * Pixels are dp times the display density; for example, 16 dp at density 2.0 gives 32.0. The
     * result is not rounded; roundToPx does that.
     */
    public static float dpToPxFloat(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached to a context.
     */
    public static float dpToPx(Fragment fragment, double dp) {
        return dpToPx(fragment.requireContext(), (float) dp);
    }

    public static float dp(Fragment fragment, double dp) {
        return dpToPx(fragment, dp);
    }

    /**
     * Math.round on a float rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
     */
    public static int roundToPx(float px) {
        return Math.round(px);
    }

    public static int toPixelSize(float px) {
        return roundToPx(px);
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    /** The page fragment a FragmentStateAdapter shows at the pager's current item ("f" + id). */
    public static Fragment findFragment(ViewPager2 pager, FragmentManager fragmentManager) {
        return fragmentManager.findFragmentByTag("f" + pager.getCurrentItem());
    }

    public static Fragment findCurrentFragment(ViewPager2 pager, FragmentManager fragmentManager) {
        return findFragment(pager, fragmentManager);
    }

    /** Injects the fragment from the nearest parent fragment, activity or application that injects. */
    public static void inject(Fragment fragment) {
        // Walks up the parent-fragment chain and stops at the first ancestor that is an
        // InjectorProvider. The fragment itself is never checked as its own provider.
        Fragment parent = fragment.getParentFragment();
        while (parent != null && !(parent instanceof InjectorProvider)) {
            parent = parent.getParentFragment();
        }
        Object provider = parent;
        // Only when no ancestor qualifies is the activity tried, then its application. A fragment
        // with no activity goes straight to the exception.
        if (provider == null) {
            Activity activity = fragment.getActivity();
            if (activity instanceof InjectorProvider) {
                provider = activity;
            } else if (activity != null && activity.getApplication() instanceof InjectorProvider) {
                provider = activity.getApplication();
            }
        }
        if (provider == null) {
            throw new IllegalArgumentException("No injector was found for " + fragment.getClass().getCanonicalName());
        }
        ((InjectorProvider) provider).androidInjector().inject(fragment);
    }

    /**
     * The scope is cancelled when the lifecycle is destroyed. All three names return the scope the
     * lifecycle keeps.
     */
    public static LifecycleCoroutineScope getCoroutineScope(Lifecycle lifecycle) {
        return LifecycleKt.getCoroutineScope(lifecycle);
    }

    public static LifecycleCoroutineScope scopeOf(Lifecycle lifecycle) {
        return getCoroutineScope(lifecycle);
    }

    public static LifecycleCoroutineScope lifecycleScope(Lifecycle lifecycle) {
        return getCoroutineScope(lifecycle);
    }

    /**
     * The block runs while the LiveData has active observers. It is cancelled once the library's
     * default timeout has passed with no observers left. EmptyCoroutineContext adds nothing to the
     * context.
     */
    public static <T> LiveData<T> liveData(Function2<? super LiveDataScope<T>, ? super Continuation<? super Unit>, ?> block) {
        return CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, CoroutineLiveDataKt.DEFAULT_TIMEOUT, block);
    }

    /**
     * addProperty replaces any value already stored under key, and a null value is stored as JSON
     * null.
     */
    public static void putString(JsonObject json, String key, String value) {
        json.addProperty(key, value);
    }

    public static void addString(JsonObject json, String key, String value) {
        putString(json, key, value);
    }

    /** Sets the chat socket's reconnect flag ("recon"). */
    public static void putFlag(JsonObject json, boolean reconnect) {
        json.addProperty("recon", reconnect);
    }

    public static void addAuthState(JsonObject json, boolean reconnect) {
        putFlag(json, reconnect);
    }

    /** Rotation in degrees that the EXIF data in the first length bytes of jpeg asks for. */
    public static int readOrientation(int offset, int length, byte[] jpeg) throws java.io.IOException {
        // The stream starts at offset and spans length bytes, so offset must point at the JPEG
        // data. Read errors surface as IOException.
        ExifInterface exif = new ExifInterface(new ByteArrayInputStream(jpeg, offset, length));
        // A missing tag reads as ORIENTATION_NORMAL and gives 0. Mirrored, transposed and
        // undefined orientations also give 0.
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Returns the identity hash code in lowercase hex; for example, 255 gives ff. It ignores any
     * overridden hashCode, and two objects may share the same value.
     */
    public static String hexAddress(Object value) {
        return Integer.toHexString(System.identityHashCode(value));
    }

    public static String identityHash(Object value) {
        return hexAddress(value);
    }

    public static void addSuppressed(Throwable throwable, Throwable exception) {
        // addSuppressed throws IllegalArgumentException when a throwable would suppress itself, so
        // that case is skipped. A null exception still throws.
        if (throwable != exception) {
            throwable.addSuppressed(exception);
        }
    }
}
