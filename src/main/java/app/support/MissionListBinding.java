/*
 * Groups the mission list screen's views under their constraint layout root: two back buttons, the
 * nav bar and the recycler view of missions. There is no bind method, so whoever builds it must
 * already have found each view. getRoot returns the layout that contains them.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaCircularButton;
import com.obvaria.asphalt.aloha.navbar.AlohaNavBar;
import com.telvazo.android.R;

/** Typed views of the activity_user_mission_list layout. */
public final class MissionListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBackMission;

    @NonNull
    public final AlohaCircularButton btnFloatingBackMission;

    @NonNull
    public final AlohaNavBar missionToolbar;

    @NonNull
    public final RecyclerView rvMissionList;

    public MissionListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBackMission,
            @NonNull AlohaCircularButton btnFloatingBackMission,
            @NonNull AlohaNavBar missionToolbar, @NonNull RecyclerView rvMissionList) {
        this.rootView = rootView;
        this.btnBackMission = btnBackMission;
        this.btnFloatingBackMission = btnFloatingBackMission;
        this.missionToolbar = missionToolbar;
        this.rvMissionList = rvMissionList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
