/*
 * Wraps an Action so that it runs only if the worker's subscription has not been unsubscribed,
 * checked at the moment call runs.
 */
package app.support;

public final class CancelGuardAction implements Action {
	public final ActionScheduler.Worker guard;
	public final Action action;
    
    public CancelGuardAction(ActionScheduler.Worker guard, Action action){
        this.guard = guard;
        this.action = action;
    }

    @Override
    public final void call(){
        if (!this.guard.subscription.unsubscribed){
            action.call();
        }
    }
}
