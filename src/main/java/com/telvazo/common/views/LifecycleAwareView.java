/*
 * View group that acts as its own lifecycle owner, so components inside it can observe a lifecycle
 * scoped to the view. Events enter the view's registry through the dispatch methods. These are
 * either called directly or forwarded by the inner observer once a host adds that observer to
 * another lifecycle, such as an activity's. The registry then notifies the observers registered on
 * this view.
 */
package com.telvazo.common.views;

import androidx.lifecycle.LifecycleOwner;
import app.support.LogHub;
import androidx.lifecycle.LifecycleObserver;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Single lifecycle view to create for setting your own lifecycle components inside it.
 *
 */
public class LifecycleAwareView extends FrameLayout implements LifecycleOwner {
    public LifecycleRegistry lifecycleRegistry;
    public ViewLifeCycleObserver lifeCycleObserver = new ViewLifeCycleObserver();

    /**
     * The registry is created lazily on first use, so getLifecycle and every dispatch method share
     * one registry even when called before any event.
     */
    private LifecycleRegistry getLifecycleRegistry() {
        if(this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleRegistry((LifecycleOwner)this);
        }
        return this.lifecycleRegistry;
    }

    public LifecycleAwareView(Context context) {
        super(context);
        if(context instanceof LifecycleOwner) {
            ((LifecycleOwner)context).getLifecycle();
        }
    }

    public LifecycleAwareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(context instanceof LifecycleOwner) {
            ((LifecycleOwner)context).getLifecycle();
        }
    }

    /**
     * handleLifecycleEvent sets the registry to the state that follows the event and notifies the
     * observers added to this view's lifecycle.
     */
    public final void dispatchCreate() {
        this.getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public final void dispatchDestroy() {
        this.getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public final void dispatchPause() {
        this.getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    public final void dispatchResume() {
        this.getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    public final void dispatchStart() {
        this.getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    public final void dispatchStop() {
        this.getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    /**
     * A host registers this observer on its own lifecycle to have its events mirrored into this
     * view.
     */
    public ViewLifeCycleObserver getLifeCycleObserver() {
        return this.lifeCycleObserver;
    }

    @Override
    public Lifecycle getLifecycle() {
        return this.getLifecycleRegistry();
    }

    /**
     * Replacing the observer neither unregisters the old one nor registers the new one anywhere;
     * the caller must do both.
     */
    public void setLifeCycleObserver(ViewLifeCycleObserver lifeCycleObserver) {
        this.lifeCycleObserver = lifeCycleObserver;
    }

    /**
     * Each annotated handler logs the event name and then calls the matching dispatch method on
     * the enclosing view.
     */
    public final class ViewLifeCycleObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public final void onCreate() {
            LogHub.verbose(" onCreate");
            LifecycleAwareView.this.dispatchCreate();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public final void onDestroy() {
            LogHub.verbose(" onDestroy");
            LifecycleAwareView.this.dispatchDestroy();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public final void onPause() {
            LogHub.verbose(" onPause");
            LifecycleAwareView.this.dispatchPause();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public final void onResume() {
            LogHub.verbose( " onResume");
            LifecycleAwareView.this.dispatchResume();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public final void onStart() {
            LogHub.verbose(" onStart");
            LifecycleAwareView.this.dispatchStart();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public final void onStop() {
            LogHub.verbose(" onStop");
            LifecycleAwareView.this.dispatchStop();
        }
    }
}
