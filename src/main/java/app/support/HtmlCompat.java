/*
 * Turns an HTML string into a Spanned, using the flag-taking parser on API 24 and later and the
 * single-argument Html.fromHtml on older versions.
 */
package app.support;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

@SuppressLint("InlinedApi")
public final class HtmlCompat {
    public static Spanned fromHtml(String str) {
        if (Build.VERSION.SDK_INT >= 24) {
            // 63 is the value of Html.FROM_HTML_MODE_COMPACT, which sets every FROM_HTML_SEPARATOR
            // flag.
            return Api24Helper.fromHtmlFlags(str, 63);
        }
        return Html.fromHtml(str);
    }

    /**
     * Groups the Html conversions that take a flags argument, which exists only from API 24.
     */
    public static final class Api24Helper {
        public static String toHtmlFlags(Spanned $this$toHtml, int flags) {
            String html = Html.toHtml($this$toHtml, flags);
            return html;
        }

        public static Spanned fromHtmlFlags(String $this$fromHtml, int flags) {
            // SpannedFactory.create takes the flags first and the text second.
            return SpannedFactory.create(flags, $this$fromHtml);
        }

        public static Spanned fromHtmlWithHandlers(String $this$fromHtml, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
            return Html.fromHtml($this$fromHtml, flags, imageGetter, tagHandler);
        }
    }
}
