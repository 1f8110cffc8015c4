/*
 * Two fixed key-name sets for Lottie's JsonReader, built once when the class loads.
 */
package app.support;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class ShapeJsonKeys {
  public static final JsonReader.a_2 NAME_KEY = JsonReader.a_2.a("a");
  public static final JsonReader.a_2 SHAPE_KEYS = JsonReader.a_2.a("fc", "sc", "sw", "t");
}
