package app.support;

import android.view.View;
import android.widget.TextView;

import com.telvazo.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A row of the purchase list that the user can expand to choose it: a Play package or a deep-link
 * offer. identifier is its key in the purchase screen's expanded states; a tap runs onClick.
 */
public abstract class SelectableItemModel extends StableItemModel<FootnoteViewHolder> {
    public final String name;
    public final String description;
    public final boolean selected;
    public Function0<Unit> onClick;

    public SelectableItemModel(long identifier, String name, String description, boolean selected) {
        super(identifier);
        this.name = name;
        this.description = description;
        this.selected = selected;
    }

    public final long getIdentifier() {
        return itemId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_in_app_purchase_package;
    }

    @Override
    public FootnoteViewHolder createViewHolder(View view) {
        return new FootnoteViewHolder(view);
    }

    /** The description shows only while the row is expanded. */
    @Override
    public void bind(FootnoteViewHolder holder) {
        ((TextView) holder.itemView.findViewById(R.id.in_app_purchase_package_name)).setText(name);
        TextView detail = holder.itemView.findViewById(R.id.in_app_purchase_package_description);
        detail.setText(description);
        detail.setVisibility(selected && description != null ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(selected);
        holder.itemView.setOnClickListener(view -> {
            if (onClick != null) onClick.invoke();
        });
    }
}
