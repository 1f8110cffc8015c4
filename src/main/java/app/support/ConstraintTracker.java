/*
 * Tracks one constraint for a set of work specs and reports changes to an UpdateCallback.
 * updateConstraints records the ids of the specs that match, then registers or unregisters this
 * tracker with the shared ConstraintTracker2 under that controller's lock. The first registration
 * loads the initial state and starts tracking, and removing the last listener stops it. New states
 * arrive through accept, which stores them and notifies. notifyListener casts the listener to
 * WorkConstraintsController and passes it either a filtered list of ids or the whole list.
 */
package app.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class ConstraintTracker<T> implements ConstraintListener<T> {
    public UpdateCallback listener;
    /**
     * Ids of the specs that matched in the last updateConstraints call; while it is empty,
     * notifyListener reports nothing.
     */
    public final ArrayList matchingWorkSpecIds;
    public ConstraintTracker2<T> controller;
    /**
     * Last state passed to accept; it stays null until the first state arrives.
     */
    public T state;

    public ConstraintTracker(ConstraintTracker2<T> controller) {
        this.matchingWorkSpecIds = new ArrayList();
        this.controller = controller;
    }

    public abstract boolean isValueMatching(T value);

    public abstract boolean matchesConstraint(WorkSpec workSpec);

    @Override
    public final void accept(T newState) {

        this.state = newState;
        this.notifyListener(this.listener, newState);
    }

    /**
     * The matching set is rebuilt from scratch each call. For example, three specs of which one
     * matches leave a single id and keep this tracker registered.
     */
    public final void updateConstraints(Collection workSpecs) {
        this.matchingWorkSpecIds.clear();
        Iterator iterator = workSpecs.iterator();
        while(true) {
            if(!iterator.hasNext()) {
                break;
            }

            Object element = iterator.next();
            if(this.matchesConstraint(((WorkSpec)element))) {
                this.matchingWorkSpecIds.add(((WorkSpec)element).id);
            }
        }

        // With no matches, the tracker unregisters, and the controller stops tracking only if this
        // was its last listener.
        if(this.matchingWorkSpecIds.isEmpty()) {
            ConstraintTracker2<T> controller = this.controller;
            synchronized(controller.lock) {
                if(controller.listeners.remove(this) && controller.listeners.isEmpty()) {
                    controller.stopTracking();
                }
            }
        } else {
            ConstraintTracker2<T> controller = this.controller;
            synchronized(controller.lock) {
                // Only when add reports a change does the tracker load state and call accept, so a
                // tracker that is already registered does neither.
                if(controller.listeners.add(this)) {
                    // The first listener triggers getInitialState and startTracking; later
                    // listeners reuse the controller's stored state.
                    if(controller.listeners.size() == 1) {
                        controller.state = controller.getInitialState();
                        WorkLogger logger = WorkLogger.getInstance();
                        int tag = ConstraintTracker2.TAG;
                        String.format("%s: initial state = %s", controller.getClass().getSimpleName(), controller.state);
                        logger.debug();
                        controller.startTracking();
                    }

                    // Takes the controller's current state, which also notifies the listener once.
                    this.accept(controller.state);
                }

            }
        }

        // Notifies again after any registration change, so a new matching set is reported with the
        // current state.
        this.notifyListener(this.listener, this.state);
    }

    public final void notifyListener(UpdateCallback listener, T value) {
        // Nothing is reported while no specs match or no listener is set.
        if(!this.matchingWorkSpecIds.isEmpty() && listener != null) {
            // A non-null value that isValueMatching rejects goes to deliverNames, carrying only
            // the ids that canScheduleWork accepts. A null or matching value sends every id
            // through deliverItems.
            if(value != null && !this.isValueMatching(value)) {
                ArrayList ids = this.matchingWorkSpecIds;
                // The listener must be a WorkConstraintsController; any other UpdateCallback makes
                // this cast throw ClassCastException.
                WorkConstraintsController constraintsController = (WorkConstraintsController)listener;
                synchronized(constraintsController.lock) {
                    ArrayList metIds = new ArrayList();
                    Iterator iterator = ids.iterator();

                    while(iterator.hasNext()) {
                        Object element = iterator.next();
                        if(constraintsController.canScheduleWork(((String)element))) {
                            WorkLogger logger = WorkLogger.getInstance();
                            int tag = WorkConstraintsController.TAG;
                            String.format("Constraints met for %s", ((String)element));
                            logger.debug();
                            metIds.add(((String)element));
                        }
                    }

                    ListCallback callback = constraintsController.callback;
                    if(callback != null) {
                        callback.deliverNames(metIds);
                    }
                    return;
                }

            }

            ArrayList ids = this.matchingWorkSpecIds;
            WorkConstraintsController constraintsController = (WorkConstraintsController)listener;
            synchronized(constraintsController.lock) {
                ListCallback callback = constraintsController.callback;
                if(callback != null) {
                    callback.deliverItems(ids);
                }
                return;
            }

        }
    }

    public interface UpdateCallback {
    }
}
