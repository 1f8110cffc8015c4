/*
 * Maps the instruction page position to a BNI payment instruction layout: position 0 gives the ATM
 * steps, 1 the mobile banking steps and 2 the internet banking steps.
 */
package app.support;

import com.midtrans.sdk.uikit.R;

public class BniInstructionLayout extends InstructionFragmentBase {

    @Override
    public final int getLayoutResId() {
        int position = getPosition();
        if (position == 0) {
            return R.layout.fragment_instruction_bni_atm;
        }
        if (position == 1) {
            return R.layout.fragment_instruction_bni_mobile;
        }
        if (position != 2) {
            return position;
        }
        return R.layout.fragment_instruction_bni_internet;
    }
}
