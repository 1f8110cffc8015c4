/*
 * Carries four collaborators for image loading, namely Glide image header parsers, a
 * CursorProvider, an ObjectPool and a ContentResolver, in final fields set once by the
 * constructor.
 */
package app.support;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

public final class ImageLoadContext {

    public final CursorProvider arrayPool;

    public final ObjectPool pool;

    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;

    static {
        new FragmentViewModelDelegates();
    }

    /**
     * Takes the parser list first although it is stored last; the list reference is kept as given.
     */
    public ImageLoadContext(List<ImageHeaderParser> list, CursorProvider cursorProvider, ObjectPool objectPool, ContentResolver contentResolver) {
        this.arrayPool = cursorProvider;
        this.pool = objectPool;
        this.contentResolver = contentResolver;
        this.parsers = list;
    }
}
