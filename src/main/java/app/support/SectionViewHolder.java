/*
 * Holds a section title and a horizontal RecyclerView, and gives the list a spacing decoration
 * sized from the auth_dimen_4dp dimension.
 */
package app.support;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.GoPlay;

import im.ene.toro.R;

public final class SectionViewHolder extends BaseViewHolder {
	
	public final TextView title;
	public final RecyclerView horizontalList;
	
	public SectionViewHolder(View itemView){
		super(itemView, itemView);
		this.title = itemView.findViewById(R.id.title);
		this.horizontalList = itemView.findViewById(com.telvazo.android.R.id.hlist);
		
		Context context = GoPlay.Companion.getAppInstance();
		// Adding 0.5 before the int cast rounds the pixel size to the nearest value, e.g. 10.5
		// becomes 11.
		int spacing = (int) (context.getResources().getDimension(com.telvazo.android.R.dimen.auth_dimen_4dp) + 0.5f);
		this.horizontalList.addItemDecoration(new SpacingItemDecoration(spacing));
	}
}
