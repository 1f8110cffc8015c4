/*
 * Builds a view-engine log message only when invoked, using index to decide how to read target.
 */
package app.support;

import kotlin.jvm.functions.Function0;

public final class ViewLogMessage implements Function0 {
   public final int index;
   public final Object target;

   public ViewLogMessage(Object target, int index) {
      this.index = index;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      String returnValue;
      switch (index) {
         case 0:
            // Index 0 expects computed view dimensions, and any other index expects a view style.
            // If target has the wrong type, the cast throws; a null target prints as "null".
            returnValue = "InApp_6.4.0_ViewEngine setViewDimensionsPopUp() : Computed dimension: " + (ViewEngineData) this.target;
            break;
         default:
            returnValue = "InApp_6.4.0_ViewEngine createButton() : Style: " + (ViewStyle) this.target;
            break;
      }
      return returnValue;
   }
}
