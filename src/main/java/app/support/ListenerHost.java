/*
 * Holds a set of registrations and an onDispose callback.
 */
package app.support;

import java.util.Set;

public interface ListenerHost {
   Set<Registration<?>> getRegistrations();

   void onDispose();
}
