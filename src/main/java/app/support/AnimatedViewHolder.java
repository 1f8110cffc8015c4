package app.support;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class AnimatedViewHolder extends RecyclerView.ViewHolder {
    public final AnsweredChoiceBinding binding;
    public final int itemWidth;

    public AnimatedViewHolder(int itemWidth, AnsweredChoiceBinding answeredChoiceBinding) {
        super(answeredChoiceBinding.getRoot());
        this.itemWidth = itemWidth;
        this.binding = answeredChoiceBinding;
    }

    public final void animateProgress(int fullProgress, int progress, boolean isPrimary) {
        int minProgress = 44;
        // Pick the animation target from the given values and the flag.
        if (!isPrimary || progress != 44) {
            if (!isPrimary && progress == 44) {
                fullProgress = 0;
            } else {
                fullProgress = progress;
            }
        }
        int[] iArr = new int[2];
        // Starts at 0 when progress is 44 and at 44 otherwise. For example, progress = 30 animates
        // from 44 to 30 over one second.
        iArr[0] = progress == 44 ? 0 : minProgress;
        iArr[1] = fullProgress;
        ValueAnimator ofInt = ValueAnimator.ofInt(iArr);
        ofInt.setDuration(1000L);
        ofInt.addUpdateListener(new ProgressAnimationListener(this, isPrimary));
        ofInt.start();
    }
}
