/*
 * Prebuilt JsonReader.Options for the names "nm", "mm" and "hd".
 */
package app.support;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class JsonNameOptions {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "mm", "hd");

}
