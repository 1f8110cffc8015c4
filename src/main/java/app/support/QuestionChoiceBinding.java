package app.support;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.telvazo.live.legacy.data.model.socket.QuestionChoice;

public final class QuestionChoiceBinding extends ChoiceBinding {
    /**
     * Bit 0x1 is set by bindChoice and bit 0x2 by invalidateAll(). Starting at -1 marks every bit dirty, so the
     * first b() binds the text.
     */
    public long dirtyFlags = -1L;

    public QuestionChoiceBinding(final View view, final DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
    }

    private QuestionChoiceBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        super(component, view, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        view.setTag(R.id.dataBinding, (Object)this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared together under the lock, so a bindChoice racing with this call
        // is kept for the next pass. The view work happens outside the lock.
        synchronized (QuestionChoiceBinding.this) {
            dirtyFlags = QuestionChoiceBinding.this.dirtyFlags;
            QuestionChoiceBinding.this.dirtyFlags = 0L;
        }
        String choiceText = null;
        final QuestionChoice mQuestionChoice = QuestionChoiceBinding.this.choice;
        final long choiceDirty = dirtyFlags & 0x3L;
        // Either dirty bit refreshes the text. A null choice writes null text.
        if (choiceDirty != 0x0L && mQuestionChoice != null) {
            choiceText = mQuestionChoice.getChoiceText();
        }
        if (choiceDirty != 0x0L) {
            TextViewUtils.setTextIfChanged(QuestionChoiceBinding.this.label, choiceText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (QuestionChoiceBinding.this) {
            return QuestionChoiceBinding.this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (QuestionChoiceBinding.this) {
            QuestionChoiceBinding.this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The choice is the layout's only variable; 15 is the id bindChoice notifies.
        if (variableId == 15) {
            bindChoice((QuestionChoice) variable);
            return true;
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    @Override
    public final void bindChoice(final QuestionChoice mQuestionChoice) {
        this.choice = mQuestionChoice;
        synchronized (QuestionChoiceBinding.this) {
            final long dirtyFlags = QuestionChoiceBinding.this.dirtyFlags;
            QuestionChoiceBinding.this.dirtyFlags = (0x1L | dirtyFlags);
        }
        notifyPropertyChanged(15);
        requestRebind();
    }
}
