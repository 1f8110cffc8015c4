/*
 * Shows past search queries as rounded chips and passes a tapped query back to the caller.
 * swapHistoryList stores the string list and gives the chip view one tag per string. onLayout
 * later looks up each chip's text by position in that same list, so the two must stay in step. All
 * sizes are given in dp and converted to pixels for the current screen at construction.
 */
package com.telvazo.android.presentation.home.adapter.adaptermodel;

import app.support.TextSource;
import app.support.ViewFinder2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.telvazo.android.R;
import com.telvazo.common.views.ChipViewTag;
import com.plumillonforge.android.chipview.ChipViewAdapter;

import java.util.ArrayList;

public final class SearchHistoryAdapter extends ChipViewAdapter {
    public final Function1<String, Unit> onClickQueryItem;

    @SuppressWarnings("unchecked")
    public SearchHistoryAdapter(Context context, Function1<? super String, Unit> onClickQueryItem) {
        super(context);
        // The cast is unchecked, but a function that accepts any supertype of String can always be
        // called with a String, so invoking it with a query works.
        this.onClickQueryItem = (Function1<String, Unit>) onClickQueryItem;
        // The list starts empty so getSearchHistoryCount returns 0 and onLayout has a list to read
        // before the first swap.
        searchHistoryList = new ArrayList<>();
        setChipCornerRadius((int) ViewFinder2.dpToPx(context, 18));
        setChipSpacing((int) ViewFinder2.dpToPx(context, 12));
        setLineSpacing((int) ViewFinder2.dpToPx(context, 12));
        setChipTextSize(14);
    }

    @Override
    public int getBackgroundColor(int position) {
        // Normal and selected chips use the same colour, so selecting a chip changes nothing
        // visually.
        return Color.parseColor("#333434");
    }

    @Override
    public int getBackgroundColorSelected(int position) {
        return Color.parseColor("#333434");
    }

    @Override
    public int getBackgroundRes(int position) {
        return R.drawable.search_history_item_btn_bg;
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.layout_chipview;
    }

    public ArrayList<String> searchHistoryList;

    public final int getSearchHistoryCount() {
        return searchHistoryList.size();
    }

    @Override
    public void onLayout(View child, int position) {
        if (child != null) {
            // Relies on the chip layout having a TextView with id text1; without one, the calls
            // below would throw.
            TextView tvTextView = child.findViewById(android.R.id.text1);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    (int) ViewFinder2.dpToPx(getContext(), 36)
            );
            layoutParams.gravity = Gravity.CENTER;
            tvTextView.setGravity(Gravity.CENTER);
            tvTextView.setLayoutParams(layoutParams);
            tvTextView.setPadding(
                    (int) ViewFinder2.dpToPx(getContext(), 18),
                    0,
                    (int) ViewFinder2.dpToPx(getContext(), 18),
                    0
            );
            tvTextView.setTypeface(ResourcesCompat.getFont(
                    getContext(),
                    R.font.maisonneue_app_bold
            ));

            // The position must be valid in searchHistoryList, which holds as long as the chip
            // list was built from it in swapHistoryList.
            String query = searchHistoryList.get(position);
            tvTextView.setText(query);
            // The query is captured when the chip is laid out, so a tap reports that chip's own
            // text.
            tvTextView.setOnClickListener(view -> onClickQueryItem.invoke(query));
        }
    }

    public final void swapHistoryList(ArrayList<String> newList) {
        // The list is kept by reference, so later changes the caller makes to it show up in
        // onLayout.
        searchHistoryList = newList;
        // The chip list is sized to the input up front; an empty input gives an empty chip list.
        ArrayList<TextSource> chipList = new ArrayList<>(newList.size());
        for (String item : newList) {
            chipList.add(new ChipViewTag(item));
        }
        setChipList(chipList);
    }
}
