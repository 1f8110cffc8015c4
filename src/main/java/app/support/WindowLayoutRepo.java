/*
 * Routes window layout updates from a WindowLayoutComponent to callbacks grouped by activity. Each
 * activity gets one LayoutConsumer registered with the component, and any number of callbacks
 * share it. callbackActivities maps each callback back to its activity so unregistering can find
 * the consumer. The repo lock guards both maps, and each consumer has its own lock over its
 * callbacks. A consumer's component listener is removed when its last callback leaves.
 */
package app.support;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;

public final class WindowLayoutRepo implements WindowLayoutProvider {
    public final WindowLayoutComponent component;
    /**
     * One consumer per activity, present only while it has callbacks.
     */
    public final LinkedHashMap<Activity, LayoutConsumer> activityConsumers;
    /**
     * Reverse index from callback to activity, needed because unregistering receives only the
     * callback.
     */
    public final LinkedHashMap<Object, Activity> callbackActivities;
    public final ReentrantLock lock;

    public WindowLayoutRepo(WindowLayoutComponent component) {
        this.component = component;
        this.lock = new ReentrantLock();
        this.activityConsumers = new LinkedHashMap<>();
        this.callbackActivities = new LinkedHashMap<>();
    }

    @Override
    public final void registerWindowLayout(Activity activity, ActivityRef activityRef, androidx.window.layout.b consumer) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.lock.lock();
        try {
            // unitValue stays null when no consumer exists yet, which selects the creation path
            // below.
            LayoutConsumer layoutConsumer = this.activityConsumers.get(activity);
            UnitValue unitValue = null;
            if (layoutConsumer != null) {
                // An existing consumer replays its last layout to the new callback right away, so
                // the callback does not wait for the next change.
                layoutConsumer.addCallback(consumer);
                this.callbackActivities.put(consumer, activity);
                unitValue = UnitValue.instance;
            }
            if (unitValue == null) {
                // The callback is added before the listener is registered with the component, so
                // the first layout delivered already reaches it.
                LayoutConsumer newConsumer = new LayoutConsumer(activity);
                this.activityConsumers.put(activity, newConsumer);
                this.callbackActivities.put(consumer, activity);
                newConsumer.addCallback(consumer);
                this.component.addWindowLayoutInfoListener(activity, newConsumer);
            }
            UnitValue unitValue2 = UnitValue.instance;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void unregisterWindowLayout(Consumer2<WindowLayoutData> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.lock.lock();
        try {
            Activity activity = this.callbackActivities.get(callback);
            if (activity == null) {
                return;
            }
            this.callbackActivities.remove(callback);
            LayoutConsumer layoutConsumer = this.activityConsumers.get(activity);
            if (layoutConsumer == null) {
                return;
            }
            layoutConsumer.removeCallback(callback);
            // Once the last callback is gone, the component listener and the map entry are
            // dropped; a later register builds a fresh consumer.
            if (layoutConsumer.isEmpty()) {
                this.component.removeWindowLayoutInfoListener(layoutConsumer);
                this.activityConsumers.remove(activity);
            }
            UnitValue unitValue = UnitValue.instance;
        } finally {
            this.lock.unlock();
        }
    }

    @SuppressLint({"NewApi"})
    public static final class LayoutConsumer implements Consumer<WindowLayoutInfo> {
        public final Activity activity;
        public final LinkedHashSet<Object> callbacks;
        public WindowLayoutData layoutInfo;
        public final ReentrantLock lock;

        public LayoutConsumer(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
            this.lock = new ReentrantLock();
            this.callbacks = new LinkedHashSet<>();
        }

        @Override
        public final void accept(WindowLayoutInfo value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.lock.lock();
            try {
                // The mapped layout is cached before delivery so callbacks added later can be
                // replayed with it.
                this.layoutInfo = WindowLayoutMapper.mapLayout(this.activity, value);
                Iterator iterator = this.callbacks.iterator();
                // Delivery follows registration order, since callbacks is a LinkedHashSet.
                while (iterator.hasNext()) {
                    ((Consumer2) iterator.next()).accept(this.layoutInfo);
                }
                UnitValue unitValue = UnitValue.instance;
            } finally {
                this.lock.unlock();
            }
        }

        public final void addCallback(androidx.window.layout.b listener) {
            this.lock.lock();
            try {
                // Replay and insertion happen under the same lock as accept, so a new callback
                // gets either the cached layout or the next update, never one twice. Adding a
                // callback that is already present keeps one entry but replays the cache again.
                WindowLayoutData loadedLayoutInfo = this.layoutInfo;
                if (loadedLayoutInfo != null) {
                    listener.accept(loadedLayoutInfo);
                }
                this.callbacks.add(listener);
            } finally {
                this.lock.unlock();
            }
        }

        public final void removeCallback(Consumer2<WindowLayoutData> listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.lock.lock();
            try {
                this.callbacks.remove(listener);
            } finally {
                this.lock.unlock();
            }
        }

        public final boolean isEmpty() {
            return this.callbacks.isEmpty();
        }
    }
}
