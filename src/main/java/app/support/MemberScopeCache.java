/*
 * Groups a module object and a class data source with a concurrent map from class references to
 * member scopes. The map starts empty, and the constructor only stores its arguments.
 */
package app.support;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public final class MemberScopeCache {
    public final kotlin.reflect.jvm.internal.impl.load.kotlin.g module;
    public final ClassDataSource classSource;
    public final ConcurrentHashMap<ClassReference, MemberScope> scopeCache;

    public MemberScopeCache(kotlin.reflect.jvm.internal.impl.load.kotlin.g module, ClassDataSource classSource) {
        this.module = module;
        this.classSource = classSource;
        this.scopeCache = new ConcurrentHashMap();
    }
}
