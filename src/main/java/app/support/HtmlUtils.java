/*
 * Helpers for styled text. toSpanned parses HTML into a Spanned, using the compact-mode parser on
 * Android N and later and the single-argument parser on earlier versions. boldKeywords returns a
 * SpannableString copy of a string with each listed keyword made bold.
 */
package app.support;

import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.ranges.IntRange;

/**
 * This class provides utilities related to HTML strings.
 */
public final class HtmlUtils {

    /**
     * Converts an HTML-formatted string to a {@link Spanned} object,
     * picking the parsing call by the Android SDK version.
     *
     * @return A {@link Spanned} representation of the HTML-formatted string.
     */
    @NotNull
    public static final Spanned toSpanned(@NotNull String $this$toSpanned) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spanned spanned = Html.fromHtml($this$toSpanned, Html.FROM_HTML_MODE_COMPACT);
            Intrinsics.checkNotNullExpressionValue(spanned, "{\n        Html.fromHtml(\u2026_HTML_MODE_COMPACT)\n    }");
            return spanned;
        } else {
            Spanned spanned2 = Html.fromHtml($this$toSpanned);
            Intrinsics.checkNotNullExpressionValue(spanned2, "{\n        Html.fromHtml(this)\n    }");
            return spanned2;
        }
    }

    /**
     * Bolds only the first case-sensitive occurrence of each keyword, searching from index 0.
     * Keywords that are not found are skipped, and repeated keywords get no further spans.
     */
    public static final SpannableString boldKeywords(String str, List list) {

        SpannableString spannableString = SpannableString.valueOf(str);

        Intrinsics.checkNotNullExpressionValue(spannableString, "valueOf(this)");

        for (String str2 : (List<String>) list) {

            int indexOf$default = kotlin.text.StringsKt.indexOf(spannableString, str2, 0, false);

            if (indexOf$default != -1) {
                // An IntRange end is inclusive, so getEndExclusive gives back index plus length.
                // For example, "ab" found at 3 gives the range 3..4 and a span from 3 to 5.
                IntRange intRange = new IntRange(indexOf$default, str2.length() + indexOf$default - 1);
                try {
                    // If setSpan throws, the error is logged and the loop moves on to the next
                    // keyword.
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), intRange.getStart(), intRange.getEndExclusive(), 17);
                } catch (Exception e) {
                    LogHub.logThrowable(e);
                }
            }
        }

        return spannableString;
    }
}
