/*
 * Represents one selectable filter chip in a list and renders it onto a Button. bind writes the
 * title, optionally led by a white sticker icon, and mirrors the selected flag. All fields are
 * final, so copyWithSelected is how a chip's selection is changed.
 */
package app.support;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

public final class FilterChipItem extends BaseListItem {
    public final String value;
    public final String title;
    public final int viewType;
    public final String valueType;
    public final boolean selected;
    public final int spanCount;

    public FilterChipItem(int spanCount, String title, String value,
                          String valueType, boolean selected, int viewType) {
        super(spanCount);
        RequiredParams.checkParametersNotNull(title, "title", value, "value", valueType, "valueType");
        this.viewType = viewType;
        this.spanCount = spanCount;
        this.title = title;
        this.value = value;
        this.valueType = valueType;
        this.selected = selected;
    }

    @Override
    public void bind(ViewBinding viewBinding, int position) {
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");

        // The layout's root must be a Button, because the binding built by initializeViewBinding
        // returns the inflated view itself as its root.
        Button button2 = (Button) viewBinding.getRoot();
        if (hasStickerIcon()) {
            Resources resource = button2.getContext().getResources();
            int size = resource.getDimensionPixelSize(R.dimen.dimen_12dp);

            // The leading '|' is a placeholder that the ImageSpan below covers (range 0 to 1), and
            // the space keeps the icon apart from the title; for title "Live" the text is "|
            // Live", with the bar drawn as the icon.
            SpannableString ss = new SpannableString("| " + title);

            Drawable line = ContextCompat.getDrawable(button2.getContext(), com.telvazo.agora.R.drawable.ic_social_16_stickers);
            // If the drawable cannot be loaded, no span is set and the plain "| " prefix stays
            // visible before the title.
            if (line != null) line.setTintList(ColorStateList.valueOf(ContextCompat.getColor(
                    button2.getContext(), R.color.white)));
            if (line != null) line.setBounds(0, 0, size, size);
            if (line != null)
                ss.setSpan(new ImageSpan(line, ImageSpan.ALIGN_BASELINE),
                        0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            button2.setText(ss);
        } else {
            button2.setText(title);
        }
        button2.setSelected(selected);
    }

    @Override
    public ViewBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The chip's root is its Button.
        return () -> view;
    }

    public final FilterChipItem copyWithSelected(boolean selected) {
        // Every field other than selected is carried over, so the copy binds the same way apart
        // from its selected state.
        return new FilterChipItem(spanCount, title, value, valueType, selected, viewType);
    }

    @Override
    public int getLayout() {
        return R.layout.item_filter;
    }

    public final boolean hasStickerIcon() {
        // Both comparisons must hold: valueType "cf" with value "0", or any other valueType with
        // value "1", gets no icon.
        return Intrinsics.areEqual(valueType, "cf") && Intrinsics.areEqual(value, "1");
    }
}
