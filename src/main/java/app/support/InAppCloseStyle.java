/*
 * Adds a close-button position to an in-app widget style, keeping the base style's size, spacing
 * and display values. toString prints them all in the form "CloseStyle{position=..., height=...,
 * width=..., margin=..., padding=..., display=...}".
 */
package app.support;

import com.moengage.inapp.internal.model.enums.ClosePosition;

public final class InAppCloseStyle extends InAppWidgetStyle {
   public final ClosePosition position;

   public InAppCloseStyle(InAppWidgetStyle style, ClosePosition position) {
      super(style);
      this.position = position;
   }

   @Override
   public final String toString() {
      return StringBuilderUtils.appendAndClose(AppUtils2.startStringBuilder("CloseStyle{position=").append(this.position).append(", height=").append(this.height).append(", width=").append(this.width).append(", margin=").append(this.margin).append(", padding=").append(this.padding).append(", display="), this.display, '}');
   }
}
