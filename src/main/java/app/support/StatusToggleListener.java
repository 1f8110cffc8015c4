package app.support;

import android.view.View;
import android.widget.LinearLayout;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.gopay.status.GoPayStatusActivity;
import com.midtrans.sdk.uikit.widgets.DefaultTextView;

/**
 * Expands or collapses the details layout on each click.
 */
public final class StatusToggleListener implements View.OnClickListener {
    public final GoPayStatusActivity activity;
    public final LinearLayout layout;
    public final DefaultTextView textView;

    public StatusToggleListener(GoPayStatusActivity goPayStatusActivity, DefaultTextView defaultTextView, LinearLayout linearLayout) {
        this.activity = goPayStatusActivity;
        this.textView = defaultTextView;
        this.layout = linearLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        GoPayStatusActivity goPayStatusActivity = this.activity;
        // The flipped flag is stored on the activity, so the state survives across clicks.
        boolean expanded = !goPayStatusActivity.B;
        goPayStatusActivity.B = expanded;
        // When true, the chevron points up and the layout is VISIBLE. When false, the chevron
        // points down and the layout is GONE, which also releases its space.
        if (expanded) {
            this.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_up, 0);
            this.layout.setVisibility(View.VISIBLE);
            return;
        }
        this.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_down, 0);
        this.layout.setVisibility(View.GONE);
    }
}
