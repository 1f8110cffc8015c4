/*
 * A clickable text span for a mission header. A tap opens WebActivity with the presenter's
 * learn-more URL and the join-campaign string as its title. The span is drawn without an
 * underline, in a color resource taken from the binding's context.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telvazo.android.R;
import com.telvazo.android.common.web.WebActivity;

public final class JoinCampaignSpan extends ClickableSpan {
    public final MissionHeaderItem presenter;
    public final MissionHeaderBinding binding;

    public JoinCampaignSpan(MissionHeaderItem missionHeaderItem, MissionHeaderBinding missionHeaderBinding) {
        this.presenter = missionHeaderItem;
        this.binding = missionHeaderBinding;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        MissionHeaderItem presenter = this.presenter;
        // The context comes from the tapped view, and the activity is started from that context.
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("INTENT_WEB_URL", presenter.learnMoreUrl);
        // Both extra keys are plain literals, so the receiving screen has to read them under
        // exactly these names.
        intent.putExtra("INTENT_WEB_TITLE", context.getString(R.string.join_campaign));
        context.startActivity(intent);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        // The superclass call first applies the link color and an underline, and the two lines
        // after it override both.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setColor(ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.goplay_pink));
    }
}
