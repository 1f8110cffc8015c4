/*
 * Lottie name options used to match shape-layer JSON keys.
 */
package app.support;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class ShapeKeys {
   /**
    * selectName returns 0 for "nm", 1 for "ind", 2 for "ks" and 3 for "hd", so this order must
    * match the caller's switch.
    */
   public static JsonReader.Options propertyNames = JsonReader.Options.of("nm", "ind", "ks", "hd");
}
