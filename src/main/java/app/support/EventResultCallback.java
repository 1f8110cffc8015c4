/*
 * Casts its argument to EventData, calls get on the service locator instance without using the
 * result, and returns the event unchanged.
 */
package app.support;

public final class EventResultCallback implements ResultCallback7 {
  @Override
  public final Object call(Object object) {
    Events.EventData event = (Events.EventData)object;
    ServiceLocator.instance.get();
    return event;
  }
}
