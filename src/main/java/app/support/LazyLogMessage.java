/*
 * Supplies a fixed log message only when invoked. index picks which of four literal strings is
 * returned.
 */
package app.support;

import kotlin.jvm.functions.Function0;

public final class LazyLogMessage implements Function0 {
   public final int index;

   public LazyLogMessage(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke() {
      String returnValue;
      // Index 0 gives the database-upgrade message, 1 the in-app migration message and 2 the
      // campaign toString message. Any other value gives the response-parser message.
      switch (index) {
         case 1:
            int which = com.moengage.core.internal.storage.database.b.c;
            returnValue = "Core_MoEDatabaseHelper portInAppV2ToV3() : Could generate in-appv3 payload. Will not migrate the campaign.";
            break;
         case 2:
            returnValue = "CampaignMeta toString() ";
            break;
         case 0:
            int version = com.moengage.core.internal.storage.database.b.c;
            returnValue = "Core_MoEDatabaseHelper onUpgrade() Database Upgrade.";
            break;
         default:
            returnValue = "InApp_6.4.0_ResponseParser actionFromJson() ";
            break;
      }
      return returnValue;
   }

}
