/*
 * View model with no state; its one method writes a verbose log line containing the given class
 * name.
 */
package com.telvazo.android.auth.ui;

import app.support.LogHub;
import app.support.Intrinsics;

import androidx.lifecycle.ViewModel;

public final class AuthenticationActivityViewModel extends ViewModel {

    public final void printLog(String cls) {
        Intrinsics.checkNotNullParameter(cls, "cls");

        LogHub.verbose("Hello from fragment: " + cls);
    }
}
