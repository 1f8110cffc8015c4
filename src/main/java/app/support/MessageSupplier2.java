/*
 * Returns a fixed log string for indexes 0 to 2. Any other index returns the result of
 * DatePickerFragment.r().
 */
package app.support;

import kotlin.jvm.functions.Function0;
import com.moengage.pushbase.internal.fragments.DatePickerFragment;

public final class MessageSupplier2 implements Function0 {
  public final int messageIndex;

  public MessageSupplier2(int messageIndex) {
    super();
    this.messageIndex = messageIndex;
  }

  @Override
  public final Object invoke() {
    switch(this.messageIndex) {
      case 0: {
        int databaseConstant = com.moengage.core.internal.storage.database.b.c;
        return "Core_MoEDatabaseHelper failed to add columns to MESSAGES";
      }
      case 1:
        return "InApp_6.4.0_ViewEngine handleBackPress() : on back button pressed";
      case 2:
        return "DisplayControltoJson()";
      // Negative indexes and those above 2 both fall to this default.
      default:
        return DatePickerFragment.r();
    }
  }
}
