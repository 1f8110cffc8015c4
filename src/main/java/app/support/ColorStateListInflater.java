/*
 * Builds a ColorStateList from a selector XML resource, pairing each item's resolved color with
 * that item's state set. createFromXml finds the root tag and calls createFromXmlInner, which
 * walks the selector's item children and applies an optional alpha multiplier and optional L*
 * target to each color. An item whose color points to a non-literal resource is parsed recursively
 * through createFromXml and contributes that list's default color. When an L* is given, the color
 * is rebuilt through a search in a color appearance space that keeps its hue while reaching the
 * requested lightness.
 */
package app.support;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import androidx.core.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListInflater {
    /**
     * One TypedValue per thread is reused for every resource lookup, so parsing items allocates
     * none. The nested parse of a referenced color list reuses the same object, so the outer call
     * reads its type before recursing.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    public static ColorStateList createFromXml(
            Resources resources,
            XmlResourceParser xmlResourceParser,
            Resources.Theme theme

    ) throws XmlPullParserException, IOException {
        final AttributeSet asAttributeSet = Xml.asAttributeSet(xmlResourceParser);
        while (true) {
            // Skips everything before the first start tag. Reaching the end of the document first
            // means the resource has no root element, which is reported as an error.
            final int next = xmlResourceParser.next();
            if (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT) {
                continue;
            }
            if (next == XmlPullParser.START_TAG) {
                return createFromXmlInner(resources, xmlResourceParser, asAttributeSet, theme);
            }
            throw new XmlPullParserException("No start tag found");
        }
    }

    public static ColorStateList createFromXmlInner(
            Resources resources,
            XmlResourceParser parser,
            AttributeSet attrs,
            Resources.Theme theme

    ) throws XmlPullParserException, IOException {

        final String s = parser.getName();
        // The root must be a selector tag; anything else is rejected, with the parser position in
        // the message.
        if (!s.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + s);
        }
        // Only start tags exactly one level below the selector count as items, and deeper tags are
        // skipped. An end tag above that depth is the selector's own closing tag, which ends the
        // loop.
        int innerDepth = parser.getDepth() + 1;
        // The working arrays start at capacity 20 and are trimmed to the exact item count at the
        // end.
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[20];
        int listSize = 0;
        while (true) {
            final int next = parser.next();
            if (next == XmlPullParser.END_DOCUMENT) break;
            final int depth = parser.getDepth();
            if (depth < innerDepth && next == XmlPullParser.END_TAG) {
                break;
            }
            if (next != XmlPullParser.START_TAG || depth > innerDepth || !parser.getName().equals("item")) {
                continue;
            }

            TypedArray typedArray;
            // With a theme, the item's attributes are resolved through it, so theme attribute
            // references in the item can be read; without one, only the raw resource values are
            // read.
            if (theme == null) typedArray = resources.obtainAttributes(
                    attrs,
                    R.styleable.ColorStateListItem
            );
            else typedArray = theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.ColorStateListItem,
                    0,
                    0
            );

            final int resourceId = typedArray.getResourceId(R.styleable.ColorStateListItem_android_color, -1);

            int baseColor;
            // A resource reference is looked up first. If its value type is outside 28 to 31, the
            // range handled here as literal colors, it is parsed as a nested color state list XML
            // and that list's default color is used. Any failure there falls back to reading the
            // attribute as a plain color with the given default.
            if (resourceId != -1) {
                final ThreadLocal<TypedValue> cache = ColorStateListInflater.typedValueCache;
                TypedValue value;
                if ((value = cache.get()) == null) {
                    value = new TypedValue();
                    cache.set(value);
                }
                resources.getValue(resourceId, value, true);
                final int type = value.type;
                boolean isColorValue;
                if (type >= 28 && type <= 31) {
                    isColorValue = true;
                } else {
                    isColorValue = false;
                }
                if (!isColorValue) {
                    try {
                        final XmlResourceParser xml = resources.getXml(resourceId);
                        try {
                            final ColorStateList fromXml = createFromXml(
                                    resources,
                                    xml,
                                    theme
                            );
                            baseColor = fromXml.getDefaultColor();
                        } finally {
                            xml.close();
                        }
                    } catch (Exception ex) {
                        baseColor = typedArray.getColor(R.styleable.ColorStateListItem_android_color, -65281);
                    }
                } else {
                    baseColor = typedArray.getColor(R.styleable.ColorStateListItem_android_color, -65281);
                }
            } else {
                baseColor = typedArray.getColor(R.styleable.ColorStateListItem_android_color, -65281);
            }

            float alphaMod;
            // The platform alpha attribute wins over the library one. With neither present the
            // multiplier is 1 and the base alpha is kept.
            if (typedArray.hasValue(R.styleable.ColorStateListItem_android_alpha)) {
                alphaMod = typedArray.getFloat(R.styleable.ColorStateListItem_android_alpha, 1.0f);
            } else if (typedArray.hasValue(R.styleable.ColorStateListItem_alpha)) {
                alphaMod = typedArray.getFloat(R.styleable.ColorStateListItem_alpha, 1.0f);
            } else {
                alphaMod = 1.0f;
            }

            float lStar;
            // The platform lStar attribute is only consulted from API 31. A value of -1 means no
            // lightness target, since only values from 0 through 100 are used later.
            if (Build.VERSION.SDK_INT >= 31) {
                if (typedArray.hasValue(R.styleable.ColorStateListItem_android_lStar)) {
                    lStar = typedArray.getFloat(R.styleable.ColorStateListItem_android_lStar, -1.0f);
                } else {
                    lStar = typedArray.getFloat(R.styleable.ColorStateListItem_lStar, -1.0f);
                }
            } else {
                lStar = typedArray.getFloat(R.styleable.ColorStateListItem_lStar, -1.0f);
            }

            typedArray.recycle();
            final int attributeCount = attrs.getAttributeCount();
            final int[] stateSpec = new int[attributeCount];
            int stateSpecSize = 0;
            // For example, state_pressed="true" adds the pressed attribute id and
            // state_enabled="false" adds the negated enabled id. The spec is then trimmed to the
            // number of states actually found.
            for (int index = 0; index < attributeCount; index++) {
                final int attributeNameResource = attrs.getAttributeNameResource(index);
                if (attributeNameResource != android.R.attr.color
                        && attributeNameResource != android.R.attr.alpha
                        && attributeNameResource != R.attr.alpha
                        && attributeNameResource != R.attr.lStar
                        && attributeNameResource != android.R.attr.lStar) {
                    // Unchecked states are stored as negated attribute ids
                    stateSpec[stateSpecSize++] = attrs.getAttributeBooleanValue(index, false)
                            ? attributeNameResource
                            : -attributeNameResource;
                }
            }
            final int[] trimStateSet = StateSet.trimStateSet(stateSpec, stateSpecSize);
            int color = baseColor;
            final boolean hasLStar = lStar >= 0.0f && lStar <= 100.0f;
            if (alphaMod != 1.0f || hasLStar) {
                // The new alpha is the base alpha scaled, rounded and clamped to 0..255. For
                // example, a base alpha of 255 with alpha 0.5 gives (int)(127.5 + 0.5) = 128.
                final int alpha = RangeUtils.clamp((int) (Color.alpha(color) * alphaMod + 0.5f), 0, 255);
                solve:
                if (hasLStar) {
                    final AppearanceColor baseCam = AppearanceColor.fromColor(color);
                    final float hue = baseCam.hue;
                    float highChroma = baseCam.chroma;
                    final ViewConditions conditions = ViewConditions.DEFAULT;
                    // Colors with chroma under 1, or a target that rounds to 0 or to 100 and
                    // above, skip the search and use the gray of that L* directly.
                    if (!(highChroma < 1.0) && !(Math.round(lStar) <= 0.0) && !(Math.round(lStar) >= 100.0)) {
                        final float clampedHue = hue < 0.0f ? 0.0f : Math.min(360.0f, hue);
                        float chroma = highChroma;
                        AppearanceColor answer = null;
                        boolean firstPass = true;
                        float lowChroma = 0.0f;
                        // Binary search over chroma; each step searches J for a color with the requested L* and same hue
                        while (Math.abs(lowChroma - highChroma) >= 0.4f) {
                            // bestDeltaL and bestDeltaE start at 1000, so the early exit below
                            // only fires after an exact match. Each J search starts over on the
                            // range 0 to 100.
                            float bestDeltaL = 1000.0f;
                            float bestDeltaE = 1000.0f;
                            float lowJ = 0.0f;
                            float highJ = 100.0f;
                            AppearanceColor bestCam = null;
                            // Bisects J until the interval is at most 0.01: a candidate darker
                            // than the target raises lowJ, and any other candidate lowers highJ.
                            while (Math.abs(lowJ - highJ) > 0.01f) {
                                final float midJ = (highJ - lowJ) / 2.0f + lowJ;
                                final int candidate = AppearanceColor.fromJch(midJ, chroma, clampedHue).viewed(ViewConditions.DEFAULT);
                                final float red = ColorMath.linearized(Color.red(candidate));
                                final float green = ColorMath.linearized(Color.green(candidate));
                                final float blue = ColorMath.linearized(Color.blue(candidate));
                                // Y comes from the second row of the sRGB-to-XYZ matrix applied to
                                // the linearized channels, scaled to 0..1. L* then follows the
                                // standard CIE formula: linear below the 0.008856 threshold and a
                                // cube root above it.
                                final float[] matrixRow = ColorMath.SRGB_TO_XYZ[1];
                                final float luminance = (blue * matrixRow[2] + (green * matrixRow[1] + red * matrixRow[0])) / 100.0f;
                                float candidateLStar;
                                if (luminance <= 0.008856452f) {
                                    candidateLStar = luminance * 903.2963f;
                                } else {
                                    candidateLStar = (float) Math.cbrt(luminance) * 116.0f - 16.0f;
                                }
                                final float deltaL = Math.abs(lStar - candidateLStar);
                                // A candidate counts only if its L* is within 0.2 of the target
                                // and, rebuilt with the requested hue, it differs by a ΔE of at
                                // most 1. The latest such candidate is kept, not necessarily the
                                // closest one.
                                if (deltaL < 0.2f) {
                                    final AppearanceColor candidateCam = AppearanceColor.fromColor(candidate);
                                    final AppearanceColor hueCam = AppearanceColor.fromJch(candidateCam.j, candidateCam.chroma, clampedHue);
                                    final float deltaJ = candidateCam.jstar - hueCam.jstar;
                                    final float deltaA = candidateCam.astar - hueCam.astar;
                                    final float deltaB = candidateCam.bstar - hueCam.bstar;
                                    final float deltaE = (float) (Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)),
                                            0.63) * 1.41);
                                    if (deltaE <= 1.0f) {
                                        bestDeltaE = deltaE;
                                        bestCam = candidateCam;
                                        bestDeltaL = deltaL;
                                    }
                                }
                                if (bestDeltaL == 0.0f && bestDeltaE == 0.0f) {
                                    break;
                                }
                                if (candidateLStar < lStar) {
                                    lowJ = midJ;
                                } else {
                                    highJ = midJ;
                                }
                            }
                            // The first pass tries the full base chroma and stops at once if it
                            // succeeds. After that the loop bisects chroma, raising lowChroma on
                            // success and lowering highChroma on failure, until the range is under
                            // 0.4. If no chroma level ever succeeded, the gray of that L* is used.
                            if (firstPass) {
                                if (bestCam != null) {
                                    color = bestCam.viewed(conditions);
                                    break solve;
                                }
                                chroma = (highChroma - lowChroma) / 2.0f + lowChroma;
                                firstPass = false;
                            } else {
                                if (bestCam == null) {
                                    highChroma = chroma;
                                } else {
                                    answer = bestCam;
                                    lowChroma = chroma;
                                }
                                chroma = (highChroma - lowChroma) / 2.0f + lowChroma;
                            }
                        }
                        if (answer == null) {
                            color = ColorMath.intFromLStar(lStar);
                        } else {
                            color = answer.viewed(conditions);
                        }
                    } else {
                        color = ColorMath.intFromLStar(lStar);
                    }
                }
                // Keeps the RGB bits and puts the computed alpha in the top byte. This runs
                // whenever alpha or L* was given, so an L* result also gets the scaled alpha.
                color = 0xffffff & color | alpha << 24;
            }
            final int newSize = listSize + 1;
            int stateGrowSize = 8;
            // Growth only happens once 20 items are stored: the 21st item doubles both arrays to
            // 40, and each later overflow doubles them again.
            if (newSize > colorList.length) {
                final int[] grownColors = new int[listSize <= 4 ? 8 : listSize * 2];
                System.arraycopy(colorList, 0, grownColors, 0, listSize);
                colorList = grownColors;
            }
            colorList[listSize] = color;
            if (newSize > stateSpecList.length) {
                final Class<?> componentType = stateSpecList.getClass().getComponentType();
                if (listSize > 4) {
                    stateGrowSize = listSize * 2;
                }
                final int[][] grownStates = (int[][]) Array.newInstance(componentType, stateGrowSize);
                System.arraycopy(stateSpecList, 0, grownStates, 0, listSize);
                stateSpecList = grownStates;
            }
            stateSpecList[listSize] = trimStateSet;
            listSize = newSize;
        }
        // Copies into exactly sized arrays so the ColorStateList sees no trailing empty slots; a
        // selector with no items yields a list with no entries.
        final int[] colors = new int[listSize];
        final int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
        return new ColorStateList(stateSpecs, colors);
    }
}
