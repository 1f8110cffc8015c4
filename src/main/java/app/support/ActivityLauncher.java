/*
 * Abstract launcher bound to a result contract: launch sends one input and unregister detaches it.
 */
package app.support;

import android.annotation.SuppressLint;

public abstract class ActivityLauncher<I> {
    public abstract ResultContract<I, ?> getContract();

    public abstract void launch(@SuppressLint("UnknownNullness") Object input);

    public abstract void unregister();
}
