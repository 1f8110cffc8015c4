/*
 * Declares an empty marker type and the contract for a pooled resource: its value, size, origin,
 * metadata, size compatibility and recycle lifecycle.
 */
package app.support;

public interface Pooling {

    interface Marker {}

    public interface PooledResource {

        Object getValue();

        int getSize();

        ResourceOrigin getOrigin();

        ResourceMetadata getMetadata();

        boolean isCompatible(int size);

        void recycle();

        boolean isRecycled();

        void free();

        void reset();

    }
}
