package app.support;

import android.content.Context;
import android.net.Uri;

/**
 * The remote-link helpers DeepLinkResolver calls on the target it finds after "?link=".
 */
public final class DeepLinkUris {
    private DeepLinkUris() {
    }

    /**
     * The target may come percent-encoded; decoded, a target that wraps another link in its own
     * "link" parameter is unwrapped in turn.
     */
    public static Uri unwrap(Context context, Uri uri) {
        Uri target = Uri.parse(Uri.decode(uri.toString()));
        String inner = target.isHierarchical() ? target.getQueryParameter("link") : null;
        return inner == null ? target : unwrap(context, Uri.parse(inner));
    }

    /**
     * The link in the form the deep-link filters match: scheme lower-cased (Uri.normalizeScheme).
     */
    public static Uri getFormattedDeepLink(Context context, Uri uri) {
        return uri.normalizeScheme();
    }
}
