/*
 * Decodes a GIF held in a ByteBuffer into a drawable resource. handles accepts the data only when
 * animation isn't disabled and the first header parser that recognises it reports GIF. decode then
 * borrows a header reader from a shared pool, points it at a read-only little-endian view of the
 * buffer and passes it to decodeGif. decodeGif parses the header, picks a bitmap config and sample
 * size, decodes the first frame and wraps the frame decoder in a GifDrawable. The reader goes back
 * to the pool whether decoding succeeds, returns null or throws.
 */
package app.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

public final class ByteBufferGifDecoder implements DataDecoder {
    public final Context appContext;
    public final ScreenEventListener gifBitmapProvider;
    public final List<ImageHeaderParser> parsers;
    public final BufferPool pool;
    public final PoolFactory poolFactory;
    public static final PoolFactory defaultPoolFactory = new PoolFactory();
    /**
     * Shared by every decoder instance, so all access to its deque is synchronized on the pool.
     */
    public static final BufferPool defaultPool = new BufferPool();

    public static final class BufferPool {
        public final ArrayDeque buffers;

        public BufferPool() {
            char[] cArr = BitmapUtils.CHARS;
            this.buffers = new ArrayDeque<>(0);
        }
    }

    public static final class PoolFactory {
    }

    /**
     * The supplied cache and object pool feed the frame bitmap provider; the pool and factory are
     * always the static defaults.
     */
    public ByteBufferGifDecoder(Context context, List<ImageHeaderParser> list, BitmapCache bitmapCache, ObjectPool objectPool) {
        BufferPool bufferPool = defaultPool;
        PoolFactory poolFactory = defaultPoolFactory;
        this.appContext = context.getApplicationContext();
        this.parsers = list;
        this.poolFactory = poolFactory;
        this.gifBitmapProvider = new ScreenEventListener(bitmapCache, objectPool);
        this.pool = bufferPool;
    }

    @Override
    public final DecodedResource decode(Object obj, int i, int i2, DecodeOptions options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        BufferPool bufferPool = this.pool;
        GifHeaderReader headerReader;
        // The reader is reset while the lock is held, so a reader taken from the pool never
        // carries the previous image's state.
        synchronized (bufferPool) {
            headerReader = (GifHeaderReader) bufferPool.buffers.poll();
            if (headerReader == null) {
                headerReader = new GifHeaderReader();
            }
            headerReader.buffer = null;
            Arrays.fill(headerReader.blockBuffer, (byte) 0);
            headerReader.header = new GifHeaderInfo();
            headerReader.blockSize = 0;
            // A read-only duplicate leaves the caller's position and limit untouched, and GIF
            // multi-byte fields are little-endian.
            ByteBuffer asReadOnlyBuffer = byteBuffer.asReadOnlyBuffer();
            headerReader.buffer = asReadOnlyBuffer;
            ((Buffer) asReadOnlyBuffer).position(0);
            headerReader.buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        try {
            return decodeGif(byteBuffer, i, i2, headerReader, options);
        } finally {
            // Clearing the buffer and header before returning the reader keeps the pool from
            // holding on to the image's data.
            BufferPool bufferPool2 = this.pool;
            synchronized (bufferPool2) {
                headerReader.buffer = null;
                headerReader.header = null;
                bufferPool2.buffers.offer(headerReader);
            }
        }
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        if (options.get(GifSettings.disableAnimation).booleanValue()) {
            return false;
        }
        // The first parser that recognises the data decides the type.
        ImageHeaderParser.ImageType type = ImageHeaderParser.ImageType.UNKNOWN;
        // A null buffer stays UNKNOWN and is rejected. Example: if the first parser reports PNG,
        // the loop stops there and the result is false, even if a later parser would report GIF.
        if (byteBuffer != null) {
            int size = this.parsers.size();
            for (int i = 0; i < size; i++) {
                ImageHeaderParser.ImageType parsed = this.parsers.get(i).b(byteBuffer);
                if (parsed != ImageHeaderParser.ImageType.UNKNOWN) {
                    type = parsed;
                    break;
                }
            }
        }
        return type == ImageHeaderParser.ImageType.GIF;
    }

    public final GifDrawableTarget decodeGif(ByteBuffer byteBuffer, int i, int i2, GifHeaderReader headerReader, DecodeOptions options) {
        Bitmap.Config config;
        int i3 = UnitConstants.DEFAULT_VALUE;
        SystemClock.elapsedRealtimeNanos();
        try {
            GifHeaderInfo header = headerReader.parseHeader();
            // A header with no frames or a non-zero status yields null instead of a resource.
            if (header.frameCount <= 0 || header.status != 0) {
                return null;
            }
            if (options.get(GifSettings.decodeFormat) == DecodeFormat.PREFER_RGB_565) {
                config = Bitmap.Config.RGB_565;
            } else {
                config = Bitmap.Config.ARGB_8888;
            }
            // The sample size is the largest power of two not above the smaller of the two
            // source-to-target ratios, and at least 1. Example: a 400x300 GIF for a 100x100 target
            // gives min(3, 4) = 3 and highestOneBit 2. A source smaller than the target gives 0,
            // which becomes 1.
            int min = Math.min(header.height / i2, header.width / i);
            int highestOneBit = min == 0 ? 0 : Integer.highestOneBit(min);
            int max = Math.max(1, highestOneBit);
            Log.isLoggable("BufferGifDecoder", 2);
            PoolFactory poolFactory = this.poolFactory;
            ScreenEventListener screenEventListener = this.gifBitmapProvider;
            poolFactory.getClass();
            GifFrameDecoder gifDecoder = new GifFrameDecoder(screenEventListener, header, byteBuffer, max);
            gifDecoder.setConfig(config);
            // The decoder is advanced to the first frame before that frame is read, and a null
            // frame yields no resource.
            gifDecoder.advance();
            Bitmap nextFrame = gifDecoder.getNextFrame();
            if (nextFrame != null) {
                IdentityTransformation identityTransformation = IdentityTransformation.INSTANCE;
                Glide glide = Glide.get(this.appContext);
                GifDrawable gifDrawable = new GifDrawable(this.appContext, gifDecoder, identityTransformation, i, i2, nextFrame);
                return new GifDrawableTarget(gifDrawable);
            }
            return null;
        } finally {
            if (Log.isLoggable("BufferGifDecoder", 2)) {
                SystemClock.elapsedRealtimeNanos();
            }
        }
    }
}
