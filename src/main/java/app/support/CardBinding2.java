/*
 * Data-binding holder whose final fields keep the layout's ConstraintLayout container and its text
 * label, set once in the constructor.
 */
package app.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding2 extends ViewDataBinding {
    public final ConstraintLayout container;
    public final AppCompatTextView label;

    public CardBinding2(Object obj, View view, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView) {
        // The 0 tells ViewDataBinding that there are no observable local fields to track.
        super(obj, view, 0);
        this.container = constraintLayout;
        this.label = appCompatTextView;
    }
}
