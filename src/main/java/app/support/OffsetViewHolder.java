/*
 * View holder that binds its root view to a LayoutButtonBinding holding the offset button.
 */
package app.support;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;

public final class OffsetViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final LayoutButtonBinding binding;

    public OffsetViewHolder(View view) {
        super(view);
        int id = R.id.offset_button;
        // A missing button throws NullPointerException naming the id's resource. The root view
        // must be a LinearLayout, or the cast fails.
        Button button = (Button) ViewBindingHelpers.findChildViewById(id, view);
        if (button != null) {
            this.binding = new LayoutButtonBinding((LinearLayout) view, button);
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
