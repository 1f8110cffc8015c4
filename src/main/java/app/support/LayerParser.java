/*
 * Reads a JSON transform, key by key, into animatable anchor, position, scale, rotation, alpha,
 * opacity and skew values, then drops the ones that are static at their neutral value so LayerData
 * gets null for them. Keys are matched by index in LAYER_NAMES, and the anchor sits one level
 * deeper under its own "k" key.
 */
package app.support;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.List;

public final class LayerParser {
    /**
     * Order matters: each name's index is its case number in the switch below, e.g. "rz" is case 3
     * and "sa" is case 9.
     */
    public static final JsonReader.a_2 LAYER_NAMES = JsonReader.a_2.a(
            "a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa"
    );

    public static LayerData parseLayer(com.airbnb.lottie.parser.moshi.a_2 reader, LottieComposition composition) throws IOException {
        // Only when the next token opens an object is it entered here and closed again after the
        // loop.
        boolean isObject = reader.u() == JsonReader.Token.BEGIN_OBJECT;
        if (isObject) {
            reader.b();
        }

        ItemListSource anchor = null;
        AnimatablePath position = null;
        AnimatableScale scale = null;
        AnimatableFloat rotation = null;
        IntPagedSource alpha = null;
        AnimatableFloat startOpacity = null;
        AnimatableFloat endOpacity = null;
        AnimatableFloat skew = null;
        AnimatableFloat skewAngle = null;

        while (reader.e()) {
            switch (reader.x(LAYER_NAMES)) {
                case 0:
                    reader.b();
                    while (reader.e()) {
                        // Inside the anchor object only "k" is parsed; any other key goes to the
                        // same y and z calls as the default branch.
                        if (reader.x(KEYFRAME_NAMES) != 0) {
                            reader.y();
                            reader.z();
                        } else {
                            anchor = KeyframeParser2.parseKeyframes(reader, composition);
                        }
                    }
                    reader.d();
                    break;
                case 1:
                    position = KeyframeParser2.parsePosition(reader, composition);
                    break;
                case 2:
                    scale = new AnimatableScale(AnimatableParser.parse(reader, composition, 1f, PointFParser.INSTANCE, false));
                    break;
                case 3:
                    // No break: an "rz" value falls through and is parsed as rotation once the
                    // warning is recorded.
                    composition.addWarning("Lottie doesn't support 3D layers.");
                case 4:
                    rotation = ResultKt.parseAnimatableFloat(reader, composition, false);
                    // Make sure the first rotation keyframe has a start value.
                    if (rotation.keyframes.isEmpty()) {
                        rotation.keyframes.add(new Keyframe2<>(composition, 0f, 0f, null, 0f, composition.endFrame));
                    } else if (rotation.keyframes.get(0).startValue == null) {
                        rotation.keyframes.set(0, new Keyframe2<>(composition, 0f, 0f, null, 0f, composition.endFrame));
                    }
                    break;
                case 5:
                    alpha = ResultKt.parseAnimatableInt(reader, composition);
                    break;
                case 6:
                    startOpacity = ResultKt.parseAnimatableFloat(reader, composition, false);
                    break;
                case 7:
                    endOpacity = ResultKt.parseAnimatableFloat(reader, composition, false);
                    break;
                case 8:
                    skew = ResultKt.parseAnimatableFloat(reader, composition, false);
                    break;
                case 9:
                    skewAngle = ResultKt.parseAnimatableFloat(reader, composition, false);
                    break;
                default:
                    reader.y();
                    reader.z();
            }
        }

        if (isObject) {
            reader.d();
        }

        // Each check below discards a value that stays static at its neutral setting: anchor or
        // position at (0,0), rotation, skew or skewAngle at 0, scale at (1,1).
        if (anchor != null && anchor.isStatic() &&
                anchor.items.get(0).startValue.equals(0, 0)) {
            anchor = null;
        }
        // PathKeyframes positions are kept even when static at (0,0).
        if (position != null
                && !(position instanceof PathKeyframes)
                && position.isStatic()
                && position.getKeyframes().get(0).startValue.equals(0, 0)) {
            position = null;
        }
        if (rotation != null
                && rotation.isStatic()
                && rotation.keyframes.get(0).startValue == 0f) {
            rotation = null;
        }
        if (scale != null
                && scale.isStatic()
                && scale.keyframes.get(0).startValue.scaleX == 1f
                && scale.keyframes.get(0).startValue.scaleY == 1f) {
            scale = null;
        }
        if (skew != null
                && skew.isStatic()
                && skew.keyframes.get(0).startValue == 0f) {
            skew = null;
        }
        if (skewAngle != null
                && skewAngle.isStatic()
                && skewAngle.keyframes.get(0).startValue == 0f) {
            skewAngle = null;
        }

        // alpha, startOpacity and endOpacity are passed through without any neutral-value check.
        return new LayerData(anchor, position, scale, rotation, alpha, startOpacity, endOpacity, skew, skewAngle);
    }

    public static final JsonReader.a_2 KEYFRAME_NAMES = JsonReader.a_2.a("k");
}
