/*
 * Holds the views of one answered-choice row and inflates it from layout_choice_answered_button,
 * leaving it to a concrete subclass to push a choice into those views through bindChoice.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.data.model.socket.AnsweredQuestionChoice;

/**
 * This is the data-binding base for one answered choice row, holding its root layout, label and
 * votes progress bar.
 */
public abstract class AnsweredChoiceBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    /**
     * Starts null; nothing in this class assigns it.
     */
    public AnsweredQuestionChoice choice;
    public final ConstraintLayout rootLayout;
    public final TextView label;
    public final ProgressBar progressBar;

    static {
        DEFAULT_ID = 0;
    }

    public AnsweredChoiceBinding(Object binding, View root, ConstraintLayout rootLayout, TextView label, ProgressBar progressBar) {
        // The last argument is the count of observable fields the binding tracks, and zero means
        // none are watched for change notification.
        super(binding, root, 0);
        this.rootLayout = rootLayout;
        this.label = label;
        this.progressBar = progressBar;
    }

    /**
     * When attachToParent is false, parent only supplies layout params and the caller must add the
     * inflated root to a view group itself.
     */
    public static AnsweredChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_choice_answered_button, parent, attachToParent);
    }

    public abstract void bindChoice(AnsweredQuestionChoice choice);
}
