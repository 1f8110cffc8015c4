/*
 * Shows inbox notifications in a RecyclerView, using one of five row layouts per item.
 * getItemViewType returns each item's kind, onCreateViewHolder maps that kind to a layout and
 * holder class, and onBindViewHolder passes the item at that position to the holder's bind. Every
 * holder derives from InboxViewHolder, whose bind fills the title, message and formatted time,
 * sets the click listener and read-state background, and is extended by the CTA and image holders.
 * The messages list is public and read by position on each call, so whoever changes it must notify
 * the adapter.
 */
package com.telvazo.android.inbox.view;

import app.support.ViewFinder2;
import androidx.core.content.ContextCompat;
import app.support.Intrinsics;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.support.AnalyticsEvent15;
import app.support.ClickDispatcher3;
import app.support.ClickDispatcher6;
import app.support.DateParser;
import app.support.DoubleCtaBinding;
import app.support.ImageBinding;
import app.support.LogHub;
import app.support.MultiClickListener;
import app.support.SimplifiedNotification;
import app.support.SingleCtaBinding;
import app.support.SwitchClickListener;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvaria.asphalt.buttons.AsphaltButton;
import com.telvazo.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class InboxAdapter extends RecyclerView.Adapter {
    /**
     * The same listener instance is handed to every holder this adapter creates.
     */
    public final InboxListener listener;

    /**
     * Backing list indexed by adapter position; getItemCount, getItemViewType and onBindViewHolder
     * all read it directly.
     */
    public ArrayList<SimplifiedNotification> messages;

    /**
     * Contract for row actions: onCtaClick receives the button's CTA text with its notification,
     * and onItemClick receives an analytics event such as toAnalytics builds.
     */
    public interface InboxListener {
        void onCtaClick(String cta, SimplifiedNotification notification);

        void onItemClick(AnalyticsEvent15 analyticsEvent);
    }

    /**
     * Row for view type 4; its bind is empty, so none of the base binding (text, time, click or
     * background) runs for it.
     */
    public static final class LoaderViewHolder extends InboxViewHolder {
        public LoaderViewHolder(View view, InboxListener inboxListener) {
            super(view, inboxListener);
        }

        @Override
        public void bind(SimplifiedNotification item, int position) {
        }
    }

    /**
     * Base row holder used for unrecognised view types and extended by the others; bind looks up
     * each text view by ID and skips any the layout lacks.
     */
    public static class InboxViewHolder extends RecyclerView.ViewHolder {

        /**
         * Pattern for times not on today's date, set once in the constructor.
         */
        public final String datePattern;

        public final InboxListener listener;

        public void bind(SimplifiedNotification item, int position) {
            TextView title = this.itemView.findViewById(R.id.home_notification_title);
            TextView body = this.itemView.findViewById(R.id.home_notification_message);
            TextView time = this.itemView.findViewById(R.id.home_notification_time);
            if (title != null) {
                title.setText(item.title);
            }
            if (body != null) {
                body.setText(item.message);
            }
            if (time != null) {
                Context context = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                // A null footer shows as empty text. Otherwise it is parsed and reformatted, and
                // if parsing or formatting throws, the error is logged and the raw footer string
                // is shown.
                String initialValue = item.footer;
                if (initialValue == null) {
                    initialValue = "";
                } else {
                    try {
                        String pattern = datePattern;
                        if (pattern == null) {
                            pattern = "d MMM, hh:mm a";
                        }
                        Date parse = DateParser.parse(initialValue);
                        // The day check compares the day of month, month and year of now and of
                        // the parsed time, both in the device's default time zone.
                        Calendar currentTime = Calendar.getInstance();
                        Calendar publishTime = Calendar.getInstance();
                        publishTime.setTime(parse);
                        // Same calendar day: use the "today" pattern
                        if (publishTime.get(5) == currentTime.get(5)
                                && publishTime.get(2) == currentTime.get(2)
                                && publishTime.get(1) == currentTime.get(1)) {
                            // For today's items the day part is replaced by the localized today
                            // string followed by the time; other dates keep datePattern, e.g. 05
                            // Mar, 02:30 PM.
                            pattern = context.getString(com.telvazo.common.R.string.home_history_date_pattern_today) + ", hh:mm a";
                        }
                        // Formats in the device's default zone, matching the Calendar instances
                        // used for the today check.
                        TimeZone timeZone = TimeZone.getDefault();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                        simpleDateFormat.setTimeZone(timeZone);
                        initialValue = simpleDateFormat.format(parse);
                        Intrinsics.checkNotNullExpressionValue(initialValue, "simpleDateFormat.format(date)");
                    } catch (Exception e) {
                        LogHub.logThrowable(e);
                    }
                }
                time.setText(initialValue);
            }
            // Rows are clickable only when the thumbnail is non-empty; otherwise the listener is
            // cleared so a recycled row doesn't keep a previous item's click.
            if (((item.thumbnail == null || item.thumbnail.length() == 0)? 1 : 0) == 0) {
                this.itemView.setOnClickListener(new ClickDispatcher6(1, this, item));
            } else {
                this.itemView.setOnClickListener(null);
            }
            // Unread items get a flat colour and read items get the selector drawable; both
            // branches set the background, so recycled rows never keep the other state.
            if (((item.isRead)? 1 : 0) == 0) {
                this.itemView.setBackgroundColor(ContextCompat.getColor(this.itemView.getContext(), R.color.notification_unread_color));
            } else {
                this.itemView.setBackgroundResource(R.drawable.notification_selector);
            }
        }

        /**
         * Builds the analytics payload from the notification's message, id, timestamp, title and
         * thumbnail, plus this holder's current position.
         */
        public final AnalyticsEvent15 toAnalytics(SimplifiedNotification simplifiedNotification) {
            return new AnalyticsEvent15(simplifiedNotification.message, simplifiedNotification.id, simplifiedNotification.timestamp, simplifiedNotification.title,
                            this.getPosition(), simplifiedNotification.thumbnail);
        }

        /**
         * Rejects a null listener; datePattern is fixed here as two-digit day, short month and
         * 12-hour time.
         */
        public InboxViewHolder(View view, InboxListener listener) {
            super(view);
            this.datePattern = "dd MMM, hh:mm a";
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.listener = listener;
        }
    }

    /**
     * Row for view type 3, with two buttons labelled from the first two actions.
     */
    public static final class DoubleCtaViewHolder extends InboxViewHolder {
        public final DoubleCtaBinding binding;

        @Override
        public void bind(SimplifiedNotification item, int position) {
            // Runs the base binding first, so text, time, click and background are set before the
            // buttons.
            super.bind(item, position);
            // Expects at least two actions: actions.get(1) throws when the list holds fewer.
            binding.primaryCta.setText(item.actions.get(0).getCta());
            binding.secondaryCta.setText(item.actions.get(1).getCta());
            binding.primaryCta.setOnClickListener(new ClickDispatcher3(2, this, item));
            binding.secondaryCta.setOnClickListener(new MultiClickListener(1, this, item));
        }

        public DoubleCtaViewHolder(View view, InboxListener listener) {
            super(view, listener);
            // Bind the child views, failing like a generated view binding when one is missing
            int id = R.id.home_notification_primary_cta;
            AsphaltButton primaryCta = (AsphaltButton) ViewFinder2.findChildViewById(R.id.home_notification_primary_cta, view);
            if (primaryCta != null) {
                id = R.id.home_notification_secondary_cta;
                AsphaltButton secondaryCta = (AsphaltButton) ViewFinder2.findChildViewById(R.id.home_notification_secondary_cta, view);
                if (secondaryCta != null) {
                    id = R.id.view_inbox_divider_bottom;
                    View divider = ViewFinder2.findChildViewById(R.id.view_inbox_divider_bottom, view);
                    if (divider != null) {
                        binding = new DoubleCtaBinding((LinearLayout) view, primaryCta, secondaryCta, divider);
                        return;
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Row for view type 2, showing an image loaded from item.link beneath the base text rows.
     */
    public static final class ImageViewHolder extends InboxViewHolder {
        public final ImageBinding binding;

        public ImageViewHolder(View view, InboxListener listener) {
            super(view, listener);
            // Bind the child views, failing like a generated view binding when one is missing
            int id = R.id.home_notification_image;
            ImageView image = (ImageView) ViewFinder2.findChildViewById(R.id.home_notification_image, view);
            if (image != null) {
                id = R.id.view_inbox_divider_bottom;
                View divider = ViewFinder2.findChildViewById(R.id.view_inbox_divider_bottom, view);
                if (divider != null) {
                    binding = new ImageBinding((LinearLayout) view, image, divider);
                    return;
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void bind(SimplifiedNotification item, int position) {
            super.bind(item, position);
            // Target width is the screen width in pixels minus 32 pixels, taken from the system
            // display metrics rather than the view's own width.
            int width = Resources.getSystem().getDisplayMetrics().widthPixels - 32;
            int priority = item.priority;
            int limit = item.priorityLimit;
            // priorityLimit divided by priority acts as the width-to-height ratio, so height =
            // width × priority / priorityLimit. For example, width 1048, priority 9 and limit 16
            // give a ratio of 1.777… and a height of 589. If either value is 0 the ratio is NaN
            // and the height stays Integer.MIN_VALUE, which Glide treats as its original-size
            // marker.
            float ratio = (priority != 0) && (limit != 0) ? (float) limit / (float) priority : Float.NaN;
            int defHeight = Integer.MIN_VALUE;
            if (!Float.isNaN(ratio)) {
                defHeight = (int) ((float) width / ratio);
            }
            // Loads at that size with 64-pixel rounded corners; a new load into the same view
            // replaces any earlier Glide request for it.
            Glide.with(this.itemView).load(item.link).override(width, defHeight).transform(new RoundedCorners(64)).into(this.binding.image);
        }
    }

    /**
     * Row for view type 1, with one button labelled from the first action; bind throws if actions
     * is empty.
     */
    public static final class SingleCtaViewHolder extends InboxViewHolder {
        public final SingleCtaBinding binding;

        public SingleCtaViewHolder(View view, InboxListener listener) {
            super(view, listener);
            // Bind the child views, failing like a generated view binding when one is missing
            int id = R.id.home_notification_single_cta;
            AsphaltButton button = (AsphaltButton) ViewFinder2.findChildViewById(R.id.home_notification_single_cta, view);
            if (button != null) {
                id = R.id.view_inbox_divider_bottom;
                View divider = ViewFinder2.findChildViewById(R.id.view_inbox_divider_bottom, view);
                if (divider != null) {
                    binding = new SingleCtaBinding((LinearLayout) view, button, divider);
                    return;
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void bind(SimplifiedNotification item, int position) {
            super.bind(item, position);
            binding.button.setText(item.actions.get(0).getCta());
            binding.button.setOnClickListener(new SwitchClickListener(0, this, item));

        }
    }

    /**
     * The item's kind is returned unchanged as the view type that onCreateViewHolder maps to a
     * layout.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        return this.messages.get(position).kind;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates extends InboxViewHolder, so the cast holds for its own
        // holders.
        InboxViewHolder inboxViewHolder = (InboxViewHolder) holder;
        Intrinsics.checkNotNullParameter(inboxViewHolder, "holder");
        SimplifiedNotification simplifiedNotification = this.messages.get(position);
        Intrinsics.checkNotNullExpressionValue(simplifiedNotification, "messages[position]");
        inboxViewHolder.bind(simplifiedNotification, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InboxViewHolder inboxViewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // 1 is single CTA, 2 image, 3 double CTA and 4 loader; any other value, including 0, gets
        // the regular layout. Each layout is inflated unattached, since RecyclerView attaches rows
        // itself.
        if (viewType == 1) {
            View inflate = layoutInflater.inflate(R.layout.home_notification_inbox_single_cta, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(\n…, false\n                )");
            inboxViewHolder = new SingleCtaViewHolder(inflate, this.listener);
        } else if (viewType == 2) {
            View inflate2 = layoutInflater.inflate(R.layout.home_notification_inbox_image, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate2, "layoutInflater.inflate(\n…, false\n                )");
            inboxViewHolder = new ImageViewHolder(inflate2, this.listener);
        } else if (viewType == 3) {
            View inflate3 = layoutInflater.inflate(R.layout.home_notification_inbox_double_cta, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate3, "layoutInflater.inflate(\n…, false\n                )");
            inboxViewHolder = new DoubleCtaViewHolder(inflate3, this.listener);
        } else if (viewType != 4) {
            View inflate4 = layoutInflater.inflate(R.layout.home_notification_inbox_regular, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate4, "layoutInflater.inflate(\n…, false\n                )");
            inboxViewHolder = new InboxViewHolder(inflate4, this.listener);
        } else {
            View inflate5 = layoutInflater.inflate(R.layout.home_notification_inbox_loader, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate5, "layoutInflater.inflate(\n…, false\n                )");
            inboxViewHolder = new LoaderViewHolder(inflate5, this.listener);
        }
        return inboxViewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.messages.size();
    }

    /**
     * Starts with an empty message list and rejects a null listener.
     */
    public InboxAdapter(InboxListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.messages = new ArrayList<>();
        this.listener = listener;
    }
}
