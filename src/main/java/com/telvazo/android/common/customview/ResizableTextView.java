package com.telvazo.android.common.customview;

import app.support.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Behaves as a plain TextView; each constructor forwards to the matching TextView constructor and
 * passes its arguments to Intrinsics.checkNotNullParameter.
 */
public final class ResizableTextView extends TextView {

	public ResizableTextView(Context context) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
	}

	public ResizableTextView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
	}

	public ResizableTextView(Context context, AttributeSet attributeSet, int style) {
		super(context, attributeSet, style);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
	}
}
