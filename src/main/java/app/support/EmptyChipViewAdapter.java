/*
 * Chip view adapter that supplies nothing. Each overridden int query returns 0 whatever argument
 * it gets, and f ignores the position and view it is given. The constructor only passes context
 * and attributes to ChipViewAdapter.
 */
package app.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.plumillonforge.android.chipview.ChipViewAdapter;

public final class EmptyChipViewAdapter extends ChipViewAdapter {
    public EmptyChipViewAdapter(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final int e() {
        return 0;
    }

    @Override
    public final int a(int position) {
        return 0;
    }

    @Override
    public final void f(int position, View view) {
    }

    @Override
    public final int b(int i) {
        return 0;
    }

    @Override
    public final int c(int i) {
        return 0;
    }
}
