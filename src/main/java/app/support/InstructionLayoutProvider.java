package app.support;

import com.midtrans.sdk.uikit.R;

/**
 * Selects the instruction layout for the current instruction type.
 */
public class InstructionLayoutProvider extends InstructionFragmentBase {

    @Override
    public int getLayoutId() {
        // The type value doubles as the result. Only 0 and 1 are mapped to layouts.
        int layoutId = getInstructionType();
        if (layoutId != 0) {
            if (layoutId == 1) {
                layoutId = R.layout.fragment_instruction_mandiri_internet;
            }
            // Any other type is returned unchanged.
        } else {
            layoutId = R.layout.fragment_instruction_mandiri;
        }
        return layoutId;
    }

}
