/*
 * String and TextView helpers for sign-in input. They make keywords in a TextView clickable, tell
 * an email from a phone number, take a two-digit country prefix from a phone number, prepend a
 * country code after dropping leading zeros, look up a country code through the countries JSON,
 * and run a block only on false. getCountryCode() relies on isInputEmail(), which in turn relies
 * on isDigitsOnly().
 */
package com.telvazo.android.auth.common.extension;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.telvazo.android.auth.ui.countrypicker.model.Countries;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class TextExtKt {

    /**
     * Append click spannable to the existing TextView
     * @param pairSpan Pair of string resource id and ClickableSpan
     */
    public static final void addSpannableClick(TextView $this$addSpannableClick, Pair<Integer, ? extends ClickableSpan>... pairSpan) {
        Intrinsics.checkNotNullParameter($this$addSpannableClick, "<this>");
        Intrinsics.checkNotNullParameter(pairSpan, "pairSpan");
        // Built from plain text, so any spans already on the TextView are dropped.
        SpannableString ss = new SpannableString($this$addSpannableClick.getText().toString());

        for (Pair pair : pairSpan) {
            String keyword = $this$addSpannableClick.getContext().getString(((Number) pair.getFirst()).intValue());
            Intrinsics.checkNotNullExpressionValue(keyword, "this.context.getString(it.first)");
            // Only the first occurrence is marked. Each keyword must appear in the text, because a
            // missing one gives -1, and setSpan throws IndexOutOfBoundsException for that start.
            int startIndexClick = StringsKt.indexOf($this$addSpannableClick.getText().toString(), keyword, 0, false);
            int endIndexClick = keyword.length() + startIndexClick;
            ss.setSpan(pair.getSecond(), startIndexClick, endIndexClick, 0);
        }

        $this$addSpannableClick.setText(ss);
        // Without LinkMovementMethod, taps on the ClickableSpans are not delivered.
        $this$addSpannableClick.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * Extracts country code from given phone number
     * */

    public static final String getCountryCode( String $this$getCountryCode) {
        Intrinsics.checkNotNullParameter($this$getCountryCode, "<this>");
        // Email input never yields a code.
        if (isInputEmail($this$getCountryCode)) {
            return "";
        } else if (StringsKt.startsWith($this$getCountryCode, "+", false)) {
            if ($this$getCountryCode.length() < 3) {
                return "";
            } else {
                // Always takes exactly two characters after the plus sign. Example: "+6281234"
                // gives "62".
                String code = $this$getCountryCode.substring(1, 3);
                Intrinsics.checkNotNullExpressionValue(code, "this as java.lang.String…ing(startIndex, endIndex)");
                return code;

            }
        } else if (!StringsKt.startsWith($this$getCountryCode, "00", false)) {
            // Input that starts with neither "+" nor "00", such as "0812...", gives an empty
            // result.
            return "";
        } else if ($this$getCountryCode.length() < 4) {
            return "";
        } else {
            // Example: "006281234" gives "62".
            String code = $this$getCountryCode.substring(2, 4);
            Intrinsics.checkNotNullExpressionValue(code, "this as java.lang.String…ing(startIndex, endIndex)");
            return code;
        }

    }

    public static final boolean isDigitsOnly(CharSequence $this$isDigitsOnly) {
        Intrinsics.checkNotNullParameter($this$isDigitsOnly, "<this>");
        int lastIndex = $this$isDigitsOnly.length() - 1;
        if (lastIndex >= 0) {
            // The loop stops at the first non-digit and returns true only on reaching the last
            // index. Example: "123" gives true, "12a" gives false, and an empty sequence gives
            // true below.
            for (int index = 0; Character.isDigit($this$isDigitsOnly.charAt(index)); index++) {
                if (index == lastIndex) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    /**
     * Check if given input text is an Email Id or not
     * */

    public static final boolean isInputEmail( String $this$isInputEmail) {
        Intrinsics.checkNotNullParameter($this$isInputEmail, "<this>");
        return StringsKt.contains($this$isInputEmail, "@", false) && !isDigitsOnly($this$isInputEmail) && !StringsKt.startsWith($this$isInputEmail, "+", false);
    }

    public static final String setInternationalPhone( String $this$setInternationalPhone, String countryCode) {
        Intrinsics.checkNotNullParameter($this$setInternationalPhone, "<this>");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        String leadingZeros = "^0+";
        // The ^0+ regex removes every leading zero. Example: "0812" with "62" gives "62812", and
        // "000" gives just "62".
        return Intrinsics.stringPlus(countryCode, ($this$setInternationalPhone.replaceFirst(leadingZeros, "")));
    }

    public static final String mapCountryCode( String $this$mapCountryCode, String countriesJson) {
        Intrinsics.checkNotNullParameter($this$mapCountryCode, "<this>");
        Intrinsics.checkNotNullParameter(countriesJson, "countriesJson");
        // Parses the whole JSON on every call, and a null lookup result becomes an empty string.
        String countryCode = Countries.Companion.buildAll(countriesJson).countryCodeFor($this$mapCountryCode);
        if (countryCode == null) {
            countryCode = "";
        }

        return countryCode;
    }

    public static final void runIfFalse(boolean $this$runIfFalse, Function0<Unit> body) {
        Intrinsics.checkNotNullParameter(body, "body");
        if (!$this$runIfFalse) {
            body.invoke();
        }

    }
}
