/*
 * Keeps a list of window layout listeners, each tied to an activity and an executor, and connects
 * them to a layout extension. registerWindowLayout adds a registration and calls the extension's b
 * only for an activity's first listener; later listeners get the cached last layout replayed. The
 * extension's callback stores each new layout on every matching registration and dispatches it
 * through that registration's executor. addCallback removes every registration holding a given
 * callback and calls the extension's c once an activity has none left. Registration and removal
 * hold a shared lock; dispatch does not.
 */
package app.support;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.window.layout.SidecarCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.EmptyList;

public final class j54 implements WindowLayoutProvider {
  /**
   * Static, so every instance serializes its add and remove work on this single lock.
   */
  public static final ReentrantLock lock = new ReentrantLock();
  public static volatile j54 instance;
  /**
   * Copy-on-write lets the layout callback iterate without the lock, reading a snapshot while
   * other threads add or remove.
   */
  public final CopyOnWriteArrayList<ListenerRegistration> listeners;
  public LayoutExtension sidecar;

  public final class SidecarCallback implements LayoutExtension.LayoutChangeCallback {
    @Override
    @SuppressLint("SyntheticAccessor")
    public final void onWindowLayoutChanged(Activity activity, WindowLayoutData layoutInfo) {
      for (ListenerRegistration registration : listeners) {
        if (!Intrinsics.areEqual(registration.activity, activity)) {
          continue;
        }

        // The layout is cached before dispatch so that a later registration for the same activity
        // can replay it.
        registration.lastInfo = layoutInfo;
        registration.executor.execute(new DispatchRunnable4(0, registration, layoutInfo));
      }
    }
  }

  public static final class ListenerRegistration {
    public final Activity activity;
    public WindowLayoutData lastInfo;
    public final f70<WindowLayoutData> callback;
    public final Executor executor;

    public ListenerRegistration(Activity activity, ActivityRef executor, androidx.window.layout.b callback) {
      this.activity = activity;
      this.executor = executor;
      this.callback = callback;
    }
  }

  public j54(SidecarCompat sidecarCompat) {
    sidecar = sidecarCompat;
    listeners = new CopyOnWriteArrayList<>();
    LayoutExtension extension = sidecar;
    if (extension != null) {
      // The callback is hooked up only at construction, so a sidecar assigned afterwards would not
      // report to it.
      extension.a(new SidecarCallback());
    }
  }

  @Override
  public final void addCallback(f70<WindowLayoutData> callback) {
    lock.lock();
    try {
      if (sidecar != null) {
        List<ListenerRegistration> removed = new ArrayList<>();
        for (ListenerRegistration registration : listeners) {
          // Matching is by identity, so an equal but distinct callback object is not removed.
          if (registration.callback == callback) {
            removed.add(registration);
          }
        }

        listeners.removeAll(removed);
        for (ListenerRegistration registration : removed) {
          Activity activity = registration.activity;
          // The extension is told only once no listener is left for this activity.
          boolean stillRegistered = false;
          for (ListenerRegistration other : listeners) {
            if (Intrinsics.areEqual(other.activity, activity)) {
              stillRegistered = true;
              break;
            }
          }

          if (stillRegistered) {
            continue;
          }

          LayoutExtension extension = sidecar;
          if (extension == null) {
            continue;
          }

          extension.c(activity);
        }

        UnitValue unit = UnitValue.instance;
      }
    } finally {
      lock.unlock();
    }
  }

  @Override
  public final void registerWindowLayout(Activity activity, ActivityRef executor, androidx.window.layout.b callback) {
    lock.lock();

    try {
      LayoutExtension extension = sidecar;
      if (extension == null) {
        // With no extension nothing is registered; the callback gets an empty layout at once, on
        // the calling thread rather than through the executor.
        callback.accept(new WindowLayoutData(EmptyList.INSTANCE));
        return;
      }

      boolean alreadyRegistered = false;
      for (ListenerRegistration other : listeners) {
        if (Intrinsics.areEqual(other.activity, activity)) {
          alreadyRegistered = true;
          break;
        }
      }

      ListenerRegistration registration = new ListenerRegistration(activity, executor, callback);
      listeners.add(registration);
      if (alreadyRegistered) {
        // Another listener of this activity already exists, so the last known layout is sent at once.
        ListenerRegistration existing = null;
        // The new registration was appended last, so the first match is an earlier one; if no
        // layout has arrived for it, lastInfo is null and nothing is sent.
        for (ListenerRegistration candidate : listeners) {
          if (Intrinsics.areEqual(activity, candidate.activity)) {
            existing = candidate;
            break;
          }
        }

        WindowLayoutData lastInfo = null;
        if (existing != null) {
          lastInfo = existing.lastInfo;
        }

        if (lastInfo != null) {
          registration.lastInfo = lastInfo;
          registration.executor.execute(new DispatchRunnable4(0, registration, lastInfo));
        }
      } else {
        extension.b(activity);
      }

      UnitValue unit = UnitValue.instance;
    } finally {
      lock.unlock();
    }
  }
}
