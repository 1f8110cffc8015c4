/*
 * Grid cell for a video result in search, binding one Vod to a card with a thumbnail image.
 * initializeViewBinding checks that the layout holds the vod_image view and wraps it with the card
 * root. bind then loads the Vod's thumbnail into that image and attaches a click listener built
 * from this item and the binding. Each cell spans one grid column.
 */
package app.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.telvazo.android.R;
import com.telvazo.android.data.models.search.SearchResultModel;
import com.newrelic.agent.android.instrumentation.Instrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Instrumented
public final class VodGridItem extends BaseListItem {

    public final SearchResultModel.Vod vod;
    public static final int DEFAULT_SPAN = 1;
    public Function0<Unit> clickHandler;

    public VodGridItem(SearchResultModel.Vod vod) {
        NullChecks.checkNotNullParameter(vod, "data");
        this.vod = vod;
    }

    @Override
    public final void bind(ViewBinding viewBinding, int position) {
        CardViewBinding cardViewBinding = (CardViewBinding) viewBinding;

        NullChecks.checkNotNullParameter(cardViewBinding, "viewBinding");
        RequestManager requestManager = Glide.with(cardViewBinding.getRoot());
        NullChecks.checkNotNullExpressionValue(requestManager, "with(viewBinding.root)");
        // Glide loads the thumbnail center-cropped with a cross-fade. It uses the image view's
        // current width and height as the target size and lets Glide choose what to cache on disk.
        requestManager.load(vod.getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new CenterCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .override(cardViewBinding.imageView.getWidth(), cardViewBinding.imageView.getHeight())
                .into(cardViewBinding.imageView);

        cardViewBinding.getRoot().setOnClickListener(new DispatchClickListener(2, this, cardViewBinding));
    }

    @Override
    public final ViewBinding initializeViewBinding(View view) {
        NullChecks.checkNotNullParameter(view, "view");

        int id = R.id.vod_image;

        View view2 = ViewFinder2.findChildViewById(id, view);
        // A layout without vod_image fails here with a NullPointerException naming the missing
        // resource. The root itself is cast to CardView, so the layout's root must be one.
        if (view2 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new CardViewBinding((CardView) view, (AppCompatImageView) view2);
    }

    @Override
    public final int getLayout() {
        return R.layout.holder_search_result_item_vod_grid;
    }

    @Override
    public final int getSpanSize(int position) {
        return DEFAULT_SPAN;
    }
}
