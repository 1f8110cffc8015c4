/*
 * Transition listener that, when the transition ends, hides one view, makes each view in a list
 * visible and stops listening.
 */
package app.support;

import android.transition.Transition;
import android.view.View;

import java.util.ArrayList;

public final class TransitionHideListener implements Transition.TransitionListener {
    public final View $view;
    public final ArrayList $views;

    public TransitionHideListener(View view, ArrayList arrayList) {
        this.$view = view;
        this.$views = arrayList;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        // Removing and then re-adding appends this listener to the end of the transition's list,
        // so it runs after listeners that were registered before it.
        transition.removeListener(this);
        transition.addListener(this);
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }

    @Override
    public final void onTransitionPause(Transition transition) {
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // Detaching first means a reused transition will not repeat the swap.
        transition.removeListener(this);
        this.$view.setVisibility(View.GONE);
        int i = 0;
        int size = this.$views.size();
        while (i < size) {
            ((View) this.$views.get(i)).setVisibility(View.VISIBLE);
            i++;
        }
    }
}
