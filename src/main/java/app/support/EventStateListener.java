/*
 * Callback interface for changes in an event's lifecycle, each keyed by the event id.
 */
package app.support;

public interface EventStateListener {
  void onEventEnded(String eventId);
  
  void onEventStarted(String eventId);
  
  void onEventBroadcasted(String eventId);
  
  void onEventNotStarted(String eventId);
}
