// Small replacement for ChipsLayoutManager (not served): chips laid out in wrapping rows, handed
// on to flexbox's FlexboxLayoutManager.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

public class ChipsLayoutManager extends FlexboxLayoutManager {
    public static final int HORIZONTAL = 1;
    /** Spreads the free space of each row between its chips. */
    public static final int STRATEGY_FILL_VIEW = 4;

    private boolean scrollingEnabled = true;

    ChipsLayoutManager(Context context) {
        super(context, FlexDirection.ROW, FlexWrap.WRAP);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollingEnabled && super.canScrollHorizontally();
    }

    /** Chip views come with the list's own layout params; flexbox lays out only its own. */
    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new FlexboxLayoutManager.LayoutParams(lp);
    }

    /** Gives the gravity of the chip at a position within its row. */
    public interface GravityResolver {
        int getItemGravity(int position);
    }

    public static final class Builder {
        private final Context context;
        private int childGravity = Gravity.CENTER_VERTICAL;
        private GravityResolver gravityResolver;
        private boolean scrollingEnabled = true;
        private int orientation = HORIZONTAL;
        private int rowStrategy;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setChildGravity(int gravity) {
            this.childGravity = gravity;
            return this;
        }

        public Builder setGravityResolver(GravityResolver resolver) {
            this.gravityResolver = resolver;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            this.scrollingEnabled = enabled;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setRowStrategy(int strategy) {
            this.rowStrategy = strategy;
            return this;
        }

        public ChipsLayoutManager build() {
            ChipsLayoutManager manager = new ChipsLayoutManager(context);
            manager.setFlexDirection(orientation == HORIZONTAL ? FlexDirection.ROW : FlexDirection.COLUMN);
            manager.scrollingEnabled = scrollingEnabled;
            int vertical = childGravity & Gravity.VERTICAL_GRAVITY_MASK;
            manager.setAlignItems(vertical == Gravity.TOP ? AlignItems.FLEX_START
                    : vertical == Gravity.BOTTOM ? AlignItems.FLEX_END : AlignItems.CENTER);
            // The resolver is asked only once, for position 0, when the manager is built, and that
            // gravity then sets the justification of every row. The library's ChipsLayoutManager
            // asks the resolver for each item's position.
            int gravity = gravityResolver != null ? gravityResolver.getItemGravity(0) : childGravity;
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (rowStrategy == STRATEGY_FILL_VIEW) {
                manager.setJustifyContent(JustifyContent.SPACE_AROUND);
            } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
                manager.setJustifyContent(JustifyContent.CENTER);
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                manager.setJustifyContent(JustifyContent.FLEX_END);
            } else {
                manager.setJustifyContent(JustifyContent.FLEX_START);
            }
            return manager;
        }
    }
}
