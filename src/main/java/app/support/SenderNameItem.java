/*
 * List item that shows a sender's name on a tinted background. The layout's root is a single text
 * view, used as both fields of a DualTextBinding, and bind writes the name and tint color into it.
 */
package app.support;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

import org.jetbrains.annotations.NotNull;

public final class SenderNameItem extends BaseListItem {
     public final String senderName;
     public final @ColorInt int tintColor;

    public SenderNameItem(String senderName, int tintColor) {
        Intrinsics.checkNotNullParameter(senderName, "senderName");
        this.senderName = senderName;
        this.tintColor = tintColor;
    }

    @NotNull
    @Override
    public ViewBinding initializeViewBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The cast requires the root of item_last_combo_sender_groupie to be an AppCompatTextView;
        // the same view fills both binding slots.
        AppCompatTextView tv = (AppCompatTextView) view;

        return new DualTextBinding(tv, tv);
    }

    @Override
    public int getLayout() {
        return R.layout.item_last_combo_sender_groupie;
    }

    @Override
    public void bind(@NotNull ViewBinding viewBinding, int position) {
        DualTextBinding binding = (DualTextBinding)viewBinding;
        Intrinsics.checkNotNullParameter(binding, "viewBinding");
        binding.secondText.setText(senderName);
        binding.secondText.setBackgroundTintList(ColorStateList.valueOf(tintColor));
    }
}
