/*
 * Chooses the layout resource id from the instruction type, with types 0 and 1 each mapped to
 * their own fragment layout.
 */
package app.support;

import com.midtrans.sdk.uikit.R;

public class InstructionLayoutPicker extends InstructionFragmentBase {
  @Override
  public final int getLayoutId() {
    // Unknown instruction types are returned unchanged.
    int layoutId = this.getInstructionType();
    switch(layoutId) {
      case 0:
        layoutId = R.layout.fragment_instruction_permata;
        break;
      case 1:
        layoutId = R.layout.fragment_instruction_alto;
        break;
    }

    return layoutId;
  }
}
