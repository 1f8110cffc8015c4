/*
 * Keeps typed references to the views of an event description block (an about text with its header
 * and divider, leaderboard and merchandising lists with their titles, and a container for an info
 * slice) and declares setModel for a subclass to implement. The constructor only stores the views
 * it is handed and tells ViewDataBinding how many observed local fields to track; putting values
 * into the views is left to the subclass.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.common.views.ReadMoreTextView;
import com.telvazo.live.legacy.features.home.details.EventDetailViewModel;

/**
 * Data binding of the event description section (fragment_event_details_description), which
 * EventDetailBinding includes as includedSection; EventDetailBinding2 implements it.
 */
public abstract class EventDetailBindingBase extends ViewDataBinding {

    public final View aboutDivider;

    public final ReadMoreTextView aboutText;

    public final AppCompatTextView aboutHeader;

    public final AppCompatTextView leaderboardSubtitleText;

    public final AppCompatTextView leaderboardTitleText;

    public final AppCompatTextView merchandisingTitleText;

    /** Holds the free or paid event info slice that the fragment adds. */
    public final FrameLayout sectionContainer;

    public final RecyclerView leaderboardSection;

    public final RecyclerView merchandisingSection;

    /**
     * Public and not final; nothing in this class writes it, so it stays null until a subclass or
     * caller assigns it.
     */
    public EventDetailViewModel viewModel;

    public EventDetailBindingBase(Object bindingComponent, View root, View aboutDivider,
            ReadMoreTextView aboutText, AppCompatTextView aboutHeader,
            AppCompatTextView leaderboardSubtitleText, AppCompatTextView leaderboardTitleText,
            AppCompatTextView merchandisingTitleText, FrameLayout sectionContainer,
            RecyclerView leaderboardSection, RecyclerView merchandisingSection) {
        // The 1 is ViewDataBinding's count of local observable fields, so one slot is reserved for
        // change tracking.
        super(bindingComponent, root, 1);
        this.aboutDivider = aboutDivider;
        this.aboutText = aboutText;
        this.aboutHeader = aboutHeader;
        this.leaderboardSubtitleText = leaderboardSubtitleText;
        this.leaderboardTitleText = leaderboardTitleText;
        this.merchandisingTitleText = merchandisingTitleText;
        this.sectionContainer = sectionContainer;
        this.leaderboardSection = leaderboardSection;
        this.merchandisingSection = merchandisingSection;
    }

    public abstract void setModel(EventDetailViewModel model);
}
