/*
 * Tries a fixed list of decode paths in order until one yields a resource, and turns the case
 * where all of them fail into one GlideException. A pooled list gathers the per-path exceptions
 * during one decode call and is handed back to the pool afterwards.
 */
package app.support;

import androidx.core.util.Pools.Pool;

import com.bumptech.glide.load.engine.DecodeJob;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LoadPath<Data, ResourceType, Transcode> {
    public final List<? extends DecodePathStep<Data, ResourceType, Transcode>> decodePaths;
    public final String failureMessage;
    public final Pool<List<Throwable>> listPool;

    /**
     * Rejects an empty path list, then builds the failure message once from the three class names.
     * For example, data Foo, resource Bar and transcode Baz give Failed LoadPath{Foo->Bar->Baz}.
     */
    public LoadPath(Class dataClass, Class resourceClass, Class transcodeClass, List decodePaths, ez0.c listPool) {
        this.listPool = listPool;
        if (decodePaths.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.decodePaths = decodePaths;
        StringBuilder sb = new StringBuilder("Failed LoadPath{");
        sb.append(dataClass.getSimpleName());
        sb.append("->");
        sb.append(resourceClass.getSimpleName());
        sb.append("->");
        sb.append(transcodeClass.getSimpleName());
        sb.append("}");
        this.failureMessage = sb.toString();
    }

    public final ValueHolder5 decode(int i, int i2, p93 options, DataRewinder resourceLoader, DecodeJob.c decodeCallback) throws GlideException {
        Object acquire = this.listPool.acquire();
        FormattingKt.checkNotNull(acquire);
        List exceptions = (List) acquire;
        try {
            int size = this.decodePaths.size();
            ValueHolder5 valueHolder5 = null;
            // The first non-null result stops the loop. A path that throws is recorded, and the
            // next path is tried.
            for (int i3 = 0; i3 < size; i3 = i3 + 1) {
                DecodePathStep<Data, ResourceType, Transcode> decodePathStep = this.decodePaths.get(i3);
                try {
                    valueHolder5 = decodePathStep.decode(i, i2, options, resourceLoader, decodeCallback);
                } catch (GlideException e) {
                    exceptions.add(e);
                }
                if (valueHolder5 != null) {
                    break;
                }
            }
            if (valueHolder5 == null) {
                // The exceptions are copied into a new list because the pooled list goes back to
                // the pool in the finally block.
                throw new GlideException(this.failureMessage, new ArrayList(exceptions));
            }
            return valueHolder5;
        } finally {
            this.listPool.release(exceptions);
        }
    }

    @Override
    public final String toString() {
        return "LoadPath{decodePaths=" + Arrays.toString(this.decodePaths.toArray()) + '}';
    }
}
