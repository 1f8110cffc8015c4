/*
 * A Stateful type that also exposes its current view state as an AnnotatedType.
 */
package app.support;

public interface ViewStateOwner extends Stateful {
   AnnotatedType getViewState();
}
