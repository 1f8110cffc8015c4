/*
 * Decides per observer class between type 2, backed by generated adapter constructors, and type 1,
 * and caches the answer in callbackTypeCache and the constructors in constructorsCache.
 * resolveCallbackType tries a generated adapter class, then annotated methods, then recurses into
 * LifecycleObserver supertypes. createAdapter later instantiates one of the cached constructors
 * for an observer.
 */
package app.support;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

// Callback types: 1 = no generated adapter, 2 = generated adapter constructors are cached.
public final class LifecycleAdapterRegistry {
    public static HashMap<Class<?>, Integer> callbackTypeCache = new HashMap<>();
    public static HashMap<Class<?>, List<Constructor<? extends androidx.lifecycle.GeneratedAdapter>>> constructorsCache = new HashMap<>();

    /**
     * Nested class dots become underscores, e.g. "Outer.Inner" gives
     * "Outer_Inner_LifecycleAdapter".
     */
    public static String adapterClassName(String name) {
        return name.replace(".", "_") + "_LifecycleAdapter";
    }

    public static int resolveCallbackType(final Class<?> klass) {
        Integer type = callbackTypeCache.get(klass);
        if (type != null) {
            return type;
        }
        // Anonymous and local classes have a null canonical name and go straight to type 1.
        if (klass.getCanonicalName() != null) {
            Constructor<? extends androidx.lifecycle.GeneratedAdapter> constructor = null;
            try {
                Package aPackage = klass.getPackage();
                String canonicalName = klass.getCanonicalName();
                String packageName = aPackage != null ? aPackage.getName() : "";
                // The adapter name is built from the class name without its package and then
                // re-prefixed, e.g. com.app.Outer.Inner resolves to
                // com.app.Outer_Inner_LifecycleAdapter.
                String adapterName = adapterClassName(!packageName.isEmpty()
                        ? canonicalName.substring(packageName.length() + 1) : canonicalName);
                final Class<?> aClass = Class.forName(!packageName.isEmpty() ? packageName + "." + adapterName : adapterName);
                // The adapter must declare a constructor taking exactly the observer class; if it
                // is missing, a RuntimeException is thrown, while a missing adapter class is
                // ignored and falls through to the checks below.
                constructor = (Constructor<? extends androidx.lifecycle.GeneratedAdapter>) aClass.getDeclaredConstructor(klass);
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
            } catch (ClassNotFoundException e) {
                // ignored
            } catch (NoSuchMethodException e) {
                // this should not happen
                throw new RuntimeException(e);
            }
            if (constructor != null) {
                constructorsCache.put(klass, Collections.singletonList(constructor));
                callbackTypeCache.put(klass, 2);
                return 2;
            }
            // A Boolean cached in infoCache.b is reused; otherwise the declared methods are
            // scanned for the androidx.lifecycle.l annotation.
            androidx.lifecycle.b infoCache = androidx.lifecycle.b.c;
            Boolean cached = (Boolean) infoCache.b.get(klass);
            boolean hasLifecycleMethods;
            if (cached == null) {
                Method[] methods;
                try {
                    methods = klass.getDeclaredMethods();
                } catch (NoClassDefFoundError e) {
                    throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                            e);
                }
                hasLifecycleMethods = false;
                for (Method method : methods) {
                    if (method.getAnnotation(androidx.lifecycle.l.class) != null) {
                        infoCache.a(klass, methods);
                        hasLifecycleMethods = true;
                        break;
                    }
                }
                // Only a negative result is stored here; a positive one is left to the a call
                // above.
                if (!hasLifecycleMethods) {
                    infoCache.b.put(klass, Boolean.FALSE);
                }
            } else {
                hasLifecycleMethods = cached;
            }
            if (hasLifecycleMethods) {
                callbackTypeCache.put(klass, 1);
                return 1;
            }
            // Without its own adapter or annotated methods, the class takes constructors from
            // LifecycleObserver supertypes: any supertype of type 1 makes it type 1, otherwise all
            // supertype constructors are merged.
            List<Constructor<? extends androidx.lifecycle.GeneratedAdapter>> constructors = null;
            final Class<?> superclass = klass.getSuperclass();
            if (superclass != null && androidx.lifecycle.LifecycleObserver.class.isAssignableFrom(superclass)) {
                if (resolveCallbackType(superclass) == 1) {
                    callbackTypeCache.put(klass, 1);
                    return 1;
                }
                // The recursion above returned 2, and both paths that return 2 store a constructor
                // list first, so the cache holds one here.
                constructors = new ArrayList<>(constructorsCache.get(superclass));
            }
            for (final Class<?> intrface : klass.getInterfaces()) {
                if (intrface != null && androidx.lifecycle.LifecycleObserver.class.isAssignableFrom(intrface)) {
                    if (resolveCallbackType(intrface) == 1) {
                        callbackTypeCache.put(klass, 1);
                        return 1;
                    } else {
                        if (constructors == null) {
                            constructors = new ArrayList<>();
                        }
                        constructors.addAll(constructorsCache.get(intrface));
                    }
                }
            }
            // If no LifecycleObserver supertype contributed, constructors is still null and the
            // class falls to type 1.
            if (constructors != null) {
                constructorsCache.put(klass, constructors);
                callbackTypeCache.put(klass, 2);
                return 2;
            }
        }
        callbackTypeCache.put(klass, 1);
        return 1;
    }

    /**
     * Each reflection failure is wrapped in RuntimeException, including an exception thrown by the
     * adapter's own constructor.
     */
    public static androidx.lifecycle.GeneratedAdapter createAdapter(Constructor<? extends androidx.lifecycle.GeneratedAdapter> constructor, Object object) {
        try {
            androidx.lifecycle.GeneratedAdapter instance = constructor.newInstance(object);
            return instance;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
