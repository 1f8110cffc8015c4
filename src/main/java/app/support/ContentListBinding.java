/*
 * An abstract data binding for the fragment_live_stream_question layout. It stores ten views
 * passed to its constructor and a nullable QuestionModel view state. A subclass must implement
 * setViewState. The static bind casts the generic binding result for a given view to this type.
 */
package app.support;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.live.legacy.R;

import support.QuestionModel;

public abstract class ContentListBinding extends ViewDataBinding {

    /**
     * This is assigned in a static block rather than inline, so it is not a compile-time constant
     * and reads of it are not inlined into other classes.
     */
    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }

    @NonNull
    public final View loadingOverlay;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout errorContainer;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView counterText;

    /**
     * Stays null until something assigns it, so any code that reads it must allow for no model.
     */
    @Nullable
    public QuestionModel viewState;

    public ContentListBinding(Object _bindingComponent, View _root, View loadingOverlay,
       ConstraintLayout container, RecyclerView listView, TextView titleText, AppCompatImageView icon,
       ConstraintLayout errorContainer, TextView errorText, ProgressBar progress, TextView durationText,
       TextView counterText) {
      // The final 0 is ViewDataBinding's count of observable local fields, so this binding tracks
      // none.
      super(_bindingComponent, _root, 0);
         this.loadingOverlay = loadingOverlay;
         this.container = container;
         this.listView = listView;
         this.titleText = titleText;
         this.icon = icon;
         this.errorContainer = errorContainer;
         this.errorText = errorText;
         this.progress = progress;
         this.durationText = durationText;
         this.counterText = counterText;
   }

public static ContentListBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default binding component for
    // fragment_live_stream_question. The cast means a binding of any other class for that view
    // throws ClassCastException.
    return (ContentListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_live_stream_question);
}

public abstract void setViewState(@Nullable QuestionModel value);
}
