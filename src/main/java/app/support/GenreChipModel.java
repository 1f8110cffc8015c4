/*
 * Shows one genre as a selectable chip with two precomputed labels. The unselected label is the
 * genre's emoji followed by its name. The selected label is the name after a leading character
 * that an image span draws as a check mark. bind must run before updateSelection: bind stores the
 * view binding and builds both labels, and updateSelection reads them and throws if they are
 * unset. Selecting switches both the root view's selected state and the label text.
 */
package app.support;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.data.models.foryou.GenreData;
import com.telvazo.common.R;

public final class GenreChipModel extends BaseListItem {
    /**
     * Set only by bind. Until then, updateSelection throws an uninitialized-property exception.
     */
    public GenreChipLayoutBinding chipLayoutBinding;
    public final GenreData genre;
    public SpannableString selectedText;
    public String unselectedText;

    public GenreChipModel(GenreData genreData) {
        Intrinsics.checkNotNullParameter(genreData, "genreData");
        this.genre = genreData;
    }

    @Override
    public final int getLayout() {
        return com.telvazo.android.R.layout.genre_recommendation_chip_layout;
    }

    @Override
    public final void bind(ViewBinding rootViewProvider, int position) {
        GenreChipLayoutBinding binding = (GenreChipLayoutBinding) rootViewProvider;
        Intrinsics.checkNotNullParameter(binding, "viewBinding");
        // 12dp converted to pixels, rounded
        int size = (int) (binding.getRoot().getContext().getResources().getDisplayMetrics().density * 12.0F + 0.5F);
        this.chipLayoutBinding = binding;
        Drawable drawable = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_checked_checkbox);
        this.unselectedText = String.format("%s %s", this.genre.getEmoji(), this.genre.getName());
        // The character at index 0 is a placeholder that the image span below draws over. If the
        // drawable cannot be loaded, that raw character shows instead.
        this.selectedText = new SpannableString(String.format("| %s", this.genre.getName()));
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
            SpannableString spannableString = this.selectedText;
            if (spannableString == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedText");
                throw null;
            }
            // The span covers only index 0. The 1 is ALIGN_BASELINE, and 17 is
            // SPAN_INCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new ImageSpan(drawable, 1), 0, 1, 17);
        }
        TextView genreText = binding.genreText;
        String str = this.unselectedText;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unselectedText");
            throw null;
        }
        genreText.setText(str);
        // The chip's initial state comes from whether the genre is already a preference. The
        // binding was stored above, so this call cannot hit an unset binding.
        updateSelection(this.genre.isPreference());
    }

    @Override
    public final ViewBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Finds the text child by id. If it is absent, this throws a NullPointerException that
        // names the resource. The root view must be a FrameLayout or the cast fails.
        AlohaTextView genreText = (AlohaTextView) ViewFinder.findChildView(com.telvazo.android.R.id.genre_text, view);
        if (genreText == null) {
            String resourceName = view.getResources().getResourceName(com.telvazo.android.R.id.genre_text);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new GenreChipLayoutBinding((FrameLayout) view, genreText);
    }

    /**
     * Can be called again after bind to toggle the chip. It applies the flag to the root's
     * selected state and chooses the matching precomputed label.
     */
    public final void updateSelection(boolean z) {
        GenreChipLayoutBinding binding = this.chipLayoutBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chipLayoutBinding");
            throw null;
        }
        binding.getRoot().setSelected(z);
        GenreChipLayoutBinding binding2 = this.chipLayoutBinding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chipLayoutBinding");
            throw null;
        }
        TextView genreText = binding2.genreText;
        CharSequence charSequence = z ? this.selectedText : this.unselectedText;
        if (charSequence == null) {
            Intrinsics.throwUninitializedPropertyAccessException(z ? "selectedText" : "unselectedText");
            throw null;
        }
        genreText.setText(charSequence);
    }
}
