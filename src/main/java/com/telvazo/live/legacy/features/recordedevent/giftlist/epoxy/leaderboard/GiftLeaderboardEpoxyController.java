/*
 * Receives leaderboard data, stores its unit and type, numbers every entry by list order, and
 * passes at most the first ten entries to Epoxy through setData, which leads to a buildModels
 * call. buildModels then emits either one empty-state model or one row model per entry, copying
 * each entry's position and the stored unit and type onto it. Because buildModels reads valueUnit
 * and leaderboardType, updateLeaderboardData sets both before calling setData.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy.leaderboard;

import app.support.GiftLeaderboardEpoxyViewModel;
import app.support.GiftLeaderboardEmptyEpoxyViewModel;
import app.support.GiftLeaderboardItem;
import app.support.ListUtils2;
import app.support.LogHub;
import app.support.VGLeaderboardData;

import com.airbnb.epoxy.TypedEpoxyController;

import java.util.List;

public final class GiftLeaderboardEpoxyController extends TypedEpoxyController<List<? extends GiftLeaderboardItem>> {

	/**
	 * Cap on how many entries are handed to Epoxy; the loop above still numbers every entry,
	 * including those past the cap.
	 */
	private static final int LEADERBOARD_LIST_LIMIT = 10;
	/**
	 * Defaults used until the first updateLeaderboardData call replaces them.
	 */
	private String valueUnit = "percentage";
	private String leaderboardType = "virtual_gift";

	public static final Companion Companion = new Companion();

	public static final class Companion {
	}

	public final void updateLeaderboardData(VGLeaderboardData data) {
		LogHub.debug("received virtual gift leaderboard data " + data);
		valueUnit = data.getUnit();
		leaderboardType = data.getLeaderboardType();
		int index = 0;
		for (GiftLeaderboardItem item : data.getLeaderboard()) {
			// logs each entry next to the one ranked just before it
			LogHub.debug(
					"sort result " + index + ' ' + (Object) item.getNickname() +
							' ' + (Object) (index > 0 ? data.getLeaderboard().get(index - 1).getNickname() : "no")
			);
			// Positions are 1-based: the entry at index 0 gets 1, the entry at index 9 gets 10.
			item.position = index + 1;
			index++;
		}
		// Requests indices 0 up to the limit, so the rows shown are positions 1 to 10.
		setData(ListUtils2.subListClamped(data.getLeaderboard(), 0, LEADERBOARD_LIST_LIMIT));
	}

	@Override
	public void buildModels(List<? extends GiftLeaderboardItem> list) {
		boolean empty = list == null || list.isEmpty();

		if (empty) {
			GiftLeaderboardEmptyEpoxyViewModel giftLeaderboardEmptyEpoxyViewModel = new GiftLeaderboardEmptyEpoxyViewModel();
			giftLeaderboardEmptyEpoxyViewModel.id("Gift_Leaderboard_Empty");
			GiftLeaderboardEmptyEpoxyViewModel giftLeaderboardEmptyEpoxyViewModel1 = giftLeaderboardEmptyEpoxyViewModel;
			{
				// Recomputed inside the empty branch, so it is true here and addIf adds the empty
				// model.
				empty = list == null || list.isEmpty();
				giftLeaderboardEmptyEpoxyViewModel1.addIf(empty, this);
			}
		} else {
			for (GiftLeaderboardItem item : list) {
				GiftLeaderboardEpoxyViewModel gift_leaderboard_ = new GiftLeaderboardEpoxyViewModel();
				// A single null entry aborts the whole build with this exception.
				if (item == null) {
					throw new IllegalArgumentException("model cannot be null");
				}
				// Attribute bits used here: 0 for the model, 2 for valueUnit, 1 for
				// leaderboardType; each bit and onMutation come before the matching assignment.
				gift_leaderboard_.assignedAttributes.set(0);
				gift_leaderboard_.onMutation();
				gift_leaderboard_.model = item;
				int position = item.position;
				gift_leaderboard_.onMutation();
				gift_leaderboard_.position = position;
				String valueUnit = this.valueUnit;
				if (valueUnit == null) {
					throw new IllegalArgumentException("valueUnit cannot be null");
				}
				gift_leaderboard_.assignedAttributes.set(2);
				gift_leaderboard_.onMutation();
				gift_leaderboard_.valueUnit = valueUnit;
				String leaderboardType = this.leaderboardType;
				if (leaderboardType == null) {
					throw new IllegalArgumentException("leaderboardType cannot be null");
				}
				gift_leaderboard_.assignedAttributes.set(1);
				gift_leaderboard_.onMutation();
				gift_leaderboard_.leaderboardType = leaderboardType;
				// For example, user id 42 at position 3 gives the id Gift_Leaderboard_42_3, so the
				// same user at two positions still gets two ids.
				gift_leaderboard_.id("Gift_Leaderboard_" + (Object) item.getUserId() + '_' + item.position);
				gift_leaderboard_.addTo(this);
			}
		}
	}
}
