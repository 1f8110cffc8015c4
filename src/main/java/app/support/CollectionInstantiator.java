/*
 * Builds the backing collection for an attribute whose value type is exactly Set or List. It wraps
 * that collection in TrackedSet or TrackedList, which are tied to a RemovalListener2 for the owner
 * and attribute. The result is cast back to the attribute's value type.
 */
package app.support;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CollectionInstantiator<E, V> implements TypedMapping<E, V> {
   public final Object createCollection(ProxyOwner owner, ColumnAttributes attributes, ValueSupplier supplier) {
      Class collectionType = attributes.getValueType();
      RemovalListener2 removalListener = new RemovalListener2(owner, attributes);
      // The supplier is optional; when it is null, no decorator touches the new collection.
      CollectionDecorator collectionDecorator = supplier == null ? null : (CollectionDecorator)supplier.get();
      Object collection;
      if (collectionType == Set.class) {
         HashSet set;
         // Insertion order (LinkedHashSet) is used only when the attribute has inverse attributes;
         // otherwise iteration order is a plain HashSet's.
         if (attributes.getInverseAttributes() == null) {
            set = new HashSet();
         } else {
            set = new LinkedHashSet();
         }

         if (collectionDecorator != null) {
            collectionDecorator.decorate(set);
         }

         collection = new TrackedSet(set, removalListener);
      } else {
         if (collectionType != List.class) {
            throw new IllegalStateException(RequiredParams.concat("Unsupported collection type ", collectionType));
         }

         ArrayList list = new ArrayList();
         if (collectionDecorator != null) {
            collectionDecorator.decorate(list);
         }

         collection = new TrackedList(list, removalListener);
      }

      return attributes.getValueType().cast(collection);
   }
}
