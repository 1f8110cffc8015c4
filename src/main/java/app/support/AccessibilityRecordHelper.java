/*
 * Static helper that points an accessibility record at a virtual descendant of a root view.
 */
package app.support;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public final class AccessibilityRecordHelper {
   public static void setRecordSource(AccessibilityRecord record, View root, int virtualDescendantId) {
      record.setSource(root, virtualDescendantId);
   }
}
