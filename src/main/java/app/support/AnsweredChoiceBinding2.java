/*
 * Binds an answered question choice to a layout holding a root, two text views and a progress bar,
 * tracking pending work in a long of dirty bits guarded by the instance lock. bindChoice and
 * setVariable set bit 1 and invalidateAll sets the value to 2. Each of them then requests a
 * rebind. executeBindings later takes and clears the bits, and writes text only when one of those
 * two bits was set. The progress bar is passed to the base class but executeBindings never writes
 * to it.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.data.model.socket.AnsweredQuestionChoice;

public final class AnsweredChoiceBinding2
extends AnsweredChoiceBinding {
    /**
     * Maps the progress bar's id to slot 3 of the array that mapBindings fills, which the private
     * constructor casts to ProgressBar; slots 0 to 2 hold the root and the two text views.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    public final TextView percentText;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.answer_percentage_pbar, 3);
    }

    public AnsweredChoiceBinding2(View view, DataBindingComponent dataBindingComponent) {
        // Four slots are requested, matching the indexes 0 to 3 that the private constructor
        // reads.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, viewIdMap));
    }

    private AnsweredChoiceBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        super(dataBindingComponent, view, (ConstraintLayout)objectArray[0], (TextView)objectArray[2], (ProgressBar)objectArray[3]);
        // The all-bits value is replaced by 2 when invalidateAll() runs at the end of the constructor.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        this.percentText = (TextView)objectArray[1];
        this.percentText.setTag(null);
        // Registers this binding on the root view under the data binding tag id.
        view.setTag(androidx.databinding.library.R.id.dataBinding, (Object)this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a bindChoice that arrives during
            // the update sets fresh bits and requests another pass rather than being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AnsweredQuestionChoice answeredQuestionChoice = this.choice;
        String value = null;
        // Mask 3 covers bit 1 from bindChoice and bit 2 from invalidateAll. For example, flags 2
        // after construction gives 2, so text is written even before any choice is set.
        long changedFlags = flags & 3L;
        int count = 0;
        String choiceText = null;
        if (changedFlags != 0L) {
            // With a null choice the count stays 0, so the strings written are "0" and null.
            if (answeredQuestionChoice != null) {
                value = answeredQuestionChoice.getChoiceText();
                count = answeredQuestionChoice.getNumAnswerTakers();
            }
            String countText = Integer.toString(count);
            choiceText = value;
            value = countText;
        }
        if (changedFlags != 0L) {
            TextViewUtils.setTextIfChanged(this.label, value);
            TextViewUtils.setTextIfChanged(this.percentText, choiceText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The choice is the layout's only variable; 2 is the id bindChoice notifies.
        if (variableId == 2) {
            bindChoice((AnsweredQuestionChoice) variable);
            return true;
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object source, int fieldId) {
        return false;
    }

    @Override
    public final void bindChoice(AnsweredQuestionChoice answeredQuestionChoice) {
        this.choice = answeredQuestionChoice;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(2);
        requestRebind();
    }
}
