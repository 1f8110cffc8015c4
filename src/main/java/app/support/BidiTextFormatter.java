/*
 * Decides how a piece of text starts and ends in bidirectional terms, and wraps it for display
 * inside a left-to-right or right-to-left context. getEntryDirection and getExitDirection walk the
 * text with a DirectionScanner, tracking Unicode embedding and override levels, and report -1, 1
 * or 0. unicodeWrap takes the direction a heuristic gives for the whole text and combines it with
 * those entry and exit results. From them it adds LRM or RLM marks and, when the text runs against
 * the context, an embedding pair. getLocaleInstance picks one of two shared instances from the
 * default locale.
 */
package app.support;

import android.text.SpannableStringBuilder;

import java.util.Locale;

public final class BidiTextFormatter {
    public static final BidiTextFormatter LTR_INSTANCE;
    public static final String LRM_MARK = Character.toString('\u200e');
    public static final BidiTextFormatter RTL_INSTANCE;
    public static final String RLM_MARK = Character.toString('\u200f');
    /**
     * Direction of the surrounding context; unicodeWrap places marks and embeddings relative to
     * it.
     */
    public final boolean isRtl;
    /**
     * Bit flags; only bit 0x2 is read, and it turns on the mark placed before the text in
     * unicodeWrap.
     */
    public final int flags;
    public final Tag2 textDirectionHeuristic;

    public static final class DirectionScanner {
        /**
         * Cache of Character.getDirectionality for every char below U+0700, filled once in the
         * static block below, so most common text avoids the library call.
         */
        public static final byte[] directionalityTable = new byte[1792];
        public final CharSequence text;
        public final int length;
        /**
         * Index of the next char for forward scans, or one past the char to read for backward
         * scans; each caller sets it before scanning.
         */
        public int position;
        public char lastChar;

        static {
            for (int i = 0; i < 1792; ++i) {
                DirectionScanner.directionalityTable[i] = Character.getDirectionality(i);
            }
        }

        public DirectionScanner(final CharSequence text) {
            super();
            this.text = text;
            this.length = text.length();
        }

        /**
         * Steps position back over one code point and returns its directionality; position must be
         * above 0. A low surrogate makes it read the whole pair, so position drops by 2 and the
         * supplementary code point's directionality is used.
         */
        public final byte previousDirectionality() {
            this.lastChar = this.text.charAt(this.position - 1);
            if (Character.isLowSurrogate(this.lastChar)) {
                final int codePoint = Character.codePointBefore(this.text, this.position);
                this.position -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            --this.position;
            char lastChar;
            // Chars below U+0700 come from the table, the rest from Character.getDirectionality.
            if ((lastChar = this.lastChar) < '\u0700') {
                lastChar = (char) DirectionScanner.directionalityTable[lastChar];
            } else {
                lastChar = (char) Character.getDirectionality(lastChar);
            }
            return (byte) lastChar;
        }
    }

    static {
        // Both shared instances set flag 0x2, so the leading mark is on by default; they differ
        // only in context direction.
        LTR_INSTANCE = new BidiTextFormatter(false, 2, BidiFormatter2.FIRST_STRONG_LTR);
        RTL_INSTANCE = new BidiTextFormatter(true, 2, BidiFormatter2.FIRST_STRONG_LTR);
    }

    public BidiTextFormatter(final boolean isRtl, final int flags, final BidiFormatter2.FixedDirectionHeuristic textDirectionHeuristic) {
        super();
        this.isRtl = isRtl;
        this.flags = flags;
        this.textDirectionHeuristic = textDirectionHeuristic;
    }

    // Returns -1 for LTR, 1 for RTL and 0 when the start of the text gives no strong direction
    public static int getEntryDirection(final CharSequence charSequence) {
        // Forward pass. It stops at the first strong char outside any embedding, or at the first
        // char that is not whitespace or an embedding control while inside an embedding, and
        // records that depth. Example: "abc" returns -1 at 'a', and a leading space is skipped. In
        // "1" the digit sits at depth 0, which leaves the recorded depth at 0, so the scan runs to
        // the end and returns 0.
        final DirectionScanner scanner = new DirectionScanner(charSequence);
        scanner.position = 0;
        int embeddingLevel = 0;
        int embeddingDirection = 0;
        int firstNonEmptyLevel = 0;
        while (scanner.position < scanner.length && firstNonEmptyLevel == 0) {
            byte directionality;
            scanner.lastChar = scanner.text.charAt(scanner.position);
            // A high surrogate starts a pair, so the full code point is read and position moves
            // past both chars.
            if (Character.isHighSurrogate(scanner.lastChar)) {
                final int codePoint = Character.codePointAt(scanner.text, scanner.position);
                scanner.position += Character.charCount(codePoint);
                directionality = Character.getDirectionality(codePoint);
            } else {
                scanner.position++;
                final char lastChar = scanner.lastChar;
                if (lastChar < '\u0700') {
                    directionality = DirectionScanner.directionalityTable[lastChar];
                } else {
                    directionality = Character.getDirectionality(lastChar);
                }
            }
            // Cases are Character directionality values: 0 left-to-right, 1 and 2 right-to-left
            // and Arabic, 9 whitespace, 14 and 15 LRE and LRO, 16 and 17 RLE and RLO, 18 PDF.
            switch (directionality) {
                case 0:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    firstNonEmptyLevel = embeddingLevel;
                    break;
                case 1:
                case 2:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    firstNonEmptyLevel = embeddingLevel;
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    embeddingLevel++;
                    embeddingDirection = -1;
                    break;
                case 16:
                case 17:
                    embeddingLevel++;
                    embeddingDirection = 1;
                    break;
                case 18:
                    // A PDF closes one level and clears the remembered direction, so an embedding
                    // that has already closed does not decide the result.
                    embeddingLevel--;
                    embeddingDirection = 0;
                    break;
                default:
                    firstNonEmptyLevel = embeddingLevel;
                    break;
            }
        }
        if (firstNonEmptyLevel == 0) {
            return 0;
        }
        // When the first content sits inside an embedding, the direction of the last initiator
        // seen is returned. Example: RLE followed by 'x' raises depth to 1, 'x' stops the scan,
        // and the result is 1.
        if (embeddingDirection != 0) {
            return embeddingDirection;
        }
        // Otherwise the scan walks back from where it stopped. Going back, PDFs raise the depth
        // and initiators lower it, until it finds the initiator that opened the depth of the first
        // content and returns its direction; reaching the start returns 0.
        while (scanner.position > 0) {
            switch (scanner.previousDirectionality()) {
                case 14:
                case 15:
                    if (firstNonEmptyLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case 16:
                case 17:
                    if (firstNonEmptyLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case 18:
                    embeddingLevel++;
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    // Returns -1 for LTR, 1 for RTL and 0 when the end of the text gives no strong direction
    public static int getExitDirection(final CharSequence charSequence) {
        // Backward pass from the end. PDFs open levels as they are met and initiators close them,
        // and the depth of the last content is kept in lastNonEmptyLevel.
        final DirectionScanner scanner = new DirectionScanner(charSequence);
        scanner.position = scanner.length;
        int embeddingLevel = 0;
        int lastNonEmptyLevel = 0;
        while (scanner.position > 0) {
            final byte directionality = scanner.previousDirectionality();
            switch (directionality) {
                case 0:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = embeddingLevel;
                    }
                    break;
                case 1:
                case 2:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = embeddingLevel;
                    }
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    // An initiator at the depth of the last content decides the direction.
                    // Example: for 'x', RLE, an RTL letter, PDF, the PDF gives depth 1, the letter
                    // records depth 1, and the RLE then returns 1.
                    if (lastNonEmptyLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case 16:
                case 17:
                    if (lastNonEmptyLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case 18:
                    embeddingLevel++;
                    break;
                default:
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = embeddingLevel;
                    }
                    break;
            }
        }
        return 0;
    }

    public static BidiTextFormatter getLocaleInstance() {
        final Locale default1 = Locale.getDefault();
        final int ltr = LayoutDirections.LTR;
        // The default locale counts as right-to-left when its layout direction is 1; any other
        // value gives the LTR instance.
        final boolean b = LayoutDirections.LocaleDirections.getLayoutDirection(default1) == 1;
        BidiTextFormatter bidiFormatter;
        if (b) {
            bidiFormatter = BidiTextFormatter.RTL_INSTANCE;
        } else {
            bidiFormatter = BidiTextFormatter.LTR_INSTANCE;
        }
        return bidiFormatter;
    }

    public final SpannableStringBuilder unicodeWrap(final CharSequence charSequence, final Tag2 tag2) {
        // Null input gives null rather than an empty builder.
        if (charSequence == null) {
            return null;
        }
        final int length = charSequence.length();
        // The caller's heuristic must be a BidiFormatter2.DirectionHeuristic or the cast throws;
        // its answer over the full length decides whether the text is treated as RTL.
        final boolean rtl = ((BidiFormatter2.DirectionHeuristic) tag2).isRtl(charSequence, length);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        final boolean b2 = (this.flags & 0x2) != 0x0;
        String mark = "";
        // With flag 0x2, an LTR context gets LRM when the fixed heuristic chosen by rtl reports
        // RTL or the text enters RTL. An RTL context gets RLM when that heuristic reports not RTL
        // or the text enters LTR; otherwise nothing is prepended.
        if (b2) {
            final boolean b = (rtl ? BidiFormatter2.RTL : BidiFormatter2.LTR).isRtl(charSequence, charSequence.length());
            spannableStringBuilder.append(!this.isRtl && (b || getEntryDirection(charSequence) == 1) ? LRM_MARK
                    : this.isRtl && (!b || getEntryDirection(charSequence) == -1) ? RLM_MARK : "");
        }
        // Text whose direction differs from the context goes between RLE or LRE and a closing PDF;
        // text that matches is appended as is.
        if (rtl != this.isRtl) {
            spannableStringBuilder.append(rtl ? '\u202b' : '\u202a');
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\u202c');
        } else {
            spannableStringBuilder.append(charSequence);
        }
        // The trailing mark follows the same rule as the leading one, using the exit direction,
        // and is checked whatever the flags are.
        final boolean b3 = (rtl ? BidiFormatter2.RTL : BidiFormatter2.LTR).isRtl(charSequence, charSequence.length());
        if (!this.isRtl && (b3 || getExitDirection(charSequence) == 1)) {
            mark = LRM_MARK;
        } else if (this.isRtl && (!b3 || getExitDirection(charSequence) == -1)) {
            mark = RLM_MARK;
        }
        spannableStringBuilder.append(mark);
        return spannableStringBuilder;
    }
}
