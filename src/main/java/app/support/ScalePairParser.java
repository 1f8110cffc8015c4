/*
 * Stateless parser that turns two numbers from a JsonReader into a SizeF2 scaled by a factor,
 * shared through one instance.
 */
package app.support;

import app.support.zt4;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class ScalePairParser implements zt4 {
    public static final ScalePairParser INSTANCE = new ScalePairParser();

    // Reads two percentage values, optionally wrapped in an array, and scales them by f.
    @Override
    public Object a(JsonReader reader, float f) throws IOException {
        // The flag is kept so that the closing call after the values runs only when an opening
        // array was consumed.
        boolean isArray = reader.u() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.a();
        }
        float first = (float) reader.h();
        float second = (float) reader.h();
        while (reader.e()) {
            reader.z();
        }
        if (isArray) {
            reader.c();
        }
        // The values are percentages: 50 and 200 with f = 2 give SizeF2(1.0, 4.0).
        return new SizeF2((first / 100.0f) * f, (second / 100.0f) * f);
    }
}
