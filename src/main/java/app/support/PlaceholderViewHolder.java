/*
 * RecyclerView holder that only wraps the given view and binds nothing to it. DEFAULT_VALUE is a
 * constant 0.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
