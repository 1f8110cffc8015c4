/*
 * Gives typed access to six views of a question layout and carries one mutable viewState slot.
 * bind looks up container, label, list marquee, question text, timer marquee and title marquee in
 * that order. It stops at the first one that is missing and names it in a NullPointerException,
 * and builds the binding only when all six are found. viewState is neither final nor set by bind.
 * It starts null and changes only through setViewState or direct assignment.
 */
package app.support;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the fragment_live_stream_question layout. */
public final class LayoutContentListBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View container;

    @NonNull
    public final TextView label;

    @NonNull
    public final View listMarquee;

    @NonNull
    public final TextView questionText;

    @NonNull
    public final TextView timerMarquee;

    @NonNull
    public final ProgressBar titleMarquee;

    private LayoutContentListBinding(@NonNull View rootView, @NonNull View container,
            @NonNull TextView label, @NonNull View listMarquee, @NonNull TextView questionText,
            @NonNull TextView timerMarquee, @NonNull ProgressBar titleMarquee) {
        this.rootView = rootView;
        this.container = container;
        this.label = label;
        this.listMarquee = listMarquee;
        this.questionText = questionText;
        this.timerMarquee = timerMarquee;
        this.titleMarquee = titleMarquee;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Question state shown by the list; set by the question screen's observers. */
    public Object viewState;
    
    /**
     * This only stores the value; nothing here updates the views, so whatever displays the state
     * has to read viewState itself.
     */
    public void setViewState(Object viewState) {
        this.viewState = viewState;
    }

    @NonNull
    public static LayoutContentListBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the missing view's ID,
        // so the later steps are skipped.
        missingId: {
            id = R.id.container;
            View container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }
            id = R.id.list_marquee;
            View listMarquee = rootView.findViewById(id);
            if (listMarquee == null) {
                break missingId;
            }
            id = R.id.question_text;
            TextView questionText = rootView.findViewById(id);
            if (questionText == null) {
                break missingId;
            }
            id = R.id.timer_marquee;
            TextView timerMarquee = rootView.findViewById(id);
            if (timerMarquee == null) {
                break missingId;
            }
            id = R.id.title_marquee;
            // title_marquee is assigned to a ProgressBar. findViewById's generic result is cast to
            // that type, so a view of another class under this ID throws ClassCastException here
            // rather than a NullPointerException.
            ProgressBar titleMarquee = rootView.findViewById(id);
            if (titleMarquee == null) {
                break missingId;
            }
            // The binding is created only when every lookup above has found a view, so all of its
            // final fields are non-null.
            return new LayoutContentListBinding(rootView, container, label, listMarquee,
                    questionText, timerMarquee, titleMarquee);
        }
        // Only the first missing ID is reported, even if later views are absent too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
