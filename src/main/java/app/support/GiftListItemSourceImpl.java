/*
 * Supplies the gift currently selected in a VGTokenBottomSheetFragment by reading its view model's
 * selectedGift value on every getItem call, so the result follows later selections.
 */
package app.support;

import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel;
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetFragment;
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetViewModel;

public final class GiftListItemSourceImpl implements GiftListItemSource {
    public final VGTokenBottomSheetFragment fragment;

    @Override
    public final GiftListItemModel getItem() {
        VGTokenBottomSheetViewModel viewModel = this.fragment.bottomSheetViewModel;
        if (viewModel != null) {
            return viewModel.getSelectedGift().getValue();
        }
        // Reached while the fragment's bottomSheetViewModel is still unset; the helper throws, and
        // the throw null after it only satisfies the compiler.
        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetViewModel");
        throw null;
    }

    public GiftListItemSourceImpl(VGTokenBottomSheetFragment fragment) {
        this.fragment = fragment;
    }
}
