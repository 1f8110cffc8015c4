/*
 * Reads Lottie position properties from JSON. parsePosition walks one object, keeping the keys k,
 * x and y and skipping all others. Its k value goes to parseKeyframes, while x and y become
 * separate values. When k is present its keyframes win; otherwise a split position is built from x
 * and y.
 */
package app.support;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

public final class KeyframeParser2 {
    /**
     * Order matters: parsePosition treats match 0 as k, 1 as x, 2 as y, and any other result as an
     * unknown name.
     */
    public static final JsonReader.a_2 keyNames = JsonReader.a_2.a(new String[]{"k", "x", "y"});

    public static ItemListSource parseKeyframes(com.airbnb.lottie.parser.moshi.a_2 reader, LottieComposition lottieComposition) throws IOException {
        ArrayList arrayList = new ArrayList();
        // An array gives one PathKeyframe per element, and linkKeyframes then runs over the
        // complete list. Any other value gives a single static keyframe read at the current
        // density scale.
        if (reader.u() == JsonReader.Token.BEGIN_ARRAY) {
            reader.a();
            while (reader.e()) {
                boolean isObject = reader.u() == JsonReader.Token.BEGIN_OBJECT;
                Keyframe2 keyframe = KeyframeParser.b(reader, lottieComposition, DensityScale.getScale(), PathValueParser.INSTANCE, isObject, false);
                arrayList.add(new PathKeyframe(lottieComposition, keyframe));
            }
            reader.c();
            KeyframeListUtils.linkKeyframes(arrayList);
        } else {
            arrayList.add(new Keyframe2(ValueReader.readValue(reader, DensityScale.getScale())));
        }
        return new ItemListSource(arrayList);
    }

    public static ItemSource parsePosition(com.airbnb.lottie.parser.moshi.a_2 reader, LottieComposition lottieComposition) throws IOException {
        boolean isString;
        reader.b();
        boolean hasExpression = false;
        ItemListSource itemListSource = null;
        AnimatableValue animatableValue = null;
        AnimatableValue yValue = null;
        while (reader.u() != JsonReader.Token.END_OBJECT) {
            int nameIndex = reader.x(keyNames);
            if (nameIndex != 0) {
                if (nameIndex == 1) {
                    isString = reader.u() == JsonReader.Token.STRING;
                    // A string here is an expression, so it is skipped and flagged, which leaves x
                    // unset.
                    if (isString) {
                        reader.z();
                        hasExpression = true;
                    } else {
                        animatableValue = ResultKt.N(reader, lottieComposition, true);
                    }
                } else if (nameIndex != 2) {
                    reader.y();
                    reader.z();
                } else {
                    isString = reader.u() == JsonReader.Token.STRING;
                    if (isString) {
                        reader.z();
                        hasExpression = true;
                    } else {
                        yValue = ResultKt.N(reader, lottieComposition, true);
                    }
                }
            } else {
                itemListSource = parseKeyframes(reader, lottieComposition);
            }
        }
        reader.d();
        if (hasExpression) {
            // The warning is recorded once on the composition however many expressions were seen,
            // and the parse still returns a result.
            lottieComposition.a("Lottie doesn't support expressions.");
        }
        // Either half of the split position may be null if its key was absent or held an
        // expression.
        return itemListSource != null ? itemListSource : new SplitPosition((AnimatableValue) animatableValue, yValue);
    }
}
