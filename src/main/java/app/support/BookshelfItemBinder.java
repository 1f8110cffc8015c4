/*
 * Generic contract for binding a bookshelf list item of type M to a view holder of type V. An
 * implementation creates its holder from a parent ViewGroup and reports an int type through
 * getType. The typed bind fills a V, while rebind accepts any BindableViewHolder; both receive the
 * shared BookshelfUtils.
 */
package app.support;

import android.view.ViewGroup;

import com.telvazo.android.common.bookshelf.BookshelfUtils;

public interface BookshelfItemBinder<M extends ListItem, V extends BindableViewHolder> {
    void bind(M m, V v, BookshelfUtils bookshelfUtils);

    V createViewHolder(ViewGroup viewGroup);

    int getType();

    void rebind(M m, BindableViewHolder baseViewHolder, BookshelfUtils bookshelfUtils);

    final class BookshelfItemBinderDefaults {
        /**
         * Only checks that all three arguments are non-null, throwing for a null one, and binds
         * nothing.
         */
        public static void bind(ListItem listItem, BindableViewHolder baseViewHolder, BookshelfUtils bookshelfUtils) {
            Intrinsics.checkNotNullParameter(listItem, "item");
            Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
            Intrinsics.checkNotNullParameter(bookshelfUtils, "utils");
        }
    }
}
