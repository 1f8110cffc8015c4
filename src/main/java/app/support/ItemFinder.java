/*
 * Lookup by ClassName: children filtered by a name predicate, and the items of a type.
 */
package app.support;

import java.util.Collection;
import java.util.List;

public interface ItemFinder
{
    public abstract Collection<ClassName> findChildren(ClassName type, UnaryFunction<? super Name, Boolean> name);

    List<Item> findItems(ClassName type);

}
