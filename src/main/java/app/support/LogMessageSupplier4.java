/*
 * Supplies a fixed log message chosen by messageId: id 0 and id 1 each have their own text, and
 * every other id gets a third.
 */
package app.support;

public final class LogMessageSupplier4 implements Invokable {
  public final int messageId;

  public LogMessageSupplier4(int messageId) {
    this.messageId = messageId;
  }

  @Override
  public final Object invoke() {
    int messageId = this.messageId;
    switch (messageId) {
      case 0: {
        return "Core_EventUtils getDataPointJson()";
      }
      case 1: {
        // Case 1 reads a static field and then breaks out of the switch, so its message is the
        // return after the switch.
        int ignored = com.moengage.core.internal.storage.database.b.c;
        break;
      }
      default: {
        return "InApp_6.4.0_ResponseParser htmlMetaFromJson() ";
      }
    }
    return "Core_MoEDatabaseHelper portInAppV2ToV3(): InAppV2 table does not exist. Cannot migrate data";
  }
}
