/*
 * Splits header-style parameter strings into key/value callbacks and offers an integer parser that
 * clamps instead of failing.
 */
package app.support;

public final class HeaderParser {

    public interface ParamConsumer {
        void onParam(String str, String str2);
    }

    // Parses comma-separated "key=value" pairs; values may be quoted, keys without a value get null.
    public static void parse(String str, ParamConsumer paramConsumer) {
        String str2;
        // A null string produces no callbacks.
        if (str == null) {
            return;
        }
        int i = 0;
        while (i < str.length()) {
            int indexOfAny = indexOfAny(i, str, "=,");
            String trim = str.substring(i, indexOfAny).trim();
            // A key ended by a comma or by the end of the string has no value; for example, c
            // gives onParam("c", null).
            if (indexOfAny == str.length() || str.charAt(indexOfAny) == ',') {
                i = indexOfAny + 1;
                paramConsumer.onParam(trim, null);
            } else {
                do {
                    indexOfAny++;
                    if (indexOfAny >= str.length()) {
                        break;
                    }
                } while (str.charAt(indexOfAny) == ' ' || str.charAt(indexOfAny) == '\t');
                // A quoted value runs to the next double quote, commas included, so b="x,y" yields
                // x,y; with no closing quote the value runs to the end.
                if (indexOfAny < str.length() && str.charAt(indexOfAny) == '\"') {
                    int i2 = indexOfAny + 1;
                    int indexOfAny2 = indexOfAny(i2, str, "\"");
                    str2 = str.substring(i2, indexOfAny2);
                    i = indexOfAny2 + 1;
                } else {
                    // An unquoted value runs to the next comma and is trimmed, so a=1 yields
                    // onParam("a", "1").
                    i = indexOfAny(indexOfAny, str, ",");
                    str2 = str.substring(indexOfAny, i).trim();
                }
                paramConsumer.onParam(trim, str2);
            }
        }
    }

    /**
     * Returns the first index at or after i whose character appears in str2, or str.length() when
     * there is none.
     */
    public static int indexOfAny(int i, String str, String str2) {
        while (i < str.length() && str2.indexOf(str.charAt(i)) == -1) {
            i++;
        }
        return i;
    }

    /**
     * Clamps to the int range: 5000000000 gives Integer.MAX_VALUE, -3 gives 0, and null or
     * non-numeric text gives -1.
     */
    public static int parseIntSafe(String str) {
        try {
            long parseLong = Long.parseLong(str);
            if (parseLong > 2147483647L) {
                return Integer.MAX_VALUE;
            }
            if (parseLong < 0) {
                return 0;
            }
            return (int) parseLong;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
