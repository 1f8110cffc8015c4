/*
 * Adapter factory that, when constructed, registers a MappedTypeAdapter in the inherited adapters
 * map, keyed by the type that adapter maps.
 */
package app.support;

public final class TypeRegistryAdapterFactory extends BaseTypeAdapterFactory {
    public TypeRegistryAdapterFactory(AdapterContext adapterContext) {
        super(adapterContext);
        MappedTypeAdapter mappedTypeAdapter = new MappedTypeAdapter();
        this.adapters.put(mappedTypeAdapter.getMappedType(), mappedTypeAdapter);
    }
}
