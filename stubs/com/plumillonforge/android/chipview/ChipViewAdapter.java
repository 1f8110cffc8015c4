// Small replacement for ChipView (not served): builds the view of each chip. Subclasses override
// the short hook names (a, b, c, e, f) or the long ones; each long one defaults to its short one.
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.support.TextSource;

import java.util.ArrayList;
import java.util.List;

public abstract class ChipViewAdapter {
    /** The context views are built in. */
    public Context a;
    /** Space between chips in a row, in pixels. */
    public int c;
    /** Space between rows, in pixels. */
    public int f;

    private int chipCornerRadius;
    private int chipTextSize;
    private final List<Object> chipList = new ArrayList<>();
    private ChipView owner;

    public ChipViewAdapter(Context context) {
        this(context, null);
    }

    public ChipViewAdapter(Context context, AttributeSet attrs) {
        this.a = context;
    }

    public Context getContext() {
        return a;
    }

    /** Layout of a chip; it shows the chip text in android.R.id.text1. 0 gives a plain text view. */
    public int e() {
        return 0;
    }

    public int getLayoutRes(int position) {
        return e();
    }

    /** Background colour of a chip. */
    public int a(int position) {
        return 0;
    }

    public int getBackgroundColor(int position) {
        return a(position);
    }

    /** Background colour of a selected chip. */
    public int b(int position) {
        return 0;
    }

    public int getBackgroundColorSelected(int position) {
        return b(position);
    }

    /** Background drawable of a chip; 0 gives a rounded shape in the background colour. */
    public int c(int position) {
        return 0;
    }

    public int getBackgroundRes(int position) {
        return c(position);
    }

    /** The chip at a position. */
    public Object d(int position) {
        return chipList.get(position);
    }

    /** Last touch to a chip's view after it is built. */
    public void f(int position, View view) {
    }

    public void onLayout(View view, int position) {
        f(position, view);
    }

    public List<Object> getChipList() {
        return chipList;
    }

    public void setChipList(List<?> chips) {
        chipList.clear();
        if (chips != null) {
            chipList.addAll(chips);
        }
        refresh();
    }

    public void setChipCornerRadius(int radius) {
        chipCornerRadius = radius;
        refresh();
    }

    public void setChipSpacing(int spacing) {
        c = spacing;
        refresh();
    }

    public void setLineSpacing(int spacing) {
        f = spacing;
        refresh();
    }

    /** Chip text size in sp; 0 keeps the layout's size. */
    public void setChipTextSize(int sizeSp) {
        chipTextSize = sizeSp;
        refresh();
    }

    void attach(ChipView view) {
        owner = view;
    }

    private void refresh() {
        if (owner != null) {
            owner.refresh();
        }
    }

    View getView(ViewGroup parent, int position) {
        Object chip = d(position);
        int layout = getLayoutRes(position);
        View view = layout != 0
                ? LayoutInflater.from(a).inflate(layout, parent, false)
                : new TextView(a);
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.text1);
        if (text != null) {
            text.setText(chip instanceof TextSource ? ((TextSource) chip).getText() : String.valueOf(chip));
            if (chipTextSize > 0) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, chipTextSize);
            }
        }
        int background = getBackgroundRes(position);
        if (background != 0) {
            view.setBackgroundResource(background);
        } else {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(getBackgroundColor(position));
            shape.setCornerRadius(chipCornerRadius);
            view.setBackground(shape);
        }
        onLayout(view, position);
        return view;
    }
}
