/*
 * Floating mission button that slides in with a countdown and reward text, and slides out when
 * hidden. The three-argument constructor inflates the layout under a pink dark theme and binds its
 * required children, throwing if any is absent. setMissionState, given data, animates the root
 * back to translation 0, replaces any running MissionCountdownTimer, shows the rewards and wires
 * clicks to the mission's call to action. Given false, it hides the button only while
 * isButtonShown is set. hide slides the root 200 pixels right over 600 ms, then sets it GONE and
 * clears isButtonShown; the timer is cancelled on detach and dropped when the countdown ends.
 */
package com.telvazo.live.legacy.custom.view;

import app.support.AnimatorNullCheckListener;
import app.support.ClickHandler3;
import app.support.DispatchClickListener;
import app.support.EventTracker;
import app.support.FloatingMissionButtonBinding;
import app.support.MissionActiveButton;
import app.support.MissionButtonAnimatorListener;
import app.support.MissionButtonListener;
import app.support.MissionCountdownTimer;
import app.support.ViewFinder2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.data.models.common.CallToAction;
import com.telvazo.live.legacy.R;

public final class FloatingMissionButtonView extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the root, close button, timer text and reward text; it is assigned only once every
     * required child has been found.
     */
    public final FloatingMissionButtonBinding binding;
    public MissionButtonListener listener;
    public MissionCountdownTimer missionTimer;
    public boolean isButtonShown;

    // bit 2 of the mask drops the attributes; the style attribute is always 0
    public FloatingMissionButtonView(Context context, AttributeSet attrs, int mask, int marker) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public FloatingMissionButtonView(Context context) {
        // Mask 6 has bit 2 set, so the attributes are dropped; they are null here anyway.
        this(context, null, 6, 0);
    }

    public FloatingMissionButtonView(Context context, AttributeSet attrs) {
        // Mask 4 leaves bit 2 clear, so attrs are passed through.
        this(context, attrs, 4, 0);
    }

    public FloatingMissionButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated with this themed context, so its attributes resolve against the
        // pink dark style rather than the host's theme.
        ContextThemeWrapper ctx = new ContextThemeWrapper(context, R.style.AsphaltAloha_PinkThemeDark);
        LayoutInflater inflater = EventTracker.inflaterFor(ctx);
        // attachToRoot is false and addView follows, so the inflated root is the single child this
        // constructor adds.
        View view = inflater.inflate(R.layout.layout_floating_mission_timer, this, false);
        addView(view);

        // id always holds the last id looked up, so on failure the message names the first missing
        // view, checked in this order: close button, icon, timer, reward. The icon is required but
        // not kept in the binding.
        int id = R.id.btn_close_floating_mission;
        AppCompatImageButton closeButton = (AppCompatImageButton) ViewFinder2.findChildViewById(id, view);
        if (closeButton != null) {
            id = R.id.iv_icon_mission;
            ImageView iconMission = (ImageView) ViewFinder2.findChildViewById(id, view);
            if (iconMission != null) {
                id = R.id.tv_timer_mission;
                AppCompatTextView timerText = (AppCompatTextView) ViewFinder2.findChildViewById(id, view);
                if (timerText != null) {
                    id = R.id.tv_total_reward_mission;
                    AlohaTextView rewardText = (AlohaTextView) ViewFinder2.findChildViewById(id, view);
                    if (rewardText != null) {
                        this.binding = new FloatingMissionButtonBinding((ConstraintLayout) view, closeButton, timerText, rewardText);
                        return;
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Both click listeners are replaced on every call, so the root's listener always carries the
     * latest call to action.
     */
    private final void setupClickButton(CallToAction cta) {

        //close button function
        binding.closeButton.setOnClickListener(new ClickHandler3(this, 6));


//      seluruh layout di klik function
        binding.getRoot().setOnClickListener(new DispatchClickListener(3, this, cta));
    }


    /** The countdown ran out: the button slides away until the mission is fetched again. */
    public final void onCountdownFinished() {
        // Cleared before hide, so the next setMissionState has no finished timer to cancel.
        missionTimer = null;
        hide();
    }

    public final void setListener(MissionButtonListener listener) {
        this.listener = listener;
    }

    public final void hide() {

        // Slides the root from its current offset to 200 pixels right, accelerating over 600 ms;
        // setMissionState slides it back to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.getRoot(), View.TRANSLATION_X, 200.0F);
        animator.setDuration(600L);
        animator.setInterpolator(new AccelerateInterpolator());

        animator.addListener(new EmptyAnimatorListener());

        Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
            @Override
            public final void onAnimationStart(Animator animator) {
            }


            @Override
            public final void onAnimationEnd(Animator animator) {
                // These changes happen only when the slide ends. A cancelled slide leaves the
                // button visible and isButtonShown unchanged.
                isButtonShown = false;
                View root = binding.getRoot();
                root.setVisibility(View.GONE);
            }


            @Override
            public final void onAnimationCancel(Animator animator) {
            }


            @Override
            public final void onAnimationRepeat(Animator animator) {
            }
        };
        animator.addListener(animatorListener);
        animator.start();
    }

    public final void setMissionState(boolean shouldShow, MissionActiveButton missionData) {

        if (shouldShow) {
            // shouldShow with null data does nothing and leaves the current state as it is.
            if (missionData != null) {
                // Seconds until the nearest expiry. The timer receives this both as seconds and
                // multiplied by 1000 as milliseconds, so 90 gives 90000 ms.
                long timeOut = missionData.getClosestExpiredSec();

                // Animates from whatever offset the root has, for example 200 after hide, back to
                // 0.
                ObjectAnimator animator = ObjectAnimator.ofFloat(binding.getRoot(), View.TRANSLATION_X, new float[]{0.0F});
                animator.setDuration(600L);
                animator.setInterpolator(new AccelerateInterpolator());
                animator.addListener(new MissionButtonAnimatorListener(this));
                animator.addListener(new AnimatorNullCheckListener());
                animator.start();

                // Any running countdown is cancelled first, so only one timer updates the view.
                if (missionTimer != null) {
                    missionTimer.cancel();
                }
                missionTimer = new MissionCountdownTimer(this, timeOut, timeOut * 1000);
                missionTimer.start();

                String rewardText = missionData.getRewards();
                binding.rewardText.setText(rewardText);

                setupClickButton(missionData.getCta());
            }
        } else {
            // The check keeps an already hidden button from running the slide again.
            if (isButtonShown) {
                hide();
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The timer was built with this view, so it is stopped and dropped on detach; a later
        // setMissionState starts a new one.
        if (missionTimer != null) {
            missionTimer.cancel();
        }

        missionTimer = null;
    }


}
