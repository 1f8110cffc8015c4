/*
 * Abstract bridge for transition operations on opaque transition objects; subclasses handle
 * targeting, merging, epicenters and shared-element setup. The concrete static helpers collect
 * transition-named views for targeting and compute a view's on-screen bounds through its ancestor
 * chain. By default, runAfterTransition does not wait for the transition.
 */
package app.support;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

@SuppressLint({"UnknownNullness"})
public abstract class TransitionImpl {
    public abstract void addTarget(View view, Object transition);

    public abstract void addTargets(ArrayList targets, Object transition);

    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transition);

    public abstract boolean canHandle(Object transition);

    public abstract Object cloneTransition(Object transition);

    public abstract Object mergeTransitions(Object transitions1, Object transitions2, Object transitions3);

    public abstract Object wrapTransitionInSet(Object transition, Object transitionSet);

    public abstract void setEpicenterTarget(Object transition, View epicenterView, ArrayList<View> nonExistentViews);

    public abstract void setSharedElementTransitions(Object sharedElementsTransition, Object enterTransition,
                                          ArrayList enteringViews, Object exitTransition, ArrayList exitingViews);

    public abstract void removeTarget(View view, Object transition);

    public abstract void setEpicenter(Object transition, Rect epicenter);

    public abstract Object getTransitionRoot(Object transition);

    // The default ignores the transition and the signal and calls run on the passed object at
    // once.
    public void runAfterTransition(Object transition, Cancellable2 cancellationSignal, androidx.fragment.app.k onComplete) {
        onComplete.run();
    }

    // Treats null the same as an empty list.
    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    // Appends the view and its named descendants to the list, breadth first, unless the view is
    // already present by identity. The view is added only if it has a transition name, and only
    // views added here are walked. An unnamed view therefore adds nothing, and a named view under
    // an unnamed child is skipped. Example: named group A with named child B and unnamed child C
    // holding named D yields [A, B].
    public static void addTransitionTargets(View view, List list) {
        int size = list.size();
        int i = 0;
        boolean contains;
        while (true) {
            if (i >= size) {
                contains = false;
                break;
            }
            if (list.get(i) == view) {
                contains = true;
                break;
            }
            i++;
        }
        if (contains) {
            return;
        }
        WeakHashMap<View, ViewTagInfo> tagMap = ViewCompat.tagMap;
        if (ViewCompat.impl.getTransitionName(view) != null) {
            list.add(view);
        }
        // Only views added by this call are walked; earlier entries are left untouched.
        for (int index = size; index < list.size(); index++) {
            View current = (View) list.get(index);
            if (current instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) current;
                int childCount = viewGroup.getChildCount();
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    View childAt = viewGroup.getChildAt(childIndex);
                    int i5 = 0;
                    boolean z;
                    while (true) {
                        // Children are checked by identity only against entries present before
                        // this call.
                        if (i5 >= size) {
                            z = false;
                            break;
                        }
                        if (list.get(i5) == childAt) {
                            z = true;
                            break;
                        }
                        i5++;
                    }
                    if (!z && ViewCompat.impl.getTransitionName(childAt) != null) {
                        list.add(childAt);
                    }
                }
            }
        }
    }

    public abstract void scheduleRemoveTargets(Object transition, View newParent, ArrayList<View> nonExistentViews);

    // Maps the view's local rectangle through its own matrix and position, then through each
    // ancestor's scroll, matrix and position, then by the root's screen location, and rounds into
    // the given Rect. A view that is not laid out leaves the Rect unchanged. Example: a 100 by 50
    // view at (10, 20), whose only ancestor sits at (0, 0) scrolled down 30, with identity
    // matrices and the root at screen (0, 60), gives (10, 50, 110, 100).
    public static void getBoundsOnScreen(View view, Rect epicentrePlusPx) {
        WeakHashMap<View, ViewTagInfo> weakHashMap = ViewCompat.tagMap;
        if (ViewCompat.layoutImpl.isLaidOut(view)) {
            RectF epicentre = new RectF();
            epicentre.set(0.0f, 0.0f, (float) view.getWidth(), (float) view.getHeight());
            view.getMatrix().mapRect(epicentre);
            epicentre.offset((float) view.getLeft(), (float) view.getTop());
            // The loop advances by reassigning view, so each pass moves up one level and view ends
            // as the topmost View ancestor, whose root gives the screen offset.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = view.getParent()) {
                View view2 = (View) parent;
                epicentre.offset((float) (-view2.getScrollX()), (float) (-view2.getScrollY()));
                view2.getMatrix().mapRect(epicentre);
                epicentre.offset((float) view2.getLeft(), (float) view2.getTop());
                view = view2;
            }
            int[] iArr = new int[2];
            view.getRootView().getLocationOnScreen(iArr);
            epicentre.offset((float) iArr[0], (float) iArr[1]);
            // Rounding each edge separately can move every side by up to half a pixel.
            epicentrePlusPx.set(Math.round(epicentre.left), Math.round(epicentre.top), Math.round(epicentre.right), Math.round(epicentre.bottom));
        }
    }

    public abstract void replaceTargets(Object transition, ArrayList<View> oldTargets, ArrayList<View> newTargets);
}
