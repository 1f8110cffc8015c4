/*
 * Lifecycle owner whose getter is narrowed to return a LifecycleRegistry, marked deprecated.
 */
package app.support;

import androidx.lifecycle.LifecycleOwner;

@Deprecated
public interface ActivityHost extends LifecycleOwner {
    androidx.lifecycle.LifecycleRegistry getLifecycle();
}
