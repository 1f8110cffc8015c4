// Small replacement for ChipView (not served): shows the adapter's chips in wrapping rows, laid
// out by flexbox's FlexboxLayout.
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Chips set with no adapter wait in a pending list until one is attached; refresh rebuilds all
 * chip views in wrapping rows, with gap c after each but the last, f below.
 */
public class ChipView extends FlexboxLayout {
    private ChipViewAdapter adapter;
    private final List<Object> pendingChips = new ArrayList<>();

    public ChipView(Context context) {
        this(context, null);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public ChipViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ChipViewAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.attach(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
            if (!pendingChips.isEmpty()) {
                adapter.setChipList(new ArrayList<>(pendingChips));
                pendingChips.clear();
            }
        }
        refresh();
    }

    public List<Object> getChipList() {
        return adapter != null ? adapter.getChipList() : pendingChips;
    }

    public void setChipList(List<?> chips) {
        if (adapter != null) {
            adapter.setChipList(chips);
        } else {
            pendingChips.clear();
            if (chips != null) {
                pendingChips.addAll(chips);
            }
        }
    }

    public void refresh() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getChipList().size();
        for (int position = 0; position < count; position++) {
            View chip = adapter.getView(this, position);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, position < count - 1 ? adapter.c : 0, adapter.f);
            addView(chip, params);
        }
    }
}
