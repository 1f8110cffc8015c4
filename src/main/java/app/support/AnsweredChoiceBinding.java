package app.support;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telvazo.live.legacy.data.model.socket.AnsweredQuestionChoice;

/**
 * This is the data-binding base for one answered choice row, holding its root layout, title and
 * votes progress bar.
 */
public abstract class AnsweredChoiceBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public AnsweredQuestionChoice choice;
    public final ConstraintLayout rootLayout;
    public final TextView title;
    public final ProgressBar votesProgressBar;

    static {
        DEFAULT_ID = 0;
    }

    public AnsweredChoiceBinding(Object binding, View root, ConstraintLayout rootLayout, TextView title, ProgressBar votesProgressBar) {
        super(binding, root, 0);
        this.rootLayout = rootLayout;
        this.title = title;
        this.votesProgressBar = votesProgressBar;
    }

    /**
     * Implementations receive the choice that this row's views should show.
     */
    public abstract void bindChoice(AnsweredQuestionChoice choice);
}
