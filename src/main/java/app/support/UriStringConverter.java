/*
 * Requery converter that stores URI values in String columns and turns them back into URI objects
 * when they are read.
 */
package app.support;

import io.requery.Converter;
import java.net.URI;

public final class UriStringConverter implements Converter {
    @Override
    public final Object convertToMapped(Class type, Object value) {
        String uriString = (String) value;
        // Null stays null; any other string goes to URI.create, which throws
        // IllegalArgumentException if the string is not a valid URI.
        if (uriString == null) return null;
        else return URI.create(uriString);
    }

    @Override
    public final Object convertToPersisted(Object value) {
        URI uri = (URI) value;
        if (uri == null) return null;
        else return uri.toString();
    }

    @Override
    public final Class<URI> getMappedType() {
        return URI.class;
    }

    @Override
    public final Integer getPersistedSize() {
        // Returning null declares no persisted size.
        return null;
    }

    @Override
    public final Class<String> getPersistedType() {
        return String.class;
    }
}
