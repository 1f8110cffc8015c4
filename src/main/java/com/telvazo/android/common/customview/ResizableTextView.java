package com.telvazo.android.common.customview;

import app.support.fx1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Behaves as a plain TextView; each constructor forwards to the matching TextView constructor and
 * passes its arguments to fx1.f.
 */
public final class ResizableTextView extends TextView {

	public ResizableTextView(Context context) {
		super(context);
		fx1.f(context, "context");
	}

	public ResizableTextView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		fx1.f(context, "context");
		fx1.f(attributeSet, "attributeSet");
	}

	public ResizableTextView(Context context, AttributeSet attributeSet, int style) {
		super(context, attributeSet, style);
		fx1.f(context, "context");
		fx1.f(attributeSet, "attributeSet");
	}
}
