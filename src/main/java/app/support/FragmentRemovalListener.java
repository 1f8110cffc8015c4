package app.support;

import app.support.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Attaches the owner's lifecycle observer to a shown child fragment if its tag was among the
 * owner's pending tags.
 */
public final class FragmentRemovalListener implements FragmentShower {
    public final DialogHostNavigator owner;

    public FragmentRemovalListener(DialogHostNavigator owner) {
        this.owner = owner;
    }

    @Override
    public final void show(FragmentManager fragmentManager, Fragment fragment) {
        DialogHostNavigator this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(fragment, "childFragment");

        // The tag is removed in the same step, so only a fragment whose tag was pending gets the
        // observer.
        if (this$0.pendingTags.remove(fragment.getTag())) {
            fragment.getLifecycle().a(this$0.lifecycleObserver);
        }
    }
}
