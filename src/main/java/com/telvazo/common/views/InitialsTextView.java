/*
 * Text view that shows at most two initials. Every text passes through the overridden setText,
 * which keeps texts of one or two characters, turns longer ones into initials and replaces null or
 * empty text with null.
 */
package com.telvazo.common.views;

import kotlin.text.StringsKt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class InitialsTextView extends AppCompatTextView {
    public InitialsTextView(Context context) {
        this(context, null);
    }

    public InitialsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if(text != null && (text.length() > 0)) {
            // Texts longer than two characters are reduced to the initials of their first two words
            if (text.length() > 2) {
                final CharSequence fullText = text;
                final StringBuilder stringBuilder = new StringBuilder();
                // Splits on single spaces, so runs of spaces produce empty pieces.
                final Iterable words = StringsKt.split(fullText, new char[]{' '}, false, 0);
                ArrayList firstTwoNames = new ArrayList();
                for (Object word : words) {
                    String nameInitial = (String) word;
                    // Empty pieces fail both tests and are dropped, so "  Ada  Lovelace King"
                    // keeps Ada, Lovelace and King.
                    if (!StringsKt.isBlank(nameInitial) || (nameInitial.length() > 0)) {
                        firstTwoNames.add(word);
                    }
                }
                if (!firstTwoNames.isEmpty()) {
                    String firstName = (String) CollectionsKt.firstOrNull(firstTwoNames);
                    Character firstInitial = firstName != null && firstName.length() > 0 ? firstName.charAt(0) : null;
                    stringBuilder.append(firstInitial);
                    // Only the second piece adds a letter, so the example above shows "AL", while
                    // a single word such as "Madonna" shows "M".
                    if (firstTwoNames.size() >= 2) {
                        CharSequence midName = (CharSequence) firstTwoNames.get(1);
                        Character midNameIntial = midName.length() > 0 ? midName.charAt(0) : null;
                        stringBuilder.append(midNameIntial);
                    }
                }
                text = stringBuilder.toString();
            }
        } else {
            // Null and empty input both reach the superclass as null.
            text = null;
        }
        super.setText(text, type);
    }
}
