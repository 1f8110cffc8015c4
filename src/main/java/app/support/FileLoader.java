/*
 * Loads File models through Glide's model-loader pattern. A factory builds a FileLoader that
 * shares its StreamOpener, and buildLoadData wraps each file in a FileDataFetcher keyed by that
 * file. The fetcher opens the file through the opener, keeps the opened value and later closes it
 * with the same opener. The opener decides the data type, and two ready-made factories open files
 * as an InputStream or a ParcelFileDescriptor. All data is reported as coming from local storage.
 */
package app.support;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileLoader<Data> implements RectLoader {
    /**
     * One opener is shared by this loader and by every fetcher it creates.
     */
    public final StreamOpener<Data> opener;

    public static class FileModelLoaderFactory<Data> implements ModelLoaderFactory<File, Data> {
        public final StreamOpener<Data> opener;

        @Override
        public final void teardown() {
        }

        public FileModelLoaderFactory(StreamOpener<Data> streamOpener) {
            this.opener = streamOpener;
        }

        @Override
        public final RectLoader<File, Data> build(ModelLoaderContext multiModelLoaderFactory) {
            // Each build returns a new loader; the context argument is not used.
            return new FileLoader<>(this.opener);
        }
    }

    public static final class FileDataFetcher<Data> implements DataFetcher<Data> {
        /**
         * Set by fetchData and read by loadData, which closes it. It stays null until a fetch
         * succeeds.
         */
        public Data data;
        public final File file;
        public final StreamOpener<Data> opener;

        @Override
        public final void cancel() {
        }

        public FileDataFetcher(File file, StreamOpener<Data> streamOpener) {
            this.file = file;
            this.opener = streamOpener;
        }

        @Override
        public final void loadData() {
            Data data = this.data;
            // If nothing was opened there is nothing to close; errors while closing are ignored.
            if (data != null) {
                try {
                    this.opener.close2(data);
                } catch (IOException ignored) {
                }
            }
        }

        @Override
        public final void fetchData(Priority priority, DataFetcher.DataCallback<? super Data> dataCallback) {
            Data opened;
            try {
                // The opened value is stored before the callback, so loadData can close it
                // afterwards.
                opened = this.data = this.opener.open(this.file);
            } catch (FileNotFoundException e) {
                Log.isLoggable("FileLoader", 3);
                // A missing or unopenable file is reported through onLoadFailed, not thrown. Other
                // exceptions are not caught here.
                dataCallback.onLoadFailed(e);
                return;
            }
            dataCallback.onDataReady(opened);
        }

        @Override
        public final Class<Data> getDataClass() {
            return this.opener.getDataClass();
        }

        @Override
        public final DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public interface StreamOpener<Data> {
        Class<Data> getDataClass();

        /**
         * Must return an open resource for the file or throw FileNotFoundException, which the
         * fetcher turns into a load failure.
         */
        Data open(File file) throws FileNotFoundException;

        void close2(Data data) throws IOException;
    }

    public static final class InputStreamFactory extends FileModelLoaderFactory<InputStream> {
        public InputStreamFactory() {
            super(new StreamOpener<InputStream>() {
                @Override
                public final void close2(InputStream inputStream) throws IOException {
                    inputStream.close();
                }

                @Override
                public final Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public final InputStream open(File file) throws FileNotFoundException {
                    return new FileInputStream(file);
                }
            });
        }
    }

    public static final class ParcelFileDescriptorFactory extends FileModelLoaderFactory<ParcelFileDescriptor> {
        public ParcelFileDescriptorFactory() {
            super(new StreamOpener<ParcelFileDescriptor>() {
                @Override
                public final void close2(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
                    parcelFileDescriptor.close();
                }

                @Override
                public final Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }

                @Override
                public final ParcelFileDescriptor open(File file) throws FileNotFoundException {
                    return ParcelFileDescriptor.open(file, 268435456);
                }
            });
        }
    }

    @Override
    public final boolean handles(Object obj) {
        // Every File is accepted; a model of any other type fails the cast with
        // ClassCastException.
        File file = (File) obj;
        return true;
    }

    public FileLoader(StreamOpener<Data> streamOpener) {
        this.opener = streamOpener;
    }

    @Override
    public final RectLoader.LoadResult buildLoadData(Object model, int i, int i2, Options options) {
        // The size and options arguments play no part, and the cache key is the file itself. For
        // example, two requests for the same File at different sizes share one key.
        File file = (File) model;
        return new RectLoader.LoadResult<>(new ObjectKey(file), new FileDataFetcher<>(file, this.opener));
    }
}
