/*
 * Click listener that forwards every click to the held activity's N method; the clicked view
 * itself is never examined.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.activities.BaseActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        this.activity.N();
    }
}
