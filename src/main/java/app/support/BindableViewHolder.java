/*
 * RecyclerView holder that keeps a second host view next to its item view, plus an observable
 * visibility state that data-binding observers can watch.
 */
package app.support;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.support.Intrinsics;

public class BindableViewHolder extends RecyclerView.ViewHolder {
    public final View hostView;
    public ObservableField<ItemVisibilityState> state = new ObservableField<>();

    public BindableViewHolder(View itemView, View hostView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        this.hostView = hostView;
    }
}
