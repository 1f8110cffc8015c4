/*
 * Tokenizes an X.500 name in RFC 2253 form by moving one shared cursor over its chars. nextKeyword
 * reads an attribute type up to '=' and leaves the cursor on the value; nextChar decodes one
 * backslash escape; decodeHexPair turns two hex digits into a byte. Errors are
 * IllegalStateException carrying the whole DN.
 */
package app.support;

import javax.security.auth.x500.X500Principal;

public final class DistinguishedNameParser {
    public final String dn;
    public final int length;

    public int cursor;

    public int beginIndex;
    public int endIndex;

    public int markIndex;

    public char[] chars;


    public DistinguishedNameParser(X500Principal principal) {
        dn = principal.getName(X500Principal.RFC2253);
        length = dn.length();
        chars = dn.toCharArray();
    }

    /**
     * Needs both pos and pos+1 inside the name; e.g. "3F" gives (3<<4)+15 = 63, and lower- or
     * upper-case digits are accepted.
     */
    public final int decodeHexPair(int pos) {
        if ((pos + 1) >= length) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }

        int b1, b2;

        // decode the first one
        char c = chars[pos];
        if (c >= '0' && c <= '9') {
            b1 = c - '0';
        } else if (c >= 'a' && c <= 'f') {
            b1 = c - 'a' + 10;
        } else if (c >= 'A' && c <= 'F') {
            b1 = c - 'A' + 10;
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }

        // decode the second one
        c = chars[pos + 1];
        if (c >= '0' && c <= '9') {
            b2 = c - '0';
        } else if (c >= 'a' && c <= 'f') {
            b2 = c - 'a' + 10;
        } else if (c >= 'A' && c <= 'F') {
            b2 = c - 'A' + 10;
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }

        return (b1 << 4) + b2;
    }

    /**
     * Called with cursor on a backslash: a special character after it is returned literally,
     * otherwise a hex escape is decoded and cursor is left on the last hex digit consumed.
     */
    public final char nextChar() {
        if (++cursor == length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }

        char c = chars[cursor];

        switch (c) {
            case ' ':
            case '%':
            case '\\':
            case '_':
            case '"':
            case '*':
            case ',':
            case ';':
            case '=':
            case '+':
            case '<':
            case '>':
            case '#':
                return c;
        }

        int pos = cursor;
        int b = decodeHexPair(pos);

        cursor++;

        // handle non-ASCII case
        if (b >= 128) {
            int count;  // it indicates the number of expected octets of a utf-8 character
            // The lead byte sets how many continuation bytes follow: 0xC0–0xDF keeps 5 bits and
            // needs 1, 0xE0–0xEF keeps 4 and needs 2, 0xF0–0xF7 keeps 3 and needs 3; anything else
            // gives '?'.
            if (b < 0xC0) {
                return '?'; // the b is a middle byte of a utf-8 character, which is unexpected here.
            } else if (b < 0xE0) {
                b = b & 0x1F;
                count = 1;
            } else if (b < 0xF0) {
                b = b & 0x0F;
                count = 2;
            } else if (b <= 0xF7) {
                b = b & 0x07;
                count = 3;
            } else {
                return '?';
            }

            for (int i = 0; i < count; i++) {
                // Each continuation must be another backslash escape whose byte has the form
                // 10xxxxxx; e.g. "\C3\A9" gives ((0xC3 & 0x1F) << 6) + (0xA9 & 0x3F) = 192 + 41 =
                // 233.
                if (++cursor == length || chars[cursor] != '\\') {
                    return '?';
                }

                b = b << 6;
                pos = ++cursor;

                int v = decodeHexPair(pos);

                cursor++;

                if ((v & 0xC0) != 0x80) {
                    return '?';
                }

                b = b + (v & 0x3F);
            }
        }
        return (char) b;
    }

    public final String nextKeyword() {
        // Leading spaces are skipped; reaching the end here returns null, meaning no further
        // attribute type.
        while (cursor < length && chars[cursor] == ' ') {
            cursor++;
        }
        if (cursor == length) {
            return null;
        }

        beginIndex = cursor;
        cursor++;

        while (cursor < length) {
            char c = chars[cursor];
            if (c == '=' || c == ' ') {
                break;
            }
            cursor++;
        }
        // Running out of input before '=' or a space means a type without a value, which is
        // rejected.
        if (cursor >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        endIndex = cursor;

        // skip the ' ' if there has
        if (chars[endIndex] == ' ') {
            while (cursor < length && chars[cursor] == ' ') {
                cursor++;
            }
            if (chars[cursor] != '=' || cursor == length) {
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }
        }

        // skip '=' and ' '
        cursor++;
        while (cursor < length && chars[cursor] == ' ') {
            cursor++;
        }

        if (((endIndex - beginIndex) > 4) && (chars[beginIndex + 3] == '.')
                && ((chars[beginIndex] == 'O') || (chars[beginIndex] == 'o'))
                && ((chars[beginIndex + 1] == 'I') || (chars[beginIndex + 1] == 'i'))
                && ((chars[beginIndex + 2] == 'D') || (chars[beginIndex + 2] == 'd'))) {
            beginIndex += 4;
        }

        return new String(chars, beginIndex, (endIndex - beginIndex));
    }
}
