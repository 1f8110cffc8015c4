/*
 * Static map keyed weakly by Context; an entry drops once its Context is collected.
 */
package app.support;

import android.content.Context;

import java.util.WeakHashMap;

public final class InstanceRegistry {
    public static final WeakHashMap<Context, InstanceRegistry> instances = new WeakHashMap<>();
}
