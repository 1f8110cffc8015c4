/*
 * Static helpers that read and write an AccessibilityRecord's maximum horizontal and vertical
 * scroll offsets, each forwarding straight to the record's own getter or setter.
 */
package app.support;

import android.view.accessibility.AccessibilityRecord;

public final class AccessibilityRecordScrollUtil {
   public static int getMaxScrollX(AccessibilityRecord record) {
      return record.getMaxScrollX();
   }

   public static int getMaxScrollY(AccessibilityRecord record) {
      return record.getMaxScrollY();
   }

   public static void setMaxScrollX(AccessibilityRecord record, int value) {
      record.setMaxScrollX(value);
   }

   public static void setMaxScrollY(AccessibilityRecord record, int value) {
      record.setMaxScrollY(value);
   }
}
