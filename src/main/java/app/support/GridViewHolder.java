/*
 * Holds a titled grid section: it finds the grid RecyclerView and the title in the item view, and
 * adds spacing between grid items taken from a 2dp dimension rounded to whole pixels.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.GoPlay;
import com.telvazo.android.R;

public final class GridViewHolder extends BindableViewHolder {
    public final RecyclerView recyclerView;
    public final TextView title;

    public GridViewHolder(View itemView) {
        super(itemView, itemView);
        this.recyclerView = (RecyclerView) itemView.findViewById(R.id.gridList);

        // GoPlay.instance must already be set when a holder is built, because its resources are
        // read straight away.
        GoPlay app = GoPlay.instance;
        // getDimension gives a float pixel value for the screen density. For example, 2dp at
        // density 2.75 gives 5.5, which the rounding below turns into 6.
        float dimen = app.getResources().getDimension(R.dimen.auth_dimen_2dp);
        // Adding 0.5 before the cast rounds to the nearest integer: 3.5 gives 4, and
        // 2.25 gives 2.
        int spacing = (int) (dimen + 0.5f);

        this.recyclerView.addItemDecoration(new GridSpacingDecoration(spacing));
        // The title id comes from the toro library's R class, not the app's, so the item layout
        // must use that id.
        this.title = (TextView) itemView.findViewById(im.ene.toro.R.id.title);
    }
}
