/*
 * Binds the question layout to the view fields ContentListBinding declares and fills two of its
 * text views from a QuestionModel. The constructor looks each view up by id and passes it to the
 * parent. setViewState sets the texts directly, while the data binding hooks accept no variable
 * and execute nothing.
 */
package app.support;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.telvazo.live.legacy.R;

import support.QuestionModel;

/** Data binding of the fragment_live_stream_question layout: the views ContentListBinding names. */
public final class LiveStreamQuestionBinding extends ContentListBinding {
    public LiveStreamQuestionBinding(View root, DataBindingComponent component) {
        // The views go to the parent constructor in a fixed order, so the parent's parameter order
        // decides which field each one lands in.
        super(component, root, root.findViewById(R.id.loading_overlay), root.findViewById(R.id.container),
                root.findViewById(R.id.list_view), root.findViewById(R.id.label),
                root.findViewById(R.id.list_marquee), root.findViewById(R.id.question_panel), root.findViewById(R.id.question_text),
                root.findViewById(R.id.title_marquee), root.findViewById(R.id.duration_text), root.findViewById(R.id.timer_marquee));
        setRootTag(root);
    }

    @Override
    public void setViewState(QuestionModel value) {
        // Stores the model even when it is null; a null model then sets both texts to null,
        // clearing them.
        viewState = value;
        // The layout shows the state's info line and question text.
        errorText.setText(value != null ? value.getQuestion() : null);
        counterText.setText(value != null ? value.getInfo() : null);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
