/*
 * Binds genre items in a bookshelf list. createViewHolder inflates the genre card layout and wraps
 * its icon and title views, and bind fills them from a GenreItem. bind also makes the item's cta
 * end with the encoded genre title and installs a GenreItemClickListener that holds the item, the
 * holder and the utils. rebind hands the item to the shared BookshelfItemBinderDefaults.bind.
 */
package app.support;

import androidx.core.content.ContextCompat;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;

public final class GenreAdapterDelegate implements BookshelfItemBinder {
    @Override // app.support.BookshelfItemBinder
    public final void bind(ListItem item, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        GenreItem genreItem = (GenreItem) item;
        GenreViewHolder genreViewHolder = (GenreViewHolder) bindableViewHolder;
        Intrinsics.checkNotNullParameter(genreViewHolder, "holder");
        Intrinsics.checkNotNullParameter(bookshelfUtils, "utils");
        // Uri.encode escapes the title, so "Action & Drama" gives "&title=Action%20%26%20Drama".
        String titleSuffix = "&title=" + Uri.encode(genreItem.genre.getTitle());
        // The endsWith check keeps repeated binds of the same item from adding the suffix twice; a
        // null cta becomes the text "null" plus the suffix through string concatenation.
        if (genreItem.cta == null || !genreItem.cta.endsWith(titleSuffix)) {
            genreItem.cta = genreItem.cta + titleSuffix;
        }
        genreViewHolder.binding.tvGenreTitle.setText(genreItem.genre.getTitle());
        ImageView imageView = genreViewHolder.binding.ivGenreIcon;
        CardView cardView = genreViewHolder.binding.getRoot();
        // GenreIconMap turns the thumbnail key into a drawable resource id, which is loaded with
        // the card's context.
        imageView.setImageDrawable(ContextCompat.getDrawable(cardView.getContext(), new GenreIconMap().getIconResId(genreItem.genre.getThumbnailKey())));
        genreViewHolder.binding.getRoot().setOnClickListener(new GenreItemClickListener(this, genreItem, genreViewHolder, bookshelfUtils));
    }

    @Override // app.support.BookshelfItemBinder
    public final void rebind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((GenreItem) listItem, bindableViewHolder, bookshelfUtils);
    }

    @Override // app.support.BookshelfItemBinder
    public final BindableViewHolder createViewHolder(ViewGroup viewGroup) {
        View viewInflateView = CommonUtils.inflateView(viewGroup, "parent", R.layout.layout_genres_list_item, viewGroup, false);
        // i holds the id being looked up, so the exception names the first view that is missing.
        int i = R.id.iv_genre_icon;
        ImageView imageView = (ImageView) ViewFinder2.findView(R.id.iv_genre_icon, viewInflateView);
        if (imageView != null) {
            i = R.id.tv_genre_title;
            TextView textView = (TextView) ViewFinder2.findView(R.id.tv_genre_title, viewInflateView);
            if (textView != null) {
                return new GenreViewHolder(new LayoutGenresListItemBinding((CardView) viewInflateView, imageView, textView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflateView.getResources().getResourceName(i)));
    }

    @Override // app.support.BookshelfItemBinder
    public final int getType() {
        return 98161;
    }
}
