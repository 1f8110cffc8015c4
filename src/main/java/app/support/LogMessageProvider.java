/*
 * Supplies one of four fixed log messages chosen by kind, as a Kotlin Function0, so the text is
 * produced only when invoked.
 */
package app.support;

import kotlin.jvm.functions.Function0;

public final class LogMessageProvider implements Function0 {

   public final int kind;

   public LogMessageProvider(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            int ignored = com.moengage.core.internal.storage.database.b.c;
            return "Core_MoEDatabaseHelper onCreate() Database Created";
         }
         case 1: {
            int ignored = com.moengage.core.internal.storage.database.b.c;
            return "Core_MoEDatabaseHelper addMSGTagIfRequiredInbox()  updating inbox table";
         }
         case 2:
            return "InApp_6.4.0_ViewEngine createPrimaryContainer() : ";
         // Any kind other than 0, 1 or 2, negatives included, yields the styleContainer message.
         default:
            return "InApp_6.4.0_ViewEngine styleContainer() : ";
      }
   }
}
