package com.telvazo.android.common.customview;

import app.support.DialogActionListener;
import app.support.Intrinsics;

import android.widget.RelativeLayout;

/**
 * Setting a dialog action listener passes it to Intrinsics.checkNotNullParameter and does not keep it; the other setters all
 * throw.
 */
public final class DialogComponentViewImpl extends RelativeLayout {

	protected DialogComponentViewImpl() {
		super(null);
	}

	public void setActionTitle(String actionTitle) {
		throw null;
	}

	public final void setDialogActionListener(DialogActionListener dialogListener) {
		Intrinsics.checkNotNullParameter(dialogListener, "dialogListener");
	}

	public void setIllustration(int illustration) {
		throw null;
	}

	public void setMessage(String message) {
		throw null;
	}

	public void setTitle(String title) {
		throw null;
	}
}
