/*
 * Writes a string as a quoted JSON-style literal using a 128-entry escape table built once at
 * class load. It also maps the strings true and false to a Boolean.
 */
package app.support;

public final class JsonStringEscaper {
    // Escape sequence for each character below 128 that needs one inside a quoted string
    public static final String[] escapeTable;

    static {
        String[] useArray = new String[128];
        escapeTable = useArray;
        // Each control character from 0 to 31 first gets a six-character hex escape. For these
        // values the shifts by 12 and 8 leave 0, so the first two digits are always 0; value 10,
        // for example, yields the digits 000a.
        for (int i = 0; i <= 31; i++) {
            char i12_1 = hexDigit(i >> 12);
            char i8_1 = hexDigit(i >> 8);
            char i4_1 = hexDigit(i >> 4);
            char i_1 = hexDigit(i & 0xf);
            escapeTable[i] = ("\\u" + i12_1 + "" + i8_1 + "" + i4_1 + "" + i_1);
        }
        // These assignments run after the loop, so the short forms replace the generic hex escapes
        // for tab, backspace, newline, carriage return and form feed. Slots left null need no
        // escaping.
        escapeTable['"'] = "\\\"";
        escapeTable['\\'] = "\\\\";
        escapeTable['\t'] = "\\t";
        escapeTable['\b'] = "\\b";
        escapeTable['\n'] = "\\n";
        escapeTable['\r'] = "\\r";
        escapeTable['\f'] = "\\f";
    }

    public static final char hexDigit(int i) {
        int i1;
        // Only the low four bits count. 0 to 9 map to ASCII digits and 10 to 15 map to lowercase
        // letters; for example, 11 + 87 = 98, the letter b.
        i1 = i & 0xf;
        if (i1 < 10) {
            return (char) (i1 + 48);
        }
        return (char) (i1 + 87);
    }

    public static final void printQuoted(String value, StringBuilder sb) {
        Intrinsics.checkNotNullParameter(sb, "$this$printQuoted");
        Intrinsics.checkNotNullParameter(value, "value");
        sb.append('"');
        // numProcessedChars marks the start of the run not yet copied, so plain runs are appended
        // in one call. For input a"b, the quote at index 1 flushes a, appends its escape and moves
        // the mark to 2. Characters at or above 128 are copied unchanged.
        int numProcessedChars = 0;
        int i = 0;
        for (int length = value.length(); i < length; i++) {
            char ch = value.charAt(i);
            if (ch < escapeTable.length) {
                String str = escapeTable[ch];
                if (str != null) {
                    sb.append(value, numProcessedChars, i);
                    sb.append(str);
                    numProcessedChars = i + 1;
                }
            }
        }
        sb.append(value, numProcessedChars, value.length());
        sb.append('"');
    }

    public static final Boolean toBooleanStrictOrNull(String $this$toBooleanStrictOrNull) {
        Intrinsics.checkNotNullParameter($this$toBooleanStrictOrNull, "$this$toBooleanStrictOrNull");
        // Any string that matches neither word gives null.
        return StringUtils.equalsString($this$toBooleanStrictOrNull, "true") ? Boolean.TRUE : StringUtils.equalsString($this$toBooleanStrictOrNull, "false") ? Boolean.FALSE : null;
    }
}
