/*
 * Click handler for a bookshelf item. On each click it reads the current subscription access level
 * from the held profile and hands it, with the item, view holder and utilities, to the adapter's
 * applyAccessLevel.
 */
package app.support;

import android.view.View;

import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.profile.ProfileModel;

public final class AccessLevelClickListener implements View.OnClickListener {

    public final BookshelfAdapter owner;
    public final ProfileModel profile;
    public final AssetItem item;
    public final BookshelfViewHolder holder;
    public final BookshelfUtils utils;

    public AccessLevelClickListener(
            BookshelfUtils utils,
            AssetItem item,
            ProfileModel profile,
            BookshelfAdapter owner,
            BookshelfViewHolder holder
    ) {

        this.owner = owner;
        this.profile = profile;
        this.item = item;
        this.holder = holder;
        this.utils = utils;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.item, "$item");
        Intrinsics.checkNotNullParameter(this.holder, "$holder");
        Intrinsics.checkNotNullParameter(this.utils, "$utils");

        BookshelfAdapter owner = this.owner;
        // The level is read when the click happens, not when the listener is built, so later
        // changes to the profile's subscription are seen. A null level stops the click with a
        // NullPointerException from the next check, before the adapter is called.
        String accessLevel = profile.getSubscription().getAccessLevel();
        Intrinsics.checkNotNull(accessLevel);

        owner.applyAccessLevel(
                accessLevel, item,
                holder,
                utils,
                true
        );
    }
}
