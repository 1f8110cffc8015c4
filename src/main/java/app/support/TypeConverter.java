package app.support;

/**
 * Maps a value of type A to persisted type B and back.
 */
public interface TypeConverter<A, B> {
    A convertToMapped(Class<? extends A> type, B databaseValue);

    B convertToPersisted(A value);

    Class<A> getMappedType();

    Integer getPersistedSize();

    Class<B> getPersistedType();
}
