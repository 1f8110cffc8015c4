/*
 * Holds seven views of one inflated layout, all passed in once through the constructor and final
 * afterwards. Callers reach the six child views through the public fields, while the root is kept
 * private and handed out only through getRoot, which is how the ViewBinding contract attaches the
 * whole tree to its host.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/** Typed views of the activity_swipe_host layout, as SwipeHostActivity looks them up. */
public final class ViewTagInfo implements ViewBinding {
    /**
     * Private, unlike the other views, so getRoot is its only way out.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout cohostInviteDialogContainerNoOverlap;

    @NonNull
    public final FrameLayout dialogContainerNoOverlap;

    @NonNull
    public final View navbarBackgroundWhenDialogcardShown;

    @NonNull
    public final View tooltipGuideView;

    @NonNull
    public final FrameLayout userNudgeContainer;

    @NonNull
    public final ViewPager2 viewpager;

    public ViewTagInfo(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cohostInviteDialogContainerNoOverlap,
            @NonNull FrameLayout dialogContainerNoOverlap, @NonNull View navbarBackgroundWhenDialogcardShown,
            @NonNull View tooltipGuideView, @NonNull FrameLayout userNudgeContainer, @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.cohostInviteDialogContainerNoOverlap = cohostInviteDialogContainerNoOverlap;
        this.dialogContainerNoOverlap = dialogContainerNoOverlap;
        this.navbarBackgroundWhenDialogcardShown = navbarBackgroundWhenDialogcardShown;
        this.tooltipGuideView = tooltipGuideView;
        this.userNudgeContainer = userNudgeContainer;
        this.viewpager = viewpager;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
