/*
 * Runnable that cuts a TextView's text when it runs past a line limit, then renders the text as
 * HTML and has ExpandableTextHelper build the final spanned text. It reads getLineCount, which
 * reports 0 until the view has been laid out, so running it before layout skips the cut. All
 * constructor values are copied to locals before use.
 */
package app.support;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.EmptyList;
import kotlin.text.Regex;

public final class SpanTextRunnable implements Runnable {
    public final Context context;
    public final TextView textView;
    public final ExpandableTextHelper owner;
    public final String spanableText;
    public final boolean expandable;
    public final int maxLines;
    public final int spanStart;
    public final int spanEnd;
    public final ExpandableTextHelper.Listener listener;
    public final boolean showMore;

    public SpanTextRunnable(int maxLines, int spanStart, int spanEnd, Context context, TextView textView, ExpandableTextHelper.Listener listener, ExpandableTextHelper owner, String spanableText, boolean expandable, boolean showMore) {
        this.textView = textView;
        this.maxLines = maxLines;
        this.spanableText = spanableText;
        this.owner = owner;
        this.context = context;
        this.spanStart = spanStart;
        this.spanEnd = spanEnd;
        this.expandable = expandable;
        this.listener = listener;
        this.showMore = showMore;
    }

    @Override
    public void run() {
        TextView textView = this.textView;
        int maxLines = this.maxLines;
        String spanableText = this.spanableText;
        ExpandableTextHelper owner = this.owner;
        Context context = this.context;
        int spanStart = this.spanStart;
        int spanEnd = this.spanEnd;
        boolean expandable = this.expandable;
        ExpandableTextHelper.Listener listener = this.listener;
        boolean showMore = this.showMore;
        // Four references are null-checked; listener is passed on unchecked.
        NullChecks.checkNotNullParameter(textView, "$tv");
        NullChecks.checkNotNullParameter(spanableText, "$spanableText");
        NullChecks.checkNotNullParameter(owner, "this$0");
        NullChecks.checkNotNullParameter(context, "$mContext");
        // Only text with more lines than maxLines is cut; shorter text goes straight to HTML
        // rendering.
        if (textView.getLineCount() > maxLines) {
            String string = textView.getText().toString();
            // Splits the current text using spanableText as a regex, so any regex characters in it
            // take their special meaning.
            List<String> list = new Regex(spanableText).split(string, 0);
            // Drop trailing empty parts of the split
            Collection collection = EmptyList.INSTANCE;
            // If the list is empty, or every part is empty, the collection stays EmptyList and the
            // array below ends up empty.
            if (!list.isEmpty()) {
                ListIterator<String> iterator = list.listIterator(list.size());
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length() != 0) {
                        // After previous(), nextIndex is that part's index, so +1 keeps it; e.g.
                        // parts [a, b, "", ""] stop at index 1 and take 2.
                        collection = kotlin.collections.CollectionsKt.take(list, iterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            final String[] elements = (String[]) collection.toArray(new String[0]);
            // Cuts up to spanableText.length() + 1 characters from that part, then appends two spaces
            // and spanableText, e.g. "Hello world" with "more" becomes "Hello   more".
            textView.setText(elements[0].subSequence(0, Math.max(0, elements[0].length() - (spanableText.length() + 1))) + "  " + spanableText);
        }
        // Runs in both cases, so HTML in text that was not cut is rendered too; toString drops any
        // spans already on the text.
        CharSequence charSequence = Html.fromHtml(textView.getText().toString());
        NullChecks.checkNotNullExpressionValue(charSequence, "fromHtml(tv.text.toString())");
        // SPANNABLE lets the spans on the text be changed later without setting the text again.
        textView.setText(owner.buildSpannedText(context, (Spanned) charSequence, textView, maxLines, spanStart, spanEnd, spanableText, expandable, listener, showMore), TextView.BufferType.SPANNABLE);
    }
}
