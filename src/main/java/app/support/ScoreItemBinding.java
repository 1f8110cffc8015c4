/*
 * Data binding for a score row: two text views show a user name and correct answers over total
 * questions. Setters store the value, set its dirty bit under the lock and request a rebind;
 * executeBindings then takes and clears the bits and updates only the views they affect. The
 * constructor marks everything dirty, so the first pass fills both views.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.R;

import com.telvazo.live.legacy.data.model.socket.Score;

public final class ScoreItemBinding extends BaseScoreItemBinding {
    public final TextView correctAnswersView;
    /**
     * Pending-change bits, guarded by synchronized(this) in the setters, invalidateAll and
     * executeBindings.
     */
    public long mDirtyFlags;
    public final TextView userNameView;

    public ScoreItemBinding(View view, DataBindingComponent bindingComponent) {
        super(view, bindingComponent);
        this.mDirtyFlags = -1;
        // Maps the three views: index 0 is the root ConstraintLayout, 1 the user name and 2 the
        // answer count; their tags are cleared once mapped.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[1];
        this.userNameView = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[2];
        this.correctAnswersView = textView2;
        textView2.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Dirty flag bits: 1 = total questions, 2 = score, 4 = everything.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step, so a change arriving during the pass sets
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Integer totalQuestions = this.totalQuestions;
        Score score = this.score;
        int noAnswers = 0;
        String userName = null;
        // Mask 7 covers all three bits, so any change refreshes the answer text, while the user
        // name needs bit 2 or 4.
        long answersChanged = 7L & dirtyFlags;
        String answersText;
        if (answersChanged != 0L) {
            if ((dirtyFlags & 6L) != 0L && score != null) {
                userName = score.getUserName();
            }
            // A null score counts as 0 correct; with 3 correct and totalQuestions 10 the text is
            // "3/10".
            String answersPrefix = (score != null ? score.getCorrectAnswers() : noAnswers) + "/";
            answersText = answersPrefix + totalQuestions;
        } else {
            answersText = null;
        }
        // With only bit 1 set, the name view is skipped and only the answer text is rewritten.
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.userNameView, userName);
        }
        if (answersChanged != 0L) {
            TextViewBindingAdapter.setText(this.correctAnswersView, answersText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // bits.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with the all bit.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 17 is the id setScore reports and 19 the one setTotalQuestions reports; any other id is
        // rejected with false.
        if (variableId == 17) {
            setScore((Score) variable);
            return true;
        }
        if (variableId == 19) {
            setTotalQuestions((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Returns false for every field change, so nothing here triggers a rebind through that
        // path.
        return false;
    }

    @Override
    public final void setScore(Score score) {
        // The value is stored before the bit is set; notifying and requesting the rebind happen
        // outside the lock.
        this.score = score;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void setTotalQuestions(Integer num) {
        this.totalQuestions = num;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }
}
