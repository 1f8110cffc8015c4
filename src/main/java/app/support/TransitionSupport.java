/*
 * Implements TransitionImpl with android.transition types: each method casts its Object arguments,
 * then adds targets, merges transitions into sets, sets epicenters or attaches listeners. Target
 * handling recurses through nested TransitionSets and changes only leaf transitions that have no
 * id, name or type targets, leaving explicitly targeted ones as they are. Merging builds new
 * TransitionSets around the given transitions.
 */
package app.support;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class TransitionSupport extends TransitionImpl {
    // True when the transition already targets views by id, name or type.
    public static boolean hasIdOrNameOrTypeTargets(Transition transition) {
        return !isEmptyList(transition.getTargetIds()) || !isEmptyList(transition.getTargetNames()) || !isEmptyList(transition.getTargetTypes());
    }

    @Override
    public final void addTarget2(View view, Object transitionRef) {
        ((Transition) transitionRef).addTarget(view);
    }

    @Override
    public final void addTargets(ArrayList views, Object transitionRef) {
        // A null transition is a no-op.
        Transition transition = (Transition) transitionRef;
        if (transition == null) {
            return;
        }
        if (!(transition instanceof TransitionSet)) {
            // Views are added only to a leaf with no targets of any kind; a leaf that already
            // targets views, ids, names or types keeps its own targets.
            if (!hasIdOrNameOrTypeTargets(transition) && isEmptyList(transition.getTargets())) {
                int count = views.size();
                for (int i = 0; i < count; i++) {
                    transition.addTarget((View) views.get(i));
                }
                return;
            }
            return;
        }
        TransitionSet transitionSet = (TransitionSet) transition;
        int numTransitions = transitionSet.getTransitionCount();
        for (int i2 = 0; i2 < numTransitions; i2++) {
            // Recursion reaches every leaf, so in a set of sets each untargeted leaf gets the
            // views.
            addTargets(views, transitionSet.getTransitionAt(i2));
        }
    }

    @Override
    public final Object mergeThreeTransitions(Object transition1, Object transition2, Object transition3) {
        Transition transition = (Transition) transition1;
        Transition transition2Ref = (Transition) transition2;
        Transition transition3Ref = (Transition) transition3;
        if (transition != null && transition2Ref != null) {
            // Ordering 1 is TransitionSet.ORDERING_SEQUENTIAL, so the second transition starts
            // after the first ends; if only one of the two is present, it is used alone.
            transition = new TransitionSet().addTransition(transition).addTransition(transition2Ref).setOrdering(1);
        } else if (transition == null) {
            transition = transition2Ref != null ? transition2Ref : null;
        }
        if (transition3Ref == null) {
            return transition;
        }
        // A new TransitionSet plays its children together by default. Example: a, b and c all
        // present give Set(together){Set(sequential){a, b}, c}; only c present gives Set{c}; all
        // null gives null.
        TransitionSet transitionSet = new TransitionSet();
        if (transition != null) {
            transitionSet.addTransition(transition);
        }
        transitionSet.addTransition(transition3Ref);
        return transitionSet;
    }

    @Override
    public final Object mergeTwoTransitions(Object obj, Object obj2) {
        TransitionSet transitionSet = new TransitionSet();
        // The first argument may be null; the second is always added.
        if (obj != null) {
            transitionSet.addTransition((Transition) obj);
        }
        transitionSet.addTransition((Transition) obj2);
        return transitionSet;
    }

    @Override
    public final void addHideListener(Object transitionRef, View view, ArrayList<View> views) {
        ((Transition) transitionRef).addListener(new TransitionHideListener(view, views));
    }

    @Override
    public final void addSharedElementListener(Object obj, Object obj2, ArrayList inviews, Object obj3, ArrayList outviews) {
        ((Transition) obj).addListener(new SharedElementListener(this, obj2, inviews, obj3, outviews));
    }

    @Override
    public final void setEpicenterFromView(View view, Object obj) {
        if (view != null) {
            Transition transition = (Transition) obj;
            Rect epicenter = new Rect();
            // The view's bounds become a fixed epicenter; a null view leaves the epicenter
            // unchanged.
            getBoundsOnScreen(view, epicenter);
            transition.setEpicenterCallback(new ViewEpicenterCallback(epicenter));
        }
    }

    /**
     * A null or empty rect makes the callback return null.
     */
    @Override
    public final void setEpicenterRect(Object obj, Rect rect) {
        ((Transition) obj).setEpicenterCallback(new EpicenterRectCallback(rect));
    }

    @Override
    public final void addTargetsWithView(Object obj, View view, ArrayList<View> inviews) {
        TransitionSet transitionSetRef = (TransitionSet) obj;
        List<View> targets = transitionSetRef.getTargets();
        // The set's direct targets are rebuilt from scratch, first from inviews through
        // addTargetView and then with view.
        targets.clear();
        int count = inviews.size();
        for (int i = 0; i < count; i++) {
            addTargetView((View) inviews.get(i), targets);
        }
        targets.add(view);
        // view is also appended to the caller's inviews list, which grows by one, and addTargets
        // then pushes inviews plus view into every untargeted leaf.
        inviews.add(view);
        addTargets(inviews, transitionSetRef);
    }

    @Override
    public final void replaceTargets(Object obj, ArrayList<View> inviews, ArrayList<View> outviews) {
        TransitionSet transitionSetRef = (TransitionSet) obj;
        if (transitionSetRef != null) {
            // The set's direct targets become exactly outviews; nested transitions are updated by
            // replaceTargetsRecursive.
            transitionSetRef.getTargets().clear();
            transitionSetRef.getTargets().addAll(outviews);
            replaceTargetsRecursive(transitionSetRef, inviews, outviews);
        }
    }

    @Override
    public final Object wrapTransition(Object obj) {
        // Wrapping in a one-child set lets later code treat the result as a TransitionSet, as
        // addTargetsWithView and replaceTargets do when they cast it.
        if (obj == null) {
            return null;
        }
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition((Transition) obj);
        return transitionSet;
    }

    @Override
    public final void beginTransition(ViewGroup sceneRoot, Object obj) {
        // beginDelayedTransition records the scene root's current state and animates the changes
        // made to it before the next frame.
        TransitionManager.beginDelayedTransition(sceneRoot, (Transition) obj);
    }

    @Override
    public final boolean isTransition(Object obj) {
        return obj instanceof Transition;
    }

    @Override
    public final Object cloneTransition(Object transition) {
        Transition copy = null;
        if (transition != null) {
            // A null transition clones to null.
            copy = ((Transition) transition).clone();
        }
        return copy;
    }

    /**
     * Attaches to the enter transition a FragmentTransitionListener built from fragmentContext.
     */
    @Override
    public final void setSharedElementCallback(Object enterTransition, Cancellable2 callback, androidx.fragment.app.k fragmentContext) {
        ((Transition) enterTransition).addListener(new FragmentTransitionListener(fragmentContext));
    }

    public final void replaceTargetsRecursive(Object targets, ArrayList<View> inviews, ArrayList<View> outviews) {
        if (targets instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) targets;
            int numTransitions = set.getTransitionCount();
            for (int i = 0; i < numTransitions; i++) {
                replaceTargetsRecursive(set.getTransitionAt(i), inviews, outviews);
            }
            return;
        }
        if (!hasIdOrNameOrTypeTargets((Transition) targets)) {
            List<View> views = ((Transition) targets).getTargets();
            // A leaf matches when its targets hold the same views as inviews in any order, checked
            // by equal size plus containsAll. Example: targets [A, B], inviews [B, A] and outviews
            // [C] become [A, B, C] after adding, then [C] after removing.
            if (views != null && views.size() == inviews.size() && views.containsAll(inviews)) {
                // A null outviews counts as empty, so matching targets are just removed.
                int start = outviews == null ? 0 : outviews.size();
                for (int i2 = 0; i2 < start; i2++) {
                    ((Transition) targets).addTarget((View) outviews.get(i2));
                }
                for (int i3 = inviews.size() - 1; i3 >= 0; i3--) {
                    ((Transition) targets).removeTarget((View) inviews.get(i3));
                }
            }
        }
    }
}
