/*
 * Static helpers that read colors, single floats and scaled points from a streaming JSON reader.
 * Each point helper accepts several token shapes, and readPointList reuses readPoint for every
 * element, so all points get the same scaling. An unexpected token kind throws
 * IllegalArgumentException naming that token.
 */
package app.support;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

public final class JsonParsers {
    /**
     * Index 0 matches "x" and index 1 matches "y", which is the order readPoint's switch relies
     * on.
     */
    public static final JsonReader.Options X_Y_NAMES = JsonReader.Options.of("x", "y");

    public static int readColor(JsonReader reader) throws IOException {
        reader.a();
        // Each channel is the reader's double result times 255, truncated toward zero, so 0.5
        // gives 127. Alpha is fixed at 255.
        int r = (int) (reader.h() * 255.0);
        int g = (int) (reader.h() * 255.0);
        int b = (int) (reader.h() * 255.0);
        while (reader.e()) {
            reader.z();
        }
        reader.c();
        return Color.argb(255, r, g, b);
    }

    public static PointF readPoint(JsonReader reader, float scale) throws IOException {
        float x, y;
        // Branches on the current token kind. Bare numbers and array forms take x then y in order,
        // while the object form looks up named keys. Both coordinates are multiplied by scale.
        switch (reader.u()) {
            case NUMBER:
                x = (float) reader.h();
                y = (float) reader.h();
                while (reader.e()) {
                    reader.z();
                }
                return new PointF(x * scale, y * scale);
            case BEGIN_ARRAY:
                reader.a();
                x = (float) reader.h();
                y = (float) reader.h();
                while (reader.u() != JsonReader.Token.END_ARRAY) {
                    reader.z();
                }
                reader.c();
                return new PointF(x * scale, y * scale);
            // In the object form, keys other than x and y fall to the default branch, and a
            // missing key leaves its coordinate at 0. Example: x 2 and y 3 with scale 1.5 give
            // (3.0, 4.5).
            case BEGIN_OBJECT:
                reader.b();
                float x2 = 0;
                float y2 = 0;
                while (reader.e()) {
                    switch (reader.selectName(X_Y_NAMES)) {
                        case 0:
                            // readFloat accepts either a number or an array-wrapped number for
                            // each coordinate.
                            x2 = readFloat(reader);
                            break;
                        case 1:
                            y2 = readFloat(reader);
                            break;
                        default:
                            reader.y();
                            reader.z();
                            break;
                    }
                }
                reader.d();
                return new PointF(x2 * scale, y2 * scale);
            default:
                throw new IllegalArgumentException(
                        AppUtils2.startStringBuilder("Unknown point starts with ").append(reader.u()).toString());
        }
    }

    public static ArrayList readPointList(JsonReader reader, float scale) throws IOException {
        ArrayList<PointF> tmpPointList = new ArrayList<>();

        reader.a();
        // Collects one point for each nested array element. An outer array with no inner arrays
        // yields an empty list. With scale 2, inner pairs 1,2 and 3,4 give points (2,4) and (6,8).
        while (reader.u() == JsonReader.Token.BEGIN_ARRAY) {
            reader.a();
            tmpPointList.add(readPoint(reader, scale));
            reader.c();
        }
        reader.c();

        return tmpPointList;
    }

    public static float readFloat(JsonReader reader) throws IOException {
        JsonReader.Token token = reader.u();
        // For an array, the first value is returned; any other token kind throws with the token
        // type in the message.
        switch (token) {
            case NUMBER:
                return (float) reader.h();
            case BEGIN_ARRAY:
                reader.a();
                float val = (float) reader.h();
                while (reader.e()) {
                    reader.z();
                }
                reader.c();
                return val;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }
}
