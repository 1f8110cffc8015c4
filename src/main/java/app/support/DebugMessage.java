/*
 * Builds a log line on demand: invoke() chooses fixed text by kind, 0 to 2 each with their own and
 * any other value using the last, then appends the payload cast to that kind's type, so a payload
 * of the wrong type throws ClassCastException.
 */
package app.support;

public final class DebugMessage implements ValueProvider {
   public final int kind;
   public final Object payload;

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return "InApp_6.4.0_ViewEngine createPrimaryContainer() : Campaign Dimension: " + (ViewEngineData)this.payload;
      case 1:
         return "InApp_6.4.0_ViewEngine createContainer() : Display type of container is false. Will not create container. " + (ContainerStyle)this.payload;
      case 2:
         return "InApp_6.4.0_ViewEngine createRatingBar() : Will create rating widget: " + (InAppWidget)this.payload;
      default:
         return "InApp_6.4.0_ViewEngine onClick() : Will execute actionType: " + (InAppAction)this.payload;
      }
   }

   public DebugMessage(Object payload, int kind) {
      this.kind = kind;
      this.payload = payload;
   }
}
