package app.support;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class AnimatedViewHolder extends RecyclerView.ViewHolder {
    public final AnsweredChoiceBinding binding;
    public final int index;

    public AnimatedViewHolder(int i, AnsweredChoiceBinding answeredChoiceBinding) {
        super(answeredChoiceBinding.getRoot());
        this.index = i;
        this.binding = answeredChoiceBinding;
    }

    public final void animateProgress(int i, int i2, boolean z) {
        int i3 = 44;
        // Pick the animation target from the given values and the flag.
        if (!z || i2 != 44) {
            if (!z && i2 == 44) {
                i = 0;
            } else {
                i = i2;
            }
        }
        int[] iArr = new int[2];
        // Starts at 0 when i2 is 44 and at 44 otherwise. For example, i2 = 30 animates from 44 to
        // 30 over one second.
        iArr[0] = i2 == 44 ? 0 : i3;
        iArr[1] = i;
        ValueAnimator ofInt = ValueAnimator.ofInt(iArr);
        ofInt.setDuration(1000L);
        ofInt.addUpdateListener(new ProgressAnimationListener(this, z));
        ofInt.start();
    }
}
