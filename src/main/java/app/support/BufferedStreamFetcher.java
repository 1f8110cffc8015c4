/*
 * Wraps an input stream in a pooled, recyclable buffered stream so its data can be read again from
 * the start, and the nested factory builds one wrapper per InputStream.
 */
package app.support;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class BufferedStreamFetcher implements DataRewinder {
    public final RecyclableBufferedInputStream stream;

    public BufferedStreamFetcher(InputStream inputStream, ObjectPool arrayPool) {
      this.stream = new RecyclableBufferedInputStream(inputStream, arrayPool);
      // Marks the start with a read limit of 5242880 bytes (5 MiB); a reset back to the mark works
      // only while no more than that has been read past it.
      this.stream.mark(5242880);
    }

    @Override
    public Object load() throws IOException {
      // Each load rewinds to the mark, so every caller gets the stream at its beginning.
      this.stream.reset();
      return this.stream;
    }

    @Override
    public void release() {
      // Hands the buffer back to the array pool.
      this.stream.release();
    }

    public static final class Factory implements DataRewinder.LoaderFactory {
        public final ObjectPool arrayPool;

        public Factory(ObjectPool byteArrayPool) {
            this.arrayPool = byteArrayPool;
        }

        @Override
        public DataRewinder createLoader(Object data) {
            return new BufferedStreamFetcher((InputStream)data, arrayPool);
        }
        @Override
        public Class<InputStream> getLoaderClass() {
            return InputStream.class;
        }
    }
}
