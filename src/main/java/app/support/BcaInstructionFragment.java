/*
 * Picks the instruction layout for a tab from its position: getPosition() is read once, and
 * positions 0, 1 and 2 are each swapped for a different layout resource id.
 */
package app.support;

import com.midtrans.sdk.uikit.R;

public class BcaInstructionFragment extends BaseInstructionFragment {
    @Override
    public final int getLayoutRes() {
        // For example, position 1 yields the click-instruction layout id.
        int s = getPosition();
        // Positions other than 0, 1 and 2 are returned unchanged
        if (s != 0) {
            if (s != 1) {
                if (s == 2) {
                    s = R.layout.fragment_instruction_bca_transfer_mbca;
                }
            } else {
                s = R.layout.fragment_bca_tranfer_click_instruction;
            }
        } else {
            s = R.layout.fragment_instruction_bca;
        }
        return s;
    }
}
