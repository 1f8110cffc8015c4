/*
 * Runs one of several actions chosen by kind: kind 0 builds emoji metadata from a fetched font and
 * reports it, kinds 2 to 4 pass the target to a Brightcove or Facebook SDK call, and every kind
 * from 5 up goes to the download helper call. Kind 0 is the substantial path. It checks under a
 * lock that a callback is still held, fetches the font, maps its file, builds the typeface and
 * metadata repo, then reports success or failure to that callback and calls loader.b() either way.
 */
package app.support;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;

import com.brightcove.player.mediacontroller.BrightcoveShowHideController;
import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.internal.FileLruCache;
import com.google.android.exoplayer2.offline.DownloadHelper;

import java.nio.MappedByteBuffer;

/**
 * The kinds of DispatchRunnable that nothing in the app creates, moved out of it: copies of
 * library-private lambdas (emoji2's font-request metadata loader, Room, Brightcove's show/hide
 * controller, the Facebook SDK's view observer and file cache, ExoPlayer's download helper). The
 * served libraries hold them (private there), so this file stays out of the build (README).
 */
public final class DispatchRunnableLibraryCopies implements Runnable {
    /**
     * Any value other than 0 to 4 falls to the final else, so an unknown kind reaches the download
     * helper branch rather than being ignored.
     */
    public final int kind;

    public final Object target;

    public DispatchRunnableLibraryCopies(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            androidx.emoji2.text.f.b loader = (androidx.emoji2.text.f.b) this.target;
            // Returns early, without fetching, when no callback is held in h; the check runs under
            // the lock on d, the same monitor the success and failure reports use.
            synchronized (loader.d) {
                if (loader.h == null) {
                    return;
                }
            }
            try {
                CellEntry font = loader.d();
                int resultCode = font.resultCode;
                if (resultCode == 2) {
                    synchronized (loader.d) {
                    }
                }
                // Only result code 0 continues; any other code, 2 included, becomes a
                // RuntimeException naming the code, for example "fetchFonts result is not OK.
                // (1)", which the outer catch reports to the callback.
                if (resultCode != 0) {
                    throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                }
                androidx.emoji2.text.g metadataRepo;
                try {
                    Tracing.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                    androidx.emoji2.text.f.a_2 fontHelper = loader.c;
                    Context context = loader.a;
                    fontHelper.getClass();
                    Typeface typeface = TypefaceHelper.implementation.createTypeface(context, new CellEntry[]{font}, 0);
                    MappedByteBuffer mapFile = FontFileUtils.mapFile(loader.a, font.uri);
                    // Both the mapped font file and the typeface are required; either being null
                    // aborts with an exception that the catch below reports.
                    if (mapFile == null || typeface == null) {
                        throw new RuntimeException("Unable to open file.");
                    }
                    // Each Tracing.Section.begin is paired with an end in a finally, so sections
                    // stay balanced even when reading the metadata throws.
                    try {
                        Tracing.Section.begin("EmojiCompat.MetadataRepo.create");
                        metadataRepo = new androidx.emoji2.text.g(typeface, MetadataReader.read(mapFile));
                    } finally {
                        Tracing.Section.end();
                    }
                } finally {
                    Tracing.Section.end();
                }
                // The callback is read again under the lock because it may have been cleared while
                // the font loaded; when it is null the built repo is dropped.
                synchronized (loader.d) {
                    androidx.emoji2.text.c.h callback = loader.h;
                    if (callback != null) {
                        callback.b(metadataRepo);
                    }
                }
                loader.b();
            } catch (Throwable th) {
                synchronized (loader.d) {
                    androidx.emoji2.text.c.h callback = loader.h;
                    if (callback != null) {
                        callback.a(th);
                    }
                }
                loader.b();
            }
        } else if (i == 1) {
            ((androidx.room.d) this.target).getClass();
            throw null;
        } else if (i == 2) {
            BrightcoveShowHideController.c((Button) this.target);
        } else if (i == 3) {
            ViewObserver.a((ViewObserver) this.target);
        } else if (i == 4) {
            FileLruCache.a((FileLruCache) this.target);
        } else {
            DownloadHelper.b((DownloadHelper) this.target);
        }
    }
}
