/*
 * View holder for a titled horizontal list. It looks up the title text and the nested RecyclerView
 * once, and gives the list a spacing decoration sized from a dimension resource.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.GoPlay;

import app.support.Intrinsics;
import im.ene.toro.R;

public final class HorizontalListViewHolder2 extends BindableViewHolder {
    public final TextView title;
    public final RecyclerView horizontalList;

    public HorizontalListViewHolder2(View itemView) {
        super(itemView, itemView);
        // Both views are found once here, so binding code reads the fields instead of searching
        // the view tree.
        View findViewById = itemView.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.title)");
        this.title = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(com.telvazo.android.R.id.hlist);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.hlist)");
        this.horizontalList = (RecyclerView) findViewById2;
        GoPlay goPlay = GoPlay.instance;
        // Takes the dimension, already in pixels, and adds 0.5f so the int cast rounds to nearest:
        // 6.4 gives 6.4 + 0.5 = 6.9, cast to 6.
        int px = (int) (GoPlay.AppHolder.getInstance2().getResources().getDimension(com.telvazo.android.R.dimen.auth_dimen_4dp) + 0.5f);
        // Because it is added in the constructor, the decoration is attached once per holder, not
        // on every bind, so the spacing does not build up.
        this.horizontalList.addItemDecoration(new SpacingItemDecoration(px));
    }
}
