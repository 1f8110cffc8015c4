/*
 * Row view for one leaderboard entry that inflates its binding into itself and holds the entry,
 * its rank, and the unit and type strings to display. The one- and two-argument constructors
 * delegate to the three-argument one, so every instance gets a binding. The getters for model,
 * unit and type never return null: the LateinitChecks call runs first, and if it returns, throw
 * null raises a NullPointerException.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy.leaderboard;

import app.support.GiftLeaderboardItem;
import app.support.GiftLeaderboardViewBinding;
import app.support.LateinitChecks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public final class GiftLeaderboardEpoxyView extends FrameLayout{

	public GiftLeaderboardItem model;
	/**
	 * A plain int with no check, so it reads 0 until setPosition is called.
	 */
	public int position;
	public String valueUnit;
	public String leaderboardType;
	public final GiftLeaderboardViewBinding binding;

	public GiftLeaderboardEpoxyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflates with this view as the parent, which runs before any field is set.
		binding = GiftLeaderboardViewBinding.inflate(inflater, this);
	}

	public GiftLeaderboardEpoxyView(Context c) {
		this(c, null, 0);
	}

	public GiftLeaderboardEpoxyView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public final String getLeaderboardType() {
		String str = leaderboardType;
		if (str != null) {
			return str;
		}
		LateinitChecks.throwUninitialized("leaderboardType");
		throw null;
	}

	public final GiftLeaderboardItem getModel() {
		GiftLeaderboardItem giftLeaderboardItem = model;
		if (giftLeaderboardItem != null) {
			return giftLeaderboardItem;
		}
		LateinitChecks.throwUninitialized("model");
		throw null;
	}

	public final String getValueUnit() {
		String str = valueUnit;
		if (str != null) {
			return str;
		}
		LateinitChecks.throwUninitialized("valueUnit");
		throw null;
	}

	public final void setLeaderboardType(String str) {
		leaderboardType = str;
	}

	public final void setModel(GiftLeaderboardItem giftLeaderboardItem) {
		model = giftLeaderboardItem;
	}

	public final void setPosition(int position) {
		this.position = position;
	}

	public final void setValueUnit(String str) {
		valueUnit = str;
	}
}
