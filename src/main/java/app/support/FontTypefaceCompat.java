/*
 * Builds Typefaces from a single font resource, from content-provider font entries, or from a
 * resource font file set, all through android.graphics.fonts. The two multi-font paths load every
 * entry they can into one FontFamily, pick the font nearest the requested style with
 * findClosestFont and getStyleDistance, and build a Typeface with that font's style. A font that
 * fails to load is skipped; a failure of the whole build returns null, while stream loading and
 * best-entry lookup throw on every call.
 */
package app.support;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

// API 29+ implementation using android.graphics.fonts
public final class FontTypefaceCompat extends FontResolver {

    public static android.graphics.fonts.Font findClosestFont(FontFamily family, int style) {
        // Style bits map to weight 700 or 400 and an italic or upright slant. Example: bold italic
        // against fonts at 400 italic (distance 3) and 700 upright (distance 2) picks the 700
        // upright font; ties keep the earlier font.
        boolean isBold = (style & Typeface.BOLD) != 0;
        boolean isItalic = (style & Typeface.ITALIC) != 0;
        android.graphics.fonts.FontStyle requestedStyle = new android.graphics.fonts.FontStyle(
                isBold ? android.graphics.fonts.FontStyle.FONT_WEIGHT_BOLD : android.graphics.fonts.FontStyle.FONT_WEIGHT_NORMAL,
                isItalic ? android.graphics.fonts.FontStyle.FONT_SLANT_ITALIC : android.graphics.fonts.FontStyle.FONT_SLANT_UPRIGHT
        );

        int bestMatchIndex = 0;
        int bestMatchDistance = Integer.MAX_VALUE;

        for (int i = 0; i < family.getSize(); i++) {
            final android.graphics.fonts.Font curr = family.getFont(i);
            int distance = getStyleDistance(requestedStyle, curr.getStyle());
            if (distance < bestMatchDistance) {
                bestMatchDistance = distance;
                bestMatchIndex = i;
            }
        }
        return family.getFont(bestMatchIndex);
    }

    // One point per 100 weight units apart, plus 2 when the slant differs.
    public static int getStyleDistance(FontStyle requested, FontStyle candidate) {
        // Integer division drops remainders: weights 700 and 750 count as distance 0, and 400
        // against 700 as 3.
        return Math.abs(requested.getWeight() - candidate.getWeight()) / 100
                + (requested.getSlant() == candidate.getSlant() ? 0 : 2);
    }

    @Override
    public Typeface createFromResource(Context context, Resources resources, int id, String path, int style) {
        try {
            // path and style are not used; the Typeface takes whatever style the resource font
            // reports, and any build failure returns null.
            android.graphics.fonts.Font font = new android.graphics.fonts.Font.Builder(resources, id).build();
            FontFamily family = new FontFamily.Builder(font).build();
            Typeface.CustomFallbackBuilder customFallbackBuilder = new Typeface.CustomFallbackBuilder(family)
                    .setStyle(font.getStyle());
            return customFallbackBuilder.build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createFromFontInfo(Context context, CellEntry[] fonts, int style) {
        ContentResolver resolver = context.getContentResolver();

        try {
            FontFamily.Builder builder = null;
            final int fontsLength = fonts.length;
            for (int i = 0; i < fontsLength; ++i) {
                final CellEntry font = fonts[i];
                // Each entry is opened read-only through the content resolver; a null descriptor
                // or an IOException skips it, and the descriptor is closed once its Font is built.
                try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(font.uri, "r", null)) {
                    if (pfd == null) continue;
                    final android.graphics.fonts.Font newFont = new android.graphics.fonts.Font.Builder(pfd)
                            .setWeight(font.weight)
                            .setSlant(font.italic ? android.graphics.fonts.FontStyle.FONT_SLANT_ITALIC
                                    : android.graphics.fonts.FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(font.ttcIndex)
                            .build();

                    // The first loaded font seeds the family builder and later ones are added;
                    // addFont rejects a second font with the same weight and slant, which the
                    // outer catch turns into null.
                    if (builder == null) {
                        builder = new FontFamily.Builder(newFont);
                    } else {
                        builder.addFont(newFont);
                    }
                } catch (IOException e) {
                    // Do nothing.
                }
            }
            // Null when no entry could be loaded.
            if (builder == null) {
                return null;
            }
            FontFamily family = builder.build();
            android.graphics.fonts.Font bestFont = findClosestFont(family, style);
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(bestFont.getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createFromStream(Context context, InputStream stream) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public CellEntry findBestFont(int callingWeight, CellEntry[] entries) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromFontFamily(Context context, FontRequestProvider.FontFileSet fileSet, Resources resources, int style) {
        try {
            FontFamily.Builder builder = null;
            final FontRequestProvider.FontFile[] filesSet = fileSet.entries;
            final int length = filesSet.length;
            for (int i = 0; i < length; i++) {
                final FontRequestProvider.FontFile file = filesSet[i];
                // Same as the content path, but fonts come from resource ids and also take their
                // variation settings; an IOException skips just that file.
                try {
                    final android.graphics.fonts.Font newFont = new android.graphics.fonts.Font.Builder(resources, file.resourceId).setWeight(file.weight)
                            .setSlant(file.italic ? android.graphics.fonts.FontStyle.FONT_SLANT_ITALIC
                                    : android.graphics.fonts.FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(file.ttcIndex)
                            .setFontVariationSettings(file.variationSettings)
                            .build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(newFont);
                    } else {
                        builder.addFont(newFont);
                    }
                } catch (IOException e) {
                    // Do nothing.
                }
            }
            if (builder == null) {
                return null;
            }
            FontFamily family = builder.build();
            android.graphics.fonts.Font bestFont = findClosestFont(family, style);
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(bestFont.getStyle())
                    .build();
        } catch (Exception e) {
            // Do nothing.
        }
        // Reached when no file loaded or the family build failed.
        return null;
    }
}
