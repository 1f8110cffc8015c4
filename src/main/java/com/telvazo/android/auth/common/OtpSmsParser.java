/*
 * Pulls a one-time code out of an SMS body using a regex supplied by the caller, and returns the
 * code as a list of single-character strings. getOtpList() runs the regex through
 * getOtpCodeString(), which takes group 2 of the first match and trims characters at or below a
 * space from both ends. fetchOtpFromMessage() then appends each character of that result to
 * otpList. The list is cached, so once it holds a code, later calls return it whatever regex they
 * pass.
 */
package com.telvazo.android.auth.common;

import kotlin.ranges.RangesKt;
import app.support.Intrinsics;
import kotlin.collections.IntIterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OtpSmsParser {
    private final String smsMessage;
    /**
     * Stays empty after a failed extraction, so the next getOtpList() call tries the regex again.
     */
    private final ArrayList<String> otpList;
    private String otpMessageString;

    public OtpSmsParser(String smsMessage) {
        Intrinsics.checkNotNullParameter(smsMessage, "smsMessage");
        this.smsMessage = smsMessage;
        otpList = new ArrayList<>();
    }

    private final ArrayList<String> fetchOtpFromMessage(String otpRegex) {
        String otpCodeString = getOtpCodeString(otpRegex);

        // No match (null) or an empty trimmed code leaves the list untouched.
        if (!TextUtils.Companion.isEmpty(otpCodeString)) {
            Intrinsics.checkNotNull(otpCodeString);
            int length = otpCodeString.length();
            // until(0, length) is half-open, so every index from 0 to length - 1 is visited
            // exactly once.
            Iterable intRange = RangesKt.until(0, length);

            Collection otpList=this.otpList;
            Iterator iterator = intRange.iterator();

            while (iterator.hasNext()) {
                int i = ((IntIterator) iterator).nextInt();
                // Example: the code "4821" adds "4", "8", "2", "1" in that order.
                String s = otpCodeString.substring(i, i + 1);
                Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String…ing(startIndex, endIndex)");
                otpList.add(s);
            }
        }

        // Returns the shared field itself, not a copy.
        return otpList;
    }

    private final String getOtpCodeString(String otpRegex) {
        Matcher matcher = Pattern.compile(otpRegex).matcher(smsMessage);

        // Only the first match is used. The regex must define at least two groups, because
        // group(2) throws IndexOutOfBoundsException otherwise.
        if (matcher.find()){
            CharSequence charSequence = matcher.group(2);
            Intrinsics.checkNotNullExpressionValue(charSequence, "matcher.group(2)");
            int length = charSequence.length()-1;
            int i = 0;

            // Trim characters up to and including space from both ends
            boolean startFound=false;
            while (i <= length) {
                boolean isWhitespace;
                // Until the first non-blank character is found, the check reads index i from the
                // left. After that it reads index length from the right. Any char code of 32 or
                // less counts as blank. Example: " 1234 \n" becomes "1234".
                if (Intrinsics.compare(charSequence.charAt(startFound== false ? i : length),32)<=0){
                    isWhitespace=true;
                }else {
                    isWhitespace=false;
                }

                if(!startFound) {
                    if (isWhitespace){
                        i++;
                    }else {
                        startFound=true;
                    }
                } else if (!isWhitespace) {
                    break;
                } else{
                    length--;
                }
            }

            // When the group is all blank, i ends one past length, so this yields an empty string.
            // Example: with "  ", i ends at 2 and the call is subSequence(2, 2).
            CharSequence subSequence=charSequence.subSequence(i,length+1);
                return  otpMessageString = subSequence.toString();
        }
        return null;
    }

    public final ArrayList<String> getOtpList(String otpRegex) {
        Intrinsics.checkNotNullParameter(otpRegex, "otpRegex");
        // Extraction runs only while nothing is cached.
        if (otpList.isEmpty()) {
            fetchOtpFromMessage(otpRegex);
        }
        return otpList;
    }

}
