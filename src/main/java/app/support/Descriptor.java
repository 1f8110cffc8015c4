/*
 * Named descriptor with an arity; withArguments builds a MainDispatcher from argument descriptors.
 */
package app.support;

import java.util.List;

public interface Descriptor {
    String getName();

    MainDispatcher withArguments(List<? extends Descriptor> list);

    int getArity();
}
