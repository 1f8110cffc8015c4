/*
 * Adds views to the wrapped RecyclerView layout manager through addDisappearingView instead of the
 * normal add.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DisappearingViewHelper extends LayoutManagerHolder {
    public DisappearingViewHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public final void addView(View view) {
        this.layoutManager.addDisappearingView(view);
    }
}
