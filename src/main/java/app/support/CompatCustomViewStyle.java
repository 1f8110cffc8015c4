/*
 * Builds decorated custom-view notification layouts. On API 24 and above, apply sets the platform
 * DecoratedCustomViewStyle and the make methods return null. Below 24, makeContentView and
 * makeBigContentView wrap the builder's custom views through buildContentView. That method
 * inflates the big custom template, fills the icons, number, time and up to three actions, hides
 * the standard text views, and puts a clone of the custom content into the main column. All
 * content is read from the inherited builder.
 */
package app.support;

import app.support.j43;

import android.app.Notification;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.R;
import androidx.core.graphics.drawable.IconCompat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public final class CompatCustomViewStyle extends NotificationStyle {
    public final String getClassName() {
        return "androidx.core.app.NotificationCompat$DecoratedCustomViewStyle";
    }

    public final void apply(NotificationBuilderHelper notificationBuilderHelper) {
        if (Build.VERSION.SDK_INT >= 24) {
            notificationBuilderHelper.builder.setStyle(new Notification.DecoratedCustomViewStyle());
        }
    }

    public final RemoteViews makeContentView() {
        // On API 24 and above no layout is built here, since apply has attached the platform
        // style.
        if (Build.VERSION.SDK_INT >= 24) {
            return null;
        }
        // Without a custom content view there is nothing to wrap, so the result is null.
        if (this.builder.contentView == null) {
            return null;
        }
        return buildContentView(this.builder.contentView, false);
    }

    public final RemoteViews makeBigContentView() {
        if (Build.VERSION.SDK_INT >= 24) {
            return null;
        }
        RemoteViews customView = this.builder.bigContentView;
        // Falls back to the normal custom view. With only contentView set, the big view wraps
        // contentView and also gets action buttons.
        if (customView == null) {
            customView = this.builder.contentView;
        }
        if (customView == null) {
            return null;
        }
        return buildContentView(customView, true);
    }

    public final void makeHeadsUpContentView() {
        if (Build.VERSION.SDK_INT >= 24) {
            return;
        }
        j43 compatBuilder = this.builder;
        compatBuilder.getClass();
        RemoteViews customView = this.builder.contentView;
    }

    /**
     * Returns a new RemoteViews from notification_template_custom_big. actionsAsLayout decides
     * whether action buttons are added. Every visibility is set explicitly, so the template's
     * defaults do not leak through.
     */
    public final RemoteViews buildContentView(RemoteViews customContent, boolean actionsAsLayout) {
        int maxActions;
        int tombstoneVisibility;
        int layoutId =
            R.layout.notification_template_custom_big;
        Resources resources = this.builder.context.getResources();
        RemoteViews remoteViews = new RemoteViews(this.builder.context.getPackageName(), layoutId);
        int orientation = this.builder.priority;
        boolean hasTwoLines = false;
        // A large icon takes the icon slot, and the small icon becomes a tinted badge in
        // right_icon. The inner size is the slot minus padding on both sides: a 24px slot with 4px
        // padding draws the icon at 16px.
        if (this.builder.largeIcon != null) {
            remoteViews.setViewVisibility(R.id.icon, 0);
            remoteViews.setImageViewBitmap(R.id.icon, this.builder.largeIcon);
            if (this.builder.notification.icon != 0) {
                int size = resources.getDimensionPixelSize(R.dimen.notification_right_icon_size);
                int padding = resources
                        .getDimensionPixelSize(R.dimen.notification_small_icon_background_padding);
                Bitmap reducedIcon = createIconBitmap(this.builder.notification.icon, size, size - (padding * 2), this.builder.color);
                remoteViews.setImageViewBitmap(R.id.right_icon, reducedIcon);
                remoteViews.setViewVisibility(R.id.right_icon, View.VISIBLE);
            }
        } else if (this.builder.notification.icon != 0) {
            remoteViews.setViewVisibility(R.id.icon, View.VISIBLE);
            int size = resources
                   .getDimensionPixelSize(R.dimen.notification_large_icon_width)
                    - resources.getDimensionPixelSize(R.dimen.notification_big_circle_margin);
            Bitmap reducedIcon = createIconBitmap(this.builder.notification.icon, size, resources.getDimensionPixelSize(R.dimen.notification_small_icon_size_as_large), this.builder.color);
            remoteViews.setImageViewBitmap(R.id.icon, reducedIcon);
        }
        if (this.builder.contentTitle != null) {
            remoteViews.setTextViewText(R.id.title, this.builder.contentTitle);
        }
        boolean hasFirstLine = false;
        if (this.builder.contentText != null) {
            remoteViews.setTextViewText(R.id.text, this.builder.contentText);
            hasFirstLine = true;
        }
        this.builder.getClass();
        boolean hasSecondLine = false;
        // maxActions briefly holds the info maximum here and is reused for the action count later.
        // If that maximum were 999, a number of 1500 would show the overflow string, and 42 would
        // show as locale-formatted "42".
        if (this.builder.number > 0) {
            maxActions = resources.getInteger(R.integer.status_bar_notification_info_maxnum);
            if (this.builder.number > maxActions) {
                remoteViews.setTextViewText(R.id.info, resources
                        .getString(R.string.status_bar_notification_info_overflow));
            } else {
                NumberFormat format = NumberFormat.getIntegerInstance();
                remoteViews.setTextViewText(R.id.info, format.format((long) this.builder.number));
            }
            remoteViews.setViewVisibility(R.id.info, View.VISIBLE);
            hasSecondLine = true;
            hasFirstLine = true;
        } else {
            remoteViews.setViewVisibility(R.id.info, View.GONE);
        }
        // When subText is set it takes the text view, and contentText moves to text2. Only then is
        // there a second line whose line1 padding is removed below.
        if (this.builder.subText != null) {
            remoteViews.setTextViewText(R.id.text, this.builder.subText);
            if (this.builder.contentText != null) {
                remoteViews.setTextViewText(R.id.text2, this.builder.contentText);
                remoteViews.setViewVisibility(R.id.text2, View.VISIBLE);
                hasTwoLines = true;
            } else {
                remoteViews.setViewVisibility(R.id.text2, View.GONE);
            }
        }
        if (hasTwoLines) {
            remoteViews.setViewPadding(R.id.line1, 0, 0, 0, 0);
        }
        // Zero means no time is shown, either because showWhen is false or because the
        // notification's when is zero.
        long when = this.builder.showWhen ? this.builder.notification.when : 0L;
        if (when != 0L) {
            if (this.builder.usesChronometer) {
                remoteViews.setViewVisibility(R.id.chronometer, View.VISIBLE);
                when = this.builder.showWhen ? this.builder.notification.when : 0L;
                // Converts wall-clock time into the elapsed-realtime base the chronometer counts
                // from. With elapsed 5000, now 1000000 and when 990000, the base is -5000, so the
                // chronometer shows 10 seconds.
                long base = SystemClock.elapsedRealtime() - System.currentTimeMillis() + when;
                remoteViews.setLong(R.id.chronometer, "setBase", base);
                remoteViews.setBoolean(R.id.chronometer, "setStarted", true);
                this.builder.getClass();
            } else {
                remoteViews.setViewVisibility(R.id.time, View.VISIBLE);
                when = this.builder.showWhen ? this.builder.notification.when : 0L;
                remoteViews.setLong(R.id.time, "setTime", when);
            }
            hasSecondLine = true;
        }
        // right_side shows when a number or a time was set. line3 shows when there is content text
        // or a number.
        remoteViews.setViewVisibility(R.id.right_side, hasSecondLine ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.line3, hasFirstLine ? View.VISIBLE : View.GONE);
        remoteViews.removeAllViews(R.id.actions);
        List<NotificationAction> actionsVisible;
        // Hidden actions are dropped. A builder with no actions gives null, which skips the button
        // loop.
        if (this.builder.actions == null) {
            actionsVisible = null;
        } else {
            actionsVisible = new ArrayList<>();
            for (NotificationAction action : this.builder.actions) {
                if (!action.hidden) {
                    actionsVisible.add(action);
                }
            }
        }
        boolean hasActions = false;
        // Buttons are added only for the big layout, capped at the first three visible actions.
        if (actionsAsLayout && actionsVisible != null && (maxActions = Math.min(actionsVisible.size(), 3)) > 0) {
            hasActions = true;
            for (int i = 0; i < maxActions; i++) {
                NotificationAction action = actionsVisible.get(i);
                // An action without an intent uses the tombstone layout and gets no click handler.
                boolean isTombstone = action.actionIntent == null;
                tombstoneVisibility = isTombstone
                       ? R.layout.notification_action_tombstone : R.layout.notification_action;
                RemoteViews button = new RemoteViews(this.builder.context.getPackageName(), tombstoneVisibility);
                IconCompat iconCompat = action.getIconCompat();
                if (iconCompat != null) {
                    button.setImageViewBitmap(R.id.action_image, createActionIcon(iconCompat, this.builder.context.getResources().getColor(R.color.notification_action_color_filter), 0));
                }
                button.setTextViewText(R.id.action_text, action.title);
                if (!isTombstone) {
                     button.setOnClickPendingIntent(R.id.action_container, action.actionIntent);
                }
                button.setContentDescription(R.id.action_container, action.title);
                remoteViews.addView(R.id.actions, button);
            }
        }
        // 0 is View.VISIBLE. The actions area and its divider are shown or hidden together.
        tombstoneVisibility = hasActions ? 0 : View.GONE;
        remoteViews.setViewVisibility(R.id.actions, tombstoneVisibility);
        remoteViews.setViewVisibility(R.id.action_divider, tombstoneVisibility);
        // Title and text views are hidden because the custom content occupies the main column
        // instead.
        remoteViews.setViewVisibility(R.id.title, View.GONE);
        remoteViews.setViewVisibility(R.id.text2, View.GONE);
        remoteViews.setViewVisibility(R.id.text, View.GONE);
        int result = R.id.notification_main_column;
        remoteViews.removeAllViews(result);
        // A clone is added, so the builder's own RemoteViews object is not placed into this tree.
        remoteViews.addView(result, customContent.clone());
        remoteViews.setViewVisibility(result, View.VISIBLE);
        float spYes = resources.getDimensionPixelSize(R.dimen.notification_top_pad);
        float spNo = resources.getDimensionPixelSize(R.dimen.notification_top_pad_large_text);
        float fontScale = resources.getConfiguration().fontScale;
        // Blend the top padding between the normal and large-text values by font scale (1.0 to 1.3).
        float someSp = fontScale < 1.0f ? 1.0f : Math.min(fontScale, 1.3f);
        // 0.29999995 is the 1.0 to 1.3 span. A font scale of 1.15 gives amount 0.5, so the padding
        // falls halfway between the two pads. Scales below 1.0 use the normal pad, and scales
        // above 1.3 use the large-text pad.
        float amount = (someSp - 1.0f) / 0.29999995f;
        remoteViews.setViewPadding(R.id.notification_main_column_container, 0, Math.round((spYes * (1.0f - amount)) + (spNo * amount)), 0, 0);
        return remoteViews;
    }
}
