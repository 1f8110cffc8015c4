/*
 * Editable factory that tries to load the platform's DynamicLayout change-watcher class by
 * reflection. When found, new text is wrapped in a ChangeWatcherEditable built with that class;
 * otherwise the default Editable is returned.
 */
package app.support;

import android.annotation.SuppressLint;
import android.text.Editable;

public final class SpannableFactory extends Editable.Factory {
    public static volatile SpannableFactory instance;
    public static Class<?> dynamicLayoutWatcherClass;
    public static final Object lock = new Object();

    @SuppressLint({"PrivateApi"})
    public SpannableFactory() {
        // Hidden platform class; stays null when it cannot be resolved.
        try {
            // Static field set by every construction and shared by all instances. Passing false
            // loads the class without running its static initializer.
            dynamicLayoutWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, SpannableFactory.class.getClassLoader());
        } catch (Throwable unused) {
        }
    }

    @Override
    public final Editable newEditable(CharSequence charSequence) {
        Class<?> cls = dynamicLayoutWatcherClass;
        if (cls != null) {
            return new ChangeWatcherEditable(cls, charSequence);
        }
        return super.newEditable(charSequence);
    }
}
