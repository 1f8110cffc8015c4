/*
 * RecyclerView adapter for an endless image slider: it reports Integer.MAX_VALUE items and maps
 * each position back onto a list of drawable resource ids, inflating one slide layout per view
 * holder.
 */
package app.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;

import java.util.ArrayList;
import java.util.List;

public final class SubscriptionSliderAdapter
        extends RecyclerView.Adapter
{

    /**
     * Drawable resource ids; the list must not be empty, because binding reads its last element
     * and takes the position modulo its size.
     */
    public final List<Integer> items;
    public final Context context;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        NullChecks.checkParameterNotNull(parent, "parent");
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_item_subscription_slider, parent, false);
        NullChecks.checkExpressionNotNull(view, "from(context).inflate(\n …  false\n                )");

        return new SliderViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        SliderViewHolder holder = (SliderViewHolder) viewHolder;
        NullChecks.checkParameterNotNull(holder, "holder");
        int imgResId = ((Number)this.items.get(this.items.size() - 1)).intValue();

        // Cycles through the images so the slider can scroll endlessly
        int itemNumber = (position + 1) % this.items.size();
        // The net effect is items[position % size]: with three ids, positions 0, 1, 2, 3 give
        // items 0, 1, 2, 0, and a remainder of 0 selects the last item.
        switch (itemNumber) {
            case 0:
                imgResId = ((Number)this.items.get(this.items.size() - 1)).intValue();
                break;
            default:
                if (1 <= itemNumber && itemNumber < this.items.size()) {
                    imgResId = this.items.get(itemNumber - 1);
                }
        }

        holder.binding.subscriptionSlide.setImageResource(imgResId);
    }

    @Override
    public final int getItemCount()
    {
        // A position is at most Integer.MAX_VALUE - 1, so position + 1 in binding cannot overflow.
        return Integer.MAX_VALUE;
    }

    public SubscriptionSliderAdapter(Context context, ArrayList items)
    {
        super();
        this.items = items;
        this.context = context;
    }
}
