/*
 * Wraps rich content from an input method: a content URI, its description and an optional link
 * URI. On API 25 and later it uses the platform InputContentInfo; on older versions it only stores
 * the three values. Callers go through impl, so the version check happens once, in the
 * constructor.
 */
package app.support;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentCompat {

    public static final class Api25Impl implements InputContentImpl {

        /**
         * The platform object that all getters and requestPermission delegate to.
         */
        public final InputContentInfo info;

        /**
         * Wraps an existing platform object, which must be an InputContentInfo or the cast fails.
         */
        public Api25Impl(Object obj) {
            this.info = (InputContentInfo) obj;
        }

        public Api25Impl(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.info = new InputContentInfo(uri, clipDescription, uri2);
        }

        @Override
        public final Object getInfo() {
            return this.info;
        }

        @Override
        public final Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public final void requestPermission() {
            this.info.requestPermission();
        }

        @Override
        public final Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public final ClipDescription getDescription() {
            return this.info.getDescription();
        }
    }

    /**
     * Fallback for versions before API 25 that holds the values as given.
     */
    public static final class LegacyImpl implements InputContentImpl {

        public final Uri contentUri;

        public final ClipDescription description;

        public final Uri linkUri;

        public LegacyImpl(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.contentUri = uri;
            this.description = clipDescription;
            this.linkUri = uri2;
        }

        @Override
        public final Object getInfo() {
            // No platform object exists on this path, so callers must handle null.
            return null;
        }

        @Override
        public final Uri getContentUri() {
            return this.contentUri;
        }

        @Override
        public final void requestPermission() {
        }

        @Override
        public final Uri getLinkUri() {
            return this.linkUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.description;
        }
    }

    public final InputContentImpl impl;

    public InputContentCompat(Uri uri, ClipDescription clipDescription, Uri uri2) {
        // N_MR1 is API 25, the first level with InputContentInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.impl = new Api25Impl(uri, clipDescription, uri2);
        } else {
            this.impl = new LegacyImpl(uri, clipDescription, uri2);
        }
    }

    /**
     * Adopts an already-built API 25 wrapper without checking the version again.
     */
    public InputContentCompat(Api25Impl api25Impl) {
        this.impl = api25Impl;
    }

    public interface InputContentImpl {
        Object getInfo();

        Uri getContentUri();

        void requestPermission();

        Uri getLinkUri();

        ClipDescription getDescription();
    }
}
