/*
 * Six JSON key names, in a fixed order, wrapped once into a shared JsonReader.a_2.
 */
package app.support;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class JsonKeys {
   public static final JsonReader.a_2 KEY_OPTIONS = JsonReader.a_2.a(new String[]{"nm", "c", "o", "fillEnabled", "r", "hd"});
}
