/*
 * List item for the mission page header. getLayout names the layout, and initializeViewBinding
 * checks the inflated view and wraps it in a MissionHeaderBinding. bind sets the description text
 * and makes its learn-more span clickable through a JoinCampaignSpan, which receives this item and
 * the binding.
 */
package app.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.R;
import com.telvazo.android.auth.common.extension.TextExtKt;

import kotlin.Pair;

public final class MissionHeaderItem extends BaseListItem {

    public final String learnMoreUrl;

    public MissionHeaderItem(String learnMoreUrl) {
        this.learnMoreUrl = learnMoreUrl;
    }

    @Override
    public void bind(ViewBinding viewBinding, int position) {
        MissionHeaderBinding binding = (MissionHeaderBinding) viewBinding;
        binding.tvDescHeaderMission.setText(R.string.text_title_intro_mission_page);
        AlohaTextView tvIntroDesc = binding.tvDescHeaderMission;
        TextExtKt.addSpannableClick(tvIntroDesc,
                new Pair<>(
                        R.string.text_span_learn_more_mission,
                        new JoinCampaignSpan(this, binding)
                )
        );
    }

    @Override
    public ViewBinding initializeViewBinding(View view) {
        // Every required child must be present, otherwise the missing one is reported by its resource name
        int id = R.id.iv_header;
        // The checks run in order and id is advanced before each one, so it names the first
        // missing child. E.g. if the image is present but the description is absent, the error
        // names tv_desc_header_mission.
        if ((AppCompatImageView) ViewFinder.findChildView(R.id.iv_header, view) != null) {
            id = R.id.tv_desc_header_mission;
            AlohaTextView tvDescHeaderMission = (AlohaTextView) ViewFinder.findChildView(R.id.tv_desc_header_mission, view);
            if (tvDescHeaderMission != null) {
                id = R.id.tv_title_header_mission;
                if ((AlohaTextView) ViewFinder.findChildView(R.id.tv_title_header_mission, view) != null) {
                    // The image and title are only checked for presence; the binding keeps just
                    // the root layout and the description view.
                    return new MissionHeaderBinding((ConstraintLayout) view, tvDescHeaderMission);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getLayout() {
        return R.layout.layout_header_mission_list;
    }
}
