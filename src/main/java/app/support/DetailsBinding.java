/*
 * Binds the details screen. The constructor looks up every view once by id and wraps each included
 * section in a small holder class that searches only inside that section's root. Only the title is
 * data bound. setViewModel stores the view model and requests a rebind. executeBindings registers
 * the view model's assetTitleLiveData as local field 0 and copies its value into titleText.
 * onFieldChange marks the title dirty when that live value changes. The single titleDirty flag
 * ties these steps together and is the only pending work that hasPendingBindings reports.
 */
package app.support;

import androidx.appcompat.widget.Toolbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.plumillonforge.android.chipview.ChipView;
import com.telvazo.android.R;
import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel;

/** The details screen as the second details fragment and its observers use it (fragment_go_play_details). */
public class DetailsBinding extends ViewDataBinding {
    public final View backButton;
    public final Toolbar detailsToolbar;
    public final NestedScrollView scrollView;
    public final View shimmerParent;
    public final View floatingHeader;
    public final DetailContent detailContent;
    public final DetailHeader detailHeaderInclude;
    public final DetailsInfo detailsInfo;
    public final FloatingPlayNow floatingPlayNow;
    public final IncludedLoading includedBinding;
    public final AlohaCard alohaCard;
    public final SeasonShimmer seasonShimmer;
    public final HeaderLayout headerLayout;
    public final TextView titleText;
    /**
     * This field is null until setViewModel runs. Until then, executeBindings writes a null title.
     */
    protected DetailsViewModel viewModel;
    /** The title expression (@{viewModel.assetTitleLiveData}) is to run again. */
    private boolean titleDirty = true;

    /**
     * The local field count of 1 matches the single live value that executeBindings registers.
     * setRootTag attaches this binding to the root view so the data binding library can find it
     * from that view.
     */
    public DetailsBinding(View root, Object component) {
        super(component, root, 1);
        setRootTag(root);
        backButton = root.findViewById(R.id.back_button);
        detailsToolbar = root.findViewById(R.id.details_toolbar);
        scrollView = root.findViewById(R.id.scroll_view);
        shimmerParent = root.findViewById(R.id.shimmer_parent);
        floatingHeader = root.findViewById(R.id.floating_header);
        // Each holder receives the root of one included section. Its lookups cannot reach views in
        // the other sections.
        detailContent = new DetailContent(root.findViewById(R.id.detail_content));
        detailHeaderInclude = new DetailHeader(root.findViewById(R.id.detail_header_include));
        detailsInfo = new DetailsInfo(root.findViewById(R.id.details_info));
        floatingPlayNow = new FloatingPlayNow(root.findViewById(R.id.floating_play_now));
        includedBinding = new IncludedLoading(root.findViewById(R.id.included_binding));
        alohaCard = new AlohaCard(root.findViewById(R.id.aloha_card));
        seasonShimmer = new SeasonShimmer(root.findViewById(R.id.season_shimmer));
        headerLayout = new HeaderLayout(root.findViewById(R.id.header_layout));
        titleText = root.findViewById(R.id.detail_title_text);
    }

    /**
     * Through invalidateAll, this marks the title dirty and schedules a rebind, so the next
     * binding pass reads the new view model's title.
     */
    public void setViewModel(DetailsViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    // The views are found by id and bound by the fragment and its observers; the one expression is
    // the title, the view model's assetTitleLiveData (local field 0).
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The OR-assignment keeps a title that is already pending dirty. Any other field id leaves
        // the flag unchanged and returns false, which requests no rebind.
        titleDirty |= localFieldId == 0;
        return localFieldId == 0;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No layout variable is accepted by id. The view model reaches this binding only through
        // setViewModel.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the title is read. A change that arrives during this pass
        // therefore marks the title dirty again instead of being lost.
        titleDirty = false;
        MutableLiveValue<String> title = viewModel != null ? viewModel.assetTitleLiveData : null;
        // Registering the current live value as field 0 moves the observer from any earlier view
        // model's title to this one. When there is no view model, null is registered.
        updateLiveDataRegistration(0, title);
        // A missing view model and a live value that holds nothing yet both lead to a null text.
        TextViewUtils.setTextIfChanged(titleText, title != null ? title.getValue() : null);
    }

    @Override
    public void invalidateAll() {
        // Setting the flag before requestRebind makes the next executeBindings read the title
        // again, even when no live value has changed.
        titleDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The title is the only thing tracked, so pending work is reported exactly when the title
        // is dirty.
        return titleDirty;
    }

    /** The scrolling content: banner, chips, info list and the floating play button. */
    public static final class DetailContent {
        public final ImageView bannerImage;
        public final ChipView chipView;
        public final NestedScrollView contentScrollView;
        public final RecyclerView detailInfoRecyclerView;
        public final View floatingPlayNowButton;
        /**
         * The id watch_progress is also looked up in DetailsInfo and FloatingPlayNow. Each holder
         * finds the view inside its own section, so the three fields can refer to different views.
         */
        public final ProgressBar watchProgress;
        public final TextView disclaimerText;

        /**
         * findViewById returns null when a section has no view with an id, and the matching field
         * then stays null. The same applies in each holder below.
         */
        DetailContent(View root) {
            bannerImage = root.findViewById(R.id.banner_image);
            chipView = root.findViewById(R.id.chip_view);
            contentScrollView = root.findViewById(R.id.content_scroll_view);
            detailInfoRecyclerView = root.findViewById(R.id.detail_info_recycler_view);
            floatingPlayNowButton = root.findViewById(R.id.floating_play_now_button);
            watchProgress = root.findViewById(R.id.watch_progress);
            disclaimerText = root.findViewById(R.id.disclaimer_text);
        }
    }

    /** The header bar with its button, cast button and ad slot. */
    public static final class DetailHeader {
        public final View adContainer;
        public final View headerButton;
        public final Toolbar toolbarCast;

        DetailHeader(View root) {
            adContainer = root.findViewById(R.id.ad_container);
            headerButton = root.findViewById(R.id.header_button);
            toolbarCast = root.findViewById(R.id.toolbar_cast);
        }
    }

    /** The watch section: button, progress and time left. */
    public static final class DetailsInfo {
        public final View placeholderView;
        public final View progressGroup;
        public final TextView timeLeftText;
        public final TextView watchButton;
        public final ProgressBar watchProgress;

        DetailsInfo(View root) {
            placeholderView = root.findViewById(R.id.placeholder_view);
            progressGroup = root.findViewById(R.id.progress_group);
            timeLeftText = root.findViewById(R.id.time_left_text);
            watchButton = root.findViewById(R.id.watch_button);
            watchProgress = root.findViewById(R.id.watch_progress);
        }
    }

    /** The floating play-now button. */
    public static final class FloatingPlayNow {
        public final TextView playNowLabel;
        public final ProgressBar watchProgress;

        FloatingPlayNow(View root) {
            playNowLabel = root.findViewById(R.id.play_now_label);
            watchProgress = root.findViewById(R.id.watch_progress);
        }
    }

    /** The continue button with its loading state. */
    public static final class IncludedLoading {
        public final TextView continueButton;
        public final View loadingView;
        public final ProgressBar progressBar;

        IncludedLoading(View root) {
            continueButton = root.findViewById(R.id.continue_button);
            loadingView = root.findViewById(R.id.loading_view);
            progressBar = root.findViewById(R.id.progress_bar);
        }
    }

    /** The rent/buy card. */
    public static final class AlohaCard {
        public final View buyButton;
        public final TextView ctaTitleView;
        public final View rentButton;

        AlohaCard(View root) {
            buyButton = root.findViewById(R.id.buy_button);
            ctaTitleView = root.findViewById(R.id.cta_title_view);
            rentButton = root.findViewById(R.id.rent_button);
        }
    }

    /** The season list placeholder. */
    public static final class SeasonShimmer {
        /**
         * Unlike the other holders, this one does no inner lookups. It keeps only the root of the
         * included section.
         */
        public final View root;

        SeasonShimmer(View root) {
            this.root = root;
        }
    }

    /** The title bar over the episode list; its title container hides once episodes load. */
    public static final class HeaderLayout {
        public final View titleViewContainer;

        HeaderLayout(View root) {
            titleViewContainer = root.findViewById(R.id.title_view_container);
        }
    }
}
