/*
 * Lazily builds one of two log messages around the stored value. Index 0 casts it to
 * ViewEngineData and any other index casts it to Padding. A value of the wrong type throws
 * ClassCastException.
 */
package app.support;

import kotlin.jvm.functions.Function0;

public final class DebugMessageSupplier implements Function0 {
  public final int messageIndex;
  public final Object value;

  public DebugMessageSupplier(Object value, int messageIndex) {
    super();
    this.messageIndex = messageIndex;
    this.value = value;
  }

  @Override
  public final Object invoke() {
    switch(this.messageIndex) {
      case 0:
        return "InApp_6.4.0_ViewEngine createImageView() : Campaign Dimensions: " + (ViewEngineData)this.value;
      default:
        return "InApp_6.4.0_ViewEngine createTextView() : Padding: " + (Padding)this.value;
    }
  }
}
