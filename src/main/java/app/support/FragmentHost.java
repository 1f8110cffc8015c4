/*
 * Abstract base for an object that hosts fragments for an activity. It holds the activity as both
 * activity and context, a fragment manager created with each host, and a Handler bound to the
 * constructing thread's looper. Subclasses supply inflation, permission checks, menu invalidation
 * and state dumping.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import java.io.PrintWriter;

public abstract class FragmentHost<E> extends FragmentContainer {
    public final Activity activity;
    public final Context context;
    public final AppFragmentManager fragmentManager = new AppFragmentManager();
    public final Handler handler;

    public FragmentHost(FragmentActivity activity) {
        // The Handler is created before the null check, so construction needs a thread with a
        // Looper even when it then fails.
        this.handler = new Handler();
        this.activity = activity;
        // A null activity is rejected with an exception whose message names the context.
        if (activity == null) {
            throw new NullPointerException("context == null");
        }
        this.context = activity;
    }

    public abstract FragmentActivity getActivity();

    public abstract LayoutInflater getLayoutInflater();

    public abstract boolean hasPermission(String str);

    public abstract void invalidateOptionsMenu();

    public abstract void dump(PrintWriter writer, String[] args);
}
