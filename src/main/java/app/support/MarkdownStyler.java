/*
 * Turns text wrapped in single asterisks into bold spans, removes the asterisks, and returns the
 * styled SpannableStringBuilder. The pattern is compiled once in the static block. It is lazy, so
 * each opening asterisk pairs with the next asterisk after it.
 */
package app.support;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MarkdownStyler {
    public static final Pattern BOLD_PATTERN;

    public static final SpannableStringBuilder applyBold(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Matcher matcher = BOLD_PATTERN.matcher(message);
        Intrinsics.checkNotNullExpressionValue(matcher, "boldPattern.matcher(message)");
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        List<StyleSpan> spansToRemove = new ArrayList<>();

        // Matches do not overlap. For example, "*a* and *b*" gives spans over 0–3 and 8–11, and
        // each span includes both of its asterisks.
        while (matcher.find()) {
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            // Spans are set on the original offsets before any text is removed.
            builder.setSpan(boldSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spansToRemove.add(boldSpan);
        }

        // Strip the surrounding asterisks, keeping the bold spans on the text between them
        for (StyleSpan span : spansToRemove) {
            // Span positions are read fresh from the builder, because each deletion shifts later
            // text. Trace for "*a*": the span is 0–3. Removing index 0 leaves "a*" with the span
            // at 0–2. Removing index 1 leaves "a" with the span at 0–1.
            builder.replace(builder.getSpanStart(span), builder.getSpanStart(span) + 1, "");
            builder.replace(builder.getSpanEnd(span) - 1, builder.getSpanEnd(span), "");
        }

        return builder;
    }

    static {
        // The dot does not match line breaks, so an asterisk pair split across lines stays
        // unstyled.
        Pattern boldPattern = Pattern.compile("(\\*)(.*?)(\\*)");
        Intrinsics.checkNotNullExpressionValue(boldPattern, "compile(\"(\\\\*)(.*?)(\\\\*)\")");
        BOLD_PATTERN = boldPattern;
        Intrinsics.checkNotNullExpressionValue(Pattern.compile("(_)(.*?)(_)"), "compile(\"(_)(.*?)(_)\")");
        Intrinsics.checkNotNullExpressionValue(Pattern.compile("(~)(.*?)(~)"), "compile(\"(~)(.*?)(~)\")");
        Intrinsics.checkNotNullExpressionValue(Pattern.compile("(```)(.*?)(```)"), "compile(\"(```)(.*?)(```)\")");
    }
}
