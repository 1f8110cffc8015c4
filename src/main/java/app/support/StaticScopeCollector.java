/*
 * Node handler for a graph search over class descriptors that gathers members from the static
 * scopes of classes other than the starting one. When a visited class's static scope is a d, the
 * handler adds whatever the collector returns to the shared set and does not descend below that
 * class. Every other class lets the search continue. The result is always the unit value, so
 * callers read the filled set instead.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import java.util.Collection;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public final class StaticScopeCollector extends GraphSearch.NodeHandler
{
    public final ClassInfo classDescriptor;
    public final Set<Object> collected;
    public final Function1<MemberScope, Collection<Object>> collector;

    public StaticScopeCollector(JavaClassInfo classDescriptor, Set set, Function1 collector)
    {
        this.classDescriptor = classDescriptor;
        this.collected = set;
        this.collector = collector;
    }

    @Override
    public final Object result()
    {
        return UnitValue.instance;
    }

    @Override
    public final boolean beforeChildren(Object item)
    {
        ClassInfo current = (ClassInfo) item;
        Intrinsics.checkNotNullParameter(current, "current");
        // The starting class contributes nothing, but the search still continues into its
        // children.
        if(current != classDescriptor)
        {
            MemberScope staticScope = current.getStaticScope();
            Intrinsics.checkNotNullExpressionValue(staticScope, "current.staticScope");
            if(staticScope instanceof kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.d)
            {
                collected.addAll(collector.invoke(staticScope));
                // Returning false stops the search below a class whose members have just been
                // collected.
                return false;
            }
        }
        return true;
    }
}
