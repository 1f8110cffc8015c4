package app.support;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.support.fx1;

/**
 * The holder keeps a second view beside the item view. The state field starts empty.
 */
public class BindableViewHolder extends RecyclerView.ViewHolder {
    public final View hostView;
    public ObservableField<ItemVisibilityState> state = new ObservableField<>();

    public BindableViewHolder(View itemView, View hostView) {
        super(itemView);
        fx1.f(itemView, "itemView");
        this.hostView = hostView;
    }
}
