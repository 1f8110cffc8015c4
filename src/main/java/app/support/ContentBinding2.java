/*
 * Abstract data-binding base holding direct references to a content view, primary and secondary
 * buttons, and title and subtitle text views, so callers reach them without view lookups.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ContentBinding2 extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final View contentView;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final TextView titleView;
    public final TextView subtitleView;

    public ContentBinding2(
            Object dataBind,
            View view,
            View contentView,
            MaterialButton primaryButton,
            MaterialButton secondaryButton,
            TextView titleView,
            TextView subtitleView
    ) {
        // DEFAULT_ID is passed as the observed local field count, so this binding watches no
        // observable fields of its own.
        super(dataBind, view, DEFAULT_ID);
        this.contentView = contentView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
