/*
 * Indexes a set of entity types by class so they can be looked up, tested and listed, and freezes
 * the map after construction. Equality compares the name and the set of entity types of any
 * EntityModelSource.
 */
package app.support;

import io.requery.meta.NotMappedException;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class EntityModel implements EntityModelSource
{
    public final String name;
    public final Map<Class<?>, EntityType<?>> typeMap;

    public EntityModel(final String name, final Set<EntityType<?>> set) {
        this.name = name;
        final ClassKeyedMap value = new ClassKeyedMap<>();
        // Each type is reachable by its own class and by its base type
        for (final EntityType<?> entityType : set) {
            value.put(entityType.getClassType(), entityType);
            value.put(entityType.getBaseType(), entityType);
        }
        this.typeMap = Collections.unmodifiableMap((Map<? extends Class<?>, ? extends EntityType<?>>)value);
    }

    @Override
    public final <T> EntityType<T> getEntityType(final Class<? extends T> obj) {
        // Lookup is by exact key, so a class registered as neither a class type nor a base type
        // throws NotMappedException instead of returning null.
        final EntityType<?> entityType = this.typeMap.get(obj);
        if (entityType != null) {
            return (EntityType<T>)entityType;
        }
        throw new NotMappedException();
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof EntityModelSource) {
            final EntityModelSource entityModelSource = (EntityModelSource)o;
            if (AppHelpers.equalsNullSafe(this.name, entityModelSource.getName()) && this.getEntityTypes().equals(entityModelSource.getEntityTypes())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { this.name, this.typeMap });
    }

    @Override
    public final LinkedHashSet getEntityTypes() {
        // A type stored under both its class and its base type is one object, so the set lists it
        // once; the returned copy can be changed freely.
        return new LinkedHashSet(this.typeMap.values());
    }

    @Override
    public final <T> boolean hasType(final Class<? extends T> key) {
        return this.typeMap.containsKey(key);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String toString() {
        // Shows the keys, so base types appear next to class types.
        return this.name + " : " + this.typeMap.keySet().toString();
    }
}
