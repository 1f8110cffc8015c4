package app.support;

import java.util.List;

/**
 * Receives notification updates, one method per kind of change.
 */
public interface NotificationCallbacks {
   void notifyCount(int count);

   void notifyItems(List<HostListItem> items);

   void notifyMessage(String message);

   void notifyName(String name);

   void notifyReset();

   void notifyStatus(int status, String text);
}
