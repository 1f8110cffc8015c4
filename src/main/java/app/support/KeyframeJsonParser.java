/*
 * Parses one animation keyframe from a streaming JSON reader into a Keyframe2, covering start
 * frame, start and end values, hold flag, tangent control points and path points. parseKeyframe
 * picks one of three routes: a bare value for non-animated input, a keyframe with one
 * interpolator, or a multi-dimensional keyframe whose tangents may give separate x and y curves.
 * Both keyframe readers share one key table and get their Bezier interpolators from
 * createInterpolator. That method clamps the control points in place and caches results in a
 * static, weakly held table guarded by the class lock.
 */
package app.support;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.lang.ref.WeakReference;

public final class KeyframeJsonParser {
    /**
     * Created lazily inside createInterpolator under the class lock and keyed by an int built from
     * the clamped control points. Values are weak references, so cached interpolators can be
     * collected once no keyframe holds them.
     */
    public static SparseObjectArray<WeakReference<Interpolator>> interpolatorCache;
    /**
     * A single shared LinearInterpolator, which returns its input unchanged; it is used for holds
     * and as the fallback when tangents are missing.
     */
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    /**
     * selectName returns the position of the matched name, which the switch cases follow: 0 start
     * frame, 1 start value, 2 end value, 3 and 4 out/in tangents, 5 hold, 6 and 7 path points. Any
     * other name reaches the default case and is skipped.
     */
    public static JsonReader.Options keyframeNames = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");
    /**
     * Index 0 is "x" and 1 is "y"; any other key inside a per-axis tangent object is skipped.
     */
    public static JsonReader.Options xyNames = JsonReader.Options.of("x", "y");

    /**
     * multiDimensional only matters when animated is true. A non-animated value is parsed directly
     * and wrapped by the one-argument constructor, with no timing or interpolator read.
     */
    public static <T> Keyframe2<T> parseKeyframe(JsonReader reader, AnimationComposition composition, float scale, JsonValueParser<T> valueParser, boolean animated, boolean multiDimensional) throws IOException {
        if (animated && multiDimensional) {
            return parseMultiDimensionalKeyframe(composition, reader, scale, valueParser);
        }
        if (animated) {
            return parseSimpleKeyframe(composition, reader, scale, valueParser);
        }
        T value = valueParser.parse(reader, scale);
        return new Keyframe2<>(value);
    }

    /**
     * Reads every key of one keyframe object in any order before deciding on interpolation, so
     * tangents may appear before or after the values.
     */
    private static <T> Keyframe2<T> parseMultiDimensionalKeyframe(AnimationComposition composition, JsonReader reader, float scale, JsonValueParser<T> valueParser) throws IOException {
        reader.beginObject();
        PointF xCp2 = null;
        PointF yCp2 = null;
        PointF pathCp2 = null;
        boolean hold = false;
        PointF cp1 = null;
        T startValue = null;
        PointF cp2 = null;
        PointF xCp1 = null;
        PointF yCp1 = null;
        float startFrame = 0.0f;
        PointF pathCp1 = null;
        T endValue = null;
        while (reader.hasNext()) {
            switch (reader.selectName(keyframeNames)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, scale);
                    break;
                case 3:
                    // A tangent given as an object carries separate x and y components; anything
                    // else is read as one combined point.
                    if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                        reader.beginObject();
                        // Each axis is either a single number, used for both slots, or an array
                        // whose second entry falls back to the first when missing. An absent axis
                        // leaves both of its slots at 0.
                        float xFirst = 0.0f;
                        float yFirst = 0.0f;
                        float xSecond = 0.0f;
                        float ySecond = 0.0f;
                        while (reader.hasNext()) {
                            int index = reader.selectName(xyNames);
                            if (index != 0) {
                                if (index != 1) {
                                    reader.skipValue();
                                } else if (reader.peek() == JsonReader.Token.NUMBER) {
                                    ySecond = (float) reader.nextDouble();
                                    yFirst = ySecond;
                                } else {
                                    reader.beginArray();
                                    yFirst = (float) reader.nextDouble();
                                    ySecond = reader.peek() == JsonReader.Token.NUMBER ? (float) reader.nextDouble() : yFirst;
                                    reader.endArray();
                                }
                            } else if (reader.peek() == JsonReader.Token.NUMBER) {
                                xSecond = (float) reader.nextDouble();
                                xFirst = xSecond;
                            } else {
                                reader.beginArray();
                                xFirst = (float) reader.nextDouble();
                                xSecond = reader.peek() == JsonReader.Token.NUMBER ? (float) reader.nextDouble() : xFirst;
                                reader.endArray();
                            }
                        }
                        // Points are paired by slot, not by axis name: xCp1 holds the first x and
                        // first y entries, and yCp1 the second ones. For "o":
                        // {"x":[0.2,0.4],"y":[0.1,0.3]} this gives xCp1 = (0.2, 0.1) and yCp1 =
                        // (0.4, 0.3). These later feed the x and y interpolators.
                        xCp1 = new PointF(xFirst, yFirst);
                        yCp1 = new PointF(xSecond, ySecond);
                        reader.endObject();
                    } else {
                        // Tangent points are read with scale 1.0, unlike the "to"/"ti" path points
                        // below, which use the caller's scale.
                        cp1 = JsonPoints.readPoint(reader, 1.0f);
                    }
                    break;
                case 4:
                    // Same per-axis decoding as the out tangent, filling xCp2 and yCp2.
                    if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                        reader.beginObject();
                        float xFirst = 0.0f;
                        float yFirst = 0.0f;
                        float xSecond = 0.0f;
                        float ySecond = 0.0f;
                        while (reader.hasNext()) {
                            int index = reader.selectName(xyNames);
                            if (index != 0) {
                                if (index != 1) {
                                    reader.skipValue();
                                } else if (reader.peek() == JsonReader.Token.NUMBER) {
                                    yFirst = (float) reader.nextDouble();
                                    ySecond = yFirst;
                                } else {
                                    reader.beginArray();
                                    yFirst = (float) reader.nextDouble();
                                    ySecond = reader.peek() == JsonReader.Token.NUMBER ? (float) reader.nextDouble() : yFirst;
                                    reader.endArray();
                                }
                            } else if (reader.peek() == JsonReader.Token.NUMBER) {
                                xFirst = (float) reader.nextDouble();
                                xSecond = xFirst;
                            } else {
                                reader.beginArray();
                                xFirst = (float) reader.nextDouble();
                                xSecond = reader.peek() == JsonReader.Token.NUMBER ? (float) reader.nextDouble() : xFirst;
                                reader.endArray();
                            }
                        }
                        xCp2 = new PointF(xFirst, yFirst);
                        yCp2 = new PointF(xSecond, ySecond);
                        reader.endObject();
                    } else {
                        cp2 = JsonPoints.readPoint(reader, 1.0f);
                    }
                    break;
                case 5:
                    // Only a value of exactly 1 marks a hold; 0 or any other integer leaves
                    // interpolation on.
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    pathCp1 = JsonPoints.readPoint(reader, scale);
                    break;
                case 7:
                    pathCp2 = JsonPoints.readPoint(reader, scale);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        Interpolator interpolator;
        Interpolator xInterpolator;
        Interpolator yInterpolator;
        // Hold wins first, then a pair of plain control points, then per-axis points, but only
        // when all four exist. Any other mix, such as an object "o" with a plain "i", falls back
        // to linear. A hold also copies startValue into endValue so both ends match.
        if (hold) {
            interpolator = linearInterpolator;
            endValue = startValue;
            xInterpolator = null;
            yInterpolator = null;
        } else if (cp1 != null && cp2 != null) {
            interpolator = createInterpolator(cp1, cp2);
            xInterpolator = null;
            yInterpolator = null;
        } else if (xCp1 != null && yCp1 != null && xCp2 != null && yCp2 != null) {
            xInterpolator = createInterpolator(xCp1, xCp2);
            yInterpolator = createInterpolator(yCp1, yCp2);
            interpolator = null;
        } else {
            interpolator = linearInterpolator;
            xInterpolator = null;
            yInterpolator = null;
        }
        Keyframe2<T> keyframe;
        // The per-axis constructor is used only when both axis interpolators were built; otherwise
        // one of the branches above has set interpolator.
        if (xInterpolator != null && yInterpolator != null) {
            keyframe = new Keyframe2<>(composition, startValue, endValue, xInterpolator, yInterpolator, startFrame);
        } else {
            keyframe = new Keyframe2<>(composition, startValue, endValue, interpolator, startFrame, null);
        }
        // Path points are set after construction and stay null when "to" or "ti" was absent.
        keyframe.startPathPoint = pathCp1;
        keyframe.endPathPoint = pathCp2;
        return keyframe;
    }

    /**
     * Uses the same keys as the multi-dimensional reader, but "o" and "i" always go to
     * JsonPoints.readPoint as single points.
     */
    private static <T> Keyframe2<T> parseSimpleKeyframe(AnimationComposition composition, JsonReader reader, float scale, JsonValueParser<T> valueParser) throws IOException {
        reader.beginObject();
        PointF cp2 = null;
        PointF pathCp1 = null;
        PointF pathCp2 = null;
        PointF cp1 = null;
        T startValue = null;
        float startFrame = 0.0f;
        boolean hold = false;
        T endValue = null;
        while (reader.hasNext()) {
            switch (reader.selectName(keyframeNames)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, scale);
                    break;
                case 3:
                    cp1 = JsonPoints.readPoint(reader, 1.0f);
                    break;
                case 4:
                    cp2 = JsonPoints.readPoint(reader, 1.0f);
                    break;
                case 5:
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    pathCp1 = JsonPoints.readPoint(reader, scale);
                    break;
                case 7:
                    pathCp2 = JsonPoints.readPoint(reader, scale);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        Interpolator interpolator;
        if (hold) {
            interpolator = linearInterpolator;
            endValue = startValue;
        } else {
            // A Bezier curve is built only when both tangents were present; with either one
            // missing the keyframe is linear.
            interpolator = cp1 != null && cp2 != null ? createInterpolator(cp1, cp2) : linearInterpolator;
        }
        Keyframe2<T> keyframe = new Keyframe2<>(composition, startValue, endValue, interpolator, startFrame, null);
        keyframe.startPathPoint = pathCp1;
        keyframe.endPathPoint = pathCp2;
        return keyframe;
    }

    /**
     * Clamps both control points in place, so the caller's PointF objects change: x goes into [-1,
     * 1] and y into [-100, 100], for example (1.5, 0.3) becomes (1.0, 0.3). It then looks up an
     * interpolator by an int key from the four clamped values, and builds and caches a new one on
     * a miss.
     */
    public static Interpolator createInterpolator(PointF controlPoint1, PointF controlPoint2) {
        controlPoint1.x = GeometryUtils.clamp(controlPoint1.x, -1.0f, 1.0f);
        controlPoint1.y = GeometryUtils.clamp(controlPoint1.y, -100.0f, 100.0f);
        controlPoint2.x = GeometryUtils.clamp(controlPoint2.x, -1.0f, 1.0f);
        float clampedY2 = GeometryUtils.clamp(controlPoint2.y, -100.0f, 100.0f);
        controlPoint2.y = clampedY2;
        float x1 = controlPoint1.x;
        float y1 = controlPoint1.y;
        float x2 = controlPoint2.x;
        ThreadLocal<?> threadLocal = RenderUtils.threadLocal;
        // Cache key built from the clamped control points.
        int hash;
        // 527 is 17 * 31, so the first step matches starting from 17. Each nonzero coordinate then
        // multiplies in with 31, truncating to int at every step, and a zero coordinate is
        // skipped. For (0.25, 0.1) and (0.25, 1.0): 131.75 gives 131, 131 * 31 * 0.1 = 406.1 gives
        // 406, 406 * 31 * 0.25 = 3146.5 gives 3146, and 3146 * 31 * 1.0 = 97526.
        if (x1 != 0.0f) {
            hash = (int) (527 * x1);
        } else {
            hash = 17;
        }
        if (y1 != 0.0f) {
            hash = (int) (hash * 31 * y1);
        }
        if (x2 != 0.0f) {
            hash = (int) (hash * 31 * x2);
        }
        if (clampedY2 != 0.0f) {
            hash = (int) (hash * 31 * clampedY2);
        }
        Interpolator interpolator;
        WeakReference<Interpolator> weakReference;
        // Lazy creation and lookup share the class lock. The weak reference is dereferenced
        // afterwards, outside the lock.
        synchronized (KeyframeJsonParser.class) {
            if (interpolatorCache == null) {
                interpolatorCache = new SparseObjectArray<>();
            }
            interpolator = null;
            weakReference = interpolatorCache.get(hash, null);
        }
        if (weakReference != null) {
            interpolator = weakReference.get();
        }
        // A miss is either no entry for the key or an entry whose interpolator has already been
        // collected.
        if (weakReference == null || interpolator == null) {
            try {
                interpolator = CubicBezierInterpolator.create(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y);
            } catch (IllegalArgumentException e) {
                // On the loop-back message it retries once with x1 capped at 1 and x2 raised to at
                // least 0, so x2 = -0.5 becomes 0. An exception from that retry propagates to the
                // caller. Any other IllegalArgumentException yields a fresh LinearInterpolator,
                // which is cached like any other result.
                interpolator = "The Path cannot loop back on itself.".equals(e.getMessage())
                        ? CubicBezierInterpolator.create(Math.min(controlPoint1.x, 1.0f), controlPoint1.y, Math.max(controlPoint2.x, 0.0f), controlPoint2.y)
                        : new LinearInterpolator();
            }
            try {
                // The cache holds the new interpolator only weakly, so the cache alone does not
                // keep it alive.
                WeakReference<Interpolator> newReference = new WeakReference<>(interpolator);
                synchronized (KeyframeJsonParser.class) {
                    interpolatorCache.insert(hash, newReference);
                }
            } catch (ArrayIndexOutOfBoundsException ignored) {
                // A failed cache insert is ignored; the interpolator is still returned.
            }
        }
        // The returned instance may be shared with other keyframes whose control points produce
        // the same key.
        return interpolator;
    }
}
