package app.support;

import java.util.List;

/**
 * Receives the co-host messages of the validation socket, one method per kind of message.
 */
public interface CoHostMessageListener {
   void notifyCount(int count);

   void notifyItems(List<HostListItem> items);

   void notifyMessage(String message);

   void notifyName(String name);

   void notifyReset();

   void notifyStatus(int status, String text);
}
