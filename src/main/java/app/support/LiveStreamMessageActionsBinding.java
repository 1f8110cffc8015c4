package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.telvazo.live.legacy.R;

/** Typed views of the fragment_live_stream_message_actions layout. */
public final class LiveStreamMessageActionsBinding implements RootViewProvider {
    @NonNull
    private final View rootView;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final ViewPager2 viewPager;

    private LiveStreamMessageActionsBinding(@NonNull View rootView, @NonNull Guideline topGuideline,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.topGuideline = topGuideline;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveStreamMessageActionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.top_guideline;
            Guideline topGuideline = rootView.findViewById(id);
            if (topGuideline == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            return new LiveStreamMessageActionsBinding(rootView, topGuideline, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
