/*
 * Abstract base for a tooltip. It holds its context, a TooltipStyle built from that context,
 * optional title and subtitle text views, and an action icon view that is created up front and
 * given a fixed id.
 */
package app.support;

import android.content.Context;
import android.view.View;

import com.obvaria.asphalt.aloha.R;
import com.obvaria.asphalt.aloha.icon.AlohaIconView;
import com.obvaria.asphalt.aloha.text.AlohaTextView;

public abstract class AlohaTooltipBase {
    public AlohaTextView titleView;
    public AlohaTextView subtitleView;
    public final Context context;
    public final TooltipStyle style;
    public final AlohaIconView iconView;

    public AlohaTooltipBase(Context context2) {
        this.context = context2;
        this.style = new TooltipStyle(context2);
        AlohaIconView alohaIconView = new AlohaIconView(this.context, null, 2, null);
        alohaIconView.setId(R.id.aloha_tooltip_action);
        this.iconView = alohaIconView;
    }

    /**
     * Runs layout again at the view's current left, top, right and bottom, so its position and
     * size stay the same.
     */
    public static void relayout(View view) {
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
