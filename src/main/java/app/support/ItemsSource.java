/*
 * Member container and generic declaration that also lists its typed properties.
 */
package app.support;

import java.util.List;

public interface ItemsSource extends ClassMemberContainer, GenericTypeDeclaration {
    List<TypedProperty> getItems();
}
