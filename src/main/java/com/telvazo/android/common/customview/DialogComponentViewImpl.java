package com.telvazo.android.common.customview;

import app.support.DialogActionListener;
import app.support.fx1;

import android.widget.RelativeLayout;

/**
 * Setting a dialog action listener passes it to fx1.f and does not keep it; the other setters all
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
		fx1.f(dialogListener, "dialogListener");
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
