/*
 * Decodes bitmaps from resources, files and streams, turning each by an orientation read from its
 * first 50000 bytes. It also keeps decoded entries in an LRU cache sized from the app's memory
 * class, with a soft-reference map behind it as a second level. The bounds readers decode only the
 * image size and pass it to createSampledOptions. That method turns the size into a sample size
 * against a requested size or the screen metrics captured in the constructor. getCacheEntry and
 * putEntry work on the same cache, and putEntry re-sizes it before each store.
 */
package app.support;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.koushikdutta.ion.bitmap.BitmapDecodeException;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.util.Hashtable;

@Instrumented
public final class BitmapLoader2
{
  public ImageContext imageContext;
  /**
   * Filled once in the constructor from the default display; createSampledOptions uses its width
   * and height when no target size is given.
   */
  public DisplayMetrics displayMetrics;
  public BitmapLruCache cache;

  /**
   * Returns the same instance for a null bitmap or 0 degrees; otherwise a filtered copy turned by
   * i degrees, so 90 degrees on a 400x300 bitmap gives 300x400, and the input is not recycled
   * here.
   */
  public static Bitmap rotate(Bitmap bitmap, int i)
  {
    if (bitmap == null)
      return null;
    if (i == 0)
      return bitmap;

    Matrix matrix = new Matrix();
    matrix.postRotate(i);
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }

  /**
   * Opens the resource twice: once to read orientation from up to 50000 leading bytes, and once
   * for the real decode. Any failure while sniffing leaves rotation at 0 and decoding still goes
   * ahead.
   */
  public static Bitmap decodeResource(Resources resources, int i, BitmapFactory.Options options)
  {
    InputStream openRawResource = null;
    int i4 = 0;
    try
    {
      openRawResource = resources.openRawResource(i);
      byte[] bArr = new byte[50000];
      // read may fill fewer than 50000 bytes, or return -1 on an empty stream; that count is what
      // readOrientation receives as the valid length.
      i4 = (openRawResource.read(bArr));
      i4 = ViewFinder2.readOrientation(0, i4, bArr);
    }
    catch (Exception ignored)
    {
      i4 = 0;
    }

    CommonUtils3.closeQuietly(openRawResource);

    return rotate(BitmapFactoryInstrumentation.decodeResource(resources, i, options), i4);
  }

  /**
   * Same two-pass scheme as decodeResource, with a FileInputStream for the sniff and a decode by
   * path for the bitmap.
   */
  public static Bitmap decodeFile(File file, BitmapFactory.Options options)
  {
    FileInputStream fileInputStream = null;
    int i4 = 0;
    try
    {
      fileInputStream = new FileInputStream(file);
      byte[] bArr = new byte[50000];
      i4 = (fileInputStream.read(bArr));
      i4 = ViewFinder2.readOrientation(0, i4, bArr);
    }
    catch (Exception ignored)
    {
      i4 = 0;
    }

    CommonUtils3.closeQuietly(fileInputStream);
    return rotate(BitmapFactoryInstrumentation.decodeFile(file.toString(), options), i4);
  }

  /**
   * For a stream that can be read only once: the wrapper marks the start, the sniff reads up to
   * the 50000-byte mark limit, and reset rewinds so the decoder sees the image from its first
   * byte. Sniff errors are swallowed, but an IOException from reset reaches the caller.
   */
  public static Bitmap decodeStream(InputStream inputStream, BitmapFactory.Options options) throws IOException
  {
    MarkableStream markableStream = new MarkableStream(inputStream);
    markableStream.mark(50000);

    int i = 0;
    try
    {
      byte[] data = new byte[50000];
      int n = markableStream.read(data);

      i = ViewFinder2.readOrientation(0, n, data);
    }
    catch (Exception e) {}

    markableStream.reset();

    return rotate(BitmapFactoryInstrumentation.decodeStream(markableStream, null, options), i);
  }

  public BitmapLoader2(ImageContext imageContext)
  {
    Context androidContext = imageContext.androidContext.getApplicationContext();
    this.imageContext = imageContext;
    this.displayMetrics = new DisplayMetrics();

    WindowManager wm = (WindowManager)androidContext.getSystemService(Context.WINDOW_SERVICE);
    wm.getDefaultDisplay().getMetrics(this.displayMetrics);
    AssetManager assets = androidContext.getAssets();
    new Resources(assets, this.displayMetrics, androidContext.getResources().getConfiguration());
    // Cache budget is one seventh of the memory class in bytes; a 256 MB class gives 268435456 / 7
    // = 38347922 bytes.
    this.cache = new BitmapLruCache(((ActivityManager)androidContext.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024 / 7);
  }

  /**
   * Null keys give null. Otherwise it looks in the LRU first, then in the soft map. It drops
   * entries whose bitmap was recycled and entries that are too old, so a non-null result always
   * holds a live bitmap or none.
   */
  public final CacheEntry getCacheEntry(String obj)
  {
    if (obj == null)
      return null;

    BitmapLruCache bitmapLruCache = this.cache;
    CacheEntry cacheEntry = (CacheEntry)bitmapLruCache.get((Object)obj);

    if (cacheEntry == null)
    {
      // A soft hit is taken out of the soft map and put back into the LRU; a reference the GC has
      // cleared counts as a miss.
      Reference reference = (Reference) ((Hashtable) bitmapLruCache.softCache.map).remove(obj);

      cacheEntry = (CacheEntry) (reference == null ? null : reference.get());
      if (cacheEntry != null)
      {
        bitmapLruCache.put(obj, cacheEntry);
      }
    }

    if (cacheEntry == null)
    {
      return null;
    }

    Bitmap bitmap = cacheEntry.bitmap;
    // A recycled bitmap cannot be drawn, so the stale entry is evicted rather than returned.
    if (bitmap != null && bitmap.isRecycled())
    {
      this.cache.remove(obj);
      return null;
    }

    // entries with a source expire after 30 seconds
    if (cacheEntry.source == null || cacheEntry.timestamp + 30000L > System.currentTimeMillis())
    {
      // With a timestamp T, this branch serves the entry up to T+29999 ms; from T+30000 it falls
      // through to removal. Entries with a null source never expire here.
      return cacheEntry;
    }

    this.cache.remove(obj);
    return null;
  }

  /**
   * Turns decoded bounds into decode options whose inSampleSize makes the image fit n by i.
   * Example: 4000x3000 with n and i at 0 on a 1080x1920 screen gives 4000/1080 = 3.70 and
   * 3000/1920 = 1.56; the larger, 3.70, rounds to 4.
   */
  public final BitmapFactory.Options createSampledOptions(BitmapFactory.Options options, int n, int i) throws BitmapDecodeException
  {
    // A failed bounds decode leaves negative sizes, which are reported as a BitmapDecodeException
    // rather than producing options.
    if (options.outWidth < 0 || options.outHeight < 0)
    {
      throw new BitmapDecodeException(options.outWidth,options.outHeight);
    }

    if (n == 0)
    {
      n = this.displayMetrics.widthPixels;
    }

    // A non-positive limit, after the screen default, becomes Integer.MAX_VALUE, so that axis
    // yields a ratio near 0 and the other axis decides.
    if (n <= 0)
    {
      n = Integer.MAX_VALUE;
    }

    if (i == 0)
    {
      i = this.displayMetrics.heightPixels;
    }

    if (i <= 0)
    {
      i = Integer.MAX_VALUE;
    }

    Point point = new Point(n, i);

    float f_width = options.outWidth;
    float f_height = options.outHeight;

    float divX = f_width / point.x;
    float divY = f_height / point.y;

    float max = Math.max(divX, divY);
    int roundMax = Math.round(max);

    BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
    // Rounded to the nearest integer; a result of 0 or 1, as when both limits are unbounded,
    // decodes at full size.
    sampledOptions.inSampleSize = roundMax;
    // Bounds and MIME type are copied so callers of the sampled options still see the original
    // image size.
    sampledOptions.outWidth = options.outWidth;
    sampledOptions.outHeight = options.outHeight;
    sampledOptions.outMimeType = options.outMimeType;
    return sampledOptions;
  }

  /**
   * The bounds pass reads from the stream, so the full decode needs a fresh or rewound stream.
   */
  public final BitmapFactory.Options readBoundsFromStream(InputStream inputStream, int n, int i) throws BitmapDecodeException
  {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;

    BitmapFactoryInstrumentation.decodeStream(inputStream, null, options);

    return createSampledOptions(options, n, i);
  }

  /**
   * n and n1 are the offset and length within the array; n2 and n3 are the target width and height
   * passed to createSampledOptions.
   */
  public final BitmapFactory.Options readBoundsFromBytes(byte[] array, int n, int n1, int n2, int n3) throws BitmapDecodeException
  {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;

    BitmapFactoryInstrumentation.decodeByteArray(array, n, n1, options);

    return createSampledOptions(options, n2, n3);
  }

  public final void putEntry(CacheEntry cacheEntry)
  {
    BitmapLruCache bitmapLruCache;

    // Recomputes one seventh of the memory class in bytes, matching the constructor's budget
    // (38347922 for 256 MB), so maxSize is only replaced if the result differs.
    long i1 = (int) (((ActivityManager) this.imageContext.androidContext.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024 * 0.14285714285714285D);

    bitmapLruCache = this.cache;

    long l1;
    synchronized(bitmapLruCache)
    {
      l1 = bitmapLruCache.maxSize;
    }
    if (i1 != l1)
    {
      this.cache.maxSize = i1;
    }
    // Stored under the entry's own key, which is the same string getCacheEntry looks up.
    this.cache.put(cacheEntry.key, cacheEntry);
  }
}
