/*
 * A selectable item that exposes its child properties, a policy and whether it is expanded.
 */
package app.support;

import java.util.List;

public interface ItemHolder extends ItemBase, Selectable {
   List<TypedProperty> getChildren();

   AnnotatedType getPolicy();

   boolean isExpanded();
}
