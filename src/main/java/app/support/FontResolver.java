/*
 * Picks the font entry nearest a requested style, and turns a font resource or stream into a
 * Typeface by copying it to a cache file, loading it from there and deleting the file. Style bit 1
 * asks for bold and bit 2 for italic. selectBestMatch reads weight and italic through a
 * FontAttributes accessor, so it works on any entry type.
 */
package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public class FontResolver {

    public FontResolver() {
        new ConcurrentHashMap<>();
    }

    public interface FontAttributes<T> {
        int getWeight(T item);
        boolean isItalic(T item);
    }

    public CellEntry findBestFont(int style, CellEntry[] entries) {
        // Delegates scoring to selectBestMatch, with an ItemSortAccessor reading each entry's
        // weight and italic flag.
        return selectBestMatch(entries, style, new ItemSortAccessor());
    }

    public Typeface createFromResource(Context context, Resources resources, int resourceId, String path, int style) {
        File cacheFile = FontFileHelper.getCacheFile(context);
        // Without a cache file there is no Typeface, and the resource is never read.
        if (cacheFile == null) {
            return null;
        }
        // The cache file is deleted on every path; a RuntimeException becomes a null result, while
        // other throwables pass through after the delete.
        try {
            if (FontFileHelper.writeResourceToFile(cacheFile, resources, resourceId)) {
                // The Typeface is built before the file is deleted, since it is read from that
                // path.
                Typeface createFromFile = Typeface.createFromFile(cacheFile.getPath());
                cacheFile.delete();
                return createFromFile;
            }
            cacheFile.delete();
            return null;
        } catch (RuntimeException unused) {
            cacheFile.delete();
            return null;
        } catch (Throwable th) {
            cacheFile.delete();
            throw th;
        }
    }

    public Typeface createFromFontInfo(Context context, CellEntry[] entries, int style) {
        throw null;
    }

    public Typeface createFromFontFamily(Context context, FontRequestProvider.FontFileSet family, Resources resources, int style) {
        throw null;
    }

    public Typeface createFromStream(Context context, InputStream inputStream) {
        // Follows the same flow as createFromResource, with the bytes taken from the stream.
        File cacheFile = FontFileHelper.getCacheFile(context);
        if (cacheFile == null) {
            return null;
        }
        try {
            if (FontFileHelper.writeStreamToFile(cacheFile, inputStream)) {
                Typeface createFromFile = Typeface.createFromFile(cacheFile.getPath());
                cacheFile.delete();
                return createFromFile;
            }
            cacheFile.delete();
            return null;
        } catch (RuntimeException unused) {
            cacheFile.delete();
            return null;
        } catch (Throwable th) {
            cacheFile.delete();
            throw th;
        }
    }

    public static <T> T selectBestMatch(T[] array, int style, FontAttributes<T> attributes) {
        // Normal style maps to weight 400 and bold to 700.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        T best = null;
        int bestScore = Integer.MAX_VALUE;
        for (T candidate : array) {
            // Weight distance counts double and an italic mismatch adds one. For bold italic, a
            // 700 upright scores 1, a 600 upright scores 201 and a 400 italic scores 600.
            int score = (Math.abs(attributes.getWeight(candidate) - targetWeight) * 2) + (attributes.isItalic(candidate) == italic ? 0 : 1);
            // The strict comparison keeps the earlier entry on a tie, and an empty array returns
            // null.
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

}
