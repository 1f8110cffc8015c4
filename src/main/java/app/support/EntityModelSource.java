/*
 * Lookup contract for a named entity model: list its entity types, fetch the type mapped to a
 * class, or test whether one exists.
 */
package app.support;

import io.requery.meta.NotMappedException;

import java.util.LinkedHashSet;

public interface EntityModelSource {
    LinkedHashSet getEntityTypes();

    <T> EntityType<T> getEntityType(Class<? extends T> cls) throws NotMappedException;

    String getName();

    <T> boolean hasType(Class<? extends T> cls);
}
