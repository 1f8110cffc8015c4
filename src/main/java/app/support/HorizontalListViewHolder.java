/*
 * Holds a horizontal RecyclerView (id hlist) and a title TextView, both looked up once when the
 * holder is built; a field stays null if the row layout lacks that id.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;

public final class HorizontalListViewHolder extends BindableViewHolder {
    public final RecyclerView horizontalList;
    public final TextView titleView;

    public HorizontalListViewHolder(View view) {
        super(view, view);
        this.horizontalList = (RecyclerView) view.findViewById(R.id.hlist);
        this.titleView = (TextView) view.findViewById(im.ene.toro.R.id.title);
    }
}
