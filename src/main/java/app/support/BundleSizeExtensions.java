/*
 * Static helpers that store a Size or SizeF in a Bundle under a key. Each one rejects a null
 * bundle or key before it calls the Bundle's own put method.
 */
package app.support;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

public final class BundleSizeExtensions {
    public static final void putSize(Bundle bundle, String str, Size size) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(str, "key");
        bundle.putSize(str, size);
    }

    public static final void putSizeF(Bundle bundle, String str, SizeF sizeF) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(str, "key");
        bundle.putSizeF(str, sizeF);
    }
}
