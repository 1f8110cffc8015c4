package app.support;

import androidx.lifecycle.Observer;
import androidx.databinding.ObservableField;
import androidx.work.WorkInfo;

import com.airbnb.epoxy.TypedEpoxyController;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.telvazo.android.data.models.details.DetailModel;
import com.telvazo.android.data.models.details.Episodes;
import com.telvazo.android.data.models.details.MediaInfo;
import com.telvazo.android.data.models.details.Poster;
import com.telvazo.android.data.models.details.Seasons;
import com.telvazo.android.data.models.details.ShareCTA;
import com.telvazo.android.data.models.network.ParsedError;
import com.telvazo.android.data.models.profile.Subscription;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.CarouselFeedItemEpoxyView;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.PortraitSmallItemEpoxyView;
import com.telvazo.android.presentation.home.fragment.HomeProfileFragment2;
import com.telvazo.android.presentation.home.fragment.HomeTabFragment2;
import com.telvazo.android.presentation.token.activity.TokenActivity;
import com.telvazo.common.utils.InAppUpdateStatus;
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetFragment;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

/**
 * The kinds of ChangeObserver2 that nothing in the app creates, moved out of it: another version's
 * jobs on members this version's classes don't have (their own observers do that work): the portrait
 * small item's private render.
 * This file stays out of the build (README).
 */
public final class ChangeObserver2Copies implements Observer {
    public final int kind;
    public final Object target;

    public ChangeObserver2Copies(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        // Shared "" fallback, used by kind 1 for the share link and kind 5 for the validity key.
        String str = "";
        boolean hasDonation = true;
        // The kind selects which target this observer updates and how the value is read.
        switch (kind) {
            case 4:
                PortraitSmallItemEpoxyView.renderFeedItem((PortraitSmallItemEpoxyView) this.target);
                return;
        }
    }
}
