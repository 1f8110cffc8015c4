/*
 * View holder for a header row that looks up its horizontal RecyclerView and its title TextView in
 * the row view once, when it is built.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;

public final class ListHeaderViewHolder extends BaseViewHolder {

    public final RecyclerView horizontalList;

    public final TextView titleView;

    public ListHeaderViewHolder(View view) {
        super(view, view);
        View findViewById = view.findViewById(R.id.hlist);
        this.horizontalList = (RecyclerView) findViewById;
        // The title id comes from the toro library's R class, not the app's, so the row layout
        // must use that id for titleView to be found.
        View findViewById2 = view.findViewById(im.ene.toro.R.id.title);
        this.titleView = (TextView) findViewById2;
    }
}
