/*
 * Renders one live-event search result into a list row. The row shows the title, a performer line
 * with a relative or formatted date, genre chips followed by a viewer-count chip, a rounded
 * thumbnail and a live badge. The constructor derives the start date once, and bind uses it both
 * directly and through daysUntilEvent. bind casts its binding to LiveEventBinding, so it depends
 * on initializeViewBinding having built one.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Section;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.R;
import com.telvazo.android.data.models.search.SearchResultModel;
import com.telvazo.android.presentation.home.adapter.chip.model.SearchHistoryItemChipTag$Companion$ExtraItemType;
import com.newrelic.agent.android.instrumentation.Instrumented;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@Instrumented
public final class LiveEventItem extends BaseListItem {

    public final static int DEFAULT_VIEW_TYPE = 0;

    public final SimpleDateFormat dateFormat;
    public final SearchResultModel.LiveEvent event;
    public final Date startDate;
    /**
     * Null until a caller sets it; the listener reads it at click time, so it can be assigned
     * after bind.
     */
    public Function0<UnitValue> onItemClick = null;

    public LiveEventItem(SearchResultModel.LiveEvent event) {
        this.event = event;
        // Schedule time is in seconds, so it is scaled to milliseconds, e.g. 90 s becomes 90,000
        // ms; the long literal keeps the product in long arithmetic.
        this.startDate = new Date(event.getScheduleUnixTime() * 1000L);
        // Abbreviated weekday, two-digit day, abbreviated month and four-digit year, in the
        // default locale at the time the item is created.
        this.dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault());
    }

    @Override
    public void bind(@NotNull ViewBinding viewBinding, int position) {

       final LiveEventBinding binding = (LiveEventBinding) viewBinding;

        binding.title.setText(event.getTitle());

        if (event.isFinished()) {
            final long diffInDays = daysUntilEvent();

            final Context context = binding.getRoot().getContext();

            // For finished events only -1 gets the yesterday label; any other value, including 0
            // for a start earlier today, shows the formatted start date.
            if (diffInDays == -1) {
                binding.performerName.setText(context.getString(
                        R.string.search_result_recorded_event_template,
                        event.getPerformer().getPerformerDisplayName(), context.getString(R.string.yesterday_label)
                ));
            } else {
                binding.performerName.setText(context.getString(
                        R.string.search_result_recorded_event_template,
                        event.getPerformer().getPerformerDisplayName(), dateFormat.format(startDate)
                ));
            }
        } else if (event.isUpcoming()){
            final long diffInDays = daysUntilEvent();

            final Context context = binding.getRoot().getContext();

            // Upcoming events get today for 0 and tomorrow for 1; any other value, e.g. 5, shows
            // the formatted date. All branches share one template and differ only in the date
            // argument.
            if (diffInDays == 0) {
                binding.performerName.setText(context.getString(
                        R.string.search_result_recorded_event_template,
                        event.getPerformer().getPerformerDisplayName(), context.getString(R.string.today_label)
                ));
            } else if (diffInDays == 1){
                binding.performerName.setText(context.getString(
                        R.string.search_result_recorded_event_template,
                        event.getPerformer().getPerformerDisplayName(), context.getString(R.string.tomorrow_label)
                ));
            } else {
                binding.performerName.setText(context.getString(
                        R.string.search_result_recorded_event_template,
                        event.getPerformer().getPerformerDisplayName(), dateFormat.format(startDate)
                ));
            }
        } else {
            // Events that are neither finished nor upcoming show the bare performer name with no
            // date.
            binding.performerName.setText(event.getPerformer().getPerformerDisplayName());
        }

        // Splits on every comma without trimming, so "Rock, Pop" gives "Rock" and " Pop" with its
        // leading space.
        Iterable<String> genreNames = kotlin.text.StringsKt.split(event.getGenre(), new String[]{ "," }, false, 0);
        List<ChipItem2> genres = new ArrayList<>(CollectionUtils.sizeOrDefault(genreNames, 10));
        for (String input : genreNames) {
            genres.add(new ChipItem2(input, SearchHistoryItemChipTag$Companion$ExtraItemType.DEFAULT));
        }

        // The viewer chip is appended after the genres, so it is always last: "Rock,Pop" yields
        // Rock, Pop, then the viewer count.
        List<ChipItem2> joinedChips = kotlin.collections.CollectionsKt.plus(
                genres,
                java.util.Collections.singletonList(
                        new ChipItem2(
                                FormattingKt.formatViewers(
                                        binding.getRoot().getContext(),
                                        event.getTotalViewers()
                                ),
                                SearchHistoryItemChipTag$Companion$ExtraItemType.EVENT_VIEWERS
                        )
                )
        );

        Section chipsSection = new Section();
        List<ChipViewState> chipStates = new ArrayList<>(CollectionUtils.sizeOrDefault(joinedChips, 10));
        for (ChipItem2 chip : joinedChips) {
            chipStates.add(new ChipViewState(chip));
        }
        chipsSection.update(chipStates);

        final RecyclerView chipsRecyclerView = binding.recyclerView;
        // A fresh layout manager and adapter are set on each bind, so no chip state carries over
        // from the event this recycled row showed before.
        chipsRecyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.HORIZONTAL, false));
        final int spacingBetweenChips = binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
        // Added only once per RecyclerView; because the row view is reused across binds, adding it
        // on every bind would stack the spacing.
        if (chipsRecyclerView.getItemDecorationCount() == 0) {
            chipsRecyclerView.addItemDecoration(new LinearSpacingDecoration(spacingBetweenChips));
        }

        final GroupAdapter<ListItemViewHolder> adapter = new GroupAdapter<>();
        adapter.add(chipsSection);
        chipsRecyclerView.setAdapter(adapter);
        // into() replaces any earlier request on the same ImageView, so a recycled row doesn't end
        // up with the previous event's image; RoundedCorners takes its radius in pixels.
        RequestManager requestManager = Glide.with(binding.getRoot());
        requestManager.load(event.getThumbnailUrl()).transform(new RoundedCorners(16)).into(binding.thumbnail);

        final View liveIndicator = binding.liveIndicator;
        liveIndicator.setVisibility(event.isLive() ? View.VISIBLE : View.GONE);

        binding.getRoot().setOnClickListener(view -> {
            if (onItemClick != null) {
                onItemClick.invoke();
            }
        });
    }

    // days from the server's current day to the event's day; negative once the event day has passed
    public long daysUntilEvent() {
        final Calendar today = Calendar.getInstance();
        // "Today" comes from the server time carried by the event, not the device clock; both
        // calendars use the default time zone.
        today.setTime(new Date(event.getServerTimeUnix() * 1000L));
        FormattingKt.clearTimeOfDay(today);

        final Calendar startDay = Calendar.getInstance();
        startDay.setTime(startDate);
        FormattingKt.clearTimeOfDay(startDay);

        // Example: a start day three days after today differs by 259,200,000 ms, giving 3; the
        // previous day gives -1.
        final long diff = startDay.getTimeInMillis() - today.getTimeInMillis();
        // Rounded to the nearest whole day, so a 23- or 25-hour day across a clock change still
        // counts as one day.
        return Math.round((double) diff / TimeUnit.DAYS.toMillis(1));
    }


    @Override
    public int getLayout() {
        return R.layout.holder_search_result_item_live_event;
    }


    /**
     * Looks up each required child in a fixed order: barrier, chip list, image, image container,
     * live badge, name and performer name. missingId is set before each lookup, so the exception
     * names the first view the layout lacks. The barrier and container are checked for presence
     * only and are not kept in the binding.
     */
    @NotNull
    @Override
    public ViewBinding initializeViewBinding(@NotNull View view) {
        int missingId = R.id.content_baseline_barrier;
        if ((Barrier) ViewBindingUtils.findChildViewById(R.id.content_baseline_barrier, view) != null) {
            missingId = R.id.event_extras_chip_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindingUtils.findChildViewById(R.id.event_extras_chip_view, view);
            if (recyclerView != null) {
                missingId = R.id.event_image;
                AppCompatImageView thumbnail = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.event_image, view);
                if (thumbnail != null) {
                    missingId = R.id.event_image_container;
                    if ((ConstraintLayout) ViewBindingUtils.findChildViewById(R.id.event_image_container, view) != null) {
                        missingId = R.id.event_live_indicator;
                        AppCompatTextView liveIndicator = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.event_live_indicator, view);
                        if (liveIndicator != null) {
                            missingId = R.id.event_name;
                            AlohaTextView title = (AlohaTextView) ViewBindingUtils.findChildViewById(R.id.event_name, view);
                            if (title != null) {
                                missingId = R.id.event_performer_name;
                                AppCompatTextView performerName = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.event_performer_name, view);
                                if (performerName != null) {
                                    return new LiveEventBinding((ConstraintLayout) view, recyclerView, thumbnail, liveIndicator, title, performerName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
