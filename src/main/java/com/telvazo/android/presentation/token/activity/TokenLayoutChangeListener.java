/*
 * Builds the token screen's list only after the host view has been laid out, so the header adapter
 * can be created with the view's measured height. It then chains the header, token history and
 * empty-state adapters into the activity's ConcatAdapter. It attaches the activity's history
 * load-state listener to the history adapter. Finally it sets the combined adapter and a vertical
 * LinearLayoutManager on the binding's RecyclerView.
 */
package com.telvazo.android.presentation.token.activity;

import kotlin.jvm.internal.Intrinsics;
import support.TokenActivityBinding;
import app.support.TokenHowToClickListener;

import android.view.View;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class TokenLayoutChangeListener implements View.OnLayoutChangeListener {

    public final TokenActivity activity;

    // Runs once after the first layout so the header can be sized to the view's height.
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Removing the listener before doing any work keeps later layout passes from adding the
        // same adapters to the ConcatAdapter a second time.
        view.removeOnLayoutChangeListener(this);
        int height = view.getHeight();
        TokenActivity tokenActivity = this.activity;
        tokenActivity.headerAdapter = new HeaderAdapter(height, new TokenHowToClickListener(tokenActivity));
        TokenActivity tokenActivity2 = this.activity;
        ConcatAdapter concatAdapter = tokenActivity2.concatAdapter;
        HeaderAdapter headerAdapter = tokenActivity2.headerAdapter;
        // The order of the addAdapter calls sets the order of sections in the list: header at the
        // top, then history rows, then the empty-state item.
        if (headerAdapter != null) {
            concatAdapter.addAdapter(headerAdapter);
            concatAdapter.addAdapter(this.activity.tokenHistoryAdapter);
            concatAdapter.addAdapter(this.activity.emptyStateAdapter);
            this.activity.tokenHistoryAdapter.addLoadStateListener(this.activity.getHistoryLoadStateListener());
            TokenActivity tokenActivity3 = this.activity;
            TokenActivityBinding tokenActivityBinding = tokenActivity3.binding;
            if (tokenActivityBinding != null) {
                RecyclerView recyclerView = tokenActivityBinding.recyclerView;
                recyclerView.setAdapter(tokenActivity3.concatAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
                return;
            }
            // A null binding ends in Kotlin's uninitialized-property exception rather than being
            // skipped, so the activity must have inflated its binding before this layout pass.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
        throw null;
    }

    public TokenLayoutChangeListener(TokenActivity tokenActivity) {
        this.activity = tokenActivity;
    }
}
