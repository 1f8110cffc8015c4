/*
 * Turns gift leaderboard data into Epoxy models. updateLeaderboardData stores the unit and
 * leaderboard type, numbers every entry from 1, and hands the list to setData after passing it
 * through subListClamped with 0 and LEADERBOARD_LIST_LIMIT. setData makes Epoxy call buildModels,
 * which adds one item model per entry carrying the entry, its position and the two stored strings.
 * When there are no entries it adds a single empty-state model instead. The unit and type fields
 * are shared state between the two methods, so they must be updated before setData for rebuilt
 * rows to see them.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.epoxy.leaderboard;

import app.support.CollectionsBase;
import app.support.LogHub;
import app.support.GiftLeaderboardEmptyModel;
import app.support.LeaderboardEntry;
import app.support.GiftLeaderboardItemModel;
import app.support.Intrinsics;
import app.support.ListUtils2;
import app.support.VGLeaderboardData;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.TypedEpoxyController;
import com.telvazo.live.legacy.features.livecontainer.giftleaderboard.GiftLeaderboardEmptyEpoxyView;

import java.util.Iterator;
import java.util.List;

public final class GiftLeaderboardEpoxyController
        extends TypedEpoxyController<List<? extends LeaderboardEntry>> {

    public static final Companion Companion = new Companion();
    private static final int LEADERBOARD_LIST_LIMIT = 10;
    /**
     * Default that buildModels uses until updateLeaderboardData first replaces it; if
     * getLeaderboardType later returns null, buildModels throws.
     */
    private String leaderboardType = "virtual_gift";

    /**
     * Default unit until updateLeaderboardData stores data.getUnit(); a null stored here makes
     * buildModels throw on the first entry.
     */
    private String valueUnit = "percentage";

    @Override
    public void buildModels(List<? extends LeaderboardEntry> data) {
        // Null and empty lists both yield one empty-state model with a fixed id, so that case
        // never produces more than one row.
        if (data == null || data.isEmpty()) {
            EpoxyModel<GiftLeaderboardEmptyEpoxyView> epoxyModel = new GiftLeaderboardEmptyModel();
            epoxyModel.id("Gift_Leaderboard_Empty");
            epoxyModel.addIf(data == null || data.isEmpty(), this);
            return;
        }
        int index = 0;
        Iterator<?> it = data.iterator();
        while (it.hasNext()) {
            int i = index + 1;
            // Only true once index has wrapped past Integer.MAX_VALUE, in which case the loop
            // throws.
            if (index < 0) {
                CollectionsBase.throwIndexOverflow();
                throw null;
            }
            LeaderboardEntry giftLeaderboardEntry = (LeaderboardEntry) it.next();
            GiftLeaderboardItemModel giftLeaderboardItemModel_ = new GiftLeaderboardItemModel();
            LeaderboardEntry model2 = giftLeaderboardEntry;
            if (model2 == null) {
                throw new IllegalArgumentException("model cannot be null");
            }
            // Each attribute is flagged in assignedAttributes (bit 0 model, bit 2 valueUnit, bit 1
            // leaderboardType) and preceded by onMutation, which Epoxy uses to guard against
            // changing a model after it was added; position gets no flag.
            giftLeaderboardItemModel_.assignedAttributes.set(0);
            giftLeaderboardItemModel_.onMutation();
            giftLeaderboardItemModel_.model = model2;
            LeaderboardEntry giftLeaderboardEntry2 = giftLeaderboardEntry;
            int i2 = giftLeaderboardEntry2.position;
            giftLeaderboardItemModel_.onMutation();
            giftLeaderboardItemModel_.position_Int = i2;
            String str = this.valueUnit;
            if (str == null) {
                throw new IllegalArgumentException("valueUnit cannot be null");
            }
            giftLeaderboardItemModel_.assignedAttributes.set(2);
            giftLeaderboardItemModel_.onMutation();
            giftLeaderboardItemModel_.valueUnit = str;
            String str2 = this.leaderboardType;
            if (str2 == null) {
                throw new IllegalArgumentException("leaderboardType cannot be null");
            }
            giftLeaderboardItemModel_.assignedAttributes.set(1);
            giftLeaderboardItemModel_.onMutation();
            giftLeaderboardItemModel_.leaderboardType = str2;
            // The id joins the entry id and its position, e.g. id "u7" at position 3 gives
            // "Gift_Leaderboard_u7_3", which lets Epoxy match rows across rebuilds.
            StringBuilder sb = new StringBuilder("Gift_Leaderboard_");
            LeaderboardEntry giftLeaderboardEntry3 = giftLeaderboardEntry;
            sb.append(giftLeaderboardEntry3.getId());
            sb.append('_');
            sb.append(giftLeaderboardEntry3.position);
            String sb2 = sb.toString();
            giftLeaderboardItemModel_.id(sb2);
            giftLeaderboardItemModel_.addTo(this);
            index = i;
        }
    }

    public final void updateLeaderboardData(VGLeaderboardData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        LogHub.debug("received virtual gift leaderboard data " + data);
        // Unit and type are stored before setData so that the models built from this data carry
        // them.
        this.valueUnit = data.getUnit();
        this.leaderboardType = data.getLeaderboardType();
        int index = 0;
        Iterator<?> it = data.getLeaderboard().iterator();
        while (it.hasNext()) {
            int index2 = index + 1;
            if (index < 0) {
                CollectionsBase.throwIndexOverflow();
                throw null;
            }
            LeaderboardEntry item = (LeaderboardEntry) it.next();
            // Logs each entry's name next to the previous entry's name, e.g. for A then B: "sort
            // result 0 A no", then "sort result 1 B A".
            StringBuilder sb = new StringBuilder().append("sort result ").append(index).append(' ');
            LeaderboardEntry giftLeaderboardEntry = item;
            StringBuilder append = sb.append(giftLeaderboardEntry.getName()).append(' ');
            String name = index <= 0 ? "no" : data.getLeaderboard().get(index - 1).getName();
            LogHub.debug(append.append(name).toString());
            // Positions are 1-based
            giftLeaderboardEntry.position = index2;
            index = index2;
        }
        // Positions are written into every entry in place, including any past the limit, before
        // the list is cut, so each shown row keeps its rank from the full list.
        setData(ListUtils2.subListClamped(data.getLeaderboard(), 0, LEADERBOARD_LIST_LIMIT));
    }

    public static final class Companion {
    }
}
