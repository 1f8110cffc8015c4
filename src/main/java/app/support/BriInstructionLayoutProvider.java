/*
 * Turns the position from InstructionFragmentBase into a layout resource: 0 gives the BRI ATM
 * layout, 1 the mobile layout and 2 the internet layout.
 */
package app.support;

import com.midtrans.sdk.uikit.R;

public class BriInstructionLayoutProvider extends InstructionFragmentBase {
    @Override
    public final int getLayoutResId() {
        int position = getPosition();
        if (position != 0) {
            if (position != 1) {
                return position != 2 ? position : R.layout.fragment_instruction_bri_internet;
            }
            return R.layout.fragment_instruction_bri_mobile;
        }
        return R.layout.fragment_instruction_bri_atm;
    }
}
