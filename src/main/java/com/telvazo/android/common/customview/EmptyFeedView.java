/*
 * Shows a fixed empty-state panel: each constructor picks a title string, a message string and a
 * drawable resource, then bindViews inflates layout_empty_feed into this view, checks that the
 * artwork, errorText and errorTitle children exist and fills them from those resources. The three
 * resource ids must be assigned before bindViews runs, because it reads them once to set the text
 * and image; changing a field afterwards does not change what is shown.
 */
package com.telvazo.android.common.customview;

import app.support.ViewFinder2;
import app.support.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvazo.android.R;

public final class EmptyFeedView extends RelativeLayout {

	public Context context;

	public final LayoutInflater inflater;

	public TextView titleView;
	public int titleResId;

	public TextView messageView;
	public int messageResId;

	public int iconResId;

	/**
	 * Uses the live-tab no-event title and message instead of the empty-feed ones, and unlike the
	 * other constructors does not pass context to checkNotNullParameter.
	 */
	public EmptyFeedView(Context context, int type) {
		super(context);

		this.titleResId = R.string.tab_live_no_event_title;
		this.messageResId = R.string.tab_live_no_event_msg;
		this.iconResId = R.drawable.ic_spot_hero_something_went_wrong;

		LayoutInflater from = LayoutInflater.from(context);
		Intrinsics.checkNotNullExpressionValue(from, "from(context)");
		this.inflater = from;
		bindViews(context);
	}

	public EmptyFeedView(Context context) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");

		this.titleResId = R.string.tab_empty_feed_title;
		this.messageResId = R.string.tab_empty_feed_msg;
		this.iconResId = R.drawable.ic_spot_hero_something_went_wrong;

		LayoutInflater from = LayoutInflater.from(context);
		Intrinsics.checkNotNullExpressionValue(from, "from(context)");
		this.inflater = from;
		bindViews(context);
	}

	public EmptyFeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attrs, "attrs");

		this.titleResId = R.string.tab_empty_feed_title;
		this.messageResId = R.string.tab_empty_feed_msg;
		this.iconResId = R.drawable.ic_spot_hero_something_went_wrong;

		LayoutInflater from = LayoutInflater.from(context);
		Intrinsics.checkNotNullExpressionValue(from, "from(context)");
		this.inflater = from;
		bindViews(context);
	}

	public EmptyFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attrs, "attrs");

		this.titleResId = R.string.tab_empty_feed_title;
		this.messageResId = R.string.tab_empty_feed_msg;
		this.iconResId = R.drawable.ic_spot_hero_something_went_wrong;

		LayoutInflater from = LayoutInflater.from(context);
		Intrinsics.checkNotNullExpressionValue(from, "from(context)");
		this.inflater = from;
		bindViews(context);
	}

	/**
	 * Stores the context first because the string lookups below read it back from the field,
	 * attaches the inflated layout to this view, and then either fills every child and returns or
	 * throws.
	 */
	public final void bindViews(Context context) {
		this.context = context;

		View view = inflater.inflate(R.layout.layout_empty_feed, this, true);
		// Starts as artwork so that a missing artwork view, the first one checked, is reported
		// with no reassignment; each later check overwrites it. For example, artwork present but
		// errorText absent sets it to errorText and skips the errorTitle check.
		int missingId = R.id.artwork;

		// Every required child view must be present, otherwise the missing one is reported
		AppCompatImageView artwork = (AppCompatImageView) ViewFinder2.findChildView(R.id.artwork, view);
		if (artwork != null) {
			if ((TextView) ViewFinder2.findChildView(R.id.errorText, view) != null) {
				if ((TextView) ViewFinder2.findChildView(R.id.errorTitle, view) != null) {
					RelativeLayout root = (RelativeLayout) view;
					this.messageView = (TextView) view.findViewById(R.id.errorText);
					this.titleView = (TextView) view.findViewById(R.id.errorTitle);

					Context context2 = this.context;
					Intrinsics.checkNotNull(context2);
					// Title and message text are resolved from titleResId and messageResId only
					// here, at bind time, so the constructor's choice of ids decides the text
					// shown.
					String string = context2.getResources().getString(this.titleResId);
					Intrinsics.checkNotNullExpressionValue(string, "mContext!!.resources.getString(errorMsgTitle)");
					Context context3 = this.context;
					Intrinsics.checkNotNull(context3);
					String string2 = context3.getResources().getString(this.messageResId);
					Intrinsics.checkNotNullExpressionValue(string2, "mContext!!.resources.getString(errorMsgStr)");

					TextView textView = this.titleView;
					Intrinsics.checkNotNull(textView);
					textView.setText(string);

					TextView textView2 = this.messageView;
					Intrinsics.checkNotNull(textView2);
					textView2.setText(string2);

					// The image is set only on the success path, after both text views are filled.
					artwork.setImageResource(this.iconResId);
					return;
				}
				missingId = R.id.errorTitle;
			} else {
				missingId = R.id.errorText;
			}
		}
		// getResourceName gives the full package:type/entry name, so the exception message names
		// exactly which child was absent from the layout.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
