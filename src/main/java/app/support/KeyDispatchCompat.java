/*
 * Reproduces the platform's key event dispatch order below API 28, and hands events straight
 * through on newer versions. For an Activity, the action bar menu handler, the window, the decor
 * view and then the event's own dispatch each get a turn. For a Dialog, its private key listener
 * goes first. The reflective lookups are cached in static fields and run at most once per process,
 * even when they fail. handleUnhandledKeyEvent keeps a per-view record under a view tag, keyed by
 * key code.
 */
package app.support;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.core.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class KeyDispatchCompat {
    /**
     * Stays null when the lookup failed, and the done flag below stops any retry.
     */
    public static Method onMenuKeyEventMethod;
    public static Field onKeyListenerField;
    public static boolean menuKeyLookupDone;
    public static boolean dialogListenerLookupDone;

    public interface KeyEventSuperDispatcher {
        boolean superDispatchKeyEvent(KeyEvent event);
    }

    /**
     * Pre-API 28 emulation of the framework key dispatch: gives the action bar menu key handler
     * and a dialog's key listener (both looked up reflectively once) a chance before the window.
     */
    @SuppressLint("LambdaLast")
    public static boolean dispatchKeyEvent(KeyEventSuperDispatcher dispatcher, View view, Window.Callback callback, KeyEvent event) {
        // A null dispatcher returns false on every API level.
        if (dispatcher == null) {
            return false;
        }
        // From API 28 the framework does this ordering itself, so the event goes straight to the
        // dispatcher.
        if (Build.VERSION.SDK_INT >= 28) {
            return dispatcher.superDispatchKeyEvent(event);
        }
        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            // Called before any handler, as Activity's own key dispatch does.
            activity.onUserInteraction();
            Window window = activity.getWindow();
            if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                ActionBar actionBar = activity.getActionBar();
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    if (!menuKeyLookupDone) {
                        try {
                            // The method is looked up on the class of the first action bar seen,
                            // and is then reused for all later ones.
                            onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException e) {
                        }
                        menuKeyLookupDone = true;
                    }
                    boolean handled = false;
                    Method method = onMenuKeyEventMethod;
                    if (method != null) {
                        try {
                            Object result = method.invoke(actionBar, event);
                            // A null result, or an exception from the call, counts as not handled,
                            // so dispatch moves on to the window.
                            if (result != null) {
                                handled = (Boolean) result;
                            }
                        } catch (IllegalAccessException | InvocationTargetException e) {
                        }
                    }
                    if (handled) {
                        return true;
                    }
                }
            }
            if (window.superDispatchKeyEvent(event)) {
                return true;
            }
            View decorView = window.getDecorView();
            if (ViewCompat.c(decorView, event)) {
                return true;
            }
            // As a last resort the event dispatches to the activity as its KeyEvent.Callback. It
            // uses the decor view's dispatcher state, or none when there is no decor view.
            return event.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
        }
        if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            if (!dialogListenerLookupDone) {
                try {
                    // Dialog offers no getter for its key listener, so the private field is read
                    // reflectively. If the field is missing, the cache stays null and the listener
                    // step is skipped.
                    onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                    onKeyListenerField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                }
                dialogListenerLookupDone = true;
            }
            Field field = onKeyListenerField;
            DialogInterface.OnKeyListener listener;
            if (field != null) {
                try {
                    listener = (DialogInterface.OnKeyListener) field.get(dialog);
                } catch (IllegalAccessException e) {
                    listener = null;
                }
            } else {
                listener = null;
            }
            // The listener sees the event before the window does, matching Dialog's own order.
            if (listener != null && listener.onKey(dialog, event.getKeyCode(), event)) {
                return true;
            }
            Window window = dialog.getWindow();
            if (window.superDispatchKeyEvent(event)) {
                return true;
            }
            View decorView = window.getDecorView();
            if (ViewCompat.c(decorView, event)) {
                return true;
            }
            return event.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : null, dialog);
        }
        // For any other callback, the view path is tried first. The dispatcher runs only when that
        // returns false or the view is null.
        return (view != null && ViewCompat.c(view, event)) || dispatcher.superDispatchKeyEvent(event);
    }

    /**
     * Returns true when an entry exists for this key code and false otherwise, and always false
     * from API 28.
     */
    public static boolean handleUnhandledKeyEvent(View v, KeyEvent event) {
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        }
        int tagKey = R.id.tag_unhandled_key_event_manager;
        ViewCompat.s manager = (ViewCompat.s) v.getTag(tagKey);
        if (manager == null) {
            manager = new ViewCompat.s();
            v.setTag(tagKey, manager);
        }
        Reference<?> lastEvent = manager.c;
        // The same event object seen a second time returns false, so repeated calls for one event
        // act only once.
        if (lastEvent != null && lastEvent.get() == event) {
            return false;
        }
        manager.c = new WeakReference<>(event);
        WeakReference<View> capturedView = null;
        if (manager.b == null) {
            manager.b = new SparseArray<>();
        }
        SparseArray<WeakReference<View>> capturedKeys = manager.b;
        // On key up the entry is taken out of the map, ending it, while its value is kept for this
        // call.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int indexOfKey = capturedKeys.indexOfKey(event.getKeyCode());
            if (indexOfKey >= 0) {
                capturedView = capturedKeys.valueAt(indexOfKey);
                capturedKeys.removeAt(indexOfKey);
            }
        }
        if (capturedView == null) {
            capturedView = capturedKeys.get(event.getKeyCode());
        }
        if (capturedView == null) {
            return false;
        }
        View view = capturedView.get();
        // An entry whose view has been collected still returns true, even though no call is made.
        if (view != null && ViewCompat.g.b(view)) {
            ViewCompat.s.b(view, event);
        }
        return true;
    }
}
