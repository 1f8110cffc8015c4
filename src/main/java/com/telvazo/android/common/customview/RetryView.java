/*
 * Retry screen: each constructor sets default title, message and illustration resources and a
 * click listener, then initViews inflates layout_retry, wires the listener to the tvRetry button,
 * fills the texts and verifies the artwork, erroTitle, errorText and tvRetry children, throwing if
 * one is absent. setRetry relabels the button and stores the callback, and onRetryClicked runs
 * that callback's performTask when one is set. Resource ids and the listener must be assigned
 * before initViews, which reads them; the callback is read only when onRetryClicked runs, so it
 * can be set after construction.
 */
package com.telvazo.android.common.customview;

import app.support.ClickDispatcher7;
import app.support.ClickDispatcher8;
import app.support.ClickHandler4;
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

import java.io.Serializable;

public final class RetryView extends RelativeLayout {

	public TextView titleText;

	public TextView messageText;

	public TextView retryButton;

	public final LayoutInflater inflater;

	public IRetryViewCallback callback;

	public Context context;

	public int titleResId;
	public int messageResId;

	public int iconResId;

	/**
	 * Final, so each constructor builds it with its own dispatcher class and an int argument
	 * before initViews attaches it to the button.
	 */
	public final View.OnClickListener retryClickListener;

	public RetryView(Context context) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
		this.titleResId = R.string.retry_screen_title;
		this.messageResId = R.string.retry_screen_description;
		this.iconResId = R.drawable.illustration_no_network_retry;
		this.retryClickListener = new ClickDispatcher8(this, 2);
		LayoutInflater from = LayoutInflater.from(context);
		Intrinsics.checkNotNullExpressionValue(from, "from(context)");
		this.inflater = from;
		initViews(context);
	}

	public RetryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attrs, "attrs");
		this.titleResId = R.string.retry_screen_title;
		this.messageResId = R.string.retry_screen_description;
		this.iconResId = R.drawable.illustration_no_network_retry;
		this.retryClickListener = new ClickDispatcher7(this, 2);
		LayoutInflater from = LayoutInflater.from(context);
		Intrinsics.checkNotNullExpressionValue(from, "from(context)");
		this.inflater = from;
		initViews(context);
	}

	public RetryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attrs, "attrs");
		this.titleResId = R.string.retry_screen_title;
		this.messageResId = R.string.retry_screen_description;
		this.iconResId = R.drawable.illustration_no_network_retry;
		this.retryClickListener = new ClickDispatcher7(this, 2);
		LayoutInflater from = LayoutInflater.from(context);
		Intrinsics.checkNotNullExpressionValue(from, "from(context)");
		this.inflater = from;
		initViews(context);
	}

	/**
	 * Assigns the callback after initViews, which never reads it; passing null leaves
	 * onRetryClicked with nothing to run. No null check is applied to context or callback here.
	 */
	public RetryView(Context context, IRetryViewCallback callback) {
		super(context);
		this.titleResId = R.string.retry_screen_title;
		this.messageResId = R.string.retry_screen_description;
		this.iconResId = R.drawable.illustration_no_network_retry;
		this.retryClickListener = new ClickHandler4(this, 1);
		LayoutInflater from = LayoutInflater.from(context);
		Intrinsics.checkNotNullExpressionValue(from, "from(context)");
		this.inflater = from;
		initViews(context);
		this.callback = callback;
	}

	public final void initViews(Context context) {
		this.context = context;
		View view = this.inflater.inflate(R.layout.layout_retry, this, true);
		// This initial value covers the one branch with no explicit assignment: artwork and
		// erroTitle found but errorText missing leaves it unchanged, so errorText is the id
		// reported.
		int missingId = R.id.errorText;

		// These lookups must precede setErrorMessage below, which writes into titleText and
		// messageText; the button also gets its listener here, before the presence checks run.
		this.messageText = (TextView) view.findViewById(R.id.errorText);
		this.titleText = (TextView) view.findViewById(R.id.erroTitle);
		this.retryButton = (TextView) view.findViewById(R.id.tvRetry);
		TextView textView = this.retryButton;
		Intrinsics.checkNotNull(textView);
		textView.setOnClickListener(this.retryClickListener);

		Context context2 = this.context;
		Intrinsics.checkNotNull(context2);
		String string = context2.getResources().getString(this.titleResId);

		Intrinsics.checkNotNullExpressionValue(string, "mContext!!.resources.getString(errorMsgTitle)");

		Context context3 = this.context;
		Intrinsics.checkNotNull(context3);
		String string2 = context3.getResources().getString(this.messageResId);
		Intrinsics.checkNotNullExpressionValue(string2, "mContext!!.resources.getString(errorMsgStr)");

		// Fills both texts from the default resource ids; callers can overwrite them later by
		// calling setErrorMessage again.
		setErrorMessage(string, string2);

		// Every required child view must be present, otherwise the missing one is reported
		AppCompatImageView artwork = (AppCompatImageView) ViewFinder2.findChildView(R.id.artwork, view);
		if (artwork != null) {
			if ((TextView) ViewFinder2.findChildView(R.id.erroTitle, view) != null) {
				if ((TextView) ViewFinder2.findChildView(R.id.errorText, view) != null) {
					if ((TextView) ViewFinder2.findChildView(R.id.tvRetry, view) != null) {
						RelativeLayout root = (RelativeLayout) view;
						// Only the illustration waits until all four children are confirmed; the
						// texts and listener were set earlier.
						artwork.setImageResource(this.iconResId);
						return;
					}
					missingId = R.id.tvRetry;
				}
			} else {
				missingId = R.id.erroTitle;
			}
		} else {
			missingId = R.id.artwork;
		}
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public final void setErrorMessage(String title, String msg) {
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(msg, "msg");

		TextView textView = this.titleText;
		Intrinsics.checkNotNull(textView);
		textView.setText(title);

		TextView textView2 = this.messageText;
		Intrinsics.checkNotNull(textView2);
		textView2.setText(msg);
	}

	/**
	 * Replaces any earlier callback, including one given to the constructor, so the most recent
	 * one runs on the next onRetryClicked.
	 */
	public final void setRetry(String text, IRetryViewCallback callback) {
		Intrinsics.checkNotNullParameter(text, "text");
		Intrinsics.checkNotNullParameter(callback, "callback");
		TextView textView = this.retryButton;
		Intrinsics.checkNotNull(textView);
		textView.setText(text);
		this.callback = callback;
	}

	/**
	 * Takes the view explicitly and reads its callback at call time, so whichever callback was
	 * stored last runs; with none set the call does nothing.
	 */
	public static void onRetryClicked(RetryView retryView) {
		Intrinsics.checkNotNullParameter(retryView, "this$0");
		IRetryViewCallback callback = retryView.callback;
		if (callback != null) {
			callback.performTask();
		}
	}

	/**
	 * Extends Serializable, so implementations and any fields they hold must themselves be
	 * serializable for serialization of a callback to succeed.
	 */
	public static interface IRetryViewCallback extends Serializable {
		public abstract void performTask();
	}
}
