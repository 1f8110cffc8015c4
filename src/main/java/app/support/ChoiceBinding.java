/*
 * Base data binding for one question choice button: it keeps the row's root constraint layout and
 * label, and a choice field that ChoiceClickListener reads on each click. inflate builds it from
 * layout_choice_button through DataBindingUtil, attaching it to the parent only when asked;
 * subclasses show a choice through bindChoice.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.data.model.socket.QuestionChoice;

/** The data-binding base for one question choice row of the layout_choice_button layout. */
public abstract class ChoiceBinding extends ViewDataBinding {
    /**
     * Null until a choice is set; a click on the row then does nothing.
     */
    public QuestionChoice choice;
    public final ConstraintLayout rootLayout;
    public final TextView label;

    public ChoiceBinding(Object binding, View root, ConstraintLayout rootLayout, TextView label) {
        super(binding, root, 0);
        this.rootLayout = rootLayout;
        this.label = label;
    }

    public static ChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_choice_button, parent, attachToParent);
    }

    /** Implementations receive the choice that this row's views should show. */
    public abstract void bindChoice(QuestionChoice choice);
}
